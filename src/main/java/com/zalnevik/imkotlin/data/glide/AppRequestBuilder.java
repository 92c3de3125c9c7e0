/*
 * Extends Glide's RequestBuilder so option methods can be chained straight on the builder while
 * keeping the subclass type. Each option method first makes sure the builder's requestOptions is
 * an AppRequestOptions, copying the current settings into a new one when it is not, then applies
 * the change and stores the result back on the same builder. The apply, load and clone overrides
 * only cast the superclass result to the narrower type.
 */
package com.zalnevik.imkotlin.data.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义请求 Builder（Glide 生成 API 的 Request）：选项方法改的是本 Builder 的 requestOptions，
 * 先把它换成 AppRequestOptions 再改，返回同一个 Builder。
 */
public class AppRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private; AppRequestManager.as() calls it with its own glide instance and context.
     */
    AppRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> transform(@NonNull Transformation<Bitmap> transformation) {
        // When the options from getMutableOptions() are already AppRequestOptions, the change goes
        // through the narrowed override and the result replaces requestOptions.
        if (getMutableOptions() instanceof AppRequestOptions) {
            this.requestOptions = ((AppRequestOptions) getMutableOptions()).transform(transformation);
        } else {
            // Otherwise a blank AppRequestOptions first takes every setting from the current
            // requestOptions via apply(), so options set earlier, for example through
            // apply(RequestOptions), survive the conversion.
            this.requestOptions = new AppRequestOptions().apply(this.requestOptions).transform(transformation);
        }
        // The same builder is returned, not a copy, so every chained call changes one request;
        // clone() first to branch off a variant.
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> dontTransform() {
        if (getMutableOptions() instanceof AppRequestOptions) {
            this.requestOptions = ((AppRequestOptions) getMutableOptions()).dontTransform();
        } else {
            this.requestOptions = new AppRequestOptions().apply(this.requestOptions).dontTransform();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> centerCrop() {
        // centerCrop, dontAnimate and signature repeat the same check-then-convert steps; only the
        // final option call differs.
        if (getMutableOptions() instanceof AppRequestOptions) {
            this.requestOptions = ((AppRequestOptions) getMutableOptions()).centerCrop();
        } else {
            this.requestOptions = new AppRequestOptions().apply(this.requestOptions).centerCrop();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof AppRequestOptions) {
            this.requestOptions = ((AppRequestOptions) getMutableOptions()).dontAnimate();
        } else {
            this.requestOptions = new AppRequestOptions().apply(this.requestOptions).dontAnimate();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> signature(@NonNull Key key) {
        if (getMutableOptions() instanceof AppRequestOptions) {
            // The key becomes part of Glide's cache key, so a different key makes the same model
            // load as a distinct resource.
            this.requestOptions = ((AppRequestOptions) getMutableOptions()).signature(key);
        } else {
            this.requestOptions = new AppRequestOptions().apply(this.requestOptions).signature(key);
        }
        return this;
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> apply(@NonNull RequestOptions requestOptions) {
        // The cast holds because the superclass returns this builder.
        return (AppRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Object model) {
        // The load overloads only set the model and narrow the return type; the model parameters
        // are marked @Nullable.
        return (AppRequestBuilder<TranscodeType>) super.load(model);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable String string) {
        return (AppRequestBuilder<TranscodeType>) super.load(string);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@Nullable Uri uri) {
        return (AppRequestBuilder<TranscodeType>) super.load(uri);
    }

    @Override
    @CheckResult
    @NonNull
    public AppRequestBuilder<TranscodeType> load(@RawRes @DrawableRes @Nullable Integer resourceId) {
        return (AppRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    @CheckResult
    public AppRequestBuilder<TranscodeType> clone() {
        // The cast assumes super.clone() keeps the runtime class of this builder.
        return (AppRequestBuilder<TranscodeType>) super.clone();
    }
}
