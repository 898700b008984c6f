package com.torvitec.player.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.util.ActivityManager;
import com.torvitec.player.util.LoadingDialogUtil;
import com.torvitec.player.util.ToastManager;

/**
 * Base of the player's screens: applies the chosen look, keeps the screen in ActivityManager's
 * list while it lives, and offers the list screen, toast and loading dialog helpers.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(App.theme == 1 ? R.style.AppTheme_White : R.style.AppTheme);
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /** The back control of a screen's header: leaves the screen. */
    public void onClickBack() {
        finish();
    }

    /** Shows the list screen (activity_list_s9) under its title and back control; returns its list, in one column. */
    protected RecyclerView showList(String title) {
        setContentView(R.layout.activity_list_s9);
        ImageView ivLeft = findViewById(R.id.iv_left);
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        return recyclerView;
    }

    public void showToast(String msg) {
        ToastManager.showToast(msg);
    }

    public void showLoadingDialog() {
        showLoadingDialog(getString(R.string.str_loading));
    }

    public void showLoadingDialog(String msg) {
        LoadingDialogUtil.showLoadingDialog(this, msg);
    }

    public void dismissLoadingDialog() {
        LoadingDialogUtil.dismissLoadingDialog(this);
    }
}
