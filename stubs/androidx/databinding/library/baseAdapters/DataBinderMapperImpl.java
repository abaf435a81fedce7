package androidx.databinding.library.baseAdapters;

import unnamed.BindingMapper;

/** Stand-in for the data binding base adapters' mapper. It maps no layouts. */
public class DataBinderMapperImpl extends BindingMapper {
}
