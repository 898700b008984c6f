package com.torvitec.player.httprequest;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvitec.player.http.BasicInterceptor;
import com.torvitec.player.http.Config;
import com.torvitec.player.http.HttpResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Plain OkHttp calls to the server, for the screens that take their answers through
 * HttpRequestCallBack. The answer's data is read into the given class; an array into a list of
 * it; a string (a payload the caller decodes itself) is handed over as it is.
 */
public class HttpAPI {
    private static HttpAPI instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new BasicInterceptor())
            .connectTimeout(5, TimeUnit.SECONDS)
            .build();
    private final Gson gson = new Gson();

    private HttpAPI() {
    }

    public static synchronized HttpAPI getInstance() {
        if (instance == null) {
            instance = new HttpAPI();
        }
        return instance;
    }

    /** GET of path (relative to the API's base URL) with params as its query. */
    public void get(String path, Map<String, String> params, Class<?> cls, HttpRequestCallBack callBack) {
        HttpUrl.Builder url = HttpUrl.get(Config.getHttpDomain()).resolve(path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
        }
        enqueue(new Request.Builder().url(url.build()).get().build(), cls, callBack);
    }

    /** POST of params as a form to the play service; query (e.g. "?ver=...") is resolved against its base URL. */
    public void playVideoPost(String query, Map<String, String> params, Class<?> cls, String sign, String timestamp,
                              HttpRequestCallBack callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder()
                .url(HttpUrl.get(Config.getHttpPlay()).resolve(query))
                .header("sign", sign)
                .header("timestamp", timestamp)
                .post(form.build())
                .build();
        enqueue(request, cls, callBack);
    }

    @SuppressWarnings("unchecked")
    private void enqueue(Request request, final Class<?> cls, final HttpRequestCallBack callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onException(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code;
                String msg;
                Object data;
                try {
                    if (!response.isSuccessful()) {
                        callBack.onFailure(response.code(), response.message());
                        return;
                    }
                    JsonObject result = JsonParser.parseString(response.body().string()).getAsJsonObject();
                    code = result.get("code").getAsInt();
                    msg = result.has("msg") && !result.get("msg").isJsonNull() ? result.get("msg").getAsString() : null;
                    data = code == HttpResult.OK ? read(result.get("data"), cls) : null;
                } catch (Exception e) {
                    callBack.onException(e);
                    return;
                } finally {
                    response.close();
                }
                if (code == HttpResult.OK) {
                    callBack.onSuccess(data, msg);
                } else {
                    callBack.onFailure(code, msg);
                }
            }
        });
    }

    private Object read(JsonElement data, Class<?> cls) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (data.isJsonPrimitive()) {
            return data.getAsString();
        }
        if (data.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray()) {
                list.add(gson.fromJson(item, cls));
            }
            return list;
        }
        return gson.fromJson(data, cls);
    }
}
