/*
 * Profile screen where the signed-in user changes nickname and avatar. Nickname edits come back
 * from another activity and go straight to updateUserInfo. Avatar edits start from EventBus events
 * that open the gallery or the camera. onActivityResult resolves a local file, startCompress
 * shrinks it with Luban, loadUploadPhoto posts it as multipart over OkHttp, and the returned URL
 * is sent through updateUserInfo, which saves accepted values into AppInfoSPManager. The activity
 * is registered on EventBus only between onCreate and onDestroy, and capturefile survives
 * recreation through the saved-state bundle.
 */
package com.torvitec.player.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvitec.player.App;
import com.torvitec.player.R;
import com.torvitec.player.event.LogoutEvent;
import com.torvitec.player.event.UploadAlbumEvent;
import com.torvitec.player.event.UploadCameraEvent;
import com.torvitec.player.fragment.SelectPhotoMenuFragment;
import com.torvitec.player.http.ApiResultCallBack;
import com.torvitec.player.http.HttpApiServiceProvider;
import com.torvitec.player.manager.AppInfoSPManager;
import com.torvitec.player.util.AppUtil;
import com.torvitec.player.util.IntentManager;
import com.torvitec.player.util.MyLog;
import com.torvitec.player.util.RxUtil;
import com.torvitec.player.util.ToastManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 个人信息页面
 */


public class UserInfoActivity extends BaseActivity{
    /**
     * Request code for the camera capture; onActivityResult matches it and reads the photo from
     * capturefile rather than from the returned intent.
     */
    private static final int PHOTO_WITH_CAMERA = 1010;
    /**
     * Request code for the gallery pick; onActivityResult matches it and turns the returned Uri
     * into a file path.
     */
    private static final int PHOTO_WITH_DATA = 1020;
    /**
     * Path of the last chosen or captured image, set in onActivityResult before the file is
     * decoded and compressed.
     */
    private String picPath;
    /**
     * File built from picPath; its path is what startCompress receives.
     */
    private File file = null;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.iv_arror_one)
    ImageView ivArrorOne;
    @BindView(R.id.layout_avator)
    RelativeLayout layoutAvator;
    @BindView(R.id.iv_arror_nicheng)
    ImageView ivArrorNicheng;
    @BindView(R.id.layout_nickname)
    RelativeLayout layoutNickname;
    /**
     * Fixed DCIM/Camera folder under the external storage root, resolved once when the class
     * loads.
     */
    private static final File PHOTO_DIR = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
    /**
     * File the camera app is told to write into. It is static and is also saved in
     * onSaveInstanceState, so the camera result can still be found if the activity is recreated
     * while the camera is open. It is null until the camera event fires, and a camera result is
     * ignored while it is null.
     */
    private static File capturefile;
    /**
     * Last nickname returned by the nickname screen.
     */
    private String nickname;
    @BindView(R.id.ll_userinfo_background)
    LinearLayout llUserinfoBackground;
    @BindView(R.id.tv_userinfo_touxiang)
    TextView tvUserinfoTouxiang;
    @BindView(R.id.tv_userinfo_nicheng)
    TextView tvUserinfoNicheng;
    //初始化标题栏
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_avator)
    ImageView ivAvator;

    /**
     * Restores capturefile first, because a camera result may arrive right after recreation. It
     * then binds views, registers for EventBus events and prepares the compression folder before
     * the UI reads from it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString("capturefile") != null) {
            capturefile = new File(savedInstanceState.getString("capturefile"));
        }
        setContentView(R.layout.activity_userinfo);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initPath();
        initUI();
    }

    /**
     * Filled by initPath and static, so every instance shares the last value set; startCompress
     * needs it set first.
     */
    private static String rootPath; //图片经过压缩处理后保存的路径

    /**
     * Uses external storage when it is mounted, otherwise the app's internal files dir, and
     * appends Tomato/Compress/ with a trailing separator so Luban can use it directly as a target
     * directory. The folder is created if missing, and any failure is only logged.
     */
    private void initPath() {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                rootPath = Environment.getExternalStorageDirectory() + File.separator + "Tomato" + File.separator + "Compress" + File.separator;
            } else {
                rootPath = this.getFilesDir() + File.separator + "Tomato" + File.separator + "Compress" + File.separator;
            }
            File file = new File(rootPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stored username and an avatar that Glide crops to a circle, then lets initThemeUi
     * override the default header colours.
     */
    private void initUI() {
        //设置标题栏
        layoutHeader.setBackground(getResources().getDrawable(R.drawable.bg_my_top));
        //返回
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.drawable.icon_back_white);
        ivLeft.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                              finish();
                          }
                      });
        tvTitle.setText("个人信息");
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tvNickname.setText(AppInfoSPManager.getInstance().getUsername());
        Glide.with(this)
                .load(AppInfoSPManager.getInstance().getUserAvator())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivAvator);
        initThemeUi();
    }

    /**
     * Stores only the absolute path of capturefile, which onCreate turns back into a File.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (capturefile != null) {
            outState.putString("capturefile", capturefile.getAbsolutePath());
        }
    }

    /**
     * Matches the register call in onCreate, so EventBus stops delivering events to a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the photo source menu as a tag-only fragment with no container.
     * commitAllowingStateLoss avoids an exception if the click lands after state has been saved,
     * at the cost of losing the transaction on restore.
     */
    @OnClick(R.id.layout_avator)
    public void onClickAvator() {
        SelectPhotoMenuFragment fragment = SelectPhotoMenuFragment.newInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "SelectPhotoMenuFragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Request code 1000 is matched in onActivityResult, which reads the result from the extra
     * "nickname".
     */
    @OnClick(R.id.layout_nickname)
    public void onClickNickname() {
        IntentManager.start2InputNicknameActivity(this, 1000);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker, camera or nickname screen leaves
     * everything unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Shows the new nickname at once and sends only the name, because updateUserInfo
                // drops empty arguments.
                case 1000:
                    nickname = data.getExtras().getString("nickname");
                    tvNickname.setText(nickname);
                    updateUserInfo(nickname, "","");
                    break;
                // Gallery pick. A file URI gives a path directly. A content URI is first looked up
                // in MediaStore's DATA column, and its stream is copied into the cache dir when
                // that column gives nothing.
                case PHOTO_WITH_DATA: {
                    Uri uri = data.getData();
                    String scheme = uri.getScheme();
                    MyLog.d("TEST---scheme:" + scheme);

                    if (scheme.equalsIgnoreCase("file")) {
                        picPath = uri.getPath();
                        file = new File(picPath);
                        Bitmap b = decodeFile(file);
                    } else if (scheme.equalsIgnoreCase("content")) {
                        final String[] Imagecloumn = {MediaStore.Images.Media.DATA};
                        Cursor cursor = getContentResolver().query(uri, Imagecloumn, null, null, null);
                        picPath = null;
                        if (cursor != null) {
                            int index = cursor.getColumnIndex(Imagecloumn[0]);
                            if (cursor.moveToFirst() && index >= 0) {
                                picPath = cursor.getString(index);
                            }
                            cursor.close();
                        }
                        // The fallback copy covers providers that return no DATA path, or a path
                        // this app cannot read.
                        if (picPath == null || !new File(picPath).canRead()) {
                            picPath = copyUriToCache(uri);
                        }
                        // If neither the lookup nor the copy produced a path, the pick is dropped
                        // and nothing is uploaded.
                        if (picPath == null) {
                            break;
                        }

                        file = new File(picPath);
                        file.length();
                        Bitmap b = decodeFile(file);
                    }

                    /**
                     * 上传图片
                     */
                    List<String> pathList = new ArrayList<>();
                    pathList.add(file.getPath());
                    // Compression and upload run asynchronously from here, and the avatar view
                    // changes only after Luban reports a compressed file.
                    startCompress(pathList);
                    break;
                } case PHOTO_WITH_CAMERA: {
                    // The camera was given capturefile through EXTRA_OUTPUT, so the image is read
                    // from there; without it there is nothing to upload.
                    if (capturefile == null) {
                        break;
                    }
                    picPath = capturefile.getAbsolutePath();
                    file = new File(picPath);
                    Bitmap b = decodeFile(file);
                    BitmapDrawable drawable = new BitmapDrawable(b);

                    /**
                     * 上传图片
                     */
                    List<String> pathList = new ArrayList<>();
                    pathList.add(file.getPath());
                    startCompress(pathList);
                    break;
                }
            }
        }
    }
    /**
     * Compresses the listed images into rootPath. The predicate rejects empty paths and .gif names
     * so Luban does not compress them. The listener shows a loading dialog when work starts,
     * passes each compressed file to loadUploadPhoto, and on error hides the dialog and shows a
     * toast.
     */
    private void startCompress(List<String> pathList) {
        Luban.with(this)
                .load(pathList)
                .ignoreBy(100)
                .setTargetDir(rootPath)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Lowercasing first makes the check case-insensitive, so "A.GIF" is
                        // excluded as well.
                        return !TextUtils.isEmpty(path) && (!path.toLowerCase().endsWith(".gif"));  //过滤掉gif
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //开始压缩  //在主线程回调
                        showLoadingDialog();
                    }

                    // Called per compressed file; with the single path passed in by
                    // onActivityResult it runs once.
                    @Override
                    public void onSuccess(File file) {
                        //压缩成功！
                        loadUploadPhoto(file.getPath());
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        //压缩异常         //压缩失败
                        dismissLoadingDialog();
                        ToastManager.showToast("图片压缩错误");
                    }
                }).launch();
    }
    /**
     * Checks that the compressed file is an image and previews it in the avatar view right away.
     * It then posts the file as a multipart form field named "avatar", with a timestamp file name
     * and a MIME type taken from its extension. The request carries version, app id, platform and
     * Bearer token headers. OkHttp calls back on its own thread, and a successful reply's
     * data.avatar URL goes to updateUserInfo as the avatar.
     */
    private void loadUploadPhoto(String filePath) {
        File file = new File(filePath);
        try {
            InputStream is = new FileInputStream(filePath);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A non-image file stops here, before any preview or upload.
        if (!AppUtil.isImage(filePath)) {
            ToastManager.showToast("该文件不是一张图片");
            return;
        }

        Glide.with(this).load(filePath).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvator);

        try{
            showLoadingDialog();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Example: "photo.jpg" gives extName "jpg", which maps to image/jpeg because image/jpg is
        // not the registered type; "a.png" stays image/png.
        String extName = AppUtil.getExtName(file.getName());
        String fileType = "image/" + extName;
        if (extName.equals("jpg")) {
            fileType = "image/jpeg";
        }
        OkHttpClient mOkHttpClient = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("avatar", System.currentTimeMillis() + "." + extName, RequestBody.create(MediaType.parse(fileType), file));
        String name = System.currentTimeMillis() + "." + extName;
        MyLog.d("TEST---name:" + name + ";filetype:" + fileType);
        MyLog.d("TEST---file:" + file.getPath() + ";size:" + file.length());

        //创建RequestBody
        RequestBody body = builder.build();
        OkHttpClient mOkHttpClient1 = new OkHttpClient();
        //创建Request
        Request request = new Request.Builder().url("https://api.media-host.example/tomato/user/avatar/upload").post(body)
                .addHeader("ver","1.2.0")
                .addHeader("AppId","YOUR_APP_ID")
                .addHeader("platform","Android")
                .addHeader("Authorization","Bearer " + AppInfoSPManager.getInstance().getUsertoken())
                .build();
        mOkHttpClient1.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                MyLog.d("上传失败:e.getLocalizedMessage() = "+e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string for both logging and
                // parsing.
                final String res = response.body().string();
                MyLog.d("上传照片成功：response = "+res);
                dismissLoadingDialog();
                try {
                    // Expects an object with a "data" object holding an "avatar" string. Any other
                    // shape throws, is logged, and no profile update is sent.
                    JSONObject jsonObject = new JSONObject(res);
                    jsonObject = jsonObject.getJSONObject("data");
                    String imageUrl = jsonObject.getString("avatar");
                    updateUserInfo("","",imageUrl);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * Decodes f at reduced size in two passes. The first pass reads only the bounds; the second
     * picks a power-of-two inSampleSize so the longer side lands near IMAGE_MAX_SIZE. Returns null
     * on IOException.
     */
    private Bitmap decodeFile(File f) {
        Bitmap b = null;
        int IMAGE_MAX_SIZE = 100;
        try {
            // Decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // Bounds-only decode fills outWidth and outHeight without allocating pixel memory.
            o.inJustDecodeBounds = true;

            FileInputStream fis = new FileInputStream(f);
            BitmapFactory.decodeStream(fis, null, o);
            fis.close();

            // For 1600x1200, log(100/1600)/log(0.5) is 4, so scale is 16 and the bitmap comes out
            // 100x75. For a 300-pixel side the ratio is about 1.58, which rounds to 2 for a scale
            // of 4, so the result can fall below 100. Images no larger than 100 on both sides keep
            // scale 1.
            int scale = 1;
            if (o.outHeight > IMAGE_MAX_SIZE || o.outWidth > IMAGE_MAX_SIZE) {
                scale = (int) Math.pow(2, (int) Math.round(Math.log(IMAGE_MAX_SIZE / (double) Math.max(o.outHeight, o.outWidth)) / Math.log(0.5)));
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;

            // The first stream was consumed by the bounds pass, so the file is opened again.
            fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis, null, o2);
            fis.close();
        } catch (IOException e) {
        }
        return b;
    }


    /**
     * 选择照片
     */
    public void onEventMainThread(UploadAlbumEvent event) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, PHOTO_WITH_DATA);
    }

    /**
     * 拍照
     */
    public void onEventMainThread(UploadCameraEvent event) {

        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "camera");
            if (!file.exists()) {
                file.mkdirs();
            }
            capturefile = new File(file, getPhotoFileName());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//如果在Android7.0以上,使用FileProvider获取Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.easy.decide.provider.fileprovider", capturefile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {    //否则使用Uri.fromFile(file)方法获取Uri
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capturefile));
            }
            startActivityForResult(intent, PHOTO_WITH_CAMERA);
        }

    }
    /**
     * The quotes make IMG literal, so names are IMG_ followed by yyyyMMdd_HHmmss and ".jpg". Two
     * calls within the same second give the same name, so the later file replaces the earlier one
     * in the same folder.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }
    /**
     * Streams the content Uri into a cache-dir file in 8 KB chunks and returns its absolute path.
     * Returns null when the resolver gives no stream or when any read or write fails.
     */
    private String copyUriToCache(Uri uri) {
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File out = new File(getCacheDir(), getPhotoFileName());
            FileOutputStream os = new FileOutputStream(out);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            os.close();
            in.close();
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same timestamp pattern as getPhotoFileName, without the ".jpg" suffix.
     */
    private String getPhotoFileNameNoExt() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date);
    }

    /**
     * Sends only non-empty arguments as a JSON object: nickname under "name", avator under
     * "introduction" and userAvator under "avatar". For example, ("abc","","") sends
     * {"name":"abc"}, and three empty values send nothing. On success the same non-empty values
     * are written to AppInfoSPManager, so the stored profile changes only after the server accepts
     * them.
     */
    private void updateUserInfo(String nickname, String avator, String userAvator) {
        Map<String,String> map = new HashMap<>();
        if (!TextUtils.isEmpty(nickname)) {
            map.put("name",nickname);
        }
        if (!TextUtils.isEmpty(avator)) {
            map.put("introduction",
                    avator);
        }
        if (!TextUtils.isEmpty(userAvator)) {
            map.put("avatar",userAvator);
        }
        if (map.size() <= 0) {
            return;
        }
        String paramsString = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsString);
        HttpApiServiceProvider.getInstance().provideApiService()
                .modifyUserInfo(body)
                .compose(RxUtil.netWorkSchedules())
                .subscribe(new ApiResultCallBack<JsonElement>() {
                    @Override
                    protected void onSuccess(JsonElement data, String msg) {
                        dismissLoadingDialog();
                        if (!TextUtils.isEmpty(nickname)) {
                            AppInfoSPManager.getInstance().setUsername(nickname);
                        }
                        if (!TextUtils.isEmpty(avator)) {
                            AppInfoSPManager.getInstance().setUserIntroduction(avator);
                        }
                        if (!TextUtils.isEmpty(userAvator)) {
                            AppInfoSPManager.getInstance().setUserAvator(userAvator);
                        }
                        showToast("修改成功");

                    }

                    // Server-side rejection: its message is shown as is, and the stored profile is
                    // left untouched.
                    @Override
                    protected void onFail(int code, String msg, JsonElement data) {
                        dismissLoadingDialog();
                        showToast(msg);
                    }

                    // Network or parsing failure; the exception message is shown and nothing is
                    // stored.
                    @Override
                    protected void onException(Throwable e) {
                        e.printStackTrace();
                        dismissLoadingDialog();
                        showToast(e.getMessage());
                    }
                });
    }

    /**
     * Closes on logout so the profile screen does not outlive the session.
     */
    public void onEventMainThread(LogoutEvent e) {
        finish();
    }

    /**
     * Theme 1 swaps the image header for a white background with black text and a black back icon.
     * Any other theme value keeps the look set in initUI.
     */
    private void initThemeUi() {
        if(App.theme == 1){
            ivLeft.setImageDrawable(getResources().getDrawable(R.drawable.icon_back_black));
            tvTitle.setTextColor(Color.BLACK);
            layoutHeader.setBackgroundColor(getResources().getColor(R.color.white));
            llUserinfoBackground.setBackgroundColor(Color.WHITE);
            tvUserinfoTouxiang.setTextColor(Color.BLACK);
            tvUserinfoNicheng.setTextColor(Color.BLACK);
        }
    }
}
