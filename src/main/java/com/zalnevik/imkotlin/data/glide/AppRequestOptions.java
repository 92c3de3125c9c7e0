package com.zalnevik.imkotlin.data.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 *  Request Options 配置
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable{

    /**
     * Every single-letter override forwards to a named method below, which calls the parent and
     * casts. Calls made through the RequestOptions type therefore still return an
     * AppRequestOptions.
     */
    @Override
    @CheckResult
    public RequestOptions a() {
        return copy();
    }

    /**
     * clone() shares copy() with a(), so both give the same result. The checked exception is
     * declared but never thrown from here, since copy() declares none.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * The 0 to 1 range is a lint annotation only; values outside it are not rejected in this
     * method.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(boolean flag) {
        return booleanOption(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Priority priority) {
        return priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@Nullable Drawable drawable) {
        return placeholderDrawable(drawable);
    }

    /**
     * a(int) maps to the placeholder resource and b(int) to the fallback resource. The Drawable
     * overloads a and b split the same way.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@DrawableRes int resourceId) {
        return placeholderResource(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@Nullable Drawable drawable) {
        return fallbackDrawable(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@DrawableRes int resourceId) {
        return fallbackResource(resourceId);
    }

    /**
     * b(boolean) forwards to skipCacheFlag, while a(boolean) goes to booleanOption, so the two
     * flags must not be swapped.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(boolean flag) {
        return skipCacheFlag(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(int width, int height) {
        return overrideSize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull com.bumptech.glide.load.c transformation) {
        return transformation(transformation);
    }

    /**
     * This raw-typed override forwards to the generic setOption, so the option and value types are
     * not checked against each other at compile time.
     */
    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Option option, @NonNull Object value) {
        return setOption(option,value);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions b(@NonNull Class resourceClass) {
        return resourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull DownsampleStrategy strategy) {
        return downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions d() {
        return dontAnimate();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions e() {
        return dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions f() {
        return onlyRetrieveFromCache();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions g() {
        return useAnimationPool();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions h() {
        return disableHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions i() {
        return centerCropOption();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions j() {
        return presetOption();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull Transformation transformation) {
        return transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestOptions a(@NonNull RequestOptions requestOptions) {
        return apply(requestOptions);
    }

    @Override
    @NonNull
    public RequestOptions k() {
        return centerInside();
    }

    @Override
    @NonNull
    public RequestOptions l() {
        return circleCrop();
    }

    /**
     * Callers should keep the returned object rather than rely on this one having changed.
     */
    @CheckResult
    @NonNull
    public final AppRequestOptions sizeMultiplier(@FloatRange(
            from = 0.0D,
            to = 1.0D
    ) float sizeMultiplier) {
        // The cast relies on the parent returning this same runtime type; a plain RequestOptions
        // result would throw ClassCastException.
        return (AppRequestOptions) super.a(sizeMultiplier);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions booleanOption(boolean flag) {
        return (AppRequestOptions) super.a(flag);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy diskCacheStrategy) {
        return (AppRequestOptions) super.b(diskCacheStrategy);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions priority(@NonNull Priority priority) {
        return (AppRequestOptions) super.a(priority);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions placeholderDrawable(@Nullable Drawable drawable) {
        return (AppRequestOptions) super.a(drawable);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions placeholderResource(@DrawableRes int resourceId) {
        return (AppRequestOptions) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions fallbackDrawable(@Nullable Drawable fallbackDrawable) {
        return (AppRequestOptions)super.b(fallbackDrawable);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions fallbackResource(@DrawableRes int resourceId) {
        return (AppRequestOptions)super.b(resourceId);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions skipCacheFlag(boolean skipMemoryCache) {
        return (AppRequestOptions) super.b(skipMemoryCache);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions overrideSize(int width, int height) {
        return (AppRequestOptions)super.a(width,height);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions transformation(@NonNull com.bumptech.glide.load.c transformation) {
        return (AppRequestOptions)super.b(transformation);
    }

    @CheckResult
    public final AppRequestOptions copy() {
        // copy() is the only place the parent's no-arg a() is reached, and both a() and clone()
        // route here.
        return (AppRequestOptions)super.a();
    }

    @CheckResult
    @NonNull
    public final <T> AppRequestOptions setOption(@NonNull Option<T> option, @NonNull T  value) {
        // The explicit type witness keeps the option and the value tied to the same T on the
        // parent call.
        return (AppRequestOptions)super.<T>a(option,value);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions resourceClass(@NonNull Class<?> clazz) {
        return (AppRequestOptions)super.b(clazz);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (AppRequestOptions)super.a(strategy);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions)super.d();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions)super.e();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions onlyRetrieveFromCache(){
        return (AppRequestOptions)super.f();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions useAnimationPool() {
        return (AppRequestOptions)super.g();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions disableHardwareConfig() {
        return (AppRequestOptions)super.h();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions centerCropOption() {
        return (AppRequestOptions)super.i();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions presetOption() {
        return (AppRequestOptions)super.j();
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // This typed entry accepts only Bitmap transformations; the raw a(Transformation) override
        // passes any Transformation here.
        return (AppRequestOptions)super.a(transformation);
    }

    @CheckResult
    @NonNull
    public final AppRequestOptions apply(@NonNull RequestOptions requestOptions) {
        // Passes another options object to the parent and casts the result back, so the chain
        // stays typed as AppRequestOptions.
        return (AppRequestOptions)super.a(requestOptions);
    }

    @NonNull
    public final AppRequestOptions centerInside() {
        return (AppRequestOptions) super.k();
    }

    @NonNull
    public final AppRequestOptions circleCrop() {
        return (AppRequestOptions)super.l();
    }
}
