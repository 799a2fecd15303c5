/*
 * Holds the relative request paths used by AudioApi; fields in an interface are implicitly public
 * static final constants.
 */
package app.main.feature.api;

public interface ApiPaths {
    String audioCategoryPath = "/audio/category";
    String collectAudioListPath = "/collect/audio/list";
    String collectCategoryListPath = "/collect/category/list";
    String collectSavePath = "/collect/save";
    String playCountPath = "/audio/stat/playCount";
    String audioListPath = "/audio/list";
}
