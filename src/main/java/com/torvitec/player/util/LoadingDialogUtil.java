/*
 * Shows and hides one progress dialog per activity, found through a fixed fragment tag. Each show
 * overload replaces any dialog already under that tag in the same transaction, and dismiss looks
 * it up by the same tag. A null context or one that is not a FragmentActivity is ignored without
 * error.
 */
package com.torvitec.player.util;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.torvitec.player.fragment.ProgressDialogFragment;

public class LoadingDialogUtil {


    private static final String LOADING_DIALOG_TAG = "progress_dialog";
    /**
     * Passed as the time argument by the String-message overload.
     */
    public static final int LOADING_TIME_OUT = 10000;

    public static void showLoadingDialog(Activity context, int messageId){
        if(context != null && context instanceof FragmentActivity){
            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            Fragment prev = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
            if(prev != null){
                // The removal is queued on ft, which show() below commits together with the new
                // dialog, so only one dialog carries the tag.
                ft.remove(prev);
            }
            // Unlike the other two overloads, this one passes no time value.
            DialogFragment dialogFragment = ProgressDialogFragment.newInstance(messageId);
            // show commits ft with commit(), so this must run before the activity saves its state;
            // dismissal uses the state-loss variant instead.
            dialogFragment.show(ft, LOADING_DIALOG_TAG);
        }
    }

    public static void showLoadingDialog(Activity context, String message){
        if(context != null && context instanceof FragmentActivity){
            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            Fragment prev = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
            if(prev != null){
                ft.remove(prev);
            }
            DialogFragment dialogFragment = ProgressDialogFragment.newInstance(LOADING_TIME_OUT, message);
            dialogFragment.show(ft, LOADING_DIALOG_TAG);
        }
    }

    public static void showLoadingDialog(Activity context, int time, String message){
        if(context != null && context instanceof FragmentActivity){
            FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            Fragment prev = ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
            if(prev != null){
                ft.remove(prev);
            }
            DialogFragment dialogFragment = ProgressDialogFragment.newInstance(time, message);
            dialogFragment.show(ft, LOADING_DIALOG_TAG);
        }
    }


    public static void dismissLoadingDialog(Activity context){
        if(context != null && context instanceof FragmentActivity){
            // Any fragment stored under this tag must be a DialogFragment, or this cast throws
            // ClassCastException.
            DialogFragment prev = (DialogFragment) ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag(LOADING_DIALOG_TAG);
            if(prev != null){
                // The state-loss variant avoids an IllegalStateException after
                // onSaveInstanceState, at the cost that the dismissal may not survive a state
                // restore.
                prev.dismissAllowingStateLoss();
            }
        }
    }

}
