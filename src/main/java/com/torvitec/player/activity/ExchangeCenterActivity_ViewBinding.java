/*
 * Connects the activity's five view fields to views found by id, which is what ButterKnife.bind
 * looks for in a class with this name. The one-argument constructor searches the window's decor
 * view, and each lookup throws if the id is missing or the view has the wrong type. unbind clears
 * the fields and the stored target, so a second call throws.
 */
package com.torvitec.player.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvitec.player.R;

public class ExchangeCenterActivity_ViewBinding implements Unbinder {
    private ExchangeCenterActivity target;

    public ExchangeCenterActivity_ViewBinding(ExchangeCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ExchangeCenterActivity_ViewBinding(ExchangeCenterActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_coincount, "field 'tvCoinCount'", TextView.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
        target.viewExchangeList = Utils.findRequiredViewAsType(source, R.id.view_exchange_list, "field 'viewExchangeList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ExchangeCenterActivity target = this.target;
        // Clearing target first marks the binding as used up, so any later call fails here instead
        // of nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvTitle = null;
        target.tvCoinCount = null;
        target.layoutHeader = null;
        target.viewExchangeList = null;
    }
}
