package com.zalnevik.imkotlin.ui.chat

data class EventAudioCall(val pushType: String)
