package com.torvitec.player.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.torvitec.player.R;
import com.torvitec.player.event.UploadAlbumEvent;
import com.torvitec.player.event.UploadCameraEvent;
import com.torvitec.player.fragment.dialog.BaseDialogFragment;

import de.greenrobot.event.EventBus;

/**
 * The avatar's source, at the bottom of UserInfoActivity: the camera or the album, told by the
 * events it listens to.
 */
public class SelectPhotoMenuFragment extends BaseDialogFragment {

    public static SelectPhotoMenuFragment newInstance() {
        SelectPhotoMenuFragment fragment = new SelectPhotoMenuFragment();
        Bundle args = new Bundle();
        args.putBoolean("cancelable_oto", true);
        args.putInt("arg_dialog_gravity", Gravity.BOTTOM);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Builder build(Builder builder) {
        View dialogView = builder.getInflater().inflate(R.layout.fragment_select_photo_menu, null);
        dialogView.findViewById(R.id.tv_camera).setOnClickListener(v -> {
            EventBus.getDefault().post(new UploadCameraEvent());
            dismissAllowingStateLoss();
        });
        dialogView.findViewById(R.id.tv_album).setOnClickListener(v -> {
            EventBus.getDefault().post(new UploadAlbumEvent());
            dismissAllowingStateLoss();
        });
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        builder.setView(dialogView);
        return builder;
    }
}
