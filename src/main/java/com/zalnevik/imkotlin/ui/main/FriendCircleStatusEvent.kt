package com.zalnevik.imkotlin.ui.main

/**
 * Posted when the server pushes that the friend circle has new posts, so the main screen can mark
 * its discovery tab.
 */
class FriendCircleStatusEvent
