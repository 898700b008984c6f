/*
 * Never-ask-again guide dialog: it lists the name of each permission group and, from its
 * constructor, supplies the layout, adapter and listeners that the base dialog's onCreate later
 * uses to build itself.
 */
package com.torvitec.player.permission.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.permission.bean.PermissionGroup;

import java.util.List;

public class PermissionGuardNeverAskAgainDialog extends PermissionGuardDialog {

    public PermissionGuardNeverAskAgainDialog(Context context, List<PermissionGroup> permissionGroups, OnOkClickListener okClickListener, OnCloseClickListener closeClickListener) {
        super(context);
        // The fields are assigned directly and then passed through the base setters by init();
        // both steps run in the constructor, before any show().
        this.permissionGroups = permissionGroups;
        this.okClickListener = okClickListener;
        this.closeClickListener = closeClickListener;
        init();
    }

    protected void init() {
        setLayoutId(R.layout.dialog_permission_guard_neveraskagain);
        // The inner adapter reads the outer permissionGroups and context fields, so the rows show
        // the list given to the constructor.
        setAdapter(new PermissionNeverAskAgainAdapter());
        setOkClickListener(okClickListener);
        setOnCloseListener(closeClickListener);
    }

    class PermissionNeverAskAgainAdapter extends RecyclerView.Adapter<PermissionNeverAskAgainAdapter.PermissionViewHolder> {
        @Override
        public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PermissionViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_permission_list_item_neveraskagain, parent, false));
        }

        @Override
        public void onBindViewHolder(PermissionViewHolder holder, int position) {
            PermissionGroup permissionGroup = permissionGroups.get(position);
            // A null group skips setText, so that row's name is left as it was.
            if (permissionGroup != null) {
                holder.tvName.setText(permissionGroup.getName());
            }
        }

        @Override
        public int getItemCount() {
            // The count is the raw list size, null entries included.
            return permissionGroups.size();
        }

        class PermissionViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;

            public PermissionViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }
}
