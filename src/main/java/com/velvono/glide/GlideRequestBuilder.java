/*
 * Makes Glide's RequestBuilder keep the GlideRequestBuilder type through a call chain. Each raw
 * override has to keep the superclass return type, so it forwards to a typed method. That typed
 * method calls the superclass through super and casts the result, which stops the pair from
 * calling each other in a loop. The casts expect the superclass to return this builder or another
 * object of the same runtime class. The with-methods at the end work differently: they edit the
 * stored options, converting them to GlideRequestOptions first when needed, and return this
 * builder.
 */
package com.velvono.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 重写的 RequestBuilder 方法都转发到对应的方法，返回 GlideRequestBuilder
 */
public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{

    /**
     * Builds from an existing builder, other, with transcodeClass as the new result type;
     * createDownloadOnlyRequest relies on it to derive a File builder from this one.
     */
    GlideRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Constructor that GlideRequestManager.asRequestType calls, binding the builder to the Glide
     * instance, its owning manager and that manager's context.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    protected GlideRequestBuilder<File> createDownloadOnlyRequest() {
        // Building through this class's own constructor is what lets withRequestOptions cast the
        // result of apply when DOWNLOAD_ONLY_OPTIONS is added.
        return new GlideRequestBuilder<>(File.class, this).withRequestOptions(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    protected RequestBuilder getDownloadOnlyRequest() {
        // Superclass hook for download-only requests, routed so the superclass receives a
        // GlideRequestBuilder instead of a plain builder.
        return createDownloadOnlyRequest();
    }

    @Deprecated
    public GlideRequestBuilder<TranscodeType> loadUrl(URL url) {
        // Calls super.load directly, so the load(URL) override below cannot recurse back into
        // itself.
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    @Deprecated
    public RequestBuilder load(URL url) {
        return loadUrl(url);
    }

    public com.velvono.glide.GlideRequestBuilder<TranscodeType> withListener(RequestListener<TranscodeType> requestListener) {
        // The listener type is tied to TranscodeType here; the raw override below passes any
        // RequestListener through unchecked.
        return (GlideRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @Override
    public RequestBuilder listener(RequestListener requestListener) {
        return withListener(requestListener);
    }

    public com.velvono.glide.GlideRequestBuilder<TranscodeType> loadObject(Object model) {
        // Each typed load method calls the matching superclass overload, so a String, Uri, File,
        // Integer or byte[] model follows the same path as a direct superclass call.
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public RequestBuilder load(Object model) {
        return loadObject(model);
    }

    public com.velvono.glide.GlideRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    public RequestBuilder load(Uri uri) {
        return loadUri(uri);
    }

    public com.velvono.glide.GlideRequestBuilder<TranscodeType> loadFile(File file) {
        return (GlideRequestBuilder<TranscodeType>) super.load(file);
    }

    @Override
    public RequestBuilder load(File file) {
        return loadFile(file);
    }

    public GlideRequestBuilder<TranscodeType> loadResourceId(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId); }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return loadResourceId(resourceId);
    }

    public com.velvono.glide.GlideRequestBuilder<TranscodeType> loadBytes(byte[] model) {
        return (GlideRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    public RequestBuilder load(byte[] model) {
        return loadBytes(model);
    }

    public com.velvono.glide.GlideRequestBuilder<TranscodeType> loadString(String url) {
        return (GlideRequestBuilder<TranscodeType>) super.load(url);
    }

    @Override
    public RequestBuilder load(String url) {
        return loadString(url);
    }

    public GlideRequestBuilder<TranscodeType> withRequestOptions(RequestOptions requestOptions) {
        // Used by createDownloadOnlyRequest and by the raw apply override; handling of the options
        // stays in super.apply.
        return (GlideRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public RequestBuilder apply(RequestOptions requestOptions) {
        return withRequestOptions(requestOptions);
    }

    public com.velvono.glide.GlideRequestBuilder<TranscodeType> thumbnailBuilder(RequestBuilder<TranscodeType> thumbnailRequest) {
        // The thumbnail builder must produce the same TranscodeType as this one; the raw override
        // accepts any builder unchecked.
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @Override
    public RequestBuilder thumbnail(RequestBuilder thumbnailRequest) {
        return thumbnailBuilder(thumbnailRequest);
    }

    public com.velvono.glide.GlideRequestBuilder<TranscodeType> withThumbnailMultiplier(float sizeMultiplier) {
        // sizeMultiplier reaches the superclass unchanged, so any range check belongs to the
        // superclass.
        return (GlideRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier); }

    @Override
    public RequestBuilder thumbnail(float sizeMultiplier) {
        return withThumbnailMultiplier(sizeMultiplier);
    }

    public com.velvono.glide.GlideRequestBuilder<TranscodeType> withTransition(TransitionOptions<?,? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @Override
    public RequestBuilder transition(TransitionOptions transitionOptions) {
        return withTransition(transitionOptions);
    }

    @Override
    public com.velvono.glide.GlideRequestBuilder<TranscodeType> clone() { return (GlideRequestBuilder<TranscodeType>) super.clone(); }

    /**
     * 拓展其他方法
     */
    public GlideRequestBuilder<TranscodeType> withErrorDrawable(Drawable errorDrawable) {
        // When getMutableOptions already yields GlideRequestOptions, the typed method runs on it
        // and its result is stored back. Otherwise the current requestOptions are copied into a
        // fresh GlideRequestOptions through applyRequestOptions, and only then is the drawable
        // set. Example: plain options that already carry centerCrop keep centerCrop on the new
        // object and gain the error drawable, and the next with-call takes the first branch.
        if (this.getMutableOptions() instanceof com.velvono.glide.GlideRequestOptions) {
            this.requestOptions = ((com.velvono.glide.GlideRequestOptions) this.getMutableOptions()).withErrorDrawable(errorDrawable);
        } else {
            this.requestOptions = new com.velvono.glide.GlideRequestOptions().applyRequestOptions(this.requestOptions).withErrorDrawable(errorDrawable);
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> withCenterCrop() {
        // Same two-branch conversion as withErrorDrawable, adding center-crop scaling to the
        // stored options.
        if (this.getMutableOptions() instanceof com.velvono.glide.GlideRequestOptions) {
            this.requestOptions = ((com.velvono.glide.GlideRequestOptions) this.getMutableOptions()).withCenterCrop();
        } else {
            this.requestOptions = new com.velvono.glide.GlideRequestOptions().applyRequestOptions(this.requestOptions).withCenterCrop();
        }
        return this;
    }

    public GlideRequestBuilder<TranscodeType> withCircleCrop() {
        // Same conversion pattern, adding circle cropping to the stored options.
        if (this.getMutableOptions() instanceof com.velvono.glide.GlideRequestOptions) {
            this.requestOptions = ((com.velvono.glide.GlideRequestOptions) this.getMutableOptions()).withCircleCrop();
        } else {
            this.requestOptions = new com.velvono.glide.GlideRequestOptions().applyRequestOptions(this.requestOptions).withCircleCrop();
        }
        return this;
    }


    public GlideRequestBuilder<TranscodeType> withDontAnimate() {
        // Same conversion pattern, turning off the transition animation on the stored options.
        if (this.getMutableOptions() instanceof com.velvono.glide.GlideRequestOptions) {
            this.requestOptions = ((com.velvono.glide.GlideRequestOptions) this.getMutableOptions()).withDontAnimate();
        } else {
            this.requestOptions = new com.velvono.glide.GlideRequestOptions().applyRequestOptions(this.requestOptions).withDontAnimate();
        }
        return this;
    }
}
