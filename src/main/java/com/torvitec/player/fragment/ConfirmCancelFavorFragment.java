/*
 * Shows a confirm dialog for removing a video from favorites. build inflates the layout, then
 * wires OK to cancelFavor and Cancel to a plain dismiss. cancelFavor checks connectivity, sends
 * the cancel request for the videoId read from the arguments, and on success, failure or exception
 * posts a RefreshFavorEvent with the outcome and closes the dialog.
 */
package com.torvitec.player.fragment;

import android.view.View;
import android.widget.TextView;

import com.torvitec.player.R;
import com.torvitec.player.event.RefreshFavorEvent;
import com.torvitec.player.fragment.dialog.BaseDialogFragment;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.ToastManager;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

/**
 * Fragment for confirming cancel favor.
 */
public class ConfirmCancelFavorFragment extends BaseDialogFragment {

    @Override
    protected Builder build(Builder builder) {
        View dialogView = builder.getInflater().inflate(R.layout.dialog_confirm_cancel_favor, null);

        final TextView tv_tip = dialogView.findViewById(R.id.tv_tip);
        final TextView tv_ok = dialogView.findViewById(R.id.tv_ok);
        final TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);


        // Reads the id stored by ConfirmCancelFavorBuilder; a fragment built without arguments
        // makes getArguments return null and this call throw.
        final String videoId = getArguments().getString("videoId");

        tv_cancel.setVisibility(View.VISIBLE);
        tv_ok.setVisibility(View.VISIBLE);

        tv_ok.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelFavor(videoId);
                    }
                });

        tv_cancel.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cancel just closes the dialog; nothing is posted, so listeners see no
                        // RefreshFavorEvent.
                        dismissAllowingStateLoss();
                    }
                });

        builder.setView(dialogView);
        return builder;
    }

    /**
     * Cancel favor.
     */
    private void cancelFavor(final String videoId) {
        // When offline only a toast is shown and the dialog stays open, so the user can retry or
        // cancel.
        if (!AppUtil.isNetworkAvailable(getActivity())) {
            ToastManager.showToast("当前无网络");
            return;
        }

        // Long.parseLong throws NumberFormatException on a null or non-numeric id before any
        // request is made.
        HttpApiServiceProvider.getInstance().provideApiService()
                .cancelFavor(Long.parseLong(videoId))
                .compose(RxUtil.<JsonElement>netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String tip) {
                        // true tells listeners the favorite was removed for this videoId. Every
                        // outcome dismisses with state loss allowed, because the callback can
                        // arrive after the fragment's state was saved.
                        EventBus.getDefault().post(new RefreshFavorEvent(true,videoId));
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onFail(int code, String tip, JsonElement dataException) {
                        // Failure and exception both post false with the same id, so listeners can
                        // restore the row.
                        EventBus.getDefault().post(new RefreshFavorEvent(false,videoId));
                        dismissAllowingStateLoss();
                    }

                    @Override
                    protected void onException(Throwable e) {
                        EventBus.getDefault().post(new RefreshFavorEvent(false,videoId));
                        dismissAllowingStateLoss();
                    }
                });
    }
}
