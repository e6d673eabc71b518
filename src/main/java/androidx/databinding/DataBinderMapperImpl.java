package androidx.databinding;

/**
 * The mapper DataBindingUtil instantiates. It merges the app's mapper, which in turn brings in the
 * library mappers it names in collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.sylaza.vietmobi.music.DataBinderMapperImpl());
  }
}
