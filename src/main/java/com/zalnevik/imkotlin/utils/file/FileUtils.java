/*
 * Builds the app's storage folders and works on their contents. Every folder getter creates its
 * folder when it is absent. getAppDir picks the root, getSubDir nests a named folder under it, and
 * getUserDir nests one by the chat id kept in preferences. The record, video, cover and map
 * folders sit under the user folder. The other methods save a bitmap as a JPEG cover, delete a
 * path recursively, and sum and format the bytes in a folder.
 */
package com.zalnevik.imkotlin.utils.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.zalnevik.imkotlin.extensions.PreferenceKt;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

public class FileUtils {
    /**
     * 获取APP根目录
     */
    public static File getAppDir(Context context) {
        // External storage is used only when it is mounted and its root exists; otherwise the
        // folder goes under the app's internal files directory. In both cases the folder is named
        // after the package.
        boolean exist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        boolean sdExist = Environment.getExternalStorageDirectory().exists();
        String appPath = "";
        if (exist && sdExist) {
            appPath = String.format("%s/%s/", Environment.getExternalStorageDirectory().getAbsolutePath(), context.getPackageName());
        } else {
            appPath = String.format("%s/%s/", context.getApplicationContext().getFilesDir().getAbsolutePath(), context.getPackageName());
        }
        File dir = new File(appPath);
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /**
     * 获取APP子目录
     *
     * @param childName 子目录名称
     */
    public static File getSubDir(Context context, String childName) {
        File dir = getAppDir(context);
        File child = null;
        // 若childName为空，使用other目录
        if (!TextUtils.isEmpty(childName)) {
            child = new File(dir.getAbsolutePath(), "/" + childName);
        } else {
            child = new File(dir.getAbsolutePath(), "/other");
        }
        if (!child.exists()) {
            child.mkdirs();
        }
        return child;
    }

    /**
     * 获取用户相关目录
     *
     * @return File目录
     */
    public static File getUserDir(Context context) {
        // The user folder is named after the stored chat id, so it changes when that id changes;
        // an empty id lands in other.
        String chatId = PreferenceKt.getChatIdParams(context);
        File dir = getSubDir(context, chatId);

        return dir;
    }

    public static boolean deletePath(String delFilePath) {
        if (!TextUtils.isEmpty(delFilePath)) {
            try {
                File file = new File(delFilePath);
                // 处理目录
                if (file.isDirectory()) {
                    File files[] = file.listFiles();
                    for (int i = 0; i < files.length; i++) {
                        deletePath(files[i].getAbsolutePath());
                    }
                }
                // 如果是文件，删除；如果是目录，并且为空则删除
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    if (file.listFiles().length == 0) {
                        file.delete();
                    }
                }
                // true means only that no exception was thrown, not that everything was deleted. A
                // null or empty path, or an exception such as a listing that returns null, gives
                // false.
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static File getRecordDir(Context context) {
        File userDir = getUserDir(context);
        File dir = new File(userDir.getAbsolutePath(), "/record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getVideoDir(Context context) {
        File userDir = getUserDir(context);
        File dir = new File(userDir.getAbsolutePath(), "/video");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCoverDir(Context context) {
        File userDir = getUserDir(context);
        File dir = new File(userDir.getAbsolutePath(), "/cover");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getMapDir(Context context) {
        File userDir = getUserDir(context);
        File dir = new File(userDir.getAbsolutePath(), "/map");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static String saveCoverBitmap(Context context, Bitmap bitmap) {
        // The millisecond timestamp keeps names distinct unless two covers are saved within the
        // same millisecond.
        String filename = "cover_" + System.currentTimeMillis() + ".jpg";
        File file = new File(getCoverDir(context), filename);
        if (!file.isFile()) {
            try {
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file.getAbsolutePath());
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);

            // Quality 100 keeps the most JPEG detail at the largest file size.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);

            bos.flush();
            bos.close();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure an empty string is returned instead of a path.
            return "";
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public static String getFormattedSubDirSize(Context context, String type) {
        File dir = FileUtils.getSubDir(context, type);
        return formatSize(getDirSize(dir));
    }

    public static long getDirSize(File file) {
        long size = 0;
        try {
            // An exception, for instance when listFiles returns null for a missing folder, is
            // caught and the sum so far is returned.
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getDirSize(fileList[i]);

                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String formatSize(long size) {
        // Long division truncates before the result becomes a double, so 1536 bytes gives 1 and
        // prints 1KB, and anything under 1024 bytes gives 0KB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            // Each unit is rounded half up to a whole number; e.g. 1572864 bytes gives 1536 KB,
            // then 1.5 MB, printed as 2MB.
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(0, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        // Sizes of 1024 GB and above end here and are printed in TB.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }
}
