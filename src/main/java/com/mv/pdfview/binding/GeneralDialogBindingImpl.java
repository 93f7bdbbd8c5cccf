/*
 * Concrete binding for general_dialog that locates its views once and has no variables to bind.
 * The id table maps each view id to a slot in the array that mapBindings fills, and the private
 * constructor casts those slots into the base class fields. Every read and write of the dirty
 * flags is synchronized on the instance.
 */
package com.mv.pdfview.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mv.pdfview.R;

public class GeneralDialogBindingImpl extends GeneralDialogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root card, and slots 1 to 5 hold the views with these ids, in the order
        // the private constructor reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvDialogTitle, 1);
        sViewsWithIds.put(R.id.tvDialogDesc, 2);
        sViewsWithIds.put(R.id.ll_dialog_btn, 3);
        sViewsWithIds.put(R.id.btnNo, 4);
        sViewsWithIds.put(R.id.btnYes, 5);
    }

    public GeneralDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private GeneralDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (CardView) bindings[0]
            , (LinearLayoutCompat) bindings[3]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // dirty flag
    private  long mDirtyFlags = -1L;

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
            }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The layout has no observable fields or variables, so both methods report that nothing was
     * handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
