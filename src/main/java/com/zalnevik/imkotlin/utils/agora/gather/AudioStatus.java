package com.zalnevik.imkotlin.utils.agora.gather;

/**
 * The enum Audio status.
 *
 */
public enum AudioStatus {
    /**
     * Initialising audio status.
     */
    INITIALISING,
    /**
     * Running audio status.
     */
    RUNNING,
    /**
     * Stopped audio status.
     */
    STOPPED
}
