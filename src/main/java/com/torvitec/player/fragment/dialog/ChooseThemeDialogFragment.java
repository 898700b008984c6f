/*
 * Full-screen dialog for picking between two themes, keeping the checkbox selection and the panel
 * background in step with App.theme. onViewCreated mirrors the current value when the view
 * appears. A click on either row stores the new value through App.setMyTheme and updates the same
 * three views.
 */
package com.torvitec.player.fragment.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.R;

public class ChooseThemeDialogFragment extends FullSceneBaseDialogFragment {


    @BindView(R.id.cb_choose_theme_black)
    CheckBox cbChooseThemeBlack;
    @BindView(R.id.ll_choose_theme_black)
    LinearLayout llChooseThemeBlack;
    @BindView(R.id.cb_choose_theme_white)
    CheckBox cbChooseThemeWhite;
    @BindView(R.id.ll_choose_theme_white)
    LinearLayout llChooseThemeWhite;
    @BindView(R.id.ll_choose_theme_background)
    LinearLayout llChooseThemeBackground;

    public static ChooseThemeDialogFragment newInstance() {
        return new ChooseThemeDialogFragment();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments();
        // Only 0 and 1 are handled; any other value leaves both checkboxes unselected and the
        // background as the layout defines it.
        if (App.theme==0){
            cbChooseThemeBlack.setSelected(true);
            cbChooseThemeWhite.setSelected(false);
            llChooseThemeBackground.setBackground(getResources().getDrawable(R.drawable.bg_choose_theme));
        }else if (App.theme==1){
            cbChooseThemeWhite.setSelected(true);
            cbChooseThemeBlack.setSelected(false);
            llChooseThemeBackground.setBackground(getResources().getDrawable(R.drawable.bg_white_choose_theme));
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialogfragment_choose_theme;
    }

    /**
     * Selection here uses View.setSelected, not the CheckBox checked state, so the rows drive the
     * visuals rather than the checkboxes toggling themselves.
     */
    @OnClick({R.id.ll_choose_theme_black, R.id.ll_choose_theme_white})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choose_theme_black:
                // Clicking the row that is already selected returns early, so setMyTheme is not
                // called again for the same theme.
                if (cbChooseThemeBlack.isSelected()) return;
                ((App) getContext().getApplicationContext()).setMyTheme(0);
                cbChooseThemeBlack.setSelected(true);
                cbChooseThemeWhite.setSelected(false);
                llChooseThemeBackground.setBackground(getResources().getDrawable(R.drawable.bg_choose_theme));
                break;
            case R.id.ll_choose_theme_white:
                if (cbChooseThemeWhite.isSelected()) return;
                ((App) getContext().getApplicationContext()).setMyTheme(1);
                cbChooseThemeWhite.setSelected(true);
                cbChooseThemeBlack.setSelected(false);
                llChooseThemeBackground.setBackground(getResources().getDrawable(R.drawable.bg_white_choose_theme));
                break;
        }
    }


}
