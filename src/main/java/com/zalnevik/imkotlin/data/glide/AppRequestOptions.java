/*
 * Subclass of Glide's RequestOptions whose overrides call the superclass and cast the result to
 * AppRequestOptions, so chained option calls keep the subclass type and callers never need their
 * own cast. The casts rely on each superclass method returning this object or a copy of its class;
 * the class and all of its overrides are final, so no further subclass can alter that.
 */
package com.zalnevik.imkotlin.data.glide;

import android.graphics.Bitmap;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

/**
 * 自定义请求参数（Glide 生成 API 的 Options，由 ImGlideModule 生成）：每个覆写都把父类的返回值
 * 收窄成 AppRequestOptions，链式调用时类型不丢。
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

    @Override
    @CheckResult
    public final AppRequestOptions clone() {
        // The cast assumes super.clone() keeps the runtime class, giving callers a separate
        // options object to change.
        return (AppRequestOptions) super.clone();
    }

    @Override
    @NonNull
    @CheckResult
    public final AppRequestOptions apply(@NonNull RequestOptions requestOptions) {
        // Merges the given options into this one and returns it, which is how AppRequestBuilder
        // and AppRequestManager convert plain options.
        return (AppRequestOptions) super.apply(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public final AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public final AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public final AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    @Override
    @NonNull
    @CheckResult
    public final AppRequestOptions signature(@NonNull Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    @NonNull
    @CheckResult
    public final AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }
}
