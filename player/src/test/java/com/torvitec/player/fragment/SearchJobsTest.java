package com.torvitec.player.fragment;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.R;
import com.torvitec.player.WithBackend;
import com.torvitec.player.activity.SearchActivity;
import com.torvitec.player.activity.VideoDetailActivity;
import com.torvitec.player.manager.AppInfoSPManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import launch.Launcher;

import static com.torvitec.player.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Search, from the home tab's search icon, through the stand-in server (hot words 星海,
 * 长安, 露营, 剑客; 纪实组 made the 21 documentaries, a page of 20 and one more).
 */
public class SearchJobsTest extends WithBackend {
    private View home;

    @Before
    public void forgetKeywords() {
        AppInfoSPManager.getInstance().init();
    }

    /** Taps the home tab's search icon and opens the search page, once its words are listed. */
    private SearchActivity openSearch() throws Exception {
        if (home == null) {
            home = mainTab(0).getView();
            await(() -> home.findViewById(R.id.iv_index_search) != null);
        }
        tap(home.findViewById(R.id.iv_index_search));
        SearchActivity search = follow(SearchActivity.class);
        await(() -> Launcher.shownTexts(search).contains("剑客"));
        return search;
    }

    private static <T extends Fragment> T page(SearchActivity search, Class<T> type) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Types a keyword and taps 搜索. */
    private static void search(SearchActivity search, String keyword) {
        ((EditText) search.findViewById(R.id.et_search)).setText(keyword);
        tap(search.findViewById(R.id.tv_search));
    }

    private static RecyclerView results(SearchActivity search) {
        return (RecyclerView) find(page(search, MainSearchResultFragment.class).recyclerView, v -> v instanceof RecyclerView);
    }

    /** The search page lists the server's hot words, ranked; with nothing searched yet, no history. */
    @Test
    public void searchPageListsTheHotWords() throws Exception {
        SearchActivity search = openSearch();
        assertEquals("[搜索, 热门搜索, 1, 星海, 2, 长安, 3, 露营, 4, 剑客]", Launcher.shownTexts(search).toString());
    }

    /** A typed keyword shows its results page by page, a hot word its own; a result opens its detail. */
    @Test
    public void searchShowsResultsPageByPageAndOpensDetail() throws Exception {
        SearchActivity search = openSearch();
        tap((View) text(page(search, MainSearchTypeFragment.class).recyclerView, "剑客").getParent());
        RecyclerView list = results(search);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("剑客", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        assertTrue(page(search, MainSearchTypeFragment.class).isHidden());

        EditText box = search.findViewById(R.id.et_search);
        box.setText("纪实组");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.getAdapter().getItemCount() == 20);
        idle();
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 21);
        list.scrollBy(0, 100000);
        View last = list.findViewHolderForAdapterPosition(20).itemView;
        assertEquals("伦敦的雨", text(last, "伦敦的雨").getText().toString());
        tap(last);
        assertEquals("33", started(VideoDetailActivity.class).getStringExtra("videoId"));
    }

    /** Searched words are kept newest first without repeats, a tapped history word moves to the front, and 清空 forgets them. */
    @Test
    public void historyIsNewestFirstWithoutRepeatsAndClears() throws Exception {
        SearchActivity search = openSearch();
        search(search, "长安");
        search(search, "露营");
        search(search, "长安");
        search = openSearch();
        assertEquals("[搜索, 搜索历史, 清空, 长安, 露营, 热门搜索, 1, 星海, 2, 长安, 3, 露营, 4, 剑客]", Launcher.shownTexts(search).toString());

        tap(text(page(search, MainSearchTypeFragment.class).recyclerView, "露营"));
        search = openSearch();
        assertEquals("[露营, 长安]", Launcher.shownTexts(search).subList(3, 5).toString());

        tap(page(search, MainSearchTypeFragment.class).getView().findViewById(R.id.iv_del));
        SearchActivity cleared = search;
        await(() -> !Launcher.shownTexts(cleared).contains("搜索历史"));
        assertEquals("[搜索, 热门搜索, 1, 星海, 2, 长安, 3, 露营, 4, 剑客]", Launcher.shownTexts(openSearch()).toString());
    }

    /** An empty or blank keyword searches nothing and keeps nothing: the hot words stay. */
    @Test
    public void emptyKeywordIsRefused() throws Exception {
        SearchActivity search = openSearch();
        search(search, "   ");
        assertTrue(page(search, MainSearchResultFragment.class).isHidden());
        assertEquals(0, results(search).getAdapter().getItemCount());
        assertEquals(null, AppInfoSPManager.getInstance().getSearchKeywords());
    }

    /** A keyword that finds nothing shows the empty state: the hint, its picture and the request button. */
    @Test
    public void noResultShowsTheEmptyState() throws Exception {
        SearchActivity search = openSearch();
        search(search, "没有这部片");
        MainSearchResultFragment result = page(search, MainSearchResultFragment.class);
        await(() -> result.searchTishi.isShown());
        assertEquals("搜索结果为空，请更换搜索词", ShadowToast.getTextOfLatestToast());
        assertTrue(result.ivSearchResultNofound.isShown() && result.ivSearchResultFeedback.isShown());
        assertEquals(0, results(search).getAdapter().getItemCount());
    }
}
