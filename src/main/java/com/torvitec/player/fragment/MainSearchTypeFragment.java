/*
 * Builds the search start page from two sources: keywords kept by SearchActivity and hot results
 * fetched by videoKeywords. onCreateView binds the views, sets up a MultiTypeAdapter with one
 * binder per row kind, then calls loadKeywords, whose success handler builds the row list and
 * attaches the adapter. Clearing the history from the title's delete icon goes through the same
 * loadKeywords path, so the whole page is rebuilt after a fresh server call.
 */
package com.torvitec.player.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.activity.SearchActivity;
import com.torvitec.player.adapter.viewholder.SearchMovieHistoryViewBinder;
import com.torvitec.player.adapter.viewholder.SearchMovieHotViewBinder;
import com.torvitec.player.adapter.viewholder.SearchTitleItemViewBinder;
import com.torvitec.player.bean.SearchHistoryHotBean;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.ViewBinderFactory;
import me.drakeet.multitype.ClassLinker;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the kept search history and the hot-keyword list as a single-column grid filled from one
 * network call.
 */
public class MainSearchTypeFragment extends BaseFragment {

    @BindView(R.id.ll_search_type_background)
    RelativeLayout llSearchTypeBackground;
    @BindView(R.id.rv_search)
    RecyclerView recyclerView;
    /**
     * One span, so each row takes the full width.
     */
    private  static final int SPAN_COUNT=1;
    private MultiTypeAdapter adapter;
    /**
     * Rows handed to the adapter; a new Items replaces it on every successful load.
     */
    private Items items;
    /**
     * The same rows as items, built first and then copied in.
     */
    private List<SearchHistoryHotBean> beans;


    public static MainSearchTypeFragment newInstance() {
        MainSearchTypeFragment fragment= new MainSearchTypeFragment();
        Bundle bundle=new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_search_type,container,false);
        ButterKnife.bind(this, view);
        initUI();
        // Called after initUI, because its reply uses the adapter and recyclerView set up there.
        loadKeywords();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initUI() {
       
        adapter=new MultiTypeAdapter();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        // Every binder from the factory is registered for SearchHistoryHotBean; the linker picks
        // by the bean's type (SEARCH_TYPE): a title (0 history, 2 hot), the history or the hot words.
        ItemViewBinder[] binders = ViewBinderFactory.getInstance().produce();
        // The history title's delete icon forgets the kept keywords and lists the page again.
        ((SearchTitleItemViewBinder) binders[0]).setItemClickListener(() -> {
            AppInfoSPManager.getInstance().setSearchKeywords("");
            loadKeywords();
        });
        // The cast above needs the factory's first binder to be a SearchTitleItemViewBinder;
        // register then maps the one bean class to all binders, and the linker may only return
        // classes found among them.
        adapter.register(SearchHistoryHotBean.class)
                .to(binders)
                .withClassLinker(new ClassLinker<SearchHistoryHotBean>() {
                    @NonNull
                    @Override
                    public Class<? extends ItemViewBinder<SearchHistoryHotBean, ?>> index(int position, @NonNull SearchHistoryHotBean bean) {
                     // Any type other than 1 or 3 falls to the title binder, including values
                     // other than 0 and 2.
                     return bean.type == 1 ? SearchMovieHistoryViewBinder.class
                             : bean.type == 3 ? SearchMovieHotViewBinder.class : SearchTitleItemViewBinder.class;
                    }
                });
        initThemeUi();
    }

    /**
     * Each call fetches the hot list again, even when only the history changed.
     */
    private void loadKeywords(){
        HttpApiServiceProvider.getInstance().provideApiService()
                .videoKeywords()
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<List<SearchHistoryHotBean.HotResult>>() {
                    @Override
                    protected void onSuccess(List<SearchHistoryHotBean.HotResult> hotResults, String tag) {
                        // The kept keywords (newest first), if any, under their title, then all hot
                        // results packed into one bean of type 3 under theirs. Each success
                        // rebuilds items instead of appending to them.
                        items=new Items();
                        beans=new ArrayList<>();
                        // Example: keywords [b, a] give rows title(0), history(1) holding b then
                        // a, title(2), hots(3); with no keywords only the last two rows remain.
                        List<String> keywords = SearchActivity.getKeywords();
                        if (keywords.size() > 0) {
                            beans.add(bean(0, getString(R.string.str_search_history)));
                            SearchHistoryHotBean history = bean(1, null);
                            history.histories = new ArrayList<>();
                            for (String keyword : keywords) {
                                SearchHistoryHotBean.HistoryResult word = new SearchHistoryHotBean.HistoryResult();
                                word.name = keyword;
                                history.histories.add(word);
                            }
                            beans.add(history);
                        }
                        beans.add(bean(2, getString(R.string.str_search_hot)));
                        SearchHistoryHotBean bean=new SearchHistoryHotBean();
                       bean.type = 3;
                       // hotResults is stored as received, even if null, and the hot binder gets
                       // the whole list in one row.
                       bean.hots = hotResults;
                       beans.add(bean);
                       items.addAll(beans);
                        adapter.setItems(items);
                        // The adapter is attached only here, so until the first success, or after
                        // failures, the list shows nothing; a failure leaves rows from an earlier
                        // load in place.
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(int code, String msg, List<SearchHistoryHotBean.HotResult> hotResults) {

                    }

                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                    }
                });
    }

    /** A row of the page: a title (type 0 or 2) with its name, or the history (1). */
    private static SearchHistoryHotBean bean(int type, String name) {
        SearchHistoryHotBean bean = new SearchHistoryHotBean();
        bean.type = type;
        bean.name = name;
        return bean;
    }

    private void initThemeUi() {
        // Only theme 1 changes anything: a white page background.
        switch (App.theme){
            case 0:
                break;
            case 1:
                llSearchTypeBackground.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            case 2:
                break;
        }
    }
}
