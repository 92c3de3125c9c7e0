package com.zalnevik.imkotlin.ui.main

/**
 * Dialogs with new messages were stored into their conversations. Posted on EventBus; carries nothing.
 */
class ConversationUpdateEvent
