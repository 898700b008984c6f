/*
 * Runs the sharing page. When the user is logged in it shows the invite code and a description
 * containing it, and its buttons copy the code or a fixed link, save the bundled QR image, or
 * share it. Saving and sharing write the image into rootPath on a new single-thread executor. They
 * then return to the main thread to hide the loading dialog and add the file to the photo album,
 * and sharing hands its Uri to ImageUtil's share methods. rootPath is prepared in onCreateView, so
 * every click handler depends on the view having been created first.
 */
package com.torvitec.player.activity;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.R;
import com.torvitec.player.fragment.BaseFragment;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.ImageUtil;
import com.torvitec.player.util.ToastManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MainShareFragment extends BaseFragment {

    private View view;
    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;
    @BindView(R.id.layout_invite_code)
    LinearLayout layoutInviteCode;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Static, so all instances share one folder path. initPath rebuilds it on each onCreateView,
     * and it ends with a separator so file names can be appended directly.
     */
    private static String rootPath;

    Bitmap shareImg = null;

    /**
     * Uses external storage when it is mounted, otherwise the app's private files folder, and
     * creates the folder chain if it is absent. Any failure is printed and leaves rootPath
     * unchanged, which means null before the first success.
     */
    private void initPath() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                rootPath = Environment.getExternalStorageDirectory()
                        + File.separator + "Tomato" + File.separator + "Picture"
                        + File.separator;
            } else {
                rootPath = getActivity().getFilesDir()
                        + File.separator + "Tomato" + File.separator + "Picture"
                        + File.separator;
            }
            File destDir = new File(rootPath);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arguments are an empty Bundle; nothing here reads from them.
     */
    public static MainShareFragment newInstance() {
        MainShareFragment fragment = new MainShareFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        initPath();

        // The inflated view is kept in the field and returned again when the fragment's view is
        // recreated, so binding runs only once per instance.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_main_share, null, false);
            ButterKnife.bind(this,view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed on each resume so that a login or logout made elsewhere shows up when the user
        // returns.
        initUI();
    }

    private void initUI(){
        if (AppInfoSPManager.getInstance().isLogined()){
            layoutInviteCode.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.VISIBLE);
            tvInviteCode.setText(AppInfoSPManager.getInstance().getInviteCode());
            tvDesc.setText("好友扫码下载；注册并输入您的邀请码:"+AppInfoSPManager.getInstance().getInviteCode()+",您和好友各获得200奖励");
        } else {
            layoutInviteCode.setVisibility(View.GONE);
            tvDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.tv_copy_code)
    public void onClickCopyCode(){
        // Copies only when logged in, and toasts only if AppUtil reports that the copy succeeded.
        if (AppInfoSPManager.getInstance().isLogined())
            if (AppUtil.copyToClipboard(AppInfoSPManager.getInstance().getInviteCode()))
            ToastManager.showToast("邀请码已经复制到剪切板");
    }

    @OnClick(R.id.tv_share_wx)
    public void onClickShareWX(){
        startShare(0);
    }

    @OnClick(R.id.tv_share_wxc)
    public void onClickShareWXC(){
        startShare(1);
    }

    private void startShare(final int type) {
        if (AppInfoSPManager.getInstance().isLogined()) {

        } else {
            Resources res = this.getResources();
        }
        // The image shared is the page's own: the code friends scan to download the app.
        shareImg = ((BitmapDrawable) getResources().getDrawable(R.drawable.qrcode_feibo)).getBitmap();

        showLoadingDialog();
        // The file is written off the main thread, and the Uri from savaWaterparkFile is delivered
        // as the single item on the main thread.
        Observable.create(new Observable.OnSubscribe<Uri>() {
            @Override
            public void call(Subscriber<? super Uri> subscriber) {

                Uri imgUri = ImageUtil.savaWaterparkFile(rootPath, shareImg);
                subscriber.onNext(imgUri);
            }

        }).subscribeOn(Schedulers.from(Executors.newSingleThreadExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Uri>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Uri imgUri) {
                        dismissLoadingDialog();
                        ImageUtil.saveToPhotoAlbum(imgUri);
                        // The first share button passes type 0, which goes to startShareWX; the
                        // second passes 1, which goes to startShareWXC. Both pass 3 as the first
                        // argument.
                        if (type == 0) {
                            ImageUtil.startShareWX(3, getActivity(), imgUri);
                        } else {
                            ImageUtil.startShareWXC(3, getActivity(), imgUri);
                        }
                    }
                });
    }

    // 保存二维码图片
    @OnClick(R.id.tv_save)
    public void onClickSaveQr(){
        // The file name is fixed, so each save overwrites the previous copy in rootPath.
        final String path = rootPath + "wolong_qrcode.png";

        showLoadingDialog();
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Writes the bundled QR image as PNG at quality 100 (PNG ignores quality).
                // A failed write is reported through onError, and the stream is closed only on
                // success.
                Bitmap bitmap = ((BitmapDrawable)getResources().getDrawable(R.drawable.qrcode_feibo)).getBitmap();
                OutputStream stream = null;
                try {
                    stream = new FileOutputStream(path);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    stream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    return;
                }

                subscriber.onNext(true);
            }

        }).subscribeOn(Schedulers.from(Executors.newSingleThreadExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onNext(Boolean imgUri) {
                        dismissLoadingDialog();
                        // Reached only after a successful write, so the file at path exists when
                        // it is added to the album and named in the toast.
                        ImageUtil.saveToPhotoAlbum(Uri.fromFile(new File(path)));
                        ToastManager.showToast("保存成功,路径:"  + path);
                    }
                });
    }

    @OnClick(R.id.tv_copy_link)
    public void onClickCopyLink(){
        // The toast appears only if the copy succeeded.
        if (AppUtil.copyToClipboard("http://videoapp.example"))
            ToastManager.showToast("官网链接已经复制到剪切板");
    }

}
