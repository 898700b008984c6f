/*
 * Rationale guide dialog: for each permission group it shows an icon, a name and a description,
 * and it sets the layout, adapter and listeners that the base dialog's onCreate uses when the
 * dialog is first shown.
 */
package com.torvitec.player.permission.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.permission.bean.PermissionGroup;

import java.util.List;

public class PermissionGuardShowRationaleDialog extends PermissionGuardDialog {

    public PermissionGuardShowRationaleDialog(Context context, List<PermissionGroup> permissionGroups, OnOkClickListener okClickListener, OnCloseClickListener closeClickListener) {
        super(context);
        // Same setup as the never-ask-again dialog: the fields are set directly, then re-applied
        // through the base setters in init(), all before show().
        this.permissionGroups = permissionGroups;
        this.okClickListener = okClickListener;
        this.closeClickListener = closeClickListener;
        init();
    }

    protected void init() {
        setLayoutId(R.layout.dialog_permission_guard_showrationale);
        // The adapter binds from the outer permissionGroups list and inflates its rows with the
        // dialog's context.
        setAdapter(new PermissionShowRationalAdapter());
        setOkClickListener(okClickListener);
        setOnCloseListener(closeClickListener);
    }

    class PermissionShowRationalAdapter extends RecyclerView.Adapter<PermissionShowRationalAdapter.PermissionViewHolder> {
        @Override
        public PermissionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PermissionViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_permission_list_item_showrationale, parent, false));
        }

        @Override
        public void onBindViewHolder(PermissionViewHolder holder, int position) {
            PermissionGroup permissionGroup = permissionGroups.get(position);
            if (permissionGroup != null) {
                // An icon of -1 marks a group without an icon; setImageResource is skipped, and
                // iv_icon keeps whatever image it already has.
                if (permissionGroup.getIcon()!= -1){
                    holder.ivIcon.setImageResource(permissionGroup.getIcon());
                }
                // Name and description are set whenever the group is non-null, whether or not it
                // has an icon.
                holder.tvName.setText(permissionGroup.getName());
                holder.tvDesc.setText(permissionGroup.getDesc());
            }
        }

        @Override
        public int getItemCount() {
            // The count is the raw list size, so a null entry still takes a row, whose views are
            // left unset.
            return permissionGroups.size();
        }

        class PermissionViewHolder extends RecyclerView.ViewHolder {
            ImageView ivIcon;
            TextView tvName;
            TextView tvDesc;

            public PermissionViewHolder(View itemView) {
                super(itemView);
                // The three views are looked up once per holder and reused on every bind.
                ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                tvDesc = (TextView) itemView.findViewById(R.id.tv_desc);
            }
        }
    }
}
