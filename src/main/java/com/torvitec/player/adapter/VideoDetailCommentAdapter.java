/*
 * Shows video comments with a circular avatar, name, time, praise count and text. The whole
 * comment is handed to one listener when either the reply label or the row itself is tapped.
 * showAll, fixed at construction, decides whether every comment is shown or only the first six.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.VideoDetailComment;

import java.util.List;

public class VideoDetailCommentAdapter extends RecyclerView.Adapter<VideoDetailCommentAdapter.ViewHolder> {
    private List<VideoDetailComment> comments;
    private Context context;
    private OnContentClickListener contentClickListener;
    /**
     * False by default, which caps the row count at six; only the three-argument constructor can
     * set it.
     */
    private boolean showAll=false;

    public VideoDetailCommentAdapter(Context context, List<VideoDetailComment> items) {
        this.context = context;
        this.comments = items;
    }

    public VideoDetailCommentAdapter(Context context, List<VideoDetailComment> items,boolean showAll) {
        this.context = context;
        this.comments = items;
        this.showAll=showAll;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_detail_comment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final VideoDetailComment bean = comments.get(position);
        // A null entry returns early, leaving the recycled row's old content and click handlers in
        // place.
        if (bean == null) {
            return;
        }
        // Glide loads the avatar asynchronously, shows the default avatar until it arrives, and
        // crops it to a circle.
        GlideApp.with(context).load(bean.getImg())
                .placeholder(R.drawable.image_default_avator)
                .circleCrop().into(holder.ivImg);
        holder.tvName.setText(bean.getName());
        holder.tvTime.setText(bean.getTime());
        // Concatenating with an empty string turns the count into text before it reaches setText.
        holder.tvPraise.setText(bean.getPraiseCount() + "");

        // Tapping reply and tapping the row do the same thing: they pass this comment to the
        // listener if one is set.
        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contentClickListener!=null){
                    contentClickListener.onContentClick(bean);
                }
            }
        });
        holder.tvContent.setText(bean.getContent());
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(contentClickListener!=null)          {
                    contentClickListener.onContentClick(bean);
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        // With showAll false the count is the smaller of the list size and six. Ten comments give
        // 6 rows and four give 4; a null list gives 0 either way.
        if(showAll){
        return comments == null ? 0 : comments.size();}
        else{
            return comments == null ? 0 : comments.size()>6?6:comments.size();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        View itemview;
        ImageView ivImg;
        TextView tvName;
        TextView tvTime;
        TextView tvPraise;
        TextView tvReply;
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvPraise = itemView.findViewById(R.id.tv_praise);
            tvReply = itemView.findViewById(R.id.tv_comment);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }


    /**
     * Can be set after binding, because the click handlers read the field only when tapped.
     */
    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }

    public interface OnContentClickListener {
        void onContentClick(VideoDetailComment videoDetailComment);
    }
}
