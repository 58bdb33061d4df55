package androidx.databinding;

/**
 * The merged mapper that DataBindingUtil creates by name; it adds the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evlevex.files.DataBinderMapperImpl());
  }
}
