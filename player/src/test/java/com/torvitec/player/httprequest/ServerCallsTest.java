package com.torvitec.player.httprequest;

import android.app.Activity;

import com.google.gson.Gson;
import com.torvitec.player.App;
import com.torvitec.player.WithBackend;
import com.torvitec.player.bean.AppConfig;
import com.torvitec.player.bean.CategoryVideoList;
import com.torvitec.player.bean.NGToekBean;
import com.torvitec.player.bean.NGVideoBean;
import com.torvitec.player.bean.ParsedVideoUrlList;
import com.torvitec.player.bean.SearchMovieResult;
import com.torvitec.player.bean.SendToFlutterBean;
import com.torvitec.player.bean.User;
import com.torvitec.player.bean.VideoDetail;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.http.HttpPlayServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.NgysUtils;
import com.torvitec.player.util.RxUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ServerCallsTest extends WithBackend {

    /** Takes one answer of an HttpAPI call. */
    static class Answer<T> implements HttpRequestCallBack<T> {
        volatile boolean done;
        T data;
        int code;

        @Override
        public void onSuccess(T data, String msg) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(int code, String msg) {
            this.code = code;
            done = true;
        }

        @Override
        public void onException(Exception e) {
            e.printStackTrace();
            done = true;
        }
    }

    /** Takes one answer of a Retrofit call. */
    static class Result<T> extends ApiResultCallBack<T> {
        volatile boolean done;
        T data;
        int code;

        @Override
        protected void onSuccess(T data, String msg) {
            this.data = data;
            done = true;
        }

        @Override
        protected void onFail(int code, String msg, T data) {
            this.code = code;
            done = true;
        }

        @Override
        protected void onException(Throwable e) {
            e.printStackTrace();
            done = true;
        }
    }

    @Test
    public void configNamesTheServersAndTheNgServiceAnswersInThePlain() throws Exception {
        AppConfig config = configure();
        assertEquals("http://api.player.example/wolong/", AppInfoSPManager.getInstance().getApiDomain());
        assertEquals(0, (int) config.getSplashAd());

        String answer = NgysUtils.nanguaVideoRequest("4", App.getInstance().getZhiZhangNgBean());
        NGToekBean bean = new Gson().fromJson(answer, NGToekBean.class);
        NGVideoBean video = new Gson().fromJson(NgysUtils.decryptResponseKeyNew(bean.getData().getResponse_key()), NGVideoBean.class);
        assertEquals("http://cdn.player.example/hls/4/1/index.m3u8", video.getList().get(0).getBoard_720());
    }

    @Test
    public void categoryListComesFilteredAndPaged() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Answer<CategoryVideoList> page = new Answer<>();
        MovieApiServiceProvider.getInstance().getVideoListByCategory(activity, "2", "大陆", "全部", "1", "1", page);
        await(() -> page.done);

        assertEquals(1, page.data.getItems().size());
        assertEquals("二十九楼", page.data.getItems().get(0).getTitle());
        assertTrue(page.data.isIsLast());
    }

    @Test
    public void bothPlayRequestsAnswerAnHlsAddressThatIsServed() throws Exception {
        configure();
        SendToFlutterBean episode = new SendToFlutterBean();
        episode.setUrl("http://videos.player.example/v/5/2");
        episode.setIndex("1");
        Map<String, String> params = new HashMap<>();
        params.put("body", new Gson().toJson(episode));
        Answer<String> play = new Answer<>();
        HttpAPI.getInstance().playVideoPost("?ver=1.2.0&platform=android&appkey=YOUR_APP_KEY", params,
                ParsedVideoUrlList.class, "sign", "1700000000", play);
        await(() -> play.done);

        String address = new Gson().fromJson(play.data, ParsedVideoUrlList.class).getItems().get(0).getMediaUrl();
        assertEquals("http://cdn.player.example/hls/5/2/index.m3u8", address);
        String playlist = new OkHttpClient().newCall(new Request.Builder().url(address).build()).execute().body().string();
        assertTrue(playlist.startsWith("#EXTM3U") && playlist.contains("0.ts"));

        Result<String> real = new Result<>();
        HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl("1700000000", "sign", "1.2.0", "android",
                "feibo", RequestBody.create(MediaType.parse("application/json"), params.get("body")))
                .compose(RxUtil.netWorkSchedules()).subscribe(real);
        await(() -> real.done);
        assertEquals(address, new Gson().fromJson(real.data, ParsedVideoUrlList.class).getItems().get(0).getMediaUrl());
    }

    @Test
    public void searchThroughTheServiceFindsByKeyword() throws Exception {
        Result<SearchMovieResult> found = new Result<>();
        HttpApiServiceProvider.getInstance().provideApiService().searchMovie("星海", "0", "20")
                .compose(RxUtil.netWorkSchedules()).subscribe(found);
        await(() -> found.done);

        assertEquals(1, found.data.getItems().size());
        assertEquals("星海迷航", found.data.getItems().get(0).getTitle());
        assertTrue(found.data.isLast());
    }

    @Test
    public void refusedCallsReachOnFailAndOnFailure() throws Exception {
        AppInfoSPManager.getInstance().setUserId("");
        Result<User> user = new Result<>();
        HttpApiServiceProvider.getInstance().provideApiService().getUserInfo()
                .compose(RxUtil.netWorkSchedules()).subscribe(user);
        Map<String, String> params = new HashMap<>();
        params.put("videoId", "999");
        Answer<VideoDetail> detail = new Answer<>();
        HttpAPI.getInstance().get("gae/video/detail", params, VideoDetail.class, detail);
        await(() -> user.done && detail.done);

        assertEquals(401, user.code);
        assertNull(user.data);
        assertEquals(404, detail.code);
    }
}
