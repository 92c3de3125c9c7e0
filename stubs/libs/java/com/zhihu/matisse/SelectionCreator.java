/* Stand-in for Matisse's SelectionCreator (com.zhihu.android:matisse, not served by any registry):
 * the chained options the app sets, ending in forResult, which opens the system content picker. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

/**
 * One selection request. The theme, image engine, thumbnail scale and numbered badges style the
 * picker's own grid; the system picker draws its own, so those options are accepted and left unused.
 */
public final class SelectionCreator {

    /** Limits of the last request, applied by {@link Matisse#obtainPathResult} to its answer. */
    static int lastMaxSelectable = Integer.MAX_VALUE;
    static int lastMaxImage = Integer.MAX_VALUE;
    static int lastMaxVideo = Integer.MAX_VALUE;

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;
    private int maxImage = -1;
    private int maxVideo = -1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /** Separate caps for images and videos; the total is then their sum. */
    public SelectionCreator maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        this.maxImage = maxImageSelectable;
        this.maxVideo = maxVideoSelectable;
        this.maxSelectable = maxImageSelectable + maxVideoSelectable;
        return this;
    }

    /** Opens the picker; the answer comes to the activity's onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) {
            return;
        }
        lastMaxSelectable = maxSelectable;
        lastMaxImage = maxImage < 0 ? maxSelectable : maxImage;
        lastMaxVideo = maxVideo < 0 ? maxSelectable : maxVideo;

        String[] types = new String[mimeTypes.size()];
        boolean allImages = true;
        int i = 0;
        for (MimeType type : mimeTypes) {
            types[i++] = type.mimeTypeName;
            allImages &= type.mimeTypeName.startsWith("image/");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(types.length == 1 ? types[0] : allImages ? "image/*" : "*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, types)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
