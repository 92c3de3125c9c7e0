/*
 * An image engine for the Matisse picker, backed by Glide. Thumbnails are loaded as bitmaps at a
 * square size with centre crop and a placeholder. Full images load at high priority with
 * fit-centre scaling, and the GIF path uses asGif so the image animates.
 */
package com.zalnevik.imkotlin.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {

    /**
     * Decoded as a bitmap at resize×resize and centre-cropped so each thumbnail fills its cell;
     * the placeholder shows while the image loads.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }


    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap makes a GIF thumbnail a still frame, handled exactly like the plain thumbnail
        // path.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize, resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {

        // Without asBitmap or asGif, Glide picks the resource type itself. fitCenter keeps the
        // whole image inside resizeX×resizeY, and HIGH priority puts it ahead of default-priority
        // thumbnail requests.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX,resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {

        // asGif keeps the GIF animated; the scaling and priority options match loadImage.
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX,resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter())
                .into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Declares animated GIF support to the ImageEngine caller, and loadGifImage provides it
        // through asGif.
        return true;
    }
}
