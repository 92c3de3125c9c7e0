/* Stand-in for Matisse (com.zhihu.android:matisse, not served by any registry), the media picker:
 * Matisse.from(activity).choose(types)...forResult(code) opens the system's content picker
 * (ACTION_GET_CONTENT) for those MIME types, and obtainPathResult reads the picked files' paths
 * back from the result Intent. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry point of the picker: which activity asks, and reading its answer.
 */
public final class Matisse {

    /** Resolves content:// answers to file paths; set by {@link #from}, as obtainPathResult has no Context. */
    private static Context appContext;

    private final WeakReference<Activity> activity;

    private Matisse(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    /** Starts a selection limited to the given media types. */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity.get();
    }

    /**
     * The file paths picked, in the order given, cut to the limits of the last request
     * ({@link SelectionCreator#forResult}): the system picker lets a user pick any number.
     * A file:// answer gives its path; a content:// answer the path MediaStore records for it.
     */
    public static List<String> obtainPathResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<String> paths = new ArrayList<>();
        int images = 0;
        int videos = 0;
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path == null) {
                continue;
            }
            boolean video = isVideo(path);
            if (paths.size() >= SelectionCreator.lastMaxSelectable
                    || (video ? videos >= SelectionCreator.lastMaxVideo : images >= SelectionCreator.lastMaxImage)) {
                continue;
            }
            if (video) {
                videos++;
            } else {
                images++;
            }
            paths.add(path);
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (appContext == null) {
            return null;
        }
        try (Cursor cursor = appContext.getContentResolver()
                .query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static boolean isVideo(String path) {
        String mime = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(Uri.encode(path, "/")).toLowerCase());
        return mime != null && mime.startsWith("video/");
    }
}
