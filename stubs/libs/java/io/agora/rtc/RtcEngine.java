package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Agora RTC engine, which needs Android native libraries this host lacks. It keeps
 * the settings the app makes, joins and leaves one channel at a time and reports both through the
 * app's {@link IRtcEngineEventHandler}; no audio travels. While in a channel with an external
 * renderer set, it hands the registered {@link IAudioFrameObserver} a silent playback frame of the
 * configured size each time one is asked for with {@link #pullPlaybackFrame()}.
 */
public class RtcEngine {

    private final IRtcEngineEventHandler handler;
    private final Handler main = new Handler(Looper.getMainLooper());
    private IAudioFrameObserver observer;
    private String channel;
    private boolean speakerphone;
    private boolean localAudioMuted;
    private int sampleRate;
    private int channels;
    private int samplesPerCall;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    /** Frees the engine that {@link #create} made; this one holds nothing native, so there is nothing to free. */
    public static void destroy() {
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setExternalAudioSource(boolean enabled, int sampleRate, int channels) {
        return 0;
    }

    public int registerAudioFrameObserver(IAudioFrameObserver observer) {
        this.observer = observer;
        return 0;
    }

    public int setPlaybackAudioFrameParameters(int sampleRate, int channels, int mode, int samplesPerCall) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.samplesPerCall = samplesPerCall;
        return 0;
    }

    /** Joins {@code channelName}; answers -1 while already in a channel, as one engine holds one. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        if (channel != null) {
            return -1;
        }
        channel = channelName;
        main.post(() -> handler.onJoinChannelSuccess(channelName, uid, 0));
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) {
            return 0;
        }
        channel = null;
        main.post(handler::onLeaveChannel);
        return 0;
    }

    /** The channel joined, or null. */
    public String getChannel() {
        return channel;
    }

    /** Hands the observer one silent playback frame; false when none is wanted or registered. */
    public boolean pullPlaybackFrame() {
        if (channel == null || observer == null || samplesPerCall == 0) {
            return false;
        }
        byte[] frame = new byte[samplesPerCall * 2];
        return observer.onPlaybackFrame(frame, samplesPerCall / Math.max(channels, 1), 2, channels, sampleRate);
    }
}
