/*
 * Shows a dialog with one message, passed in through newInstance under the key "desc", and a quit
 * text that dismisses it. onCreate applies the dialog theme before any view exists, onCreateView
 * inflates and binds the layout, and initUI fills in the message from the arguments.
 */
package com.torvitec.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.R;

public class TipsDialogFragment extends DialogFragment {
  @BindView(R.id.tv_tips_quit)
  TextView tvTipsQuit;
  @BindView(R.id.tv_tips_desc)
  TextView tvTipsDesc;

  View view;

  public static TipsDialogFragment newInstance(String tips) {
    Bundle bundle = new Bundle();
    bundle.putString("desc", tips);
    TipsDialogFragment fragment = new TipsDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * setStyle must run here, before the dialog is built, for the theme to take effect.
   */
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //设置样式
    setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
  }

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.dialogfragment_tips, container, false);
    ButterKnife.bind(this, view);
    initUI();
    return view;
  }

  private void initUI() {
    Bundle bundle = getArguments();
    // The arguments are read without a null check, so the fragment has to be created through
    // newInstance.
    String tips = bundle.getString("desc");
    tvTipsDesc.setText(tips);
  }

  @OnClick(R.id.tv_tips_quit)
  public void onClick() {
    // Allows dismissal even after the host's state has been saved, at the cost of that dismissal
    // not being recorded.
    dismissAllowingStateLoss();
  }
}
