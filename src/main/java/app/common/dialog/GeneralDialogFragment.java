/*
 * Dialog fragment that fills the inflated general_dialog binding from its argument Bundle and
 * passes each button click to one registered listener before it dismisses itself. The caller must
 * supply the arguments and set the listener before the dialog can be clicked.
 */
package app.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.mv.pdfview.R;
import com.mv.pdfview.binding.GeneralDialogBinding;

/**
 * Shows general_dialog with the title, message and negative button text given as arguments.
 */
public class GeneralDialogFragment extends DialogFragment {
    private OnDialogActionListener listener;

    public interface OnDialogActionListener {
        void onNegativeClick();

        void onPositiveClick();
    }

    public void setOnDialogActionListener(OnDialogActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        GeneralDialogBinding binding = GeneralDialogBinding.inflate(inflater, container, false);
        // getArguments must not be null. A missing key only leaves its text empty.
        Bundle args = getArguments();
        binding.tvDialogTitle.setText(args.getString("dialog_title"));
        binding.tvDialogDesc.setText(args.getString("dialog_message"));
        binding.btnNo.setText(args.getString("dialog_negative_btn"));
        binding.btnYes.setText(R.string.lbl_ok);
        // The listener is called without a null check, so a click before setOnDialogActionListener
        // throws.
        binding.btnNo.setOnClickListener(v -> {
            listener.onNegativeClick();
            dismiss();
        });
        binding.btnYes.setOnClickListener(v -> {
            listener.onPositiveClick();
            dismiss();
        });
        return binding.getRoot();
    }
}
