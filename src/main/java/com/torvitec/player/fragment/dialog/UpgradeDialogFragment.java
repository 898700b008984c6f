/*
 * Upgrade prompt built on BaseDialogFragment's Builder. It reads an UpgradeData from the "data"
 * argument, shows its description, and opens the data's URL with an ACTION_VIEW intent when OK is
 * tapped.
 */
package com.torvitec.player.fragment.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.torvitec.player.R;
import com.torvitec.player.bean.UpgradeData;

public class UpgradeDialogFragment extends BaseDialogFragment {

    @Override
    protected Builder build(Builder builder) {
        final View inflate = builder.getInflater().inflate(R.layout.dialog_upgrade, null);
        TextView tvTip =  inflate.findViewById(R.id.tv_tip);
        TextView tvOk = inflate.findViewById(R.id.tv_ok);
        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
        // Arguments must be set, since getArguments is dereferenced without a check.
        final UpgradeData msg = (UpgradeData) getArguments().getSerializable("data");
        if (msg != null) {
            tvTip.setText(msg.getDesc());
            // Force 1 hides Cancel with INVISIBLE, which keeps its space; force 0 shows both; any
            // other value leaves the layout's visibility unchanged.
            if (msg.getForce() == 1) {
                tvCancel.setVisibility(View.INVISIBLE);
                tvOk.setVisibility(View.VISIBLE);
            } else if (msg.getForce() == 0) {
                tvCancel.setVisibility(View.VISIBLE);
                tvOk.setVisibility(View.VISIBLE);
            }
        }
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri uri = Uri.parse(msg.getUrl());
                intent.setData(uri);
                // OK starts the viewer without dismissing, so the dialog is still up when the user
                // returns.
                UpgradeDialogFragment.this.getActivity().startActivity(intent);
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

}
