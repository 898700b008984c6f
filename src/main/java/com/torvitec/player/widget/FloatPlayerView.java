package com.torvitec.player.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torvitec.player.R;
import com.torvitec.player.model.HistoryMovie;
import com.torvitec.player.util.floatUtil.FloatWindow;

import java.util.Map;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

/**
 * The small player of the floating window: goes on playing the movie from where the detail
 * screen left it, at the same speed, with a button that closes the window.
 */
public class FloatPlayerView extends FrameLayout {

    public FloatPlayerView(Context context, HistoryMovie movie, Map<String, String> headers, String url, final float speed) {
        super(context);
        MyJzvdStd player = new MyJzvdStd(context) {
            @Override
            public void onStatePlaying() {
                super.onStatePlaying();
                if (speed > 0 && mediaInterface != null) mediaInterface.setSpeed(speed);
            }
        };
        JZDataSource source = new JZDataSource(url, movie.getTitle());
        if (headers != null) source.headerMap.putAll(headers);
        player.seekToInAdvance = movie.getLastViewTime();
        player.setUp(source, Jzvd.SCREEN_NORMAL);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.icon_close);
        close.setContentDescription(context.getString(R.string.str_close));
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Jzvd.releaseAllVideos();
                FloatWindow.destroy();
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        player.startVideo();
    }
}
