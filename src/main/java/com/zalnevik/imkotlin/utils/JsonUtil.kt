/*
 * Wraps one shared Gson, set to write and read dates as "yyyy-MM-dd HH:mm:ss", plus org.json for
 * single-key reads.
 */
package com.zalnevik.imkotlin.utils

import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import org.json.JSONException
import org.json.JSONObject

object JsonUtil {
    private val gson = GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .create()

    fun toJson(obj: Any?): String {
        // A null object serializes to "{}" rather than "null".
        return if (obj == null) "{}" else gson.toJson(obj)
    }

    fun getStringValue(data: String, key: String): String? {
        var value: String? = null
        try {
            val jsonObject = JSONObject(data)
            // getString throws for a missing key or malformed JSON and turns non-string values
            // into text; either failure leaves null.
            value = jsonObject.getString(key)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return value
    }


    fun <T> fromJson(json: String, clazz: Class<T>): T? {
        // Empty input gives null instead of a Gson parse.
        return if (TextUtils.isEmpty(json)) null else gson.fromJson(json, clazz)

    }

    fun <T> fromJsonList(json: String, cls: Class<T>): List<T> {
        val mList = ArrayList<T>()
        // Input that is not a JSON array makes asJsonArray throw, and nothing here catches it.
        val array = JsonParser().parse(json).asJsonArray
        for (elem in array) {
            mList.add(gson.fromJson(elem, cls) as T)
        }
        return mList
    }
}
