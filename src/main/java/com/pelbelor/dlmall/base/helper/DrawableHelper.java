/*
 * Turns an image URL into a Drawable by reading it on the calling thread, so neither method may
 * run on Android's main thread, where network access throws. loadImageFromNetwork returns null on
 * any read failure, while getDrawableFromUrl passes the IOException to its caller.
 */
package com.pelbelor.dlmall.base.helper;

import android.graphics.drawable.Drawable;

import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DrawableHelper {

    /**
     * 将图片URL转成Drawable
     *
     * @param url 图片地址
     * @return 转换失败时为 null
     * @throws IOException
     */
    public static Drawable loadImageFromNetwork(String url) throws IOException {
        Drawable drawable;
        try (InputStream input = new URL(url).openStream()) {
            // createFromStream also yields null when the bytes do not decode as an image.
            drawable = Drawable.createFromStream(input, "image.jpg");
        } catch (IOException e) {
            e.printStackTrace();
            drawable = null;
            LogUtils.d(" 图片 转换失败");
        }
        if (drawable != null) {
            LogUtils.d(" 图片 不为空", drawable);
        } else {
            LogUtils.d(" 图片 为空");
        }
        return drawable;
    }


    public static Drawable getDrawableFromUrl(String url) throws IOException {
        URL picUrl = new URL(url);
        InputStream input = (InputStream) picUrl.getContent();
        Drawable d = Drawable.createFromStream(input, "src");
        input.close();
        return d;
    }


}
