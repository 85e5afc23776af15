package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil instantiates by this name: it holds the mapper of
 * com.drabelor.hawkmap, whose dependencies (the base adapters) are added with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.drabelor.hawkmap.DataBinderMapperImpl());
  }
}
