/*
 * Shows a modal loading dialog that can close itself after a time-out, show a tip line, cover the
 * whole screen, and either swallow or pass on the back key. Factory methods put these options in
 * the arguments; onCreateDialog reads the time-out, tip and full-screen flag, and
 * onActivityCreated reads the back flag. onStart starts a Timer whose task posts to a Handler,
 * which dismisses the dialog unless the activity is gone or finishing. onStop cancels that timer,
 * and onDestroy drops pending messages and calls the dismiss listener once.
 */
package com.torvitec.player.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torvitec.player.R;

import java.util.Timer;
import java.util.TimerTask;

public class ProgressDialogFragment extends DialogFragment {

    private boolean fullscreen;
    /**
     * Delay in milliseconds before the dialog closes itself; 0, which is also what a factory
     * without a time-out leaves, disables it.
     */
    private long timeOut=0L;
    /**
     * When true the back key is consumed; when false it is passed on to the dialog, which is not
     * cancelable, so back still does not close it.
     */
    private boolean back;
    private Timer timer=null;
    private DismissListener dismissListener;

    public static ProgressDialogFragment newInstance(int timeOut) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("timeout", timeOut);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ProgressDialogFragment newInstance(int timeOut, String msg) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("timeout", timeOut);
        bundle.putString("tips", msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static ProgressDialogFragment newInstance(int timeOut, boolean fullscreen) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("timeout", timeOut);
        bundle.putBoolean("fullscreen", fullscreen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Options missing from the arguments read as 0, null and false, so each factory sets only
        // what it needs.
        timeOut = getArguments().getInt("timeout");
String tips = getArguments().getString("tips");
        fullscreen = getArguments().getBoolean("fullscreen");

        LoadingDialog dialog = new LoadingDialog(getActivity(), fullscreen);
        if (!TextUtils.isEmpty(tips)) {
            dialog.setTips(tips);
        }
        return dialog;
    }

    /**
     * This factory sets no time-out, so the dialog stays until it is dismissed from outside.
     */
    public static ProgressDialogFragment newInstance(String tips, boolean back) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tips", tips);
        bundle.putBoolean("back", back);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: newInstance(3000) schedules one dismissal 3000 ms after the dialog starts; if
        // it stops first the timer is cancelled, and a later onStart waits the full 3000 ms again.
        if(timeOut!=0L){
            timer=new Timer();
            TimerTask timerTask=new TimerTask() {
                @Override
                public void run() {
                    // Timer runs its task on its own background thread, so the dismissal is handed
                    // to the handler, created on the thread that built the fragment, instead of
                    // done here.
                    Message message=handler.obtainMessage();
                    handler.sendMessage(message);
                }
            };
            timer.schedule(timerTask,timeOut);
        } 
    }

    @Override
    public void onStop() {
        super.onStop();
        if(timer!=null){
            timer.cancel();
            timer=null;
        }
    }

    @Override
    public void onDestroy() {
        // Removes a time-out message that may have been posted before the timer was cancelled.
        handler.removeCallbacksAndMessages(null);
        if (dismissListener != null) {
            // The listener is dropped after one call, so it fires at most once per registration.
            dismissListener.dismissCallBack();
            dismissListener = null;
        }
        super.onDestroy();
    }
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Skips the dismissal when the fragment is detached or its activity is closing;
            // dismissAllowingStateLoss lets it run even after the activity's state has been saved.
            if (getActivity() == null || getActivity().isFinishing()) return;
            dismissAllowingStateLoss();
        }
    };
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        back = getArguments().getBoolean("back", false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                // Example: with back true, the back key returns true and goes no further; every
                // other key returns false.
                if (i == KeyEvent.KEYCODE_BACK) return back;
                return false;
            }
        });
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    @Override
    public void show(FragmentManager fm, String tag) {
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.add(this, tag);
            transaction.commit();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * On KitKat and later the immersive sticky flag lets the bars reappear only briefly on a
     * swipe; older versions use the plain hide flags, which the system clears on the next touch.
     */
    public static void hideAllLayout2(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        } else {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    static class LoadingDialog extends Dialog implements View.OnClickListener {

        public LoadingDialog(@NonNull Context context, boolean fullscreen) {
            super(context, R.style.dialog_loading);
            // A transparent window background leaves only the inflated layout visible.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            if (fullscreen) {
                hideAllLayout2(getWindow().getDecorView());
            }
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_loading, null);
            setContentView(contentView);
            // Neither an outside touch nor back cancels the dialog, so closing is left to the
            // time-out or to callers.
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        }

        void setTips(String tips) {
            // Works because the constructor has already called setContentView; an empty tip hides
            // the line instead.
            TextView tvTips = findViewById(R.id.tips);
            if (!TextUtils.isEmpty(tips)) {
                tvTips.setText(tips);
                tvTips.setVisibility(View.VISIBLE);
            } else {
                tvTips.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }

    public interface DismissListener {
        void dismissCallBack();
    }

}
