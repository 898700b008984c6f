package com.torvitec.player.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * PopupWindow that tells its DismissCallbackListener when it closes, however it is closed.
 */
public class AbstractPopupWindow extends PopupWindow {
    private final DismissCallbackListener dismissCallbackListener;

    public AbstractPopupWindow(View contentView, int width, int height, DismissCallbackListener listener) {
        super(contentView, width, height);
        dismissCallbackListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dismissCallbackListener != null) dismissCallbackListener.dismissCallback();
    }

    public interface DismissCallbackListener {
        void dismissCallback();
    }
}
