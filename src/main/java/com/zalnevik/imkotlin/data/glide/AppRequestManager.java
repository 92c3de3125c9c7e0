package com.zalnevik.imkotlin.data.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * 管理单个或多个 Glide 请求
 */
public class AppRequestManager extends RequestManager {

    /**
     * Each single-letter override forwards to a typed method, so callers using the RequestManager
     * type still reach the AppRequestManager versions.
     */
    @Override
    @NonNull
    public RequestManager b(@NonNull RequestOptions requestOptions) {
        return applyDefault(requestOptions);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder f() {
        return asBitmap();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder g() {
        return asGif();
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder h() {
        return asDrawable();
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
    public RequestBuilder a(@Nullable Uri file) {
        return loadUri(file);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@Nullable Integer fileDescriptor) {
        return loadResource(fileDescriptor);
    }

    @Override
    @CheckResult
    @NonNull
    public RequestBuilder a(@NonNull Class resourceClass) {
        return asType(resourceClass);
    }

    public AppRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public <ResourceType> AppRequestBuilder<ResourceType> asType(@NonNull Class<ResourceType> resourceClass) {
        // this.a and this.b fill the glide and context parameters, and the new builder is bound to
        // this manager.
        return new AppRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    @NonNull
    public AppRequestManager applyDefault(@NonNull RequestOptions requestOptions) {
        return (AppRequestManager) super.b(requestOptions);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Bitmap> asBitmap() {
        // The cast relies on the parent returning an AppRequestBuilder; any other builder type
        // throws ClassCastException.
        return (AppRequestBuilder<Bitmap>) super.f();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<GifDrawable> asGif() {
        return (AppRequestBuilder<GifDrawable>) super.g();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> asDrawable() {
        return (AppRequestBuilder<Drawable>) super.h();
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> loadString(@Nullable String string) {
        return (AppRequestBuilder<Drawable>)super.a(string);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        return (AppRequestBuilder<Drawable>)super.a(uri);
    }

    @CheckResult
    @NonNull
    public AppRequestBuilder<Drawable> loadResource(@Nullable Integer resourceId) {
        return (AppRequestBuilder<Drawable>)super.a(resourceId);
    }

    @Override
    protected void a(@NonNull RequestOptions requestOptions) {
        // The parent always receives an AppRequestOptions here. Any other options type is wrapped
        // in a fresh AppRequestOptions with the given options applied.
        if (requestOptions instanceof AppRequestOptions) {
            super.a(requestOptions);
        } else {
            super.a(new AppRequestOptions().apply(requestOptions));
        }
    }
}
