// Stand-in for the per-app mapper that the data-binding build step generates: it joins the app's
// own com.uni.reeds.DataBinderMapperImpl to the runtime.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.uni.reeds.DataBinderMapperImpl());
    }
}
