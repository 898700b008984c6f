/*
 * Dialog with OK and Cancel buttons built on BaseDialogFragment's Builder; both buttons dismiss
 * it, and OK also notifies an optional listener.
 */
package com.torvitec.player.fragment.dialog;

import android.view.View;
import android.widget.TextView;

import com.torvitec.player.R;

public class ConfirmDialogFragment extends BaseDialogFragment {

    private OnOKClickListener listener;

    @Override
    protected Builder build(Builder builder) {
        // Inflated with a null parent, so the root layout params are not resolved against a
        // container.
        final View inflate = builder.getInflater().inflate(R.layout.dialog_confirm, null);
        TextView tvTip = (TextView) inflate.findViewById(R.id.tv_tip);
        TextView tvOk = (TextView) inflate.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) inflate.findViewById(R.id.tv_cancel);

        tvCancel.setVisibility(View.VISIBLE);
        tvOk.setVisibility(View.VISIBLE);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback and allows state loss, so a click after state
                // saving does not throw; with a null listener, OK behaves like Cancel.
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onOkClick();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        builder.setView(inflate);
        return builder;
    }

    public void setOnOKClickListener(OnOKClickListener listener) {
        this.listener = listener;
    }

    public interface OnOKClickListener {
        void onOkClick();
    }
}
