package com.torvitec.player.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvitec.player.App;
import com.torvitec.player.GlideApp;
import com.torvitec.player.R;
import com.torvitec.player.activity.DownloadService;
import com.torvitec.player.bean.NGToekBean;
import com.torvitec.player.bean.NGVideoBean;
import com.torvitec.player.bean.ParsedVideoUrlList;
import com.torvitec.player.bean.SendToFlutterBean;
import com.torvitec.player.event.MethodChannelPlugin;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.Config;
import com.torvitec.player.http.HttpPlayServiceProvider;
import com.torvitec.player.model.DownloadMoviePlay;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.DisplayUtil;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.NgysUtils;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.ToastManager;
import com.torvitec.player.widget.RoundImageView;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.target.HttpNormalTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding.view.RxView;

import io.flutter.plugin.common.MethodChannel;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.functions.Action1;

public class MovieDownloadingListAdapter extends RecyclerView.Adapter<MovieDownloadingListAdapter.ViewHolder> {

    private Context context;
    private List<DownloadMoviePlay> movies;
    private boolean isShow;
    private NGVideoBean ngVideoBean;

    public MovieDownloadingListAdapter(Context context, List<DownloadMoviePlay> movies) {
        this.context = context;
        this.movies = movies;
    }

    public void isShow(boolean isShow) {
        this.isShow = isShow;
        notifyDataSetChanged();
        MyLog.d("TEST----isShow:" + isShow);
    }

    public void setItems(List<DownloadMoviePlay> movies) {
        this.movies = movies;
    }

    public List<DownloadMoviePlay> getItems() {
        MyLog.d("TEST-----items size:" + movies.size());
        return movies;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_downloading_list, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final DownloadMoviePlay movie = movies.get(position);
        if (movies == null) return;
        holder.ivImg.setRadius(DisplayUtil.dip2px(context, 9));
        GlideApp.with(context)
                .load(movie.getImgUrl())
                .placeholder(R.drawable.bg_movie_default_cer)
                .into(holder.ivImg);
        holder.tvName.setText(movie.getTitle() + "  第" + (movie.getJishu() + 1) + "集");
        MyLog.d("TEST----title:" + movie.getTitle());
        if (Aria.download(this).load(movie.getTaskId()).isRunning()) {
            if (movie.getIsDownloading() == 1) {
                holder.tvSpeed.setText(movie.getSpeed());
                holder.ivDownLoadingBackground.setVisibility(View.VISIBLE);
                holder.layoutDownloading.setVisibility(View.VISIBLE);
                holder.tvState.setText("正在下载");

            }
        } else {
            holder.tvSpeed.setText("");
            holder.ivDownLoadingBackground.setVisibility(View.GONE);
            holder.layoutDownloading.setVisibility(View.GONE);
            holder.tvState.setText("已暂停");
        }

        RxView.clicks(holder.itemview).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MyLog.d("TEST----isShow:" + isShow+";isselect:"+movie.isSelect());
                if (isShow) {
                    holder.cbSelect.setChecked(!movie.isSelect());
                    movie.setSelect(!movie.isSelect());
                } else {
                    HttpNormalTarget target = Aria.download(this).load(movie.getTaskId());

                    MyLog.d("TEST----state:" + target.getTaskState() + ";isrunning:" + target.isRunning() + ";task percent:" + target.getPercent() + ";db percent:" + movie.getDownloadProgress() + ";current progress:" + target.getCurrentProgress()
                    +"asd"+movie.getSource());

                    MyLog.d("TEST----entity percent:" + target.getEntity().getPercent() + ";entity progress:" + target.getEntity().getCurrentProgress() + ";iscompete:" + target.getEntity().isComplete() + ";state:" + target.getEntity().getState()+"asddsa"
                            +movie.getDownloadUrl()+"dsaasd"+movie.getPlayUrl());

                    if (target.getPercent()<99)movie.getDownloadProgress();
                    if (!target.isRunning()) {
                        if (holder.tvState.getText().toString().equals("已暂停")){
                            holder.tvState.setText("正在连接");
                            Log.e("MovieDownloadingListAdapter",movie.getPlayUrl());
                            getRealPlayUrl(movie.getPlayUrl(),movie.getSource(),holder,movie);
                        }

                    } else {
                        Intent intent = new Intent(context, DownloadService.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("taskId", movie.getTaskId());
                        intent.putExtra("source", movie.getSource());
                        context.startService(intent);
                        holder.tvSpeed.setText(movie.getSpeed());
                        holder.ivDownLoadingBackground.setVisibility(View.VISIBLE);
                        holder.layoutDownloading.setVisibility(View.VISIBLE);
                        holder.tvState.setText("正在下载");
                    }
                }
            }
        });
        holder.cbSelect.setVisibility(View.GONE);
        holder.progressBar.setProgress(movie.getDownloadProgress());
        Log.e("MovieDownloadingListAdapter","djsaoi"+movie.getDownloadProgress());
        if (isShow) {
            holder.cbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.cbSelect.setVisibility(View.GONE);
        }
        if (isShow) {
            holder.cbSelect.setChecked(movie.isSelect());
        }
        if (App.theme != 0) {
            if (App.theme == 1) {
                holder.linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.tvState.setTextColor(Color.parseColor("#000000"));
                holder.tvName.setTextColor(Color.parseColor("#000000"));
                holder.tvSpeed.setTextColor(Color.parseColor("#000000"));
                holder.tvTotal.setTextColor(Color.parseColor("#000000"));
            }
        }
    }


    @Override
    public int getItemCount() {
        return movies == null ? 0 : movies.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView ivImg;
        TextView tvName;
        CheckBox cbSelect;
        TextView tvSpeed;
        TextView tvTotal;
        LinearLayout layoutProgress;
        TextView tvState;
        View itemview;
        ProgressBar progressBar;
        LinearLayout linearLayout;
        LinearLayout layoutDownloading;
        ImageView ivDownLoadingBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            itemview = itemView;
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            cbSelect = itemView.findViewById(R.id.cb_select);
            progressBar = itemView.findViewById(R.id.progress_bar);
            tvSpeed = itemView.findViewById(R.id.tv_speed);
            tvTotal = itemView.findViewById(R.id.tv_total);
            layoutProgress = itemView.findViewById(R.id.layout_progress);
            tvState = itemView.findViewById(R.id.tv_download_state);
            layoutDownloading = itemView.findViewById(R.id.ll_downloading_logo);
            ivDownLoadingBackground = itemView.findViewById(R.id.iv_downloading_background);
            linearLayout = itemView.findViewById(R.id.ll_item_movie_downloading_list);
        }
    }

    private void getNgVideo(long videoId, int selectPos, DownloadMoviePlay movie) {
        new Thread() {
            @Override
            public void run() {
                if (ngVideoBean == null) {
                    String response = NgysUtils.nanguaVideoRequest("" + videoId, App.getInstance().getZhiZhangNgBean());
                    NGToekBean bean = new Gson().fromJson(response, NGToekBean.class);
                    ngVideoBean = new Gson().fromJson(NgysUtils.decryptResponseKeyNew(bean.getData().getResponse_key()), NGVideoBean.class);
                }
                String url;
                if (ngVideoBean.getList().get(selectPos).getBoard_720() != null)
                    url = (ngVideoBean.getList().get(selectPos).getBoard_720());
                else url = ngVideoBean.getList().get(selectPos).getBoard_480();


                Intent intent = new Intent(context, DownloadService.class);
                intent.putExtra("type", 1);
                intent.putExtra("taskId", movie.getTaskId());
                intent.putExtra("newurl", movie.getDownloadUrl());
                intent.putExtra("source", movie.getSource());
                context.startService(intent);
            }
        }.start();
    }

    private void getRealPlayUrl(String playUrl, int source, ViewHolder holder, DownloadMoviePlay movie) {
        if (source < 100) {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra("type", 1);
            intent.putExtra("taskId", movie.getTaskId());
            intent.putExtra("newurl", movie.getDownloadUrl());
            intent.putExtra("source", movie.getSource());
            context.startService(intent);
        } else if (source > 300) {
            getNgVideo(Long.valueOf(movie.getUserId()), movie.getEpisode(), movie);
        } else {
            Activity activity = (Activity) context;
            MethodChannelPlugin methodChannelPlugin = MethodChannelPlugin.registerWith(activity, App.flutterEngine.getDartExecutor().getBinaryMessenger());

            long timestamp = System.currentTimeMillis() / 1000;

            SendToFlutterBean bean = new SendToFlutterBean();
            bean.setIndex("" + movie.getJishu());
            bean.setUrl(movie.getPlayUrl());
            bean.setSid("" + source);
            bean.setVideoId("" + movie.getVideoId());

            Gson gson = new Gson();
            String beanJson = gson.toJson(bean);
            String signSource = null;
            try {
                signSource = (movie.getPlayUrl() + "|"
                        + timestamp + "|"
                        + "1.2.0" + "|"
                        + activity.getPackageManager().getApplicationInfo("com.easy.decide", 0).sourceDir + "|"
                        + "ewqewq" + "|" + "asdfsadf" + "|"
                        + beanJson + "|" + Config.getHttpPlay());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            methodChannelPlugin.invokeMethod("sign", signSource, new MethodChannel.Result() {
                @Override
                public void success(Object o) {
                    String s = String.valueOf(o);
                    String[] ss = s.split("\\|");
                    String postbody = ss[0];
                    Log.e("MovieDownloadingListAdapter", ss[1]);
                    Log.e("postbody", postbody);
                    String signature = ss[1];

                    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                    RequestBody body = RequestBody.create(mediaType, postbody);

                    HttpPlayServiceProvider.getInstance().provideApiService().getRealPlayUrl(timestamp + "", signature, "1.2.0", "android", "feibo", body)
                            .compose(RxUtil.netWorkSchedules())
                            .subscribe(new ApiResultCallBack<String>() {
                                @Override
                                protected void onSuccess(String stData, String msg) {

                                    Log.e("MovieDownloadingListAdapter", "" + stData);

                                    MethodChannel.Result result = new MethodChannel.Result() {
                                        @Override

                                        public void success(Object o) {
                                            String playUrl1 = o.toString();
                                            ParsedVideoUrlList list = gson.fromJson(playUrl1, ParsedVideoUrlList.class);

                                            try {
                                                if (list != null && list.getItems() != null && list.getItems().size() > 0) {
                                                    String realPlayUrl = "";
                                                    List<ParsedVideoUrlList.VideoPlayItem> items = list.getItems();
                                                    MyLog.d("TEST----hahahahh");
                                                    for (ParsedVideoUrlList.VideoPlayItem item : items) {
                                                        if (TextUtils.isEmpty(item.getMediaUrl())) {
                                                            continue;
                                                        }
                                                        if (TextUtils.equals("FHD", item.getMediaResolution()) || TextUtils.equals("FHD", item.getResolution()) || TextUtils.equals("FHD", item.getMediaName())) {
                                                            if (source > 200) {
                                                                realPlayUrl = AppUtil.getLocalIpStr(context) + ":8896/mdzzng?localip=" + AppUtil.getLocalIpStr(context) + ":8896&url=" + item.getMediaUrl() + "&host=" + item.getBaseHost();
                                                            } else {
                                                                realPlayUrl = item.getMediaUrl();
                                                            }
                                                            //最终确定FHD
                                                            break;
                                                        }
                                                        if (TextUtils.equals("SHD", item.getMediaResolution()) || TextUtils.equals("SHD", item.getResolution()) || TextUtils.equals("SHD", item.getMediaName())) {
                                                            if (source > 200) {
                                                                realPlayUrl = AppUtil.getLocalIpStr(context) + ":8896/mdzzng?localip=" + AppUtil.getLocalIpStr(context) + ":8896&url=" + item.getMediaUrl() + "&host=" + item.getBaseHost();
                                                            } else {
                                                                realPlayUrl = item.getMediaUrl();
                                                            }
                                                            break;
                                                        }
                                                        if (TextUtils.equals("HD", item.getMediaResolution()) || TextUtils.equals("HD", item.getResolution()) || TextUtils.equals("HD", item.getMediaName())) {
                                                            if (source > 200) {
                                                                realPlayUrl = AppUtil.getLocalIpStr(context) + ":8896/mdzzng?localip=" + AppUtil.getLocalIpStr(context) + ":8896&url=" + item.getMediaUrl() + "&host=" + item.getBaseHost();
                                                            } else {
                                                                realPlayUrl = item.getMediaUrl();
                                                            }
                                                            break;
                                                        }
                                                        if (TextUtils.equals("SD", item.getMediaResolution()) || TextUtils.equals("SD", item.getResolution()) || TextUtils.equals("SD", item.getMediaName())) {
                                                            if (source > 200) {
                                                                realPlayUrl = AppUtil.getLocalIpStr(context) + ":8896/mdzzng?localip=" + AppUtil.getLocalIpStr(context) + ":8896&url=" + item.getMediaUrl() + "&host=" + item.getBaseHost();
                                                            } else {
                                                                realPlayUrl = item.getMediaUrl();
                                                            }
                                                            break;
                                                        }

                                                    }
                                                    MyLog.d("TEST----realPlayUrl:" + realPlayUrl+";source:"+source);
                                                    if (list.getItems().get(0) != null && list.getItems().get(0).getHeaders() != null) {
                                                        Gson gson = new Gson();
                                                        Map<String, String> map = gson.fromJson(list.getItems().get(0).getHeaders().toString(), new TypeToken<Map<String, String>>() {
                                                        }.getType());
                                                        MyLog.d("TEST----headers 0:" + map);
                                                        if (map != null) {
                                                            movie.setDownloadUrl(realPlayUrl);

                                                            Intent intent = new Intent(context, DownloadService.class);
                                                            intent.putExtra("type", 1);
                                                            intent.putExtra("taskId", movie.getTaskId());
                                                            intent.putExtra("newurl", realPlayUrl);
                                                            intent.putExtra("source", movie.getSource());
                                                            intent.putExtra("headers", list.getItems().get(0).getHeaders().toString());
                                                            context.startService(intent);

                                                        } else {
                                                            Intent intent = new Intent(context, DownloadService.class);
                                                            intent.putExtra("type", 1);
                                                            intent.putExtra("taskId", movie.getTaskId());
                                                            intent.putExtra("newurl", realPlayUrl);
                                                            intent.putExtra("source", movie.getSource());
                                                            context.startService(intent);

                                                        }
                                                    } else {
                                                        Intent intent = new Intent(context, DownloadService.class);
                                                        intent.putExtra("type", 1);
                                                        intent.putExtra("taskId", movie.getTaskId());
                                                        intent.putExtra("newurl", realPlayUrl);
                                                        intent.putExtra("source", movie.getSource());
                                                        context.startService(intent);
                                                    }
                                                    holder.tvSpeed.setText("");
                                                    holder.ivDownLoadingBackground.setVisibility(View.GONE);
                                                    holder.layoutDownloading.setVisibility(View.GONE);
                                                    holder.tvState.setText("正在连接");
                                                } else {
                                                    ToastManager.showToast("获取视频失败");
                                                    holder.tvState.setText("已暂停");
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                holder.tvState.setText("已暂停");
                                            }
                                        }

                                        @Override
                                        public void error(String s, String s1, Object o) {

                                        }

                                        @Override
                                        public void notImplemented() {

                                        }
                                    };
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            String s1 = null;
                                            try {
                                                s1 = (playUrl + "|"
                                                        + timestamp + "|"
                                                        + "1.2.0" + "|"
                                                        + activity.getPackageManager().getApplicationInfo("com.easy.decide", 0).sourceDir + "|"
                                                        + "ngfnbbcv" + "|" + "gdfsgdfs" + "|"
                                                        + stData);
                                            } catch (PackageManager.NameNotFoundException e) {
                                                e.printStackTrace();
                                            }
                                            methodChannelPlugin.invokeMethod("url", s1, result);
                                        }
                                    });
                                }


                                @Override
                                protected void onFail(int code, String msg, String detail) {
                                }

                                @Override
                                protected void onException(Throwable e) {
                                    e.printStackTrace();
                                    holder.tvState.setText("已暂停");
                                }
                            });
                }

                @Override
                public void error(String s, String s1, Object o) {

                }

                @Override
                public void notImplemented() {

                }
            });
        }
    }
}
