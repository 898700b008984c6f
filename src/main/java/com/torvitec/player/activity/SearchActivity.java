package com.torvitec.player.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvitec.player.R;
import com.torvitec.player.event.SelectKeyWordEvent;
import com.torvitec.player.fragment.MainSearchResultFragment;
import com.torvitec.player.fragment.MainSearchTypeFragment;
import com.torvitec.player.manager.AppInfoSPManager;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The search page: a keyword box over the history and hot keywords (MainSearchTypeFragment), which give way to
 * the results (MainSearchResultFragment) once a keyword is searched. A tapped hot or history word
 * arrives as a SelectKeyWordEvent. Searched words are kept, newest first, in AppInfoSPManager.
 */
public class SearchActivity extends BaseActivity {

    private EditText etSearch;
    private MainSearchTypeFragment typeFragment;
    private MainSearchResultFragment resultFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        EventBus.getDefault().register(this);

        etSearch = findViewById(R.id.et_search);
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            search(etSearch.getText().toString().trim());
            return true;
        });
        findViewById(R.id.tv_search).setOnClickListener(v -> search(etSearch.getText().toString().trim()));

        typeFragment = MainSearchTypeFragment.newInstance();
        resultFragment = MainSearchResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_search_content, typeFragment)
                .add(R.id.fl_search_content, resultFragment)
                .hide(resultFragment)
                .commitNow();
    }

    private void search(String keyword) {
        resultFragment.setKeyword(keyword);
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        List<String> keywords = getKeywords();
        keywords.remove(keyword);
        keywords.add(0, keyword);
        AppInfoSPManager.getInstance().setSearchKeywords(new Gson().toJson(keywords));
        getSupportFragmentManager().beginTransaction().hide(typeFragment).show(resultFragment).commit();
    }

    /** The kept keywords, newest first. */
    public static List<String> getKeywords() {
        String keywords = AppInfoSPManager.getInstance().getSearchKeywords();
        return TextUtils.isEmpty(keywords) ? new ArrayList<>()
                : new Gson().fromJson(keywords, new TypeToken<List<String>>() {
                }.getType());
    }

    public void onEventMainThread(SelectKeyWordEvent event) {
        etSearch.setText(event.keyword);
        search(event.keyword);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
