package com.torvitec.player.httprequest;

import com.google.gson.JsonElement;
import com.torvitec.player.bean.Ad;
import com.torvitec.player.bean.AlbumMovieListBean;
import com.torvitec.player.bean.CategoryVideoList;
import com.torvitec.player.bean.CoinBalance;
import com.torvitec.player.bean.CoinListResult;
import com.torvitec.player.bean.ExchangeCenterBean;
import com.torvitec.player.bean.ExploreResult;
import com.torvitec.player.bean.HomeBanner;
import com.torvitec.player.bean.HomeMovieAlbum;
import com.torvitec.player.bean.MissionBean;
import com.torvitec.player.bean.SearchHistoryHotBean;
import com.torvitec.player.bean.SearchMovieResult;
import com.torvitec.player.bean.UpgradeData;
import com.torvitec.player.bean.User;
import com.torvitec.player.bean.VideoChannel;
import com.torvitec.player.bean.VideoDeitailSuggestResult;
import com.torvitec.player.bean.VideoDetail;
import com.torvitec.player.bean.VipBean;
import com.torvitec.player.http.HttpResult;

import java.util.List;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The player's server API, relative to the config's apiUrl (getRealPlayUrl: to its playUrl).
 */
public interface HttpApiService {

    /** The play address of an episode; the answer's data is a payload the caller decodes. */
    @POST("url")
    Observable<HttpResult<String>> getRealPlayUrl(@Header("timestamp") String timestamp, @Header("sign") String sign,
                                                  @Query("ver") String ver, @Query("platform") String platform,
                                                  @Query("appkey") String appkey, @Body RequestBody body);

    @GET("ad/splash")
    Observable<HttpResult<List<Ad>>> adSplash(@Query("platform") String platform, @Query("ver") String ver);

    @GET("ad/play")
    Observable<HttpResult<List<Ad>>> adPlay(@Query("platform") String platform, @Query("ver") String ver);

    /** position: home, explore or play. */
    @GET("ad/banner")
    Observable<HttpResult<List<Ad>>> adBanner(@Query("position") String position, @Query("platform") String platform,
                                              @Query("ver") String ver);

    @FormUrlEncoded
    @POST("ad/click")
    Observable<HttpResult<JsonElement>> adClick(@Field("id") long id, @Field("adType") int adType,
                                                @Field("platform") String platform, @Field("ver") String ver);

    @FormUrlEncoded
    @POST("banner/click")
    Observable<HttpResult<JsonElement>> bannerClick(@Field("id") long id, @Field("platform") String platform,
                                                    @Field("ver") String ver);

    @GET("gae/video/channels")
    Observable<HttpResult<List<VideoChannel>>> videoChannels();

    @GET("gae/video/home")
    Observable<HttpResult<HomeMovieAlbum>> homeMovie(@Query("ver") String ver, @Query("platform") String platform,
                                                     @Query("page") int page, @Query("size") int size);

    @GET("app/banner/list")
    Observable<HttpResult<List<HomeBanner>>> homeBanner(@Query("ver") String ver, @Query("platform") String platform,
                                                        @Query("appid") String appid);

    @GET("gae/video/discovery")
    Observable<HttpResult<ExploreResult>> exploreMovieNew(@Query("ver") String ver, @Query("platform") String platform,
                                                          @Query("page") String page, @Query("size") String size);

    @GET("explore/banner")
    Observable<HttpResult<List<HomeBanner>>> exploreBanner(@Query("ver") String ver, @Query("platform") String platform,
                                                           @Query("appid") String appid);

    @GET("album/videos")
    Observable<HttpResult<AlbumMovieListBean>> albumMovieList(@Query("albumId") String albumId);

    @GET("gae/video/list")
    Observable<HttpResult<CategoryVideoList>> getVideoListByCategory(@Query("type") String type, @Query("area") String area,
                                                                     @Query("year") String year, @Query("subtype") String subtype,
                                                                     @Query("page") String page, @Query("size") String size);

    @GET("gae/video/detail")
    Observable<HttpResult<VideoDetail>> getMovie(@Query("videoId") long videoId);

    @GET("gae/video/suggest")
    Observable<HttpResult<VideoDeitailSuggestResult>> videoSuggest(@Query("videoId") String videoId, @Query("ver") String ver,
                                                                   @Query("platform") String platform);

    @FormUrlEncoded
    @POST("gae/video/click")
    Observable<HttpResult<JsonElement>> videoClick(@Field("videoId") long videoId, @Field("index") int index,
                                                   @Field("platform") String platform, @Field("ver") String ver);

    @GET("gae/video/search")
    Observable<HttpResult<SearchMovieResult>> searchMovie(@Query("keyword") String keyword, @Query("page") String page,
                                                          @Query("size") String size);

    @GET("gae/video/keywords")
    Observable<HttpResult<List<SearchHistoryHotBean.HotResult>>> videoKeywords();

    @FormUrlEncoded
    @POST("user/favor")
    Observable<HttpResult<JsonElement>> favor(@Field("videoId") long videoId);

    @FormUrlEncoded
    @POST("user/favor/cancel")
    Observable<HttpResult<JsonElement>> cancelFavor(@Field("videoId") long videoId);

    /** videoIds: ids joined by commas. */
    @FormUrlEncoded
    @POST("user/favor/cancel")
    Observable<HttpResult<JsonElement>> cancelFavor(@Field("videoId") String videoIds);

    /** data: {"favorite": 1 or 0}. */
    @GET("user/favor/state")
    Observable<HttpResult<JsonElement>> favorState(@Query("videoId") long videoId);

    @GET("user/favor/list")
    Observable<HttpResult<SearchMovieResult>> favorList(@Query("page") int page, @Query("size") int size);

    @GET("user/coin/balance")
    Observable<HttpResult<CoinBalance>> coinBalance();

    @GET("user/coin/list")
    Observable<HttpResult<CoinListResult>> coinList(@Query("page") int page, @Query("size") int size);

    @GET("user/mission/list")
    Observable<HttpResult<List<MissionBean>>> missionList();

    @GET("exchange/list")
    Observable<HttpResult<List<ExchangeCenterBean>>> exchangeList();

    @FormUrlEncoded
    @POST("exchange/vip")
    Observable<HttpResult<VipBean>> buyVip(@Field("serviceId") String serviceId);

    @FormUrlEncoded
    @POST("feedback/movie")
    Observable<HttpResult<JsonElement>> movieFeedBack(@Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("feedback/error")
    Observable<HttpResult<JsonElement>> errorFeedBack(@Field("videoId") String videoId, @Field("url") String url,
                                                      @Field("platform") String platform, @Field("ver") String ver,
                                                      @Field("index") String index, @Field("msg") String msg);

    @POST("feedback")
    Observable<HttpResult<JsonElement>> feedback(@Body RequestBody body);

    /** Answers the newest version when it is newer than ver, else fails. */
    @GET("app/check")
    Observable<HttpResult<UpgradeData>> appcheck(@Query("ver") String ver, @Query("app") String app);

    /** The daily check-in, paid in coins. */
    @POST("user/sign")
    Observable<HttpResult<JsonElement>> sign();

    @GET("user/info")
    Observable<HttpResult<User>> getUserInfo();

    @POST("user/info/modify")
    Observable<HttpResult<JsonElement>> modifyUserInfo(@Body RequestBody body);

    /** type 1: to reset the password of an account; any other: to register. */
    @FormUrlEncoded
    @POST("user/code")
    Observable<HttpResult<JsonElement>> getPhoneCode(@Field("phone") String phone, @Field("deviceId") String deviceId,
                                                     @Field("type") int type);

    @FormUrlEncoded
    @POST("user/password/reset")
    Observable<HttpResult<JsonElement>> resetPassword(@Field("phone") String phone, @Field("code") String code,
                                                      @Field("password") String password, @Field("deviceId") String deviceId);

    /** Registers the phone and signs it in: data {"userid", "token"}. */
    @FormUrlEncoded
    @POST("user/register")
    Observable<HttpResult<JsonElement>> register(@Field("phone") String phone, @Field("code") String code,
                                                 @Field("password") String password, @Field("deviceId") String deviceId);
}
