/* Stand-in for Matisse's ImageEngine (com.zhihu.android:matisse, not served by any registry): the
 * interface the app's GlideImageEngine implements, with the members it overrides. */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * How a picker loads its thumbnails and full images into views.
 */
public interface ImageEngine {

    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** Whether animated GIFs go through the Gif loaders. */
    boolean supportAnimatedGif();
}
