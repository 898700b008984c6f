package com.torvitec.player.util;

import com.alibaba.fastjson.JSONObject;
import com.torvitec.player.bean.ZhiZhangNgBean;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Calls to the second video service, whose address and client settings the config's ppEnc
 * carries (ZhiZhangNgBean). Blocking: callers run them off the main thread. Requests go out as
 * plain JSON; the decrypt methods hand their input back as it is.
 */
public class NgysUtils {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .build();

    /** POSTs body to url with the service's headers; the answer's text, or null when the call failed. */
    public static String nanguaRequest(String url, JSONObject body, ZhiZhangNgBean bean) {
        Request.Builder request = new Request.Builder().url(url).post(RequestBody.create(JSON, body.toJSONString()));
        header(request, "User-Agent", bean.getUser_agent());
        header(request, "app_id", bean.getApp_id());
        header(request, "phone_type", bean.getPhone_type());
        header(request, "versions_code", bean.getVersions_code());
        header(request, "ad_version", bean.getAd_version());
        try (Response response = client.newCall(request.build()).execute()) {
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The service's data of one title: its episodes and their addresses. */
    public static String nanguaVideoRequest(String videoId, ZhiZhangNgBean bean) {
        JSONObject body = new JSONObject();
        body.put("vod_id", videoId);
        return nanguaRequest(bean.getBase_url() + "/App/Vod/info", body, bean);
    }

    public static String decryptResponseKeyNew(String responseKey) {
        return responseKey;
    }

    public static String decryptAppConfig(String ppEnc) {
        return ppEnc;
    }

    private static void header(Request.Builder request, String name, String value) {
        if (value != null) {
            request.header(name, value);
        }
    }
}
