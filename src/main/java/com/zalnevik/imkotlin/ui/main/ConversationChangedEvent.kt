package com.zalnevik.imkotlin.ui.main

/**
 * A conversation was deleted from the list; the app-wide unread badge recounts. Posted on EventBus; carries nothing.
 */
class ConversationChangedEvent
