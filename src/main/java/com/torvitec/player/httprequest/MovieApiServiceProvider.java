/*
 * Wraps each backend GET endpoint the player uses (notices, banners, home movies, discovery,
 * category lists, upgrade check) in a method that builds a String query map and passes it to
 * HttpAPI.getInstance().get together with a target bean class and an inner HttpRequestCallBack.
 * That inner callback re-posts each of its three outcomes (onFailure, onSuccess, onException) to
 * the given Activity's UI thread through runOnUiThread, and only then forwards it to the caller's
 * callback. Callers therefore receive every result on the main thread. Apart from the lazily
 * created singleton the class keeps no state, so its request methods need no particular calling
 * order.
 */
package com.torvitec.player.httprequest;

import android.app.Activity;

import com.torvitec.player.bean.CategoryVideoList;
import com.torvitec.player.bean.ExploreResult;
import com.torvitec.player.bean.HomeBanner;
import com.torvitec.player.bean.HomeIndexNoticeResult;
import com.torvitec.player.bean.HomeMovieAlbum;
import com.torvitec.player.bean.UpgradeData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reachable only through getInstance because the constructor is private; no request method reads
 * or writes any field.
 */
public class MovieApiServiceProvider {
    /**
     * Set on the first getInstance call and never reassigned afterwards.
     */
    private static MovieApiServiceProvider movieApiServiceProvider;
    private MovieApiServiceProvider(){
        super();
    }
    /**
     * The method is synchronized on the class, so the first caller creates the instance and every
     * later caller, on any thread, gets that same object back.
     */
    public static synchronized MovieApiServiceProvider getInstance(){
        if (movieApiServiceProvider == null){
            synchronized (MovieApiServiceProvider.class){
                if (movieApiServiceProvider == null){
                    movieApiServiceProvider = new MovieApiServiceProvider();
                }
            }
        }

        return movieApiServiceProvider;
    }

    /**
     * Requests the notice list with no query parameters (a null map) and expects a
     * HomeIndexNoticeResult; activity chooses the thread the outcome is delivered on,
     * httpRequestCallback receives it, and either may be null.
     */
    public void homeNotice(final Activity activity,final HttpRequestCallBack httpRequestCallback) {
        // This anonymous callback is invoked on whatever thread HttpAPI reports on; its only job
        // is to hop to the UI thread, and every method below repeats the same relay pattern.
        HttpAPI.getInstance().get("/wolong/app/notice/list", null, HomeIndexNoticeResult.class, new HttpRequestCallBack<HomeIndexNoticeResult>() {
            @Override
            public void onFailure(final int code, final String msg) {
                // When activity is null the outcome is dropped and httpRequestCallback is never
                // invoked, so a caller must pass an Activity to hear back at all.
                if (activity!=null) {
                    // runOnUiThread runs the Runnable at once if the current thread is already the
                    // main thread and otherwise queues it there; code and msg are final so the
                    // anonymous Runnable can capture them.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Checked inside the Runnable, at delivery time, so a null caller
                            // callback makes the request fire-and-forget without a
                            // NullPointerException on the main thread.
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onFailure(code, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final HomeIndexNoticeResult data,final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onSuccess(data, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onException(final Exception e) {
                // Exceptions arrive through this path and not through onFailure, so a caller must
                // handle both methods to see every unsuccessful request.
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onException(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 首页Banner
     * @param activity
     * @param ver
     * @param platform
     * @param appid
     * @param httpRequestCallback
     */
    public void homeBanner(final Activity activity,String ver,String platform,String appid,final HttpRequestCallBack httpRequestCallback) {
        // The three arguments go into the query map under ver, platform and appid; for example ver
        // "2", platform "p" and appid "a" give {ver=2, platform=p, appid=a}.
        Map<String, String> requestDataMap = new HashMap<>();

        requestDataMap.put("ver", ver);
        requestDataMap.put("platform", platform);
        requestDataMap.put("appid", appid);

        // On success a List<HomeBanner> reaches httpRequestCallback on the UI thread; failures and
        // exceptions follow the same relay as homeNotice.
        HttpAPI.getInstance().get("/wolong/app/banner/list", requestDataMap, HomeBanner.class, new HttpRequestCallBack<List<HomeBanner>>() {
            @Override
            public void onFailure(final int code, final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onFailure(code, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final List<HomeBanner> data,final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onSuccess(data, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onException(final Exception e) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onException(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 首页电影推荐
     * @param activity
     * @param ver
     * @param platform
     * @param appkey
     * @param httpRequestCallback
     */
    public void homeMovie(final Activity activity,String ver,String platform,String appkey,final HttpRequestCallBack httpRequestCallback) {
        // Same three-key map as homeBanner, except that the third key is appkey instead of appid.
        Map<String, String> requestDataMap = new HashMap<>();

        requestDataMap.put("ver", ver);
        requestDataMap.put("platform", platform);
        requestDataMap.put("appkey", appkey);

        // Delivers a List<HomeMovieAlbum> to the caller through the same UI-thread relay.
        HttpAPI.getInstance().get("/wolong/gae/video/home", requestDataMap, HomeMovieAlbum.class, new HttpRequestCallBack<List<HomeMovieAlbum>>() {
            @Override
            public void onFailure(final int code, final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onFailure(code, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final List<HomeMovieAlbum> data,final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onSuccess(data, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onException(final Exception e) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onException(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 首页精彩
     * @param activity
     * @param ver
     * @param platform
     * @param appkey
     * @param httpRequestCallback
     */
    public void exploreMovie(final Activity activity,String ver,String platform,String appkey,String page,String size,final HttpRequestCallBack httpRequestCallback) {
        // page and size are strings and go into the map verbatim next to ver, platform and appkey,
        // so page "2" with size "20" sends page=2 and size=20; no numeric check or default is
        // applied here.
        Map<String, String> requestDataMap = new HashMap<>();

        requestDataMap.put("ver", ver);
        requestDataMap.put("platform", platform);
        requestDataMap.put("appkey", appkey);
        requestDataMap.put("page", page);
        requestDataMap.put("size", size);

        // Unlike homeMovie, this endpoint yields a single ExploreResult object rather than a list.
        HttpAPI.getInstance().get("/wolong/gae/video/discovery", requestDataMap, ExploreResult.class, new HttpRequestCallBack<ExploreResult>() {
            @Override
            public void onFailure(final int code, final String msg) {
                if (activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onFailure(code, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final ExploreResult data,final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onSuccess(data, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onException(final Exception e) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onException(e);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * 分类影片列表
     * @param activity
     * @param type
     * @param subtype
     * @param page
     * @param size
     * @param httpRequestCallback
     */
    public void getVideoListByCategory(final Activity activity,String type,String subtype,String page,String size,final HttpRequestCallBack httpRequestCallback) {
        // Builds {type, subtype, page, size}; for example type "1", subtype "3", page "1" and size
        // "20" give {type=1, subtype=3, page=1, size=20}.
        Map<String, String> requestDataMap = new HashMap<>();
        requestDataMap.put("type", type);
        requestDataMap.put("subtype", subtype);
        requestDataMap.put("page", page);
        requestDataMap.put("size", size);
        // All three getVideoListByCategory overloads call this same path with the same bean class;
        // they differ only in which filter keys are in the map.
        HttpAPI.getInstance().get("/wolong/gae/video/list", requestDataMap, CategoryVideoList.class, new HttpRequestCallBack<CategoryVideoList>() {
            @Override
            public void onFailure(final int code, final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onFailure(code, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final CategoryVideoList data,final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onSuccess(data, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onException(final Exception e) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onException(e);
                            }
                        }
                    });
                }
            }
        });
    }


    /**
     * Takes five Strings after activity, against four for the subtype overload, so Java selects it
     * by argument count: getVideoListByCategory(a, "1", "2", "y", "1", "20", cb) sends type=1,
     * area=2, year=y, page=1, size=20 and no subtype key.
     */
    public void getVideoListByCategory(final Activity activity,String type,String area,String year,String page,String size,final HttpRequestCallBack httpRequestCallback) {
        Map<String, String> requestDataMap = new HashMap<>();
        requestDataMap.put("type", type);
        requestDataMap.put("area", area);
        requestDataMap.put("year", year);
        requestDataMap.put("page", page);
        requestDataMap.put("size", size);
        HttpAPI.getInstance().get("/wolong/gae/video/list", requestDataMap, CategoryVideoList.class, new HttpRequestCallBack<CategoryVideoList>() {
            @Override
            public void onFailure(final int code, final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onFailure(code, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final CategoryVideoList data,final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onSuccess(data, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onException(final Exception e) {
                if (activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onException(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Takes three Strings after activity, so only type, page and size are sent; for example ("1",
     * "1", "20") gives {type=1, page=1, size=20}, with no subtype, area or year key.
     */
    public void getVideoListByCategory(final Activity activity,String type,String page,String size,final HttpRequestCallBack httpRequestCallback) {
        Map<String, String> requestDataMap = new HashMap<>();
        requestDataMap.put("type", type);
        requestDataMap.put("page", page);
        requestDataMap.put("size", size);
        HttpAPI.getInstance().get("/wolong/gae/video/list", requestDataMap, CategoryVideoList.class, new HttpRequestCallBack<CategoryVideoList>() {
            @Override
            public void onFailure(final int code, final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onFailure(code, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final CategoryVideoList data,final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onSuccess(data, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onException(final Exception e) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onException(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 版本升级检查
     * @param activity
     * @param store
     * @param ver
     * @param platform
     * @param httpRequestCallback
     */
    public void appcheck(final Activity activity,String store,String ver,String platform,final HttpRequestCallBack httpRequestCallback) {
        // Puts store, ver and platform in the map under those same key names.
        Map<String, String> requestDataMap = new HashMap<>();
        requestDataMap.put("store", store);
        requestDataMap.put("ver", ver);
        requestDataMap.put("platform", platform);
        // UpgradeData is both the class handed to HttpAPI and the callback's type argument, so
        // onSuccess below receives a single UpgradeData object.
        HttpAPI.getInstance().get("/wolong/app/check", requestDataMap, UpgradeData.class, new HttpRequestCallBack<UpgradeData>() {
            @Override
            public void onFailure(final int code, final String msg) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onFailure(code, msg);
                            }
                        }
                    });
                }
            }

            @Override
            public void onSuccess(final UpgradeData data, final String msg) {
              // Same rule as the other methods: a null activity drops the result, and a null
              // callback skips delivery on the UI thread.
              if (activity!=null){
                  activity.runOnUiThread(new Runnable() {
                      @Override
                      public void run() {
                          if (httpRequestCallback!=null){
                              httpRequestCallback.onSuccess(data,msg);
                          }
                      }
                  });
              }
            }

            @Override
            public void onException(final Exception e) {
                if (activity!=null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (httpRequestCallback != null) {
                                httpRequestCallback.onException(e);
                            }
                        }
                    });
                }
            }
        });
    }
}
