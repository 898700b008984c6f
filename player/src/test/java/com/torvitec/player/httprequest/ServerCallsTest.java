package com.torvitec.player.httprequest;

import com.torvitec.player.WithBackend;
import com.torvitec.player.bean.User;
import com.torvitec.player.bean.VideoDetail;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.RxUtil;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
