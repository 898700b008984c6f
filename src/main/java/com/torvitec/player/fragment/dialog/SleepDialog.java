/*
 * Plain full-window black dialog that closes on a tap of its root layout and is not dismissed by
 * touching outside.
 */
package com.torvitec.player.fragment.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.R;

public class SleepDialog extends Dialog {

    @BindView(R.id.rl_dialog_sleep)
    RelativeLayout rlDialogSleep;

    public SleepDialog(Context context) {
        super(context, R.style.dialog_style);
        // The cast requires the context to be an Activity; any other context throws
        // ClassCastException.
        setOwnerActivity((Activity) context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_sleep);
        // Binding runs after setContentView, because the lookup searches the window's views.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        // -1 is MATCH_PARENT for both width and height, so the window fills the screen.
        getWindow().setLayout(-1, -1);
    }

    @Override
    public void show() {
        super.show();
    }

    @OnClick(R.id.rl_dialog_sleep)
    public void onViewClicked() {
        dismiss();
    }
}
