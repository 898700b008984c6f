/*
 * Connects the activity's thirteen view fields to views found by id and wires the share icon's
 * click to onClickShare. Each lookup searches the given source view (the window's decor view for
 * the one-argument constructor) and throws if an id is missing or the view has the wrong type. The
 * share icon is looked up once, cast for its field and kept in ivRightViewRef so that unbind can
 * detach its listener. unbind also clears every field and the target, and a second call throws.
 */
package com.torvitec.player.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class ExplorerDetailActivity_ViewBinding implements Unbinder {
    private ExplorerDetailActivity target;

    /**
     * Kept separate from target.ivRight because unbind nulls that field first and still needs the
     * view to remove its listener.
     */
    private View ivRightViewRef;

    public ExplorerDetailActivity_ViewBinding(ExplorerDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExplorerDetailActivity_ViewBinding(final ExplorerDetailActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        View view;
        // One lookup serves both the field and the click handler, and the description names both
        // so that a missing view reports each use.
        view = Utils.findRequiredView(source, R.id.iv_right2, "field 'ivRight' and method 'onClickShare'");
        target.ivRight = Utils.castView(view, R.id.iv_right2, "field 'ivRight'", ImageView.class);
        ivRightViewRef = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so quick repeated taps start only one share.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShare();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
        target.viewMovieList = Utils.findRequiredViewAsType(source, R.id.view_movie_list, "field 'viewMovieList'", RecyclerView.class);
        target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.flExploreDetail = Utils.findRequiredViewAsType(source, R.id.fl_explore_detail, "field 'flExploreDetail'", FrameLayout.class);
        target.rlExploreDetailBackground = Utils.findRequiredViewAsType(source, R.id.rl_explore_detail_background, "field 'rlExploreDetailBackground'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ExplorerDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.ivImage = null;
        target.ivRight = null;
        target.tvName = null;
        target.tvDesc = null;
        target.layoutHeader = null;
        target.viewMovieList = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.ivShare = null;
        target.flExploreDetail = null;
        target.rlExploreDetailBackground = null;

        // The listener is removed through the saved reference after the fields are nulled, so the
        // view no longer holds the anonymous listener and, through it, the activity.
        ivRightViewRef.setOnClickListener(null);
        ivRightViewRef = null;
    }
}
