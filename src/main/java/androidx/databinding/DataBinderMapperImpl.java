package androidx.databinding;

/**
 * What a data-binding build generates for DataBindingUtil: hands it the app's own mapper.
 */
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.renbelor.aicamera.DataBinderMapperImpl());
    }
}
