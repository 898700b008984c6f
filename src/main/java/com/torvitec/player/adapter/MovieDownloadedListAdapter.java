/*
 * Feeds a RecyclerView with downloaded episodes, showing each one's cover, title with a 1-based
 * episode number, the size of its hidden parts folder and its watch percentage. The isShow flag
 * switches every row between selection mode, where checkboxes appear and taps toggle the model's
 * select flag, and play mode, where a tap turns the file path into a loopback URL served by
 * M3U8HttpServer and opens the download detail screen.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.server.M3U8HttpServer;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.model.DownloadMoviePlay;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.widget.RoundImageView;
import com.arialyy.aria.util.CommonUtil;

import java.io.File;
import java.util.List;

public class MovieDownloadedListAdapter extends RecyclerView.Adapter<MovieDownloadedListAdapter.ViewHolder> {
    private Context context;
    private List<DownloadMoviePlay> movies;
    /**
     * Selection-mode flag, read both when rows are bound and when a row is tapped.
     */
    private boolean isShow;

    public MovieDownloadedListAdapter(Context context, List<DownloadMoviePlay> movies) {
        this.context = context;
        this.movies = movies;
    }

    /**
     * Replaces the backing list only; nothing is notified here, so the RecyclerView shows the new
     * items after the caller triggers a notify.
     */
    public void setItems(List<DownloadMoviePlay> items)
    {
        this.movies = items;
    }

    /**
     * Rebinds every row so that checkbox visibility and checked state follow the new mode.
     */
    public void isShow(boolean show) {
        this.isShow = show;
        this.notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_downloaded_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    /**
     * Set by createLocalHttpUrl to the directory prefix of the last path it converted, trailing
     * slash included.
     */
    public String filesDir = null;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final DownloadMoviePlay movie = movies.get(position);

        if (movies == null) {
            return;
        } else {
            holder.ivImg.setRadius(DisplayUtil.dip2px(context, 9.0f));
            GlideApp.with(context)
                    .load(movie.getImgUrl())
                    .placeholder(R.drawable.icon_video_placeholder)
                    .into(holder.ivImg);
            //计算大小{
            holder.tvName.setText(movie.getTitle() + "第" + (movie.getJishu() + 1) + "集");
            File f = null;
            try {
                // Splits at the last slash, e.g. "/sdcard/dl/ep.m3u8" gives folder "/sdcard/dl/"
                // and local "ep.m3u8", so f becomes "/sdcard/dl/.ep.m3u8_0"; with no slash, folder
                // is "" and local is the whole path.
                String folder = movie.getFilePath().substring(0,movie.getFilePath().lastIndexOf("/") + 1);
                String local = movie.getFilePath().substring(movie.getFilePath().lastIndexOf("/") + 1);
                // hidden folder named after the file, holding its downloaded parts
                f = new File(folder + "." + local + "_0");
                if(f.exists()) {
                    // The total byte count of the folder is turned into readable text for the size
                    // label.
                    String size = CommonUtil.formatFileSize(AppUtil.getFolderSize(f));
                    holder.tvTotal.setText(size);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //计算大小}
            //计算进度{
            int progress = movie.getLastViewProgress();
            holder.tvProgress.setText("观看 " + progress + "%");
            //计算进度}
            holder.itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model keeps the selection because holders are recycled; the rebind below
                    // restores the checkbox from it.
                    if (isShow) {
                        holder.cbSelect.setChecked(!movie.isSelect());
                        movie.setSelect(!movie.isSelect());
                    } else {
                        // Play mode streams through the local HTTP server rather than opening the
                        // file directly.
                        String url = createLocalHttpUrl(movie.getFilePath());
                        MyLog.d("TEST---isKeyMovie:" + movie.getIsKeyMovie() + ";key:" + movie.getM3u8KeyName());
                        // The title shows jishu + 1, while the zero-based jishu itself is passed
                        // on.
                        IntentManager.start2VideoDownloadDetailActivity(context, String.valueOf(movie.getVideoId()), url, movie.getTitle() + "第" + (movie.getJishu() + 1) + "集", movie.getJishu());
                    }
                }
            });
            holder.cbSelect.setVisibility(View.GONE);
            if (isShow) {
                holder.cbSelect.setVisibility(View.VISIBLE);
            } else {
                holder.cbSelect.setVisibility(View.GONE);
            }
            if (isShow) {
                boolean isSelect = movie.isSelect();
                holder.cbSelect.setChecked(isSelect);
            }
            // Theme 1 forces a white background and black text; theme 0 keeps the layout's own
            // colors.
            if (App.theme == 0) {
                //do nothing
            } else if (App.theme == 1) {
                holder.linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.tvName.setTextColor(Color.parseColor("#000000"));
                holder.tvProgress.setTextColor(Color.parseColor("#000000"));
                holder.tvTotal.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    public String createLocalHttpUrl(String url) {
        Uri uri = Uri.parse(url);
        String path;
        if (uri.getScheme() != null) {
            path = uri.toString();
        } else {
            path = uri.getPath();
        }
        if (path != null) {
            filesDir = path.substring(0, path.lastIndexOf("/") + 1);
            AppUtil.getLocalIpStr(context);
            return String.format("http://127.0.0.1:%d%s", M3U8HttpServer.PORT, path);
        }
        return null;
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows.
        return movies == null ? 0 : movies.size();
    }

    /**
     * Looks up each row's views once when it is inflated, so rebinding reuses them.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linearLayout;
        View itemview;
        RoundImageView ivImg;
        TextView tvName;
        CheckBox cbSelect;
        TextView tvProgress;
        TextView tvTotal;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = (RoundImageView) itemView.findViewById(R.id.iv_img);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            cbSelect = (CheckBox) itemView.findViewById(R.id.cb_select);
            tvProgress = (TextView) itemView.findViewById(R.id.tv_progress);
            tvTotal = (TextView) itemView.findViewById(R.id.tv_total);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.ll_item_movie_downloaded_list);
        }
    }
}
