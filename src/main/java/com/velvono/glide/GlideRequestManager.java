/*
 * Replaces Glide's RequestManager with one whose request builders are GlideRequestBuilder.
 * asRequestType is the only place here that constructs those builders, and the raw as() override
 * routes to it. The typed as-, load- and download-methods call the superclass and cast its result,
 * which holds when the superclass builds them through as(). setRequestOptions stores any plain
 * options only after wrapping them in GlideRequestOptions.
 */
package com.velvono.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 重写的 RequestManager 方法都转发到返回 GlideRequestBuilder 的对应方法
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    public <ResourceType> com.velvono.glide.GlideRequestBuilder<ResourceType> asRequestType(Class<ResourceType> resourceClass) {
        // Passes this manager together with its glide and context fields, so every builder made
        // here stays bound to this manager.
        return new com.velvono.glide.GlideRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    public com.velvono.glide.GlideRequestBuilder<Bitmap> asBitmapRequest() { return (com.velvono.glide.GlideRequestBuilder<Bitmap>) super.asBitmap(); }

    public com.velvono.glide.GlideRequestBuilder<GifDrawable> asGifRequest() { return (com.velvono.glide.GlideRequestBuilder<GifDrawable>) super.asGif(); }

    public com.velvono.glide.GlideRequestBuilder<Drawable> asDrawableRequest() { return (com.velvono.glide.GlideRequestBuilder<Drawable>) super.asDrawable(); }

    public com.velvono.glide.GlideRequestBuilder<File> asFileRequest() { return (com.velvono.glide.GlideRequestBuilder<File>) super.asFile(); }

    /**
     * The result is typed as a Drawable builder, matching what the superclass load(Object)
     * produces.
     */
    public com.velvono.glide.GlideRequestBuilder<Drawable> loadDrawable(Object model) { return (com.velvono.glide.GlideRequestBuilder<Drawable>) super.load(model); }

    public com.velvono.glide.GlideRequestBuilder<File> downloadObject(Object model) { return (com.velvono.glide.GlideRequestBuilder<File>) super.download(model); }

    public com.velvono.glide.GlideRequestBuilder<File> downloadOnlyRequest() { return (com.velvono.glide.GlideRequestBuilder<File>) super.downloadOnly(); }

    @Override
    public RequestBuilder as(Class resourceClass) {
        return asRequestType(resourceClass);
    }

    @Override
    public RequestBuilder asFile() { return asFileRequest(); }

    @Override
    public RequestBuilder asBitmap() { return asBitmapRequest(); }

    @Override
    public RequestBuilder asDrawable() { return asDrawableRequest(); }

    @Override
    public RequestBuilder asGif() {
        return asGifRequest();
    }

    @Override
    public RequestBuilder download(Object model) {
        return downloadObject(model);
    }

    @Override
    public RequestBuilder downloadOnly() {
        return downloadOnlyRequest();
    }

    @Override
    public RequestBuilder load(Object o) {
        return loadDrawable(o);
    }

    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        // Options that are already GlideRequestOptions are stored as given. Any other
        // RequestOptions is copied into a new GlideRequestOptions, so the stored value is of the
        // subclass type either way and toSet itself is not what gets stored.
        if (toSet instanceof com.velvono.glide.GlideRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new com.velvono.glide.GlideRequestOptions().applyRequestOptions(toSet));
        }
    }
}
