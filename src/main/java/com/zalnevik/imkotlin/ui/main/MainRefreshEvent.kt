package com.zalnevik.imkotlin.ui.main

/**
 * The main screen's counts (badges) need reloading. Posted on EventBus; carries nothing.
 */
class MainRefreshEvent
