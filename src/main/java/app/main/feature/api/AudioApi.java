/*
 * Builds and sends requests for audio lists, audio categories, play counts and collections. Each
 * method takes a path from ApiPaths, adds its query parameters through ApiClient and passes the
 * caller's ApiCallback to execute, which handles the response. No method keeps any state between
 * calls.
 */
package app.main.feature.api;

import network.http.core.ApiClient;
import network.http.core.callback.ApiCallback;
import network.http.core.request.ApiRequest;

public class AudioApi {

    public static void listAudios(String categoryId, int page, int limit, ApiCallback callback) {
        // Numeric page and limit values are sent as strings, so page 2 goes out as "2".
        ApiRequest request = (ApiRequest) ApiClient.newRequest(ApiPaths.audioListPath)
                .addParam("categoryId", categoryId)
                .addParam("page", String.valueOf(page))
                .addParam("limit", String.valueOf(limit));
        request.execute(callback);
    }

    /**
     * Sends only the item id to the play-count path.
     */
    public static void countPlay(String id, ApiCallback callback) {
        ApiRequest request = (ApiRequest) ApiClient.newRequest(ApiPaths.playCountPath)
                .addParam("id", id);
        request.execute(callback);
    }

    public static void listCategories(ApiCallback callback) {
        // Top-level categories are always fetched as level "l1", first page, 20 items, with no
        // paging arguments taken from the caller.
        ApiRequest request = (ApiRequest) ApiClient.newRequest(ApiPaths.audioCategoryPath)
                .addParam("level", "l1")
                .addParam("page", "0")
                .addParam("limit", "20");
        request.execute(callback);
    }

    /**
     * A collect value of true sends operationType "0" and false sends "1"; this method always
     * sends type "1" for the given valueId.
     */
    public static void saveCollectType1(boolean collect, String valueId, ApiCallback callback) {
        ApiRequest request = (ApiRequest) ApiClient.newRequest(ApiPaths.collectSavePath)
                .addParam("operationType", collect ? "0" : "1")
                .addParam("type", "1")
                .addParam("valueId", valueId);
        request.execute(callback);
    }

    public static void listCollectCategories(ApiCallback callback) {
        // Sent with no parameters, so the callback gets the whole collected-category list.
        ApiClient.newRequest(ApiPaths.collectCategoryListPath).execute(callback);
    }

    public static void listSubCategories(String parentId, int page, int limit, ApiCallback callback) {
        // Child categories of parentId are requested as level "l2", paged by the caller's page and
        // limit.
        ApiRequest request = (ApiRequest) ApiClient.newRequest(ApiPaths.audioCategoryPath)
                .addParam("level", "l2")
                .addParam("pid", parentId)
                .addParam("page", String.valueOf(page))
                .addParam("limit", String.valueOf(limit));
        request.execute(callback);
    }

    public static void searchSubCategories(String name, int page, int limit, ApiCallback callback) {
        // Filters categories by name on the same category path, sending level as "L2" along with
        // paging.
        ApiRequest request = (ApiRequest) ApiClient.newRequest(ApiPaths.audioCategoryPath)
                .addParam("name", name)
                .addParam("level", "L2")
                .addParam("page", String.valueOf(page))
                .addParam("limit", String.valueOf(limit));
        request.execute(callback);
    }

    /**
     * Same request as saveCollectType1 except that type is "0".
     */
    public static void saveCollectType0(boolean collect, String valueId, ApiCallback callback) {
        ApiRequest request = (ApiRequest) ApiClient.newRequest(ApiPaths.collectSavePath)
                .addParam("operationType", collect ? "0" : "1")
                .addParam("type", "0")
                .addParam("valueId", valueId);
        request.execute(callback);
    }

    public static void listCollectAudios(ApiCallback callback) {
        ApiClient.newRequest(ApiPaths.collectAudioListPath).execute(callback);
    }
}
