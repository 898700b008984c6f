/*
 * Feeds an AdapterView with AvailableNet entries, each shown as a single row holding its service
 * name. getView reuses recycled rows. The TextView lookup is kept in a holder stored as the row's
 * tag, so findViewById runs only when a row is first inflated.
 */
package com.torvitec.player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torvitec.player.R;
import com.torvitec.player.bean.AvailableNet;

import java.util.List;

public class NetListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<AvailableNet> nets;
    private Context context;

    public NetListAdapter(Context context, List<AvailableNet> nets) {
        this.context = context;
        this.nets = nets;
        // The inflater is fetched once from the context and reused for every new row.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // size() is called directly, so nets must be non-null.
        return nets.size();
    }

    @Override
    public Object getItem(int position) {
        return nets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    static class MessageItemHolder {
        TextView tvTitle;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)  {
        MessageItemHolder holder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the root layout parameters of item_net_alailable are
            // not resolved against the list.
            convertView = mInflater.inflate(R.layout.item_net_alailable, null);
            holder = new MessageItemHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder that was stored in its tag when it was
            // first built.
            holder = (MessageItemHolder) convertView.getTag();
        }
        AvailableNet item = (AvailableNet) getItem(position);
        // A null item leaves a recycled row showing its previous text.
        if (item != null) {
            // Any exception while setting the title is swallowed, and the row is returned as it
            // stands.
            try {
               holder.tvTitle.setText(item.getServiceName());
            } catch (Exception e) {
            }
        }


        return convertView;
    }


}
