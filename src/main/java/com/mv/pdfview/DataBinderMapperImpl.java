/*
 * Maps layout resources and their root-view tags to generated binding classes. The static
 * layoutIds table turns each of the three layout ids into an index from 1 to 3. getDataBinder
 * switches on that index and checks the root tag before building a binding. getLayoutId does the
 * reverse lookup from tag to layout. Other bindings are handled by the base adapters mapper that
 * collectDependencies returns.
 */
package com.mv.pdfview;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mv.pdfview.binding.GeneralDialogBindingImpl;
import com.mv.pdfview.binding.PdfViewerBindingImpl;
import com.mv.pdfview.binding.UserListBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled here.
     */
    private static final SparseIntArray layoutIds;

    static {
        layoutIds = new SparseIntArray(3);
        layoutIds.put(R.layout.activity_home, 1);
        layoutIds.put(R.layout.activity_pdf_viewer, 2);
        layoutIds.put(R.layout.general_dialog, 3);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // For example, activity_pdf_viewer gives 2; an unmapped layout gives 0 and falls through
        // to return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                // A mapped layout whose root has no tag throws, because the tag names which layout
                // variant was inflated.
                throw new RuntimeException("view must have a tag");
            }
            // Shifts to zero-based: 0 is activity_home, 1 is activity_pdf_viewer and 2 is
            // general_dialog. For example, activity_pdf_viewer goes 2 → 1 → PdfViewerBindingImpl
            // when its tag matches.
            int localizedLayoutId2 = localizedLayoutId - 1;
            if (localizedLayoutId2 != 0) {
                if (localizedLayoutId2 != 1) {
                    if (localizedLayoutId2 == 2) {
                        if ("layout/general_dialog_0".equals(tag)) {
                            return new GeneralDialogBindingImpl(bindingComponent, view);
                        }
                        throw new IllegalArgumentException("The tag for general_dialog is invalid. Received: " + tag);
                    }
                    return null;
                }
                if ("layout/activity_pdf_viewer_0".equals(tag)) {
                    return new PdfViewerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
            }
            if ("layout/activity_home_0".equals(tag)) {
                // activity_home is bound through UserListBindingImpl.
                return new UserListBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns null for a null or empty array, an unmapped layout, or a tagged first view; only
        // an untagged first view of a mapped layout throws.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_home_0".equals(tag)) {
            return R.layout.activity_home;
        } else if ("layout/activity_pdf_viewer_0".equals(tag)) {
            return R.layout.activity_pdf_viewer;
        } else if ("layout/general_dialog_0".equals(tag)) {
            return R.layout.general_dialog;
        }
        // An unknown tag maps to 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // BR ids: 0 is "_all" and 1 is "visible", the variable of activity_home.
        return localId == 0 ? "_all" : localId == 1 ? "visible" : null;
    }
}
