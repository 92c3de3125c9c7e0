package com.zalnevik.imkotlin.bean.user

/**
 * Reply of GET personal_page/info/: one user's public page. Field names are the JSON keys.
 */
class PersonBean {
    var data: DataBean? = null

    class DataBean {
        var uin: Long = 0
        var nick_name: String? = null
        var small_icon: String? = null
        var big_icon: String? = null
        var gender: Int = 0
        var uin_type: Int = 0
        var signature_msg: String? = null
        var birthday: Long? = null
        var covers_img: List<String> = emptyList()
    }
}
