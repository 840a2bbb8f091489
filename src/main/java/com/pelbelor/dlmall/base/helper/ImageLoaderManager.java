/*
 * Wraps Glide behind a process-wide singleton for loading images into ImageViews and for fetching
 * them synchronously. init must be called with a context first, as MyApplication does; until then
 * the displayImage overloads log an error and load nothing. The overloads differ in source (URL or
 * resource id) and shape: plain, top corners rounded, all corners rounded or circle.
 * displayImageForCircle uses the view's own context and a placeholder, so it works without init.
 */
package com.pelbelor.dlmall.base.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.pelbelor.dlmall.R;

import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 基于 Glide 的图片加载
 */

public class ImageLoaderManager {
    /**
     * Application context set by init and shared by every load except displayImageForCircle.
     */
    private Context mContext;
    /**
     * Shown while displayImageForCircle loads and when that load fails.
     */
    private int placeHolderFigure = R.mipmap.icon_head;

    /**
     * The holder class is loaded, and the instance created, on the first getInstance call; class
     * initialisation makes that creation happen once even across threads.
     */
    private static class SingletonHolder {
        private static ImageLoaderManager instance = new ImageLoaderManager();
    }

    public static ImageLoaderManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        this.mContext = context;

    }

    public void displayImage(ImageView ivImage, String url) {
        if (mContext == null) {
            Log.e("ImageLoaderManager", "ImageLoaderManager , mContext is null");
            return;
        }
        Glide.with(mContext)
                .load(url)
                .into(ivImage);
    }

    public void displayImage(ImageView ivImage, String url, int round) {
        if (mContext == null) {
            Log.e("ImageLoaderManager", "ImageLoaderManager , mContext is null");
            return;
        }
        // round is the corner radius in pixels with a margin of 0, and only the top two corners
        // are rounded; e.g. round 8 gives an image with 8 px top corners and square bottom ones.
        MultiTransformation multi = new MultiTransformation(new RoundedCornersTransformation(round, 0, RoundedCornersTransformation.CornerType.TOP));

        Glide.with(mContext).asBitmap()
                .load(url)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(ivImage);
    }

    public void displayImage(ImageView ivImage, String url, boolean isCircle) {
        if (mContext == null) {
            Log.e("ImageLoaderManager", "ImageLoaderManager , mContext is null");
            return;
        }
        if (isCircle)
            //圆形
            Glide.with(mContext).asBitmap()
                    .load(url)
                    .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()))
                    .into(ivImage);
    }

    public void displayImage(ImageView ivImage, Integer resId) {
        if (mContext == null) {
            Log.e("ImageLoaderManager", "ImageLoaderManager , mContext is null");
            return;
        }
        Glide.with(mContext)
                .load(resId)
                .into(ivImage);
    }


    public void displayImage(ImageView ivImage, String url, int round, boolean allCorners) {
        if (mContext == null) {
            Log.e("ImageLoaderManager", "ImageLoaderManager , mContext is null");
            return;
        }
        // Rounds all four corners with radius round in pixels.
        MultiTransformation multi = new MultiTransformation(new RoundedCornersTransformation(round, 0, RoundedCornersTransformation.CornerType.ALL));

        Glide.with(mContext).asBitmap()
                .load(url)
                .apply(RequestOptions.bitmapTransform(multi))
                .into(ivImage);

    }


    /**
     * 显示圆形图片
     *
     * @param imageView
     * @param imageUrl
     */

    public void displayImageForCircle(final ImageView imageView, String imageUrl) {
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(imageUrl)
                .apply(initCommonRequestOption())
                .into(
                        new BitmapImageViewTarget(imageView) {

                            // Replaces the default bitmap display so the loaded bitmap is wrapped
                            // in a RoundedBitmapDrawable drawn as a circle, rather than cropped by
                            // a transformation.
                            @Override
                            protected void setResource(Bitmap resource) {

                                RoundedBitmapDrawable circularBitmapDrawable =

                                        RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);

                                circularBitmapDrawable.setCircular(true);

                                imageView.setImageDrawable(circularBitmapDrawable);

                            }

                        });

    }


    private RequestOptions initCommonRequestOption() {
        // AUTOMATIC lets Glide choose what to keep on disk based on the source, and memory caching
        // stays on.
        RequestOptions options = new RequestOptions();
        options.placeholder(placeHolderFigure)
                .error(placeHolderFigure)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .skipMemoryCache(false)
                .priority(Priority.NORMAL);
        return options;
    }


    public Bitmap getBitmapFromUrl(String url) {
        Bitmap bitmap = null;
        try {
            // get() blocks the calling thread until the load ends, so this must run off the main
            // thread; the bitmap is decoded to fit 360 by 480 px. Any failure or interruption
            // leaves the result null.
            bitmap = Glide.with(mContext)
                    .asBitmap()
                    .load(url)
                    .submit(360, 480)
                    .get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public Drawable getDrawableFromUrl(String url) {
        // 94 by 58 dp in pixels, e.g. 282 by 174 at density 3.
        int width = ConvertUtils.dp2px(94f);
        int height = ConvertUtils.dp2px(58f);
        Drawable drawable = null;
        try {
            // Blocks like getBitmapFromUrl and returns null on failure.
            drawable = Glide.with(mContext)
                    .asDrawable()
                    .load(url)
                    .submit(width, height)
                    .get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return drawable;
    }

}
