/*
 * Handles forced logout on an expired session and uploads images. The static logOut methods turn a
 * server account status into one of two outcomes: a full logout (preferences wiped, login screen
 * opened, activities finished) or a plain toast. The singleton's uploadImg posts a local file as
 * multipart form data. It reports the cleaned URL or a failure through ImageLoadInterface. Those
 * callbacks arrive on an OkHttp background thread, so callers must switch to the main thread
 * before touching views.
 */
package com.pelbelor.dlmall.base.helper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelbelor.dlmall.R;
import com.pelbelor.lib_network.bean.mine.ImgUrlBean;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestHelper {

    /**
     * Account status that marks a session check; logOut(int, int, String) only forces a logout
     * when it receives this code.
     */
    public static final int TYPE_CHECK_COOKIE = 100001;

    private RequestHelper() {

    }

    public static RequestHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded on the first getInstance call, so the JVM creates the single
     * instance lazily and exactly once.
     */
    private static class SingletonHolder {
        private static RequestHelper instance = new RequestHelper();
    }

    public static void checkCookie() {

    }

    /**
     * Example: (100001, 1, msg) clears the session and shows the expiry toast, (100001, 0, msg)
     * does nothing, and any other status just toasts resultMsg.
     */
    public static void logOut(int accountStatus, int result, String resultMsg) {
        // Changes placement on the shared default toast maker before either toast below is shown.
        ToastUtils.getDefaultMaker().setGravity(0, 0, 0);
        if (accountStatus == TYPE_CHECK_COOKIE) {
            if (result != 0) {
                logOut();
                ToastUtils.showShort("登录过期，请重新登录");
            }
        } else {
            ToastUtils.showShort(resultMsg);
        }
    }

    public static void logOut() {
        // Wipes every key in the default preferences store, then writes de_lian_agree_zc back so
        // that this one entry survives the logout.
        SPUtils.getInstance().clear();
        SPUtils.getInstance().put("de_lian_agree_zc", "de_lian_agree_zc");
        ARouter.getInstance().build("/app/login_activity").navigation();
        ActivityUtils.finishAllActivities(R.anim.push_left_in, R.anim.push_left_out);
    }

    public void uploadImg(String picPath, ImageLoadInterface callback) {

        long startTime = System.currentTimeMillis();
        LogUtils.d("上传图", startTime);
        File fileMain = new File(picPath);
        if (!fileMain.exists()) {
            LogUtils.d("图片不存在");

        }

        // The whole file is sent unchanged as the form part named "file", under its original file
        // name.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), fileMain);
        RequestBody bodyMain = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileMain.getName(), fileBody).build();


        // A new client with a 15 s connect timeout and 20 s write and read timeouts is built for
        // each upload, so it shares no settings with other requests.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url( "https://mallapp.example/api/file/upload")
                .post(bodyMain)
                .build();
        // Measures only the time spent building the request, because the upload itself starts
        // later when the call is enqueued.
        LogUtils.d("上传图 时间差", System.currentTimeMillis() - startTime);
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // string() reads the body to the end and closes it, so the body can be consumed
                // only once.
                String result = response.body().string();
                LogUtils.json("图片上传", result);
                // Malformed JSON is caught and leaves the bean null, which routes to onFailure
                // just like a network error.
                ImgUrlBean imgUrlBean = null;
                try {
                    imgUrlBean = GsonUtils.fromJson(result, ImgUrlBean.class);
                } catch (Exception e) {
                    e.printStackTrace();

                }
                if (imgUrlBean == null) {
                    LogUtils.d("接收信息解析失败！");
                    callback.onFailure();
                } else {
                    String url = imgUrlBean.getData().getUrl();
                    // The Java literal "\\\\" is two backslash characters, and every such pair is
                    // removed from the URL before it reaches the caller.
                    url = url.replace("\\\\", "");
                    LogUtils.json("图片地址", url);
                    callback.onUpLoadImage(url);
                }

            }
        });
    }

    /**
     * Result sink for uploadImg: onUpLoadImage receives the cleaned URL, and onFailure covers both
     * network errors and unparsable replies.
     */
    public interface ImageLoadInterface {
        public void onUpLoadImage(String url);

        public void onFailure();
    }
}
