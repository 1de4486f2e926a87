package com.selnolin.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Image loading with Glide, one method per kind of picture. Replies can arrive after the screen
 * is gone, so a missing or destroyed screen loads nothing.
 */
public class ImgDataUtil {

    /**
     * Banner pictures of the home page: fill the slide.
     */
    public static void loadLbImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.centerCropTransform());
    }

    /**
     * Product and service-group icons: whole picture inside the view.
     */
    public static void loadClothImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.fitCenterTransform());
    }

    /**
     * Round pictures (reviewers' heads and round icons).
     */
    public static void loadYuanImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.circleCropTransform().dontAnimate());
    }

    /**
     * The user's head on the mine page.
     */
    public static void loadLogoImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.circleCropTransform().dontAnimate());
    }

    /**
     * The service-group icon of an order row.
     */
    public static void loadOrderImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.fitCenterTransform());
    }

    /**
     * The user's head on the personal data page.
     */
    public static void loadPerImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, RequestOptions.circleCropTransform().dontAnimate());
    }

    /**
     * Any other picture, shown as it comes.
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        load(context, url, imageView, new RequestOptions().dontAnimate());
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        if (context == null || (context instanceof Activity && ((Activity) context).isDestroyed())) {
            return;
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

}
