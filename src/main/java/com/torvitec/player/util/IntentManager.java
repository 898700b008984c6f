/*
 * Static launchers for the app's screens: each method builds an explicit Intent for one activity
 * class, optionally packs arguments into a Bundle under fixed string keys, and starts it from the
 * context it is given. Keys such as "title", "movies", "albumId", "url" and "selectPos" are the
 * contract with the receiving activities, so renaming one here means renaming it where it is read.
 * The class holds no state, so its methods can be called in any order. Methods that add
 * FLAG_ACTIVITY_NEW_TASK can be called with a non-Activity context; the rest rely on the caller
 * passing an Activity.
 */
package com.torvitec.player.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.torvitec.player.App;
import com.torvitec.player.activity.AccountSecurityActivity;
import com.torvitec.player.activity.AlbumMovieListActivity;
import com.torvitec.player.activity.ChangePhoneActivity;
import com.torvitec.player.activity.ChangePwdStep1Activity;
import com.torvitec.player.activity.ChangePwdStep2Activity;
import com.torvitec.player.activity.ControlActivity;
import com.torvitec.player.activity.ExchangeCenterActivity;
import com.torvitec.player.activity.ExplorerDetailActivity;
import com.torvitec.player.activity.FavorListActivity;
import com.torvitec.player.activity.FeedbackActivity;
import com.torvitec.player.activity.ForgetPwdActivity;
import com.torvitec.player.activity.ForgetPwdStep1Activity;
import com.torvitec.player.activity.ForgetPwdStep2Activity;
import com.torvitec.player.activity.FriendInviteCodeActivity;
import com.torvitec.player.activity.InputNicknameActivity;
import com.torvitec.player.activity.InviteActivity;
import com.torvitec.player.activity.LoginNewActivity;
import com.torvitec.player.activity.MainActivity;
import com.torvitec.player.activity.MissionCenterActivity;
import com.torvitec.player.activity.MyDownloadActivity;
import com.torvitec.player.activity.MyInviteListActivity;
import com.torvitec.player.activity.MyMessageListActivity;
import com.torvitec.player.activity.RegisterFirstActivity;
import com.torvitec.player.activity.RestartSplashActivity;
import com.torvitec.player.activity.ScreenTVActivity;
import com.torvitec.player.activity.SearchActivity;
import com.torvitec.player.activity.SearchTVActivity;
import com.torvitec.player.activity.SearchTVActivity02;
import com.torvitec.player.activity.SettingActivity;
import com.torvitec.player.activity.SystemMessageListActivity;
import com.torvitec.player.activity.ThrowScreenActivity;
import com.torvitec.player.activity.UserInfoActivity;
import com.torvitec.player.activity.VideoDetailActivity;
import com.torvitec.player.activity.VideoDownloadDetailActivity;
import com.torvitec.player.activity.ViewFavorListActivity;
import com.torvitec.player.activity.ViewHistoryListActivity;
import com.torvitec.player.activity.WebViewActivity;
import com.torvitec.player.activity.WolongCoinActivity;
import com.torvitec.player.bean.HomeMovie;
import com.torvitec.player.bean.VideoDetailPlay;

import java.util.ArrayList;

/**
 * activity跳转 管理类
 */
public class IntentManager {

    // RestartSplash
    public static void start2RestartSplashActivity(Context from) {
        // Outside an Activity, Android requires FLAG_ACTIVITY_NEW_TASK to start an activity, and
        // this intent does not set it, so from must be an Activity.
        Intent intentSearch = new Intent(from, RestartSplashActivity.class);
        from.startActivity(intentSearch);
    }

    public static void start2MainActivity(Context from) {
        // No CLEAR_TOP or CLEAR_TASK flag is set, so unless the manifest's launch mode says
        // otherwise, a new MainActivity is stacked on the caller's task even if one already
        // exists.
        Intent intentSearch = new Intent(from, MainActivity.class);
        from.startActivity(intentSearch);
    }
    // LoginNewActivity
    public static void start2LoginNewActivity(Context from) {
        Intent intentSearch = new Intent(from, LoginNewActivity.class);
        from.startActivity(intentSearch);
    }

    // RegisterActivity
    public static void start2RegisterActivity(Context from) {
        // The register entry point opens RegisterFirstActivity, the first screen of the sign-up
        // flow, with no extras.
        Intent intentSearch = new Intent(from, RegisterFirstActivity.class);
        from.startActivity(intentSearch);
    }

    /**
     * 忘记密码
     */
    public static void start2ForgetPwdStep1Activity(Context context){
        Intent intent = new Intent(context, ForgetPwdStep1Activity.class);
        context.startActivity(intent);
    }

    public static void start2ForgetPwdStep2Activity(Context context){
        // Step 1 and step 2 of the forgot-password flow are started separately and carry no
        // extras, so anything step 1 collects has to reach step 2 by some means other than this
        // intent.
        Intent intent = new Intent(context, ForgetPwdStep2Activity.class);
        context.startActivity(intent);
    }

    /**
     * 意见反馈
     */
    public static void start2FeedbackActivity(Context context){
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }


    /**
     * 显示———电影集列表页（点播 集合、剧集、更多都使用这页）
     * @param context
     * @param from 类别 集合
     */
    public static void start2AlbumMovieListActivity(Context context, String from, ArrayList<HomeMovie> movies){
        // Both arguments travel in one Bundle: from under "title" and the list under "movies"
        // through putSerializable, so each HomeMovie must be Serializable for the Bundle to be
        // parceled when the activity starts.
        Intent intent = new Intent(context, AlbumMovieListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", from);
        bundle.putSerializable("movies", movies);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * Variant that passes only an album id; the receiver is expected to load the movies itself.
     * Like the albumId form of start2ExplorerDetailActivity it adds NEW_TASK, since its caller
     * passes the application context.
     */
    public static void start2AlbumMovieListActivity(Context context, String from, String albumId){
        Intent intent = new Intent(context, AlbumMovieListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", from);
        // Both overloads write "title"; they differ only in whether "albumId" or "movies" is set.
        bundle.putString("albumId", albumId);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    //Video
    public static void start2VideoDetailActivity(Context context, String videoId) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        // NEW_TASK lets this be called from any Context; "videoId" is the only argument the detail
        // screen receives.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 我的浏览历史
     * @param context
     */
    public static void start2ViewHistoryListActivity(Context context) {
        Intent intent = new Intent(context, ViewHistoryListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 显示—————————————WebView
     * @param context
     */
    public static void start2WebviewActivity(Context context, String title, String url){
        Intent intent = new Intent(context, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        // setFlags replaces the whole flag set rather than adding to it; on this fresh intent the
        // result equals addFlags(NEW_TASK), but any flag set earlier would be lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }


    public static void start2MyMessageListActivity(Context context) {
        Intent intent = new Intent(context, MyMessageListActivity.class);
        context.startActivity(intent);
    }

    public static void start2SystmeMessageListActivity(Context context) {
        Intent intent = new Intent(context, SystemMessageListActivity.class);
        context.startActivity(intent);
    }

    ///////////////////////////////////////////// 会员中心、退出登录

    /**
     * 我的玩龙币
     */
    public static void start2WolongCoinActivity(Context context){
        Intent intent = new Intent(context, WolongCoinActivity.class);
        context.startActivity(intent);
    }

    /**
     * 任务中心
     */
    public static void start2MissionCenterActivity(Context context){
        Intent intent = new Intent(context, MissionCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 兑换中心
     */
    public static void start2ExchangeCenterActivity(Context context){
        Intent intent = new Intent(context, ExchangeCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的邀请
     */
    public static void start2MyInviteListActivity(Context context){
        Intent intent = new Intent(context, MyInviteListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 探索的下级页面
     */
    public static void start2ExplorerDetailActivity(Context context, ArrayList<HomeMovie> movies){
        // First of three ExplorerDetailActivity overloads: this one sends only "movies", the
        // (name, albumId) one sends "name" and "albumId" with NEW_TASK, and the (name, movies) one
        // sends "name" and "movies", so with this overload "name" is absent from the extras.
        Intent intent = new Intent(context, ExplorerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("movies", movies);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    public static void start2ExplorerDetailActivity(Context context, String name, String albumId){
        // Sends an id instead of a list, which keeps the Intent small, and adds NEW_TASK so it can
        // start from a non-Activity context.
        Intent intent = new Intent(context, ExplorerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putString("albumId", albumId);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void start2ExplorerDetailActivity(Context context, String name, ArrayList<HomeMovie> movies){
        // Uses the same "name" key as the albumId form, but the whole movie list goes under
        // "movies" and no NEW_TASK flag is set, so context must be an Activity.
        Intent intent = new Intent(context, ExplorerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putSerializable("movies", movies);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /////////////////////////////////////// 加到快捷方式那栏

    /**
     * 搜索
     */
    public static void start2SearchActivity(Context context){
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    /**
     * 我的收藏——列表
     */
    public static void start2FavorListActivity(Context context){
        Intent intent = new Intent(context, FavorListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 投屏
     */
    public static void start2ThrowScreenActivity(Context context){
        // ThrowScreenActivity opens with no extras, unlike start2ScreenTVActivity, which carries
        // the device name, url and play list.
        Intent intent = new Intent(context, ThrowScreenActivity.class);
        context.startActivity(intent);
    }

    /**
     * 系统设置
     */
    public static void start2SettingActivity(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * 编辑个人资料
     * @param context
     */
    public static void start2UserInfoActivity(Context context){
        Intent intent = new Intent(context, UserInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * 输入邀请码
     */
    public static void start2FriendInviteCodeActivity(Context context){
        Intent intent = new Intent(context, FriendInviteCodeActivity.class);
        context.startActivity(intent);
    }


    // 设置---账号与安全----------------------------------------------------

    /**
     * 账号与安全
     */
    public static void start2AccountSecurityActivity(Context context){
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        context.startActivity(intent);
    }

    /**
     * 换绑手机号
     */
    public static void start2ChangePhoneActivity(Context context){
        Intent intent = new Intent(context, ChangePhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * 修改登录密码（首页）
     */
    public static void start2ChangePwdStep1Activity(Context context){
        Intent intent = new Intent(context, ChangePwdStep1Activity.class);
        context.startActivity(intent);
    }
    /**
     * 修改登录密码(修改页面)
     */
    public static void start2ChangePwdStep2Activity(Context context){
        // Like the forgot-password steps, the two change-password steps are launched independently
        // and pass nothing between them through the intent.
        Intent intent = new Intent(context, ChangePwdStep2Activity.class);
        context.startActivity(intent);
    }


    /**
     * 忘记密码页面
     */
    public static void start2ForgetPwdActivity(Context context){
        // ForgetPwdActivity is a separate class from the ForgetPwdStep1Activity and
        // ForgetPwdStep2Activity screens opened near the top.
        Intent intent = new Intent(context, ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    // UserInfo里面

    /**
     * 输入昵称
     */
    public static void start2InputNicknameActivity(Activity context, int requestCode){
        // Takes an Activity because startActivityForResult is an Activity method; the nickname
        // screen's result returns to that Activity's onActivityResult with this requestCode, and a
        // negative requestCode gets no result back.
        Intent intent = new Intent(context, InputNicknameActivity.class);
        context.startActivityForResult(intent, requestCode);
    }


// 从video里面投屏到电视
    public static void start2ScreenTVActivity(Activity context, String currentDeviceName, String url, String title, String source, ArrayList<VideoDetailPlay> arrayList) {
        // Five arguments travel under fixed keys; "plays" carries the VideoDetailPlay list by
        // serialization, so every element must be Serializable, while url, title and source are
        // strings that may be null.
        Intent intent = new Intent(context, ScreenTVActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("currentDeviceName", currentDeviceName);
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("source", source);
        bundle.putSerializable("plays", arrayList);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    // 搜索电视台节目
    public static void start2SearchTVActivity(Activity context, String url, String title, String source, int selectPos) {
        // start2SearchTVActivity and start2SearchTVActivity02 build identical bundles (url, title,
        // source, selectPos) and differ only in the target class, so a key change must be made in
        // both.
        Intent intent = new Intent(context, SearchTVActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("source", source);
        bundle.putInt("selectPos", selectPos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
    /**
     * 播放 playtv
     */
    public static void start2SearchTVActivity02(Activity context, String url, String title, String source, int selectPos) {
        Intent intent = new Intent(context, SearchTVActivity02.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("source", source);
        bundle.putInt("selectPos", selectPos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start2ControlActivity(Activity context, String currentDeviceName, String url, String title, String source, int selectPos) {
        // Uses the same four keys as the SearchTV launchers plus "currentDeviceName", which
        // start2ScreenTVActivity also sends under the same key.
        Intent intent = new Intent(context, ControlActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("currentDeviceName", currentDeviceName);
        bundle.putString("url", url);
        bundle.putString("title", title);
        bundle.putString("source", source);
        bundle.putInt("selectPos", selectPos);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 邀请码页面
     */
    public static void start2InviteActivity(Activity context) {
        // The Activity parameter is used here only as a Context; no result is requested.
        Intent intent = new Intent(context, InviteActivity.class);
        context.startActivity(intent);
    }


    /*
    //跳转到我的下载
     */
    public static void start2MyDownloadActivity(Context context){
        Intent intent = new Intent(context, MyDownloadActivity.class);
        context.startActivity(intent);
    }

    /*
    //跳转到我的下载详情
     */
    public static void start2VideoDownloadDetailActivity(Context context,String videoId,String downloadPath,String title,int jishu){
        Intent intent = new Intent(context, VideoDownloadDetailActivity.class);
        // Sends three strings and the int under "jishu"; a receiver reading "jishu" with getInt
        // gets 0 when the key is missing.
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        bundle.putString("downloadPath", downloadPath);
        bundle.putString("title", title);
        bundle.putInt("jishu",jishu);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 跳转到外部浏览器打开网站
     * @param url
     */
    public static void start2OuterWebviewActivity(String url) {
        // Implicit ACTION_VIEW intent, so the system picks any app that handles the URL scheme. If
        // no app matches, the address is not opened. A null url makes Uri.parse throw.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        // NEW_TASK is required because the start goes through App.getContext() rather than an
        // Activity, which is what lets this method work without a context argument.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            App.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The exception is only printed and the method returns normally, so callers get no
            // signal that the address was not opened.
            e.printStackTrace();
        }
    }

    /**
     * 跳转收藏列表 ViewFavorListActivity
     *
     * @param mContext
     */
    public static void start2FBFavorListActivity(Context mContext) {
        // Opens ViewFavorListActivity with no extras; start2FavorListActivity opens a different
        // class, FavorListActivity.
        Intent intent = new Intent(mContext, ViewFavorListActivity.class);
        mContext.startActivity(intent);
    }

    public static void start2LoginActivity(Context context) {
    }


}
