/*
 * Declares the typed view holder for the general_dialog layout. It exposes final references to the
 * title, the description, the yes and no text views and the enclosing card. Its static inflate
 * methods return a concrete binding for that layout. The constructor also receives the button row
 * layout but does not keep it, so that row cannot be reached through the binding.
 */
package com.mv.pdfview.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mv.pdfview.R;

public abstract class GeneralDialogBinding extends ViewDataBinding {

    public final AppCompatTextView btnNo;

    public final AppCompatTextView btnYes;

    public final CardView cardView;

    public final AppCompatTextView tvDialogDesc;

    public final AppCompatTextView tvDialogTitle;

    /**
     * Parameter order must match the casts made by the concrete binding's private constructor.
     */
    protected GeneralDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView btnNo, AppCompatTextView btnYes, CardView cardView, LinearLayoutCompat llDialogBtn, AppCompatTextView tvDialogDesc, AppCompatTextView tvDialogTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNo = btnNo;
        this.btnYes = btnYes;
        this.cardView = cardView;
        this.tvDialogDesc = tvDialogDesc;
        this.tvDialogTitle = tvDialogTitle;
    }

    /**
     * Inflates with the default binding component; root and attachToRoot have their usual
     * LayoutInflater meaning.
     */
    public static GeneralDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} if bindingComponent is not needed.
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    public static GeneralDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object _bindingComponent) {
        // inflateInternal creates the concrete binding registered for R.layout.general_dialog and
        // returns it as this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.general_dialog, root, attachToRoot, _bindingComponent);
    }
}
