// Stand-in for the class the data binding compiler generates in each app (it is in no artifact): the root mapper
// that DataBindingUtil loads, merging the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new cn.galderia.android.DataBinderMapperImpl());
  }
}
