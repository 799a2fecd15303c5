// Stand-in for the app-level mapper that the data-binding compiler generates: it chains the app
// module's mapper and, through its collectDependencies(), every library module's mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("org.melnodex.audio.changer.DataBinderMapperImpl");
    }
}
