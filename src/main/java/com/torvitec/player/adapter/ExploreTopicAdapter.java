/*
 * Shows explore topics as circle-cropped images with titles; tapping an image opens the explorer
 * detail screen for that topic's title and id. Rows are filled from the list given at
 * construction, which is read again by position when an image is tapped.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.bean.ExploreTopic;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.util.IntentManager;

import java.util.List;

public class ExploreTopicAdapter extends RecyclerView.Adapter<ExploreTopicAdapter.ViewHolder> {
    private Context context;
    /**
     * The caller's list is kept as given; rows read from it both at bind time and at click time.
     */
    private List<ExploreTopic> topices;
    private OnContentClickListener contentClickListener;

    public ExploreTopicAdapter(Context context, List<ExploreTopic> movies) {
        this.context = context;
        this.topices = movies;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_explore_topic_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Rows with a null entry are returned from early, before any view is touched.
        if (topices == null || topices.get(position) == null) {
            return;
        }
        // circleCrop trims the loaded image to a circle before it is shown.
        GlideApp.with(context).load(topices.get(position).getImgurl()).circleCrop().into(holder.ivImage);
        holder.tvName.setText(topices.get(position).getTitle());
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The topic is looked up by the bound position when tapped, and its id is passed
                // as text through string concatenation.
                IntentManager.start2ExplorerDetailActivity(App.getContext(), topices.get(position).getTitle(), topices.get(position).getId()+"");
            }
        });
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public int getItemCount() {
        return topices == null ? 0 : topices.size();
    }



    /**
     * Holds each row's views, looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        TextView tvName;
        View layoutRoot;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutRoot = itemView.findViewById(R.id.layout_root);
            ivImage = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }


    public interface OnContentClickListener {
        void onContentClick(HomeMovie bean);
    }

    public void setItemClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }
}
