package com.zalnevik.imkotlin.utils.agora.gather;

/**
 * The interface Audio gather listener.
 *
 */
public interface AudioGatherListener {
}
