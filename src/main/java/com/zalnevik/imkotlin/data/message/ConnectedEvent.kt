package com.zalnevik.imkotlin.data.message

/**
 * Posted on EventBus once the second handshake succeeds: the IM link is up and encrypted.
 */
class ConnectedEvent
