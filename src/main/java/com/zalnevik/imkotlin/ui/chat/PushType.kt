package com.zalnevik.imkotlin.ui.chat

/**
 * A system push of the named type (e.g. "reject_audio_call") reached the client; the call screen
 * reacts to it, an empty type only wakes the subscribers.
 */
class PushType(val pushType: String)
