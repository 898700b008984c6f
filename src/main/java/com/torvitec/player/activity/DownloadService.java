/*
 * Runs as a started Android service that creates, resumes and stops m3u8 downloads through Aria
 * and mirrors their state into stored DownloadMoviePlay records. onStartCommand picks the action
 * from the "type" extra. Type 1 probes a playlist URL and resumes an existing task. Type 2 stops a
 * task. Any other value starts a new download from a DownloadInfo. Probing fetches the playlist
 * with OkHttp, follows master-playlist variant lines for up to five hops using the shared count
 * field, and flags encrypted streams. The task callbacks cache records by task id in moviePlayMap,
 * persist them through DownloadMovieService, and skip progress and completion writes while a
 * receiver keyed with DownloadingFragment is registered.
 */
package com.torvitec.player.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.torvitec.player.bean.DownloadInfo;
import com.torvitec.player.bean.SelectPosition;
import com.torvitec.player.http.Config;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.model.DBManager;
import com.torvitec.player.model.DownloadMoviePlay;
import com.torvitec.player.model.DownloadMovieService;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.DownloadUtil;
import com.torvitec.player.util.M3U8OptionUtil;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.ToastManager;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.common.HttpOption;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.util.CommonUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownloadService extends Service {
    /**
     * Backed by one thread, so the work queued by startDownload runs one item at a time, in
     * submission order, off the calling thread.
     */
    private Scheduler scheduler = Schedulers.from(Executors.newSingleThreadExecutor());
    /**
     * Cache of stored records keyed by Aria task id, so repeated callbacks for one task reuse one
     * object instead of querying each time. Entries are added on first lookup and removed on
     * completion or after auto-deletion.
     */
    private Map<Long, DownloadMoviePlay> moviePlayMap = new HashMap<>();

    /**
     * Failure threshold for taskFail: once a record's retry count reaches this value, the next
     * failure deletes the task and its files.
     */
    public static final int MAX_RETRY_COUNT = 10;
    public static final int max_count = 5;

    public DownloadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is driven only through startService intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this service with Aria; onDestroy unregisters it, so the two calls must stay
        // paired.
        Aria.download(this).register();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or one without extras does nothing and falls through to the default return
        // value.
        if (intent != null && intent.getExtras() != null) {
            int type = intent.getExtras().getInt("type", 0);
            // Type 1 resumes an existing task after re-probing its URL, using the extras taskId,
            // newurl, source and a JSON string of headers.
            if (type == 1) {
                long taskId = intent.getExtras().getLong("taskId");
                String newurl = intent.getExtras().getString("newurl");
                int source = intent.getExtras().getInt("source");
                Map<String, String> headers = null;
                String headersStr = intent.getExtras().getString("headers");
                if (headersStr == null && "".equals(headersStr)) {
                    headers = null;
                } else {
                    // Gson returns null for a null JSON string, so a missing headers extra leaves
                    // headers null, and no custom headers are sent.
                    Gson gson = new Gson();
                    headers = gson.fromJson(headersStr, new TypeToken<Map<String, String>>() {
                    }.getType());
                }
                // Only this branch resets the hop counter, so each resume request gets a fresh
                // budget of five playlist hops.
                count = 0;
                checkDataFormat(new SelectPosition(0), newurl, taskId, source, headers);
            } else if (type == 2) {
                long taskId = intent.getExtras().getLong("taskId");
                // Type 2 stops the task, keeping the key path it already has.
                stopTask(taskId);
            } else {
                // Every other type expects a serialized DownloadInfo under "downloadInfo". It is
                // started without probing.
                DownloadInfo downloadInfo = (DownloadInfo) intent.getExtras().getSerializable("downloadInfo");
                MyLog.d("TEST---title:" + downloadInfo.getMovie().getTitle() + ";selectDownloadPos:" + downloadInfo.getSelectDownloadPos()
                        + ";selectPosition:" + downloadInfo.getSelectPosition()
                        + ";realPlayUrl:" + downloadInfo.getRealPlayUrl());

                startDownload(downloadInfo);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Hop counter shared by both checkDataFormat overloads. A probe whose count has reached 5
     * returns without fetching, so nothing is resumed or started for that request.
     */
    public int count = 0;

    /**
     * Fetches the playlist at realPlayUrl and reads its first lines. If the playlist is a master
     * list, it recurses on the first variant URL. Otherwise it resumes the Aria task taskId with
     * the final URL. The work finishes asynchronously on OkHttp's callback thread.
     */
    public void checkDataFormat(SelectPosition selPos, String realPlayUrl, long taskId, int source, Map<String, String> headers) {
        MyLog.d("checkDataFormat" + count + "af5");
        if (count >= 5) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build();
        MyLog.d("TEST--get url:" + realPlayUrl);
        Request.Builder builder = new Request.Builder().url(realPlayUrl)
                .get();
        // Caller headers go first, then the fixed app headers, so both appear on the request.
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        builder.addHeader("ver", "1.2.0");
        builder.addHeader("AppId", "YOUR_APP_ID");
        builder.addHeader("platform", "Android");
        // The bearer token is attached only when a user is logged in and Config.isServerUrl
        // accepts the URL, so third-party hosts don't receive it.
        if (AppInfoSPManager.getInstance().isLogined() && Config.isServerUrl(realPlayUrl)) {
            builder.addHeader("Authorization", "Bearer " + AppInfoSPManager.getInstance().getUsertoken());
        }
        Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                    String line = null;
                    int index = 0;
                    boolean isAnotherM3u8 = false;
                    String newRealPlayUrlSuffix = "";
                    // A master playlist lists variant playlists on the line after #EXT-X-STREAM-INF
                    while ((line = reader.readLine()) != null) {
                        // Only the first ten lines are examined (index 0 to 9). A
                        // #EXT-X-STREAM-INF or #EXT-X-KEY tag that appears later is not seen, and
                        // the playlist is treated as a media playlist.
                        if (index > 9) {
                            break;
                        }
                        MyLog.d("TEST-----line data:" + line + ";isAnotherM3u8:" + isAnotherM3u8);
                        // Captures exactly one line, the one right after the first
                        // #EXT-X-STREAM-INF tag. Later variants are ignored.
                        if (isAnotherM3u8 && TextUtils.isEmpty(newRealPlayUrlSuffix)) {
                            newRealPlayUrlSuffix = line;
                        }
                        if (line.startsWith("#EXT-X-STREAM-INF")) {
                            isAnotherM3u8 = true;
                        }
                        if (line.startsWith("#EXT-X-KEY")) {
                            // Marks the shared SelectPosition as an encrypted stream. The same
                            // object is passed down each recursive hop.
                            selPos.isKeyMovie = 1;
                        }
                        index++;
                    }
                    MyLog.d("TEST----isAnotherM3u8:" + isAnotherM3u8 + ";newRealPlayUrlSuffix:" + newRealPlayUrlSuffix);
                    if (isAnotherM3u8 && !TextUtils.isEmpty(newRealPlayUrlSuffix)) {
                        URL realUrl = new URL(realPlayUrl);
                        MyLog.d("TEST---url protocol:" + realUrl.getProtocol() + ";host:" + realUrl.getHost() + ";content:");
                        StringBuffer newRealPlayUrlBuffer = null;
                        if (source != 103 && source != 111 && source != 303) {
                            newRealPlayUrlBuffer = new StringBuffer(realUrl.getProtocol() + "://" + realUrl.getAuthority());
                        } else {
                            newRealPlayUrlBuffer = new StringBuffer(realPlayUrl.substring(0, realPlayUrl.lastIndexOf("/")));
                        }
                        // Ensures exactly one slash joins the base and the suffix, whether or not
                        // the playlist line starts with one.
                        if (newRealPlayUrlSuffix.startsWith("/")) {
                            newRealPlayUrlBuffer.append(newRealPlayUrlSuffix);
                        } else {
                            newRealPlayUrlBuffer.append("/" + newRealPlayUrlSuffix);
                        }
                        // The counter is incremented before recursing. Calls see 0 through 4 and
                        // fetch; the sixth call sees 5 and returns.
                        count++;
                        checkDataFormat(selPos, newRealPlayUrlBuffer.toString(), taskId, source, headers);
                    } else {
                        // No variant was found, so this URL is taken as the media playlist and
                        // handed to the existing task.
                        resumeTask(taskId, realPlayUrl, headers);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same probing as the URL overload, but the resolved URL is written back into downloadInfo and
     * the chain ends in startDownload, which creates a new task. The source comes from the movie,
     * and count is not reset here.
     */
    public void checkDataFormat(SelectPosition selPos, DownloadInfo downloadInfo, Map<String, String> headers) {
        if (count >= 5) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).build();
        MyLog.d("TEST--get url:" + downloadInfo.getRealPlayUrl());
        Request.Builder builder = new Request.Builder().url(downloadInfo.getRealPlayUrl())
                .get();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        builder.addHeader("ver", "1.2.0");
        builder.addHeader("AppId", "YOUR_APP_ID");
        builder.addHeader("platform", "Android");
        if (AppInfoSPManager.getInstance().isLogined() && Config.isServerUrl(downloadInfo.getRealPlayUrl())) {
            builder.addHeader("Authorization", "Bearer " + AppInfoSPManager.getInstance().getUsertoken());
        }
        Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();

            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.body().byteStream()));
                    String line = null;
                    int index = 0;
                    boolean isAnotherM3u8 = false;
                    String newRealPlayUrlSuffix = "";
                    while ((line = reader.readLine()) != null) {
                        if (index > 9) {
                            break;
                        }
                        MyLog.d("TEST-----line data:" + line + ";isAnotherM3u8:" + isAnotherM3u8);
                        MyLog.d("TEST-----line data:" + "grfegfsdgdfsgfdsgdfs");
                        if (isAnotherM3u8 && TextUtils.isEmpty(newRealPlayUrlSuffix)) {
                            newRealPlayUrlSuffix = line;
                        }
                        if (line.startsWith("#EXT-X-STREAM-INF")) {
                            isAnotherM3u8 = true;
                        }

                        if (line.startsWith("#EXT-X-KEY")) {
                            selPos.isKeyMovie = 1;
                        }
                        index++;
                    }
                    MyLog.d("TEST----isAnotherM3u8:" + isAnotherM3u8 + ";newRealPlayUrlSuffix:" + newRealPlayUrlSuffix);
                    if (isAnotherM3u8 && !TextUtils.isEmpty(newRealPlayUrlSuffix)) {
                        URL realUrl = new URL(downloadInfo.getRealPlayUrl());
                        MyLog.d("TEST---url protocol:" + realUrl.getProtocol() + ";host:" + realUrl.getHost() + ";content:");
                        StringBuffer newRealPlayUrlBuffer = null;
                        if (downloadInfo.getMovie().getSource() != 103 && downloadInfo.getMovie().getSource() != 111 && downloadInfo.getMovie().getSource() != 303) {
                            newRealPlayUrlBuffer = new StringBuffer(realUrl.getProtocol() + "://" + realUrl.getAuthority());
                        } else {
                            newRealPlayUrlBuffer = new StringBuffer(downloadInfo.getRealPlayUrl().substring(0, downloadInfo.getRealPlayUrl().lastIndexOf("/")));
                        }
                        if (newRealPlayUrlSuffix.startsWith("/")) {
                            newRealPlayUrlBuffer.append(newRealPlayUrlSuffix);
                        } else {
                            newRealPlayUrlBuffer.append("/" + newRealPlayUrlSuffix);
                        }
                        count++;
                        // The resolved variant URL replaces realPlayUrl, so the next hop, and
                        // finally startDownload, use it.
                        downloadInfo.setRealPlayUrl(newRealPlayUrlBuffer.toString());
                        checkDataFormat(selPos, downloadInfo, headers);
                    } else {
                        startDownload(downloadInfo);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Applies the caller headers, stops the task, swaps in the new URL and resumes it with a key
     * path derived from that URL. It is synchronized with stopTask and startDownload on this
     * service instance.
     */
    private synchronized void resumeTask(long taskId, String realPlayUrl, Map<String, String> headers) {
        HttpOption httpOption = new HttpOption();
        if (headers != null) {
            httpOption.addHeaders(headers);
        }
        HttpNormalTarget task = Aria.download(this)
                .load(taskId)
                .option(httpOption);
        task.stop();
        task.updateUrl(realPlayUrl);
        String tsKey = realPlayUrl;
        // The query string is dropped before hashing, so the same playlist path maps to the same
        // key file across changing query tokens. For example, index.m3u8?t=1 and index.m3u8?t=2
        // share one key name. A "?" at position 0 is not stripped because the test is greater than
        // zero.
        if (realPlayUrl.indexOf("?") > 0) {
            tsKey = realPlayUrl.substring(0, realPlayUrl.indexOf("?"));
        }
        // The key file name is the MD5 of the trimmed URL plus ".key", placed in the app download
        // directory.
        String keyPath = AppUtil.getDownloadPath() + CommonUtil.getStrMd5(tsKey) + ".key";
        Log.e("DownloadService", "asd" + tsKey + "ashduisa" + keyPath);
        task.m3u8VodOption(M3U8OptionUtil.getM3U8Option().setKeyPath(keyPath)).resume();

    }

    private synchronized void stopTask(long taskId) {
        HttpNormalTarget task = Aria.download(this)
                .load(taskId);
        // Reads the key path stored on the task's M3U8 entity and passes it back in the option, so
        // stopping keeps the same key file the task was using.
        task.m3u8VodOption(M3U8OptionUtil.getM3U8Option().setKeyPath(task.getEntity().getM3U8Entity().getKeyPath())).stop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from Aria, pairing the register call in onCreate.
        Aria.download(this).unRegister();
    }

    /**
     * Queues the task creation on the single-thread scheduler and returns at once. Errors from
     * creation or the database transaction are only printed.
     */
    private synchronized void startDownload(DownloadInfo downloadInfo) {
        Observable.just(downloadInfo).map(new Func1<DownloadInfo, Void>() {
            @Override
            public Void call(DownloadInfo info) {
                startDownloadAndSaveInfo(info);
                return null;
            }
        }).subscribeOn(scheduler).subscribe(new Observer<Void>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Void aVoid) {

            }
        });

    }


    /**
     * Handles a task-start event. The record is looked up only when it is not yet cached. If the
     * task already has a key path, the record is marked as a key movie and saved with that path.
     * Records not found in the database are not cached.
     */
    public void onTaskStart(DownloadTask task) {
        if (task != null) {
            MyLog.d("TEST----onTaskStart keypath:" + task.getEntity().getM3U8Entity().getKeyPath());
            long taskId = task.getEntity().getId();
            if (moviePlayMap.get(taskId) == null) {
                DownloadMoviePlay moviePlay = DownloadMovieService.getInstance().getMovieDownloadPlaysByTaskId(taskId);
                if (moviePlay != null) {
                    moviePlayMap.put(taskId, moviePlay);
                    String key = task.getEntity().getM3U8Entity().getKeyPath();
                    if (!TextUtils.isEmpty(key)) {
                        moviePlay.setIsKeyMovie(1);
                        moviePlay.setM3u8KeyName(key);
                        DownloadMovieService.getInstance().updateDownloadMovieState(moviePlay);
                    }
                }
            }
        }
    }


    /**
     * Updates the stored progress for a running task, unless a receiver whose key contains
     * DownloadingFragment is registered.
     */
    public void running(DownloadTask task) {
        try {
            Map receiverMap = Aria.get(this).getReceiver();
            Iterator iterator = receiverMap.keySet().iterator();
            // Progress is left to DownloadingFragment while it is registered as a receiver
            boolean isNeedDealComplete = true;
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                MyLog.d("TEST---onTaskRunning key:" + key + ";value:" + receiverMap.get(key));
                if (key.contains("DownloadingFragment")) {
                    isNeedDealComplete = false;
                }
            }
            MyLog.d("TEST----onTaskRunning isNeedDealComplete:" + isNeedDealComplete + ";percent:" + task.getPercent());

            if (isNeedDealComplete) {
                long taskId = task.getEntity().getId();
                DownloadMoviePlay moviePlay = moviePlayMap.get(taskId);
                if (moviePlay == null) {
                    moviePlay = DownloadMovieService.getInstance().getMovieDownloadPlaysByTaskId(taskId);
                    if (moviePlay != null) {
                        moviePlayMap.put(taskId, moviePlay);
                    }
                }
                if (moviePlay != null) {
                    moviePlay.setIsDownloading(1);
                    // Progress only moves forward. If Aria reports 40 and the record holds 55, the
                    // stored value stays 55.
                    if (task.getPercent() > moviePlay.getDownloadProgress()) {
                        moviePlay.setDownloadProgress(task.getPercent());
                    }
                    // Speed and size are stored in the converted form that Aria provides, not as
                    // raw byte counts.
                    moviePlay.setSpeed(task.getConvertSpeed());
                    moviePlay.setTotalFileSize(task.getConvertFileSize());
                    DownloadMovieService.getInstance().updateDownloadMovieState(moviePlay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles a task failure. It warns the user each time and deletes the task after repeated
     * failures.
     */
    public void taskFail(DownloadTask task, Exception e) {
        Log.e("DownloadService", "fjsiaoijof");
        if (task != null) {
            long taskId = task.getEntity().getId();
            DownloadMoviePlay moviePlay = moviePlayMap.get(taskId);
            if (moviePlay == null) {
                moviePlay = DownloadMovieService.getInstance().getMovieDownloadPlaysByTaskId(taskId);
                if (moviePlay != null) {
                    moviePlayMap.put(taskId, moviePlay);
                }
            }
            if (moviePlay != null) {
                boolean isDelete = false;
                // The toast names the title and the episode number jishu + 1. For example, a jishu
                // of 0 is shown as episode 1.
                StringBuffer print = new StringBuffer(moviePlay.getTitle() + "第" + (moviePlay.getJishu() + 1) + "集");
                // With a count starting at 0, failures one through ten only raise it. The eleventh
                // failure sees 10 and deletes everything.
                if (moviePlay.getFailRetryCount() >= MAX_RETRY_COUNT) {
                    print.append("多次下次异常，已自动删除该任务,请重新下载");

                    MyLog.d("TEST----downloadMoviePlay delete id:" + moviePlay.getVideoId());
                    String filePath = moviePlay.getFilePath();
                    File file = new File(filePath);
                    if (file.exists()) {
                        file.delete();
                    }
                    // Besides the playlist file, the companion ".index" file is removed.
                    String indexPath = filePath + ".index";
                    file = new File(indexPath);
                    if (file.exists()) {
                        file.delete();
                    }

                    // The hidden segment folder sits beside the file with a leading dot and an
                    // "_0" suffix. For example, /d/42-3.m3u8 maps to /d/.42-3.m3u8_0.
                    String path = filePath.substring(0, filePath.lastIndexOf("/") + 1);
                    String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                    File dir = new File(path + "." + fileName + "_0");
                    if (dir.exists()) {
                        AppUtil.deleteDirectory(dir.getAbsolutePath());
                    }
                    if (!TextUtils.isEmpty(moviePlay.getM3u8KeyName())) {
                        File keyNameFile = new File(moviePlay.getM3u8KeyName());
                        if (keyNameFile.exists()) {
                            keyNameFile.delete();
                        }
                    }
                    // The Aria cancel is wrapped on its own, so a failure there still lets the
                    // database record be deleted.
                    try {
                        Aria.download(this)
                                .load(taskId)
                                .cancel(true);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    DownloadMovieService.getInstance().deleteDownloadMoviePlay(moviePlay);
                    isDelete = true;
                } else {
                    print.append("下载异常，请稍后重试");
                }
                ToastManager.showLongToast(print.toString());
                // The retry count lives on the cached object, so it builds up across failures only
                // while the entry stays in moviePlayMap. No save call follows it here.
                moviePlay.setFailRetryCount(moviePlay.getFailRetryCount() + 1);
                if (isDelete) {
                    moviePlayMap.remove(taskId);
                }
            }
        } else {
            MyLog.d("TEST-----task居然是空的");
        }
    }

    /**
     * Marks a task finished (state 2, not downloading), stores the final percent and any key path,
     * and evicts it from the cache. All of this is skipped while a DownloadingFragment receiver is
     * registered.
     */
    public void taskComplete(DownloadTask task) {
        try {
            MyLog.d("TEST----onTaskComplete keypath:" + task.getEntity().getM3U8Entity().getKeyPath());
            Map receiverMap = Aria.get(this).getReceiver();
            Iterator iterator = receiverMap.keySet().iterator();
            boolean isNeedDealComplete = true;
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                MyLog.d("TEST---taskComplete key:" + key + ";value:" + receiverMap.get(key));
                if (key.contains("DownloadingFragment")) {
                    isNeedDealComplete = false;
                }
            }
            MyLog.d("TEST----onTaskComplete isNeedDealComplete:" + isNeedDealComplete + ";percent:" + task.getPercent());

            if (isNeedDealComplete) {
                long taskId = task.getEntity().getId();
                DownloadMoviePlay moviePlay = moviePlayMap.get(taskId);
                if (moviePlay == null) {
                    moviePlay = DownloadMovieService.getInstance().getMovieDownloadPlaysByTaskId(taskId);
                    if (moviePlay != null) {
                        moviePlayMap.put(taskId, moviePlay);
                    }
                }
                if (moviePlay != null) {
                    moviePlay.setDownloadState(2);
                    moviePlay.setIsDownloading(0);
                    // Unlike running, the percent is written directly, so a final value below the
                    // stored one still replaces it.
                    moviePlay.setDownloadProgress(task.getPercent());
                    String key = task.getEntity().getM3U8Entity().getKeyPath();
                    if (!TextUtils.isEmpty(key)) {
                        moviePlay.setIsKeyMovie(1);
                        moviePlay.setM3u8KeyName(key);
                    }
                    DownloadMovieService.getInstance().updateDownloadMovieState(moviePlay);
                }
                // Eviction happens even when no stored record was found, as long as the fragment
                // check passed.
                moviePlayMap.remove(taskId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only logs the path and code. No record is changed.
     */
    public void onPeerFail(String peerIp, String path, int code) {
        MyLog.d("TEST----peer fail, path: " + path + ", index: " + code);
    }


    /**
     * Creates the Aria task and saves the movie and its play item with the new task id, inside one
     * database transaction.
     */
    private void startDownloadAndSaveInfo(DownloadInfo downloadInfo) {
        DBManager.getInstance().getDaoSession().runInTx(new Runnable() {
            @Override
            public void run() {

                // The target file is named from the video id and the selected download position.
                // For example, video 42 at position 3 gives 42-3.m3u8 under the download
                // subfolder.
                String path = DownloadUtil.DOWNLOAD_DIR + DownloadUtil.DOWNLOAD_SUB_DIR + downloadInfo.getMovie().getVideoId()
                        + "-" + downloadInfo.getSelectDownloadPos() + ".m3u8";

                MyLog.d("TEST-----start2----play:" + downloadInfo.getPlayUrl());
                // The key file is keyed on the MD5 of getPlayUrl, not on the resolved real URL or
                // on the query-stripped form that resumeTask uses.
                String keyPath = AppUtil.getDownloadPath() + CommonUtil.getStrMd5(downloadInfo.getPlayUrl()) + ".key";

                // The two branches differ only in whether the DownloadInfo headers are attached as
                // an HttpOption. The saved records are the same.
                if (downloadInfo.getHeaders() != null) {
                    long taskId = Aria.download(this)
                            .load(downloadInfo.getRealPlayUrl())     //读取下载地址
                            .option(new HttpOption().addHeaders(downloadInfo.getHeaders()))
                            .setFilePath(path, true) //设置文件保存的完整路径
                            .m3u8VodOption(M3U8OptionUtil.getM3U8Option().setKeyPath(keyPath))
                            .create();
                    MyLog.d("TEST-----start2----realPlayUrl:" + downloadInfo.getRealPlayUrl() + ";taskId:" + taskId + ";downloadurl:" + downloadInfo.getMovie().getDownloadUrl());
                    MyLog.d("TEST-----start2-selectPos:" + downloadInfo.getSelectPosition() + ";title:" + downloadInfo.getMovie().getTitle() + ";taskId:" + taskId);
                    DownloadMovieService.getInstance().saveDownloadMovie(downloadInfo.getMovie());
                    DownloadMovieService.getInstance().saveMoviePlay(downloadInfo.getVideoDetailPlayItem(), downloadInfo.getSelectPosition(), downloadInfo.getMovie().getTitle(),
                            downloadInfo.getMovie().getImgUrl(), downloadInfo.getMovie().getVideoId(), taskId, path, downloadInfo.getIsKeyMovie());
                } else {
                    long taskId = Aria.download(this)
                            .load(downloadInfo.getRealPlayUrl())     //读取下载地址
                            .setFilePath(path, true) //设置文件保存的完整路径
                            .m3u8VodOption(M3U8OptionUtil.getM3U8Option().setKeyPath(keyPath))
                            .create();
                    MyLog.d("TEST-----start2----realPlayUrl:" + downloadInfo.getRealPlayUrl() + ";taskId:" + taskId + ";downloadurl:" + downloadInfo.getMovie().getDownloadUrl());
                    MyLog.d("TEST-----start2-selectPos:" + downloadInfo.getSelectPosition() + ";title:" + downloadInfo.getMovie().getTitle() + ";taskId:" + taskId);
                    DownloadMovieService.getInstance().saveDownloadMovie(downloadInfo.getMovie());
                    DownloadMovieService.getInstance().saveMoviePlay(downloadInfo.getVideoDetailPlayItem(), downloadInfo.getSelectPosition(), downloadInfo.getMovie().getTitle(),
                            downloadInfo.getMovie().getImgUrl(), downloadInfo.getMovie().getVideoId(), taskId, path, downloadInfo.getIsKeyMovie());
                }


            }
        });
    }
}
