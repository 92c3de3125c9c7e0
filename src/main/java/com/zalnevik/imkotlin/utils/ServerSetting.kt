package com.zalnevik.imkotlin.utils

/**
 * The one setting that points the app at another server, e.g. the stand-in on this machine:
 * system property `imkotlin.server` = `host:imPort:httpPort`. IM, the HTTP API and the object
 * store read it here; unset, each keeps the address written in its code.
 */
object ServerSetting {

    const val PROPERTY = "imkotlin.server"

    private fun parts(): List<String>? = System.getProperty(PROPERTY)?.takeIf { it.isNotBlank() }?.split(":")

    /** `host:port` of the IM server. */
    @JvmStatic
    fun imAddress(default: String): String = parts()?.let { "${it[0]}:${it[1]}" } ?: default

    /** Base URL of the HTTP API and the object store. */
    @JvmStatic
    fun httpBaseUrl(default: String): String = parts()?.let { "http://${it[0]}:${it[2]}" } ?: default
}
