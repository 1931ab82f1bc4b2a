/*
 * Subclasses Glide's RequestOptions so that every configuring call returns GlideRequestOptions.
 * Each raw override is kept to match the superclass signature and forwards to a final with-method.
 * That with-method calls the superclass through super and casts, which keeps the pair from
 * recursing. The casts expect the superclass to hand back this object or a copy of the same
 * runtime class, for example one made by clone(). GlideRequestBuilder and GlideRequestManager use
 * applyRequestOptions to copy plain RequestOptions into a new instance of this class.
 */
package com.velvono.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 重写的 RequestOptions 方法都转发到对应的 with 方法，返回 GlideRequestOptions
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Has no fields of its own; a new instance starts from the superclass defaults and is filled
     * in through applyRequestOptions or the with-methods.
     */
    public GlideRequestOptions() {
    }

    public final GlideRequestOptions withErrorDrawable(Drawable drawable) {
        // Sets the drawable shown when a load fails; GlideRequestBuilder.withErrorDrawable calls
        // this on the builder's options.
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    public RequestOptions error(Drawable drawable) {
        return withErrorDrawable(drawable);
    }

    public final GlideRequestOptions withFrame(long value) {
        // value goes to the superclass unchanged; this class adds no range check.
        return (GlideRequestOptions) super.frame(value);
    }

    @Override
    public RequestOptions frame(long value) {
        return withFrame(value);
    }

    public final GlideRequestOptions withOverride(int width, int height) {
        // width and height are forwarded as given, so any validation, including of zero or
        // negative sizes, is left to the superclass.
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return withOverride(width, height);
    }

    public final GlideRequestOptions withOverrideSize(int size) {
        // Single-size form of override; size is forwarded unchanged.
        return (GlideRequestOptions) super.override(size);
    }

    @Override
    public RequestOptions override(int size) {
        return withOverrideSize(size);
    }

    public final GlideRequestOptions withTheme(Resources.Theme theme) {
        // Sets the theme the superclass uses when it resolves resources for this request.
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    public RequestOptions theme(Resources.Theme theme) {
        return withTheme(theme);
    }

    public final GlideRequestOptions withSizeMultiplier(float sizeMultiplier) {
        // sizeMultiplier is forwarded unchanged; the superclass decides which values are accepted.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return withSizeMultiplier(sizeMultiplier);
    }

    public final GlideRequestOptions withUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return withUnlimitedSourceGeneratorsPool(flag);
    }

    public final GlideRequestOptions withSkipMemoryCache(boolean skip) {
        // A true value asks Glide not to use its memory cache for this load; the disk cache is
        // controlled separately by withDiskCacheStrategy.
        return (GlideRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean skip) {
        return withSkipMemoryCache(skip);
    }

    public final GlideRequestOptions withDiskCacheStrategy(DiskCacheStrategy strategy) {
        // The strategy decides which data Glide writes to and reads from the disk cache configured
        // in MandiAppGlideModule.
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return withDiskCacheStrategy(strategy);
    }

    public final GlideRequestOptions withPriority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return withPriority(priority);
    }

    public final GlideRequestOptions withErrorResource(int resourceId) {
        // The int forms of error, fallback and placeholder take an Android resource id, while the
        // Drawable forms take an object that is used as is.
        return (GlideRequestOptions) super.error(resourceId);
    }

    @Override
    public RequestOptions error(int resourceId) {
        return withErrorResource(resourceId);
    }

    public final GlideRequestOptions withFallbackResource(int resourceId) {
        // Fallback is what Glide shows when the model itself is null, as distinct from the error
        // image shown after a failed load.
        return (GlideRequestOptions) super.fallback(resourceId);
    }

    @Override
    public RequestOptions fallback(int resourceId) {
        return withFallbackResource(resourceId);
    }

    public final GlideRequestOptions withFallbackDrawable(Drawable drawable) {
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    public RequestOptions fallback(Drawable drawable) {
        return withFallbackDrawable(drawable);
    }

    public final GlideRequestOptions withPlaceholderDrawable(Drawable drawable) {
        // Placeholder shown while the load is in progress.
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public RequestOptions placeholder(Drawable drawable) {
        return withPlaceholderDrawable(drawable);
    }

    public final GlideRequestOptions withPlaceholderResource(int resourceId) {
        return (GlideRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public RequestOptions placeholder(int resourceId) {
        return withPlaceholderResource(resourceId);
    }

    public final GlideRequestOptions withSignature(Key signature) {
        // The signature becomes part of Glide's cache key, so changing it makes Glide treat a load
        // of the same model as a new cache entry.
        return (GlideRequestOptions) super.signature(signature);
    }

    @Override
    public RequestOptions signature(Key signature) {
        return withSignature(signature);
    }

    @Override
    public final GlideRequestOptions clone() {
        // Narrows clone's return type; the casts in every with-method depend on this class
        // surviving the copy.
        return (GlideRequestOptions) super.clone();
    }

    public final <Y> GlideRequestOptions withOption(Option<Y> option, Y y) {
        // Y ties the value to the option's declared type at compile time; the raw set override
        // below passes any pair through unchecked.
        return (GlideRequestOptions) super.set(option, y);
    }

    @Override
    public RequestOptions set(Option option, Object y) {
        return withOption(option, y);
    }

    public final GlideRequestOptions withDecodeClass(Class<?> clazz) {
        // Sets the resource class to decode into; the superclass does the rest.
        return (GlideRequestOptions) super.decode(clazz);
    }

    @Override
    public RequestOptions decode(Class clazz) {
        return withDecodeClass(clazz);
    }

    public final GlideRequestOptions withEncodeFormat(Bitmap.CompressFormat format) {
        // Format and quality affect how bitmaps are encoded; quality is forwarded without any
        // range check here.
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @Override
    public RequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return withEncodeFormat(format);
    }

    public final GlideRequestOptions withEncodeQuality(int quality) {
        return (GlideRequestOptions) super.encodeQuality(quality);
    }

    @Override
    public RequestOptions encodeQuality(int quality) {
        return withEncodeQuality(quality);
    }

    public final GlideRequestOptions withDecodeFormat(DecodeFormat format) {
        // Sets the decode format preference for bitmaps.
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    public RequestOptions format(DecodeFormat format) {
        return withDecodeFormat(format);
    }

    public final GlideRequestOptions withDisallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    public RequestOptions disallowHardwareConfig() {
        return withDisallowHardwareConfig();
    }

    public final GlideRequestOptions withDownsample(DownsampleStrategy strategy) {
        // Sets the strategy Glide uses to scale the source image down while decoding.
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return withDownsample(strategy);
    }

    public final GlideRequestOptions withTimeout(int value) {
        // value is forwarded unchanged; no range check happens here.
        return (GlideRequestOptions) super.timeout(value);
    }

    @Override
    public RequestOptions timeout(int value) {
        return withTimeout(value);
    }

    public final GlideRequestOptions withOptionalCenterCrop() {
        // The optional transform forms are skipped for resource types Glide cannot apply them to,
        // whereas the plain forms such as withCenterCrop demand a matching transformation.
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return withOptionalCenterCrop();
    }

    public final GlideRequestOptions withCenterCrop() {
        // GlideRequestBuilder.withCenterCrop calls this on the builder's options.
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public RequestOptions centerCrop() {
        return withCenterCrop();
    }

    public final GlideRequestOptions withOptionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return withOptionalFitCenter();
    }

    public final GlideRequestOptions withFitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public RequestOptions fitCenter() {
        return withFitCenter();
    }

    public final GlideRequestOptions withOptionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return withOptionalCenterInside();
    }

    public final GlideRequestOptions withCenterInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public RequestOptions centerInside() {
        return withCenterInside();
    }

    public final GlideRequestOptions withOptionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public RequestOptions optionalCircleCrop() {
        return withOptionalCircleCrop();
    }

    public final GlideRequestOptions withCircleCrop() {
        // GlideRequestBuilder.withCircleCrop calls this on the builder's options.
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public RequestOptions circleCrop() {
        return withCircleCrop();
    }

    public final GlideRequestOptions withTransform(Transformation<Bitmap> transformation) {
        // Typed for Bitmap transformations; the raw transform override accepts any Transformation
        // and passes it through unchecked.
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public RequestOptions transform(Transformation transformation) {
        return withTransform(transformation);
    }

    public final <Y> GlideRequestOptions withOptionalTypedTransform(Class<Y> clazz, Transformation<Y> transformation) {
        // Class-keyed form, where clazz picks the resource type that the transformation applies
        // to.
        return (GlideRequestOptions) super.optionalTransform(clazz, transformation);
    }

    @Override
    public RequestOptions optionalTransform(Class clazz, Transformation transformation) {
        return withOptionalTypedTransform(clazz, transformation);
    }

    public final <Y> GlideRequestOptions withTypedTransform(Class<Y> clazz, Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(clazz, transformation);
    }

    @Override
    public RequestOptions transform(Class clazz, Transformation transformation) {
        return withTypedTransform(clazz, transformation);
    }

    @SafeVarargs
    public final GlideRequestOptions withTransforms(Transformation<Bitmap> ... transformation) {
        return (GlideRequestOptions) super.transforms(transformation);
    }

    @Override
    public RequestOptions transforms(Transformation... transformation) {
        return withTransforms(transformation);
    }

    public final GlideRequestOptions withOptionalTransform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    public RequestOptions optionalTransform(Transformation transformation) {
        return withOptionalTransform(transformation);
    }

    public final GlideRequestOptions withDontTransform() {
        // Clears the transformations the superclass has recorded for this request.
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public RequestOptions dontTransform() {
        return withDontTransform();
    }

    public final GlideRequestOptions withDontAnimate() {
        // GlideRequestBuilder.withDontAnimate calls this on the builder's options.
        return (GlideRequestOptions) super.dontAnimate();
    }

    @Override
    public RequestOptions dontAnimate() {
        return withDontAnimate();
    }

    public final GlideRequestOptions withLock() {
        // Once the options are locked, the superclass refuses further changes. withAutoClone
        // instead sends later changes to a copy, which is why the casts must accept a cloned
        // object.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public RequestOptions lock() {
        return withLock();
    }

    public final GlideRequestOptions applyRequestOptions(RequestOptions options) {
        // Copies the settings of options onto this object through super.apply. GlideRequestBuilder
        // and GlideRequestManager call it on a new instance to turn plain RequestOptions into this
        // type.
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public RequestOptions apply(RequestOptions options) {
        return applyRequestOptions(options);
    }

    public final GlideRequestOptions withAutoClone() {
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public RequestOptions autoClone() {
        return withAutoClone();
    }

    public final GlideRequestOptions withOnlyRetrieveFromCache(boolean onlyFromCache) {
        // A true value restricts the load to cached data only.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(onlyFromCache);
    }

    @Override
    public RequestOptions onlyRetrieveFromCache(boolean onlyFromCache) {
        return withOnlyRetrieveFromCache(onlyFromCache);
    }
}
