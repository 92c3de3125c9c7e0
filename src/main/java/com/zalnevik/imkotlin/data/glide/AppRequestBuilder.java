package com.zalnevik.imkotlin.data.glide;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义请求 Builder
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable{

    /**
     * Package-private, so instances come only from this package, such as AppRequestManager.asType.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * b() and clone() both return copyBuilder(), so either way the copy is an AppRequestBuilder.
     */
    @Override
    @CheckResult
    public RequestBuilder b() {
        return copyBuilder();
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return copyBuilder();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@NonNull RequestOptions requestOptions) {
        return apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return loadResource(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Uri url) {
        return loadUri(url);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable String string) {
        return loadString(string);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Object model) {
        return loadAny(model);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(@NonNull com.bumptech.glide.load.c transformation) {
        // If a() already returns AppRequestOptions, the change is chained on it. Otherwise b is
        // first rebuilt as a fresh AppRequestOptions with b applied, so afterwards b always holds
        // an AppRequestOptions.
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).transformation(transformation);
        } else {
            b = new AppRequestOptions().apply(b).transformation(transformation);
        }
        // Changes b on this builder and returns the same builder, not a copy.
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> dontTransform() {
        // Same conversion as transform(): b is turned into an AppRequestOptions before the change
        // when needed.
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).dontTransform();
        } else {
            b = new AppRequestOptions().apply(b).dontTransform();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        // Same pattern. centerCropOption exists only on AppRequestOptions, so a plain options
        // object is wrapped first.
        if (a() instanceof AppRequestOptions) {
            b = ((AppRequestOptions) a()).centerCropOption();
        } else {
            b = new AppRequestOptions().apply(b).centerCropOption();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
        return (AppRequestBuilder<TranscodeType>)super.a(requestOptions);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadAny(@Nullable Object model) {
        return (AppRequestBuilder<TranscodeType>)super.a(model);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadString(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>)super.a(string);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadUri(@Nullable Uri url) {
        return (AppRequestBuilder<TranscodeType>)super.a(url);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> loadResource(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>)super.a(resourceId);
    }

    @CheckResult
    public AppRequestBuilder<TranscodeType> copyBuilder() {
        return (AppRequestBuilder<TranscodeType>)super.b();
    }
}
