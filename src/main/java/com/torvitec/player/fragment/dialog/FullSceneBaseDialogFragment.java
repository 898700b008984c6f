package com.torvitec.player.fragment.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.torvitec.player.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Dialog that fills the screen by default. A subclass names its layout in getLayoutId(), where it
 * may also set isFull (transparent window frame), isSetH (match the screen height) and a width.
 */
public abstract class FullSceneBaseDialogFragment extends DialogFragment {
    protected boolean isFull = true;
    protected boolean isSetH = true;
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        if (isFull) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
        window.setLayout(width, isSetH ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
