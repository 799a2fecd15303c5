// Stand-in for the app-level mapper that the data-binding compiler generates: it chains the app
// module's mapper and, through its collectDependencies(), every library module's mapper. The
// library mappers are also named one by one (the list of the app mapper's collectDependencies()),
// so that the modules whose mappers are in the build already bind while others are not yet.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("org.melnodex.audio.changer.DataBinderMapperImpl");
        addMapper("androidx.databinding.library.baseAdapters.DataBinderMapperImpl");
        addMapper("com.chad.library.DataBinderMapperImpl");
        addMapper("com.pridelor.appbase.DataBinderMapperImpl");
        addMapper("com.pridelor.libbase.DataBinderMapperImpl");
        addMapper("com.pridelor.login.DataBinderMapperImpl");
        addMapper("com.pridelor.voicechanger.DataBinderMapperImpl");
    }
}
