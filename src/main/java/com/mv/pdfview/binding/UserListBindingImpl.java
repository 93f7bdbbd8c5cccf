/*
 * Concrete binding for the list screen that shows either the normal toolbar or the search bar,
 * depending on visible. setVisible stores the value, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears the bits under the lock and passes visibility values to
 * six views through VisibilityAdapters.setViewVisible. Only visible can be set by variable id.
 */
package com.mv.pdfview.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mv.pdfview.R;
import com.mv.pdfview.adapter.VisibilityAdapters;

public class UserListBindingImpl extends UserListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The six views driven by visible fill slots 1 to 6 without entries in this table, and
        // slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clToolbar, 7);
        sViewsWithIds.put(R.id.rvUserList, 8);
        sViewsWithIds.put(R.id.adView, 9);
    }
    // views
    private final ConstraintLayout rootLayout;

    public UserListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private UserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[9]
            , (AppCompatTextView) bindings[6]
            , (ConstraintLayout) bindings[7]
            , (AppCompatEditText) bindings[4]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[5]
            , (RecyclerView) bindings[8]
            , (AppCompatTextView) bindings[1]
            );
        this.tvTitle.setTag(null);
        // Only etSearch gets a string resource as its tag; the other bound views have their tags
        // cleared.
        this.etSearch.setTag(etSearch.getResources().getString(R.string.tag_hidden));
        this.btnMenu.setTag(null);
        this.btnSearch.setTag(null);
        this.btnCloseSearch.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.btnPickPdf.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 is the same id that setVariable accepts for visible.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed together inside the lock. A setVisible call made during
        // binding therefore sets a fresh bit and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaLangBooleanFalseJavaLangObjectNull = false;
        Boolean visible = this.visible;
        boolean androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanVisible = false;

        // Either dirty bit recomputes the inverse, and safeUnbox turns null into false. With
        // visible null, the title, menu, search and pick-PDF views receive true, while the search
        // field and close button receive the raw null. With visible true, those two receive true
        // and the other four receive false.
        if ((dirtyFlags & 0x3L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanVisible = ViewDataBinding.safeUnbox(visible);
            javaLangBooleanFalseJavaLangObjectNull = !androidxDatabindingViewDataBindingSafeUnboxJavaLangBooleanVisible;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            VisibilityAdapters.setViewVisible(this.tvTitle, javaLangBooleanFalseJavaLangObjectNull);
            VisibilityAdapters.setViewVisible(this.etSearch, visible);
            VisibilityAdapters.setViewVisible(this.btnMenu, javaLangBooleanFalseJavaLangObjectNull);
            VisibilityAdapters.setViewVisible(this.btnSearch, javaLangBooleanFalseJavaLangObjectNull);
            VisibilityAdapters.setViewVisible(this.btnCloseSearch, visible);
            VisibilityAdapters.setViewVisible(this.btnPickPdf, javaLangBooleanFalseJavaLangObjectNull);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns true only for id 1, after casting the value to Boolean; a value of any other
        // type fails that cast.
        if (1 == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
