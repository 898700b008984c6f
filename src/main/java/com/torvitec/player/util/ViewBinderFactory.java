package com.torvitec.player.util;

import com.torvitec.player.adapter.viewholder.SearchMovieHistoryViewBinder;
import com.torvitec.player.adapter.viewholder.SearchMovieHotViewBinder;
import com.torvitec.player.adapter.viewholder.SearchTitleItemViewBinder;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The binders of the search page's SearchHistoryHotBean rows: title, history and hot keywords.
 */
public class ViewBinderFactory {
    private static final ViewBinderFactory instance = new ViewBinderFactory();

    public static ViewBinderFactory getInstance() {
        return instance;
    }

    public ItemViewBinder[] produce() {
        return new ItemViewBinder[]{new SearchTitleItemViewBinder(), new SearchMovieHistoryViewBinder(), new SearchMovieHotViewBinder()};
    }
}
