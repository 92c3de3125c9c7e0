package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK's event handler (the real engine needs Android native libraries
 * this host lacks): the engine stand-in reports joining and leaving a channel through it.
 */
public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onLeaveChannel() {
    }
}
