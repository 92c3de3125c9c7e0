package com.zalnevik.imkotlin.ui.main

/**
 * The conversation list was pulled again from the server. Posted on EventBus; carries nothing.
 */
class ConversationRefreshEvent
