/*
 * Holds a user's profile as observable fields for data binding, checks that all of them are
 * filled, and builds a JSON string from them by hand, escaping text and removing OSS-AL- from icon
 * values.
 */
package com.zalnevik.imkotlin.bean.common

import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import com.zalnevik.imkotlin.data.glide.AvatarObservableField

data class UserInfoContentBean(
        val nick_name: ObservableField<String> = ObservableField()
        , val gender: ObservableField<Int> = ObservableField()
        , val birthday: ObservableField<Long> = ObservableField()
        , val small_icon: AvatarObservableField = AvatarObservableField()
        , val big_icon: AvatarObservableField = AvatarObservableField()
        , val chat_tag: ObservableArrayList<String> = ObservableArrayList()
) {
    /**
     * True only when every observable field holds a value; an empty tag list still passes.
     */
    fun checkComplete():Boolean{
        return  nick_name?.get()!=null
                && gender?.get() != null
                && birthday?.get() != null
                && small_icon?.get() != null
                && (big_icon?.get() != null)
                && chat_tag!=null
    }

    override fun toString(): String {
        return """{"nick_name":"${nick_name.get()?.let { escapeJson(it) }}","gender":${gender.get()},"small_icon":"${small_icon.get()?.replace("OSS-AL-","")}","birthday":${birthday.get()},"big_icon":"${big_icon.get()?.replace("OSS-AL-","")}","chat_tag":${detailChatlist()}}"""
    }


    /**
     * Backslashes are escaped first so the ones added before quotes aren't doubled: a"b becomes
     * a\"b, and a\b becomes a\\b.
     */
    private fun escapeJson(s: String): String =
            s.replace("\\", "\\\\").replace("\"", "\\\"")

    fun detailChatlist(): String{
        var tmpstr = ""

        if(chat_tag!=null && chat_tag.size>0){
            chat_tag.forEach {
              tmpstr+= "\"${it?.let { t -> escapeJson(t) }}\","
            }
            // Drops the trailing comma: tags x and y build "x","y", which becomes ["x","y"].
            tmpstr = "[${tmpstr.substring(0,tmpstr.length-1)}]"
        }else{
            tmpstr = "[]"
        }
        return tmpstr
    }

}
