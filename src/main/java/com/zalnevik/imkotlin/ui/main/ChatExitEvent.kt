package com.zalnevik.imkotlin.ui.main

/**
 * A chat screen was left; its conversation's unread count was cleared. Posted on EventBus; carries nothing.
 */
class ChatExitEvent
