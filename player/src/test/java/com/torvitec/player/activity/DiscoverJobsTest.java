package com.torvitec.player.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torvitec.player.R;
import com.torvitec.player.WithBackend;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.widget.RefreshRecyclerView;
import com.torvitec.player.widget.rollpager.LoopPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.torvitec.player.Views.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The discover tab, the album pages and the share page, from the screens the app reaches
 * them from, through the stand-in server (seven albums: five on the first page, the last one empty).
 */
public class DiscoverJobsTest extends WithBackend {

    private static RecyclerView discoverRows() throws Exception {
        RecyclerView rows = list(mainTab(2).getView().findViewById(R.id.rv_movie));
        await(() -> rows.getAdapter().getItemCount() == 7);
        idle();
        return rows;
    }

    /** Header, banners and the first page of albums; scrolling down adds the next page; a pull starts again from the first. */
    @Test
    public void discoverListsBannersAndPagesOfAlbums() throws Exception {
        RecyclerView rows = discoverRows();
        ViewPager banners = (ViewPager) find(rows.findViewHolderForAdapterPosition(1).itemView, v -> v instanceof ViewPager);
        assertEquals(7, ((LoopPagerAdapter) banners.getAdapter()).getRealCount());
        assertNotNull(text(rows.findViewHolderForAdapterPosition(2).itemView, "两小时的快乐"));
        rows.scrollBy(0, 100000);
        await(() -> rows.getAdapter().getItemCount() == 9);
        rows.scrollBy(0, 100000);
        assertNotNull(text(rows, "敬请期待"));
        pullToRefresh((RefreshRecyclerView) rows.getParent().getParent());
        await(() -> rows.getAdapter().getItemCount() == 7);
        rows.scrollBy(0, 100000);
        await(() -> rows.getAdapter().getItemCount() == 9);
    }

    /** A topic (a banner) and an album open ExplorerDetailActivity with their titles; a title opens its detail; the album's share goes through the chooser. */
    @Test
    public void topicsAndAlbumsOpenTheirTitles() throws Exception {
        RecyclerView rows = discoverRows();
        View banners = rows.findViewHolderForAdapterPosition(1).itemView;
        tap(((View) text(banners, "追剧专区").getParent()).findViewById(R.id.iv_img));
        Intent topic = started(ExplorerDetailActivity.class);
        assertEquals("2", topic.getStringExtra("albumId"));
        assertEquals("追剧专区", topic.getStringExtra("name"));

        tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_img));
        ExplorerDetailActivity album = follow(ExplorerDetailActivity.class);
        RecyclerView titles = album.findViewById(R.id.view_movie_list);
        await(() -> titles.getAdapter() != null);
        idle();
        assertEquals("周末片单", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(3, titles.getAdapter().getItemCount());
        tap(text(titles, "星海迷航"));
        assertEquals("3", started(VideoDetailActivity.class).getStringExtra("videoId"));
        tap(album.findViewById(R.id.iv_right2));
        Intent chooser = shadowOf(album).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("android.resource://" + album.getPackageName() + "/" + R.drawable.share, share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    private static <T extends Activity> RecyclerView albumPage(Class<T> page) throws Exception {
        T activity = follow(page);
        RecyclerView titles = activity.findViewById(R.id.view_movie_list);
        await(() -> titles.getAdapter() != null);
        idle();
        return titles;
    }

    /** An album with no titles shows an empty list, with no error. */
    @Test
    public void anEmptyAlbumShowsNoTitles() throws Exception {
        Context context = Robolectric.setupActivity(Activity.class);
        IntentManager.start2ExplorerDetailActivity(context, "即将上线", "7");
        assertEquals(0, albumPage(ExplorerDetailActivity.class).getAdapter().getItemCount());
        assertNull(ShadowToast.getLatestToast());
    }

    /** From the my tab, the share page copies the link, saves the code image and shares it; with no app to take it, says so. */
    @Test
    public void sharePageGivesItsLinkAndImage() throws Exception {
        AppInfoSPManager.getInstance().init();
        AppInfoSPManager.getInstance().setUserId("1");
        tap(mainTab(3).getView().findViewById(R.id.tv_center_invite));
        View share = follow(InviteActivity.class).findViewById(R.id.layout_content);
        tap(share.findViewById(R.id.tv_copy_link));
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://videoapp.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(share.findViewById(R.id.tv_save));
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存成功"));
        tap(share.findViewById(R.id.tv_share_wx));
        Intent[] sent = new Intent[1];
        await(() -> (sent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, sent[0].getAction());
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        assertTrue(new File(((Uri) sent[0].getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(share.findViewById(R.id.tv_share_wxc));
        await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }
}
