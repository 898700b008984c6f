package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for GSYVideoPlayer's GSYVideoManager: the one media engine that the player views
 * share. It decodes no video. A prepared source plays on the main looper's clock: its position
 * moves with the time and the speed up to DURATION, and the view that owns the playback (the
 * listener) is told of each change: prepared, seek done, completion, error.
 */
public class GSYVideoManager {
    /** The length of every source, since no stream is read to learn it: 10 minutes. */
    public static final long DURATION = 10 * 60 * 1000L;

    private static GSYVideoManager instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<VideoOptionModel> optionModelList = new ArrayList<>();
    private GSYVideoPlayer listener;
    private boolean prepared;
    private boolean playing;
    /** The position at clockStart; while playing, it moves on from there. */
    private long position;
    private long clockStart;
    private float speed = 1f;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = DURATION;
            playing = false;
            listener.onAutoCompletion();
        }
    };

    private final Runnable seekComplete = new Runnable() {
        @Override
        public void run() {
            listener.onSeekComplete();
        }
    };

    public static synchronized GSYVideoManager instance() {
        if (instance == null) {
            instance = new GSYVideoManager();
        }
        return instance;
    }

    /** Pauses the playing view, as the screen goes to the background. */
    public static void onPause() {
        GSYVideoPlayer player = instance().listener;
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        GSYVideoPlayer player = instance().listener;
        if (player != null) {
            player.onVideoResume();
        }
    }

    /** Stops the playback; its view goes back to its first state. */
    public static void releaseAllVideos() {
        GSYVideoManager manager = instance();
        GSYVideoPlayer player = manager.listener;
        manager.release();
        manager.listener = null;
        if (player != null) {
            player.onCompletion();
        }
    }

    /** Leaves full screen if the activity of context shows a full-screen player. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        View full = activity == null ? null : activity.findViewById(R.id.full_id);
        if (!(full instanceof GSYVideoPlayer)) {
            return false;
        }
        ((GSYVideoPlayer) full).clearFullscreenLayout();
        return true;
    }

    public List<VideoOptionModel> getOptionModelList() {
        return optionModelList;
    }

    public void setOptionModelList(List<VideoOptionModel> optionModelList) {
        this.optionModelList = optionModelList;
    }

    public GSYVideoPlayer listener() {
        return listener;
    }

    public void setListener(GSYVideoPlayer listener) {
        this.listener = listener;
    }

    /**
     * Opens url. On the next turn of the main looper the listener hears onPrepared, or onError
     * when there is no url or it names a local file that does not exist.
     */
    public void prepare(final String url, float speed) {
        release();
        this.speed = speed;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!readable(url)) {
                    listener.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
                    return;
                }
                prepared = true;
                listener.onPrepared();
            }
        });
    }

    private static boolean readable(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            return new File(url).exists();
        }
        return !"file".equals(uri.getScheme()) || new File(uri.getPath()).exists();
    }

    public void start() {
        if (!prepared || playing) {
            return;
        }
        clockStart = SystemClock.uptimeMillis();
        playing = true;
        scheduleCompletion();
    }

    public void pause() {
        if (!playing) {
            return;
        }
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    /** Moves to time (ms); the listener hears onSeekComplete on the next turn of the looper. */
    public void seekTo(long time) {
        if (!prepared) {
            return;
        }
        position = Math.max(0, Math.min(DURATION, time));
        clockStart = SystemClock.uptimeMillis();
        scheduleCompletion();
        handler.post(seekComplete);
    }

    public void setSpeed(float speed) {
        position = getCurrentPosition();
        clockStart = SystemClock.uptimeMillis();
        this.speed = speed;
        scheduleCompletion();
    }

    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return Math.min(DURATION, position + (long) ((SystemClock.uptimeMillis() - clockStart) * speed));
    }

    public long getDuration() {
        return prepared ? DURATION : 0;
    }

    /** Drops the source and everything still to come for it. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
        position = 0;
    }

    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (playing) {
            handler.postDelayed(completion, (long) Math.ceil((DURATION - position) / speed));
        }
    }
}
