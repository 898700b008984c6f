/*
 * Binds a list of episodes to numbered buttons for a download picker. Each row shows its 1-based
 * number, a download marker when the item's download flag is 1, and a playing marker with red text
 * when its selected flag is 1. Tapping a row whose flag is not yet set sets the flag, rebinds that
 * row, and passes the index, the item and the URL given to the constructor to the registered
 * listener. A row already flagged only shows a toast.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.bean.VideoDetailPlay;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.ToastManager;
import com.jakewharton.rxbinding.view.RxView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class SelectVideoItemAdapterDownload extends RecyclerView.Adapter<SelectVideoItemAdapterDownload.ViewHolder> {
    private List<VideoDetailPlay> plays;
    private Context context;
    /**
     * Time of the last accepted tap in milliseconds, shared by every row. A tap on any button
     * within 1000 ms of an accepted tap on another button is rejected too.
     */
    private long lastClickTime = 0;
    private OnButtonClickListener onButtonClickListener;
    /**
     * Passed unchanged to every listener call; the adapter does not read it otherwise.
     */
    private String nRealUrl;

    public interface OnButtonClickListener {
        /**
         * index is the row's position when it was bound, videoPlay is the item at that index, and
         * currentPlayUrl is the string given to the constructor.
         */
        void onBtnClick(int index, VideoDetailPlay videoPlay, String currentPlayUrl);
    }

    public SelectVideoItemAdapterDownload(Context context, List<VideoDetailPlay> plays, String nRealUrl) {
        this.context = context;
        this.plays = plays;
        this.nRealUrl = nRealUrl;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_download, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SelectVideoItemAdapterDownload.ViewHolder holder, final int position) {
        // With a null list or a null entry nothing is reset, so the recycled view keeps what it
        // showed before, apart from the theme background.
        if (plays == null || plays.get(position) == null) {
            return;
        }
        final VideoDetailPlay videoPlay = plays.get(position);
        holder.btnJi.setText(String.valueOf(position + 1));
        if (videoPlay.getDownload() == 1) {
            holder.iconDownload.setVisibility(View.VISIBLE);
        } else {
            holder.iconDownload.setVisibility(View.GONE);
        }
        if (videoPlay.getSelected() == 1) {//选中状态
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.color_E74347));
            holder.ivPlaying.setVisibility(View.VISIBLE);
        } else {
            holder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
            holder.ivPlaying.setVisibility(View.GONE);
            // Theme 0 keeps white text and theme 1 switches to black; any other value keeps the
            // white set just above.
            if (App.theme == 0) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.white));
            } else if (App.theme == 1) {
                holder.btnJi.setTextColor(context.getResources().getColor(R.color.black));
            }
        }
        // A new click subscription is made on every bind. throttleFirst lets only the first click
        // in each 1000 ms window of that stream through.
        RxView.clicks(holder.btnJi)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                               @Override
                               public void call(Void aVoid) {

                                   MyLog.d("TEST-----start--current:"+System.currentTimeMillis()+";last:"+lastClickTime);
                                   // This is a second guard on top of the throttle, using the
                                   // shared timestamp. If the last accepted tap was at 5000 ms, a
                                   // tap at 5800 ms gives 800 <= 1000 and is rejected with a
                                   // toast, while one at 6100 ms passes.
                                   if (System.currentTimeMillis() - lastClickTime <= 1000) {
                                       ToastManager.showToast("您的手速太快了");
                                       return;
                                   }

                                   lastClickTime = System.currentTimeMillis();

                                   // The flag is set before the listener runs, so a second tap on
                                   // the same row only shows the already-added toast.
                                   // notifyItemChanged rebinds this row so the download icon
                                   // appears.
                                   if (videoPlay.getDownload() == 1) {
                                       ToastManager.showToast("已经添加到下载列表中");
                                       return;
                                   } else {
                                       videoPlay.setDownload(1);
                                       notifyItemChanged(position);
                                   }

                                   if (onButtonClickListener != null) {
                                       onButtonClickListener.onBtnClick(position, plays.get(position), nRealUrl);
                                   }
                               }
                           }

                );

        // Theme 1 replaces the button background; other values keep the layout's background.
        if (App.theme == 1) {
            holder.btnJi.setBackground(context.getResources().getDrawable(R.drawable.bg_ji_white_theme_select));
        }
    }

    @Override
    public int getItemCount() {
        return plays == null ? 0 : plays.size();
    }


    public void setItemClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView btnJi;
        ImageView iconDownload;
        ImageView ivPlaying;

        public ViewHolder(View itemView) {
            super(itemView);
            btnJi = itemView.findViewById(R.id.btn_ji);
            iconDownload = itemView.findViewById(R.id.iv_download);
            ivPlaying = itemView.findViewById(R.id.iv_playing);
        }
    }
}
