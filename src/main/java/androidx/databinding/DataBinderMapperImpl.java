package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's mapper and, through its dependencies, the
 * adapters library's mapper. The data-binding compiler normally writes this class; here it is kept
 * as source.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.syrelia.financeplatform.DataBinderMapperImpl());
  }
}
