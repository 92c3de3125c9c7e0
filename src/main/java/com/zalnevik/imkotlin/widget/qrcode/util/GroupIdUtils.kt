package com.zalnevik.imkotlin.widget.qrcode.util

import android.net.Uri

/**
 * Reads a group link (the deep link that opens [com.zalnevik.imkotlin.ui.chat.WakeupActivity]).
 */
object GroupIdUtils {

    /**
     * The link's parameters as one string (the query, e.g. `group_info=...`), which the join
     * screen hands to the server as the group's code; null when the link carries none.
     */
    @JvmStatic
    fun parseUriParams(uri: String): String? = Uri.parse(uri).query?.takeIf { it.isNotEmpty() }
}
