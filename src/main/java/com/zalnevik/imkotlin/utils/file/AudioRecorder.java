/*
 * Records microphone audio into AMR files inside one directory through a single shared instance.
 * start creates a uuid-named file and drives a new MediaRecorder, getVolume reads its amplitude
 * while recording, stop stops and releases it, and cancel stops and also deletes the file.
 * outputPath keeps the last file until cancel clears it, so getOutputPath is read after stop to
 * hand the file on.
 */
package com.zalnevik.imkotlin.utils.file;

import android.media.MediaRecorder;
import android.util.Log;

import com.zalnevik.imkotlin.widget.descovery.OnRecordStartListener;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * 录音工具类
 */
public class AudioRecorder {

    /**
     * 录音文件保存的文件夹地址
     */
    private String dirPath;

    /**
     * 录音文件的绝对路径，文件名由uuid生成
     */
    private String outputPath;

    private MediaRecorder recorder;

    /**
     * volatile so that the double-checked lock in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile AudioRecorder instance;
    /**
     * Set true only after the recorder has started; stop leaves it as it is.
     */
    private boolean recording;

    /**
     * 私有构造，通过单例方法获取实例
     */
    private AudioRecorder(String dirPath) {
        this.dirPath = dirPath;
    }

    /**
     * The directory from the first call is kept; later calls return the same instance whatever
     * dirPath they pass.
     */
    public static AudioRecorder getInstance(String dirPath) {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder(dirPath);
                }
            }
        }
        return instance;
    }

    /**
     * 开始录音
     */
    public void start(OnRecordStartListener listener) {
        try {
            // Cleared first so that getVolume reports the lowest level if the setup below fails.
            recording = false;
            // 创建文件夹用于存放录音文件
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // 使用uuid生成随机文件名，并在该文件夹下创建相应的文件
            String fileName = newFileName();
            File file = new File(dir, fileName);

            // Stored before recording starts, so cancel can still delete the file when prepare or
            // start throws.
            outputPath = file.getAbsolutePath();//绝对路径

            recorder = new MediaRecorder();// 实例化录音对象
            recorder.setOutputFile(file.getAbsolutePath());//设置输出文件的绝对路径
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);//音频源
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);//输出格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);//音频编码方式
            recorder.prepare();//准备录制
            recorder.start();//开始录制
            recording = true;//正在录制
            // The listener runs only after a successful start; on IllegalStateException or
            // IOException it is never called and the error is only printed.
            if (listener != null) {
                listener.onRecordStart();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 与recorder.setOutputFile(file.getAbsolutePath())结合使用
     */
    private String newFileName() {
        //UUID生成文件名
        return UUID.randomUUID().toString() + ".amr";
    }

    /**
     * 根据录音振幅计算音量等级
     *
     * @param base 最大等级
     */
    public int getVolume(int base) {
        if (recording) {
            try {
                // getMaxAmplitude returns the peak since the last call, at most 32767, so the
                // result runs from 1 to base; e.g. base 5 and amplitude 16384 gives
                // 5*16384/32768+1 = 3.
                return base * recorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                return 1;
            }
        }
        // Any failure gives the lowest level 1, including a call after stop, when the recorder is
        // null and the call above throws.
        return 1;
    }

    /**
     * 停止录音
     */
    public void stop() {
        // 常规情况这里不会报空
        if (recorder == null) {
            return;
        }

        try {
            recorder.setOnErrorListener(null);
            recorder.setOnInfoListener(null);
            recorder.setPreviewDisplay(null);
            recorder.stop();
        } catch (IllegalStateException e) {
            String stacktrace = Log.getStackTraceString(e);
            Log.i("Exception", stacktrace + "123");
        } catch (RuntimeException e) {
            String stacktrace = Log.getStackTraceString(e);
            Log.i("Exception", stacktrace + "123");
        } catch (Exception e) {
            String stacktrace = Log.getStackTraceString(e);
            Log.i("Exception", stacktrace + "123");
        }


        // release runs even when stop throws, because every exception above is only logged;
        // nulling the field then makes a second stop return at once.
        recorder.release();

        recorder = null;
    }

    /**
     * 取消录音,同时清空数据
     */
    public void cancel() {
        stop(); // 确保停止录音
        if (outputPath != null) {
            File file = new File(outputPath);
            // Deletes only the last recorded file; outputPath becomes null, so getOutputPath gives
            // null afterwards.
            file.delete();//录音数据清空
            outputPath = null;
        }
    }

    /**
     * 返回录音文件绝对路径，用于提供给其他地方发送
     */
    public String getOutputPath() {
        return outputPath;
    }

}
