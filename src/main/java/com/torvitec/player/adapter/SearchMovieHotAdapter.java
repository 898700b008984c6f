/*
 * Renders a ranked list of hot search terms, one row per HotResult with a rank number, the term
 * and an optional trend arrow. Rank colors depend on position, and App.theme decides whether the
 * light-theme colors are applied on top. A tap posts a SelectKeyWordEvent with the row's text on
 * the default EventBus, so subscribers get it in the same way as a tap on the history list. The
 * list is held by reference, and a null list shows zero rows.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.bean.SearchHistoryHotBean;
import com.torvitec.player.event.SelectKeyWordEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SearchMovieHotAdapter extends RecyclerView.Adapter<SearchMovieHotAdapter.ViewHolder> {

    private OnContentClickListener contentClickListener;
    private List<SearchHistoryHotBean.HotResult> hots;
    private Context context;

    public SearchMovieHotAdapter(Context context, List<SearchHistoryHotBean.HotResult> videoBeans) {
        this.context = context;
        this.hots = videoBeans;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hot, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        if (hots != null) {
            if (hots.get(position) == null) {
                return;
            }

            // Ranks are 1-based. Position 0 shows "1" and position 9 shows "10".
            holder.tvNumber.setText("" + (position + 1));

            // The first three rows each get their own fixed color, and every later row gets the
            // default color. Recycled rows are always recolored here, so a reused top-three row
            // does not keep its color.
            if (position == 0) {
                holder.tvNumber.setTextColor(Color.parseColor("#E74247"));
            } else if (position == 1) {
                holder.tvNumber.setTextColor(Color.parseColor("#E85B3B"));
            } else if (position == 2) {
                holder.tvNumber.setTextColor(Color.parseColor("#FAB72E"));
            } else {
                holder.tvNumber.setTextColor(Color.parseColor("#FFFFFF"));
            }

            holder.tvName.setText(hots.get(position).text);

            // A sort value of 1 shows the up arrow and 2 shows the down arrow. Any other value
            // leaves the image view as it was, so a recycled row can keep the arrow from its
            // previous binding.
            int sort = hots.get(position).sort;
            switch (sort) {
                case 1:
                    // 上升icon
                    holder.ivSort.setImageResource(R.drawable.icon_search_arrowup);
                    break;
                case 2:
                    // 下降icon
                    holder.ivSort.setImageResource(R.drawable.icon_search_arrowdown);
                    break;
                default:
                    break;
            }

            holder.layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The term is looked up by position when the tap happens, so it reflects the
                    // list at that moment.
                    EventBus.getDefault().post(new SelectKeyWordEvent(hots.get(position).text));
                }
            });


            // Theme 1 overrides the row background and the term color. For rows past the top three
            // it also overrides the rank color. For example, position 4 shows "5", is first set to
            // the default color and is then turned black. Positions 0 to 2 keep their rank colors.
            if (App.theme == 1) {
                holder.layoutRoot.setBackgroundColor(Color.WHITE);
                holder.tvName.setTextColor(Color.BLACK);
                if (position > 2) {
                    holder.tvNumber.setTextColor(Color.parseColor("#000000"));
                }
            }


        }
    }

    @Override
    public int getItemCount() {
        return hots == null ? 0 : hots.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        View layoutRoot;
        TextView tvNumber;
        TextView tvName;
        ImageView ivSort;


        public ViewHolder(View view) {
            super(view);
            layoutRoot = (View) view.findViewById(R.id.layout_root);
            tvNumber = (TextView) view.findViewById(R.id.tv_number);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            ivSort = (ImageView) view.findViewById(R.id.iv_sort);

        }
    }


    public void setItemClickListener(OnContentClickListener listener) {
        this.contentClickListener = listener;
    }

    public interface OnContentClickListener {
        void onContentClick(SearchHistoryHotBean.HotResult content);
    }
}
