/*
 * Shows feedback questions as toggleable tags, and each bean's own select flag is the only
 * selection state. A tap flips that bean's flag and redraws the whole list so the selected or
 * default styling follows. It then reports the tapped bean and its position to an optional
 * listener. getSelectQuestion reads the same flags back later, so a selection survives rebinding
 * because it lives in the beans rather than in the views.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.bean.FeebackQuestionBean;

import java.util.ArrayList;
import java.util.List;

public class FeedbackQuestionAdapter extends RecyclerView.Adapter<FeedbackQuestionAdapter.ViewHolder> {

    private Context context;
    private List<FeebackQuestionBean> questions;

    /**
     * Optional. When it is null, taps still toggle selection, but no one is told about them.
     */
    private OnItemClickListener itemClickListener;

    /**
     * The list is held by reference, so the select flags changed here are visible to the caller
     * who passed the list in.
     */
    public FeedbackQuestionAdapter(Context context, List<FeebackQuestionBean> questions) {
        this.context = context;
        this.questions = questions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int pos) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_feedback_question, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final FeebackQuestionBean questionBean = questions.get(position);

        if (questions == null) return;

        holder.tvTitle.setText(questionBean.getTitle());

        // Styling depends on App.theme. Themes 0 and 1 each set a background and a text colour.
        // Any other value leaves whatever styling the recycled view last had.
        if (questionBean.isSelect()) {
            if (App.theme == 0) {
                holder.tvTitle.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_feedback_question_select));
                holder.tvTitle.setTextColor(App.getContext().getResources().getColor(R.color.white));
            } else if (App.theme == 1) {
                holder.tvTitle.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_feedback_question_select));
                holder.tvTitle.setTextColor(App.getContext().getResources().getColor(R.color.white));
            }
        } else {
            if (App.theme == 0) {
                holder.tvTitle.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_feedback_question_default));
                holder.tvTitle.setTextColor(App.getContext().getResources().getColor(R.color.color_bfbfbf));
            } else if (App.theme == 1) {
                holder.tvTitle.setBackground(App.getContext().getResources().getDrawable(R.drawable.bg_white_feedback_question_default));
                holder.tvTitle.setTextColor(App.getContext().getResources().getColor(R.color.black));
            }
        }

        // The position is captured at bind time. Because every tap calls notifyDataSetChanged, all
        // rows are rebound and their captured positions are refreshed as well.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is toggled before the notify call so that the rebind reads the new
                // value. For example, tapping an unselected row sets isSelect to true, and that
                // row is redrawn with the select drawable and white text.
                questionBean.setSelect(!questionBean.isSelect());
                notifyDataSetChanged();
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(questions.get(position), position);
                }
            }
        });
    }

    /**
     * Collects the flagged beans into a new list in list order, and returns an empty list when
     * none are selected. Selection is multi-choice: tapping one bean never clears the others.
     */
    public List<FeebackQuestionBean> getSelectQuestion() {
        List<FeebackQuestionBean> list = new ArrayList<>();
        for (FeebackQuestionBean bean: questions) {
            if (bean.isSelect()) {
                list.add(bean);
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Finds the title view once per holder so that binding does not repeat the lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        View itemview;

        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemview = itemView;
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(FeebackQuestionBean bean, int pos);
    }
}
