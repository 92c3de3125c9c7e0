package io.agora.rtc;

/**
 * Stand-in for the Agora RTC SDK's raw audio frame observer: the engine stand-in hands it the
 * frames it plays ({@link #onPlaybackFrame}) and records ({@link #onRecordFrame}).
 */
public interface IAudioFrameObserver {

    boolean onRecordFrame(byte[] samples, int numOfSamples, int bytesPerSample, int channels, int samplesPerSec);

    boolean onPlaybackFrame(byte[] samples, int numOfSamples, int bytesPerSample, int channels, int samplesPerSec);
}
