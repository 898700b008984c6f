/*
 * Base Dialog for the permission guides. A subclass fills layoutId, adapter and the two listeners
 * from its constructor, and onCreate, which runs when the dialog is first shown, builds the dialog
 * from them. initView inflates the layout, initData attaches the adapter to an optional
 * rv_permission list, and initListener binds optional iv_cancel and btn_open views to the close
 * and OK listeners. Both listeners receive the dialog itself, so they decide when it is dismissed.
 */
package com.torvitec.player.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.permission.bean.PermissionGroup;

import java.util.List;

public class PermissionGuardDialog extends Dialog {
    protected Context context;
    protected RecyclerView.Adapter adapter;
    protected OnOkClickListener okClickListener;
    protected OnCloseClickListener closeClickListener;
    protected List<PermissionGroup> permissionGroups;
    private View view;
    /**
     * Read only in initView, so it must be set before the first show().
     */
    protected int layoutId;

    public PermissionGuardDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initData and initListener look up child views in the view that
        // initView creates.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        view = LayoutInflater.from(getContext()).inflate(layoutId, null);
        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // With both flags false, the back key and taps outside do not close the dialog, so it ends
        // only through the listeners.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(R.color.transparent);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void initData() {
        // A layout without rv_permission skips the list, and the adapter is then never attached.
        RecyclerView rvPermission = (RecyclerView) view.findViewById(R.id.rv_permission);
        if (rvPermission != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            // The 10 is in pixels, because item offsets are pixel values.
            rvPermission.addItemDecoration(new SpaceItemDecoration(10));
            rvPermission.setLayoutManager(layoutManager);
            rvPermission.setAdapter(adapter);
        }
    }

    private void initListener() {
        // If a view is missing, that action is simply left unbound.
        if (view.findViewById(R.id.iv_cancel) != null) {
            view.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (closeClickListener != null) {
                        closeClickListener.onCancelClick(PermissionGuardDialog.this);
                    }
                }
            });
        }

        if (view.findViewById(R.id.btn_open) != null) {
            view.findViewById(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (okClickListener != null) {
                        okClickListener.onOkClick(PermissionGuardDialog.this);
                    }
                }
            });
        }
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public void setOkClickListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setOnCloseListener(OnCloseClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public interface OnOkClickListener {
        void onOkClick(PermissionGuardDialog dialog);
    }

    public interface OnCloseClickListener {
        void onCancelClick(PermissionGuardDialog dialog);
    }

    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public SpaceItemDecoration(int mSpace) {
            this.mSpace = mSpace;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Each item gets mSpace on the left, right and bottom, and only item 0 also gets it on
            // top. With mSpace 10 this gives 10 px above the first row and 10 px, not 20, between
            // any two rows.
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.bottom = mSpace;

            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = mSpace;
            }
        }
    }
}
