/*
 * Thin wrappers around Glide that load an image into an ImageView from a path or URL string, a
 * resource id, a File or a Drawable. Each source type has overloads with no options, with a
 * placeholder, or with a placeholder plus an error image. The two showGifImage methods change only
 * the disk cache policy. Every request is bound through Glide.with(context), so it follows that
 * context's lifecycle.
 */
package com.braravex.iot.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class LoadImageUtil {


    /**
     * This is the shared instance, made on the first getInstance() call; the class holds no other
     * state.
     */
    private static     LoadImageUtil loadImageUtil;

    private LoadImageUtil(){

    }

    public static LoadImageUtil getInstance(){
        if (loadImageUtil == null) {
            loadImageUtil = new LoadImageUtil();
        }
        return loadImageUtil;
    }

    public void showImage(Context context, ImageView imageView, String path) {
        // into() replaces any earlier request on the same ImageView, so a reused view does not end
        // up showing the older image.
        Glide.with(context).load(path).into(imageView);
    }

    //按路径加载，带占位图
    public void showImage(Context context, ImageView imageView, String path, int defaultID) {
        // The placeholder shows from the start of the load; with no error image set, Glide also
        // falls back to it when the load fails.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultID);
        Glide.with(context).load(path).apply(requestOptions).into(imageView);

    }

    public void showImage(Context context, ImageView imageView, String path, int defaultID, int error) {
        // skipMemoryCache(false) keeps Glide's default memory caching; the error image replaces
        // the placeholder if the load fails.
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(false).placeholder(defaultID)
                .error(error);
        Glide.with(context).load(path).apply(requestOptions).into(imageView);

    }

    //加载资源图片
    public void showImage(Context context, ImageView imageView, int source, int defaultID, int error) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultID)
                .error(error);
        // Glide treats an int model as a resource id from this app's resources.
        Glide.with(context).load(source).apply(requestOptions).into(imageView);
    }

    public void showImage(Context context, ImageView imageView, int source, int defaultID) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultID);
        Glide.with(context).load(source).apply(requestOptions).into(imageView);
    }

    public void showImage(Context context, ImageView imageView, int source) {
        Glide.with(context).load(source).into(imageView);
    }

    //加载file图片
    public void showImage(Context context, ImageView imageView, File source, int defaultID, int error) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultID)
                .error(error);
        // A File is loaded from local storage directly, with no path string involved.
        Glide.with(context).load(source).apply(requestOptions).into(imageView);
    }

    public void showImage(Context context, ImageView imageView, File source, int defaultID) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultID);
        Glide.with(context).load(source).apply(requestOptions).into(imageView);
    }

    public void showImage(Context context, ImageView imageView, File source) {
        Glide.with(context).load(source).into(imageView);
    }

    //加载drawable图片
    public void showImage(Context context, ImageView imageView, Drawable source, int defaultID, int error) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultID)
                .error(error);
        Glide.with(context).load(source).apply(requestOptions).into(imageView);
    }

    public void showImage(Context context, ImageView imageView, Drawable source, int defaultID) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(defaultID);
        Glide.with(context).load(source).apply(requestOptions).into(imageView);
    }

    public void showImage(Context context, ImageView imageView, Drawable source) {
        Glide.with(context).load(source).into(imageView);
    }

    public void showGifImage(Context context, String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }

    public void showGifImage(Context context, int url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);
    }


}
