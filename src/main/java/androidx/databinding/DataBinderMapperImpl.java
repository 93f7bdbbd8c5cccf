/*
 * Registers the app's generated mapper in the constructor, so the merged mapper can find bindings
 * for the app's layouts.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates, as the data-binding compiler would generate it: it
 * registers the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.mv.pdfview.DataBinderMapperImpl());
    }
}
