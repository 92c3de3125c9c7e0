package com.zalnevik.imkotlin.bean.disvovery

/**
 * A shake result: the user found, as the shake card (`ShakeUserItemBinding`) shows it. Field
 * names are the JSON keys of the other user beans.
 */
class ShakeBean {
    var data: DataBean? = null

    class DataBean {
        var nick_name: String? = null
        var signature_msg: String? = null
        var gender: Int = 0
        var small_icon: String? = null
    }
}
