package com.zalnevik.imkotlin.bean.disvovery

import java.util.ArrayList

/**
 * 发布朋友圈实体类
 */
data class ReqFriendCircle(
    var text: String? = null,
    var open_level: Int, // 公开级别
    var location: LocationBean,
    var picture: ArrayList<PictureBean>? = null,
    var video: ArrayList<VideoBean>? = null,
    var voice: ArrayList<VoiceBean>? = null
) {
    /**
     * 位置信息
     */
    data class LocationBean(
        var longitude: String? = null, // 经度
        var latitude: String? = null, // 纬度
        var address: String? = null // 地址
    )

    /**
     * 图片信息
     */
    data class PictureBean(
        var bigFileName: String? = null, // 图片文件名
        var bucketName: String? = "cooing", // 存储桶名
        var height: String? = "", // 图片的高
        var width: String? = "" // 图片的宽
    )

    /**
     * 视频信息
     */
    class VideoBean(
        var bucketName: String? = "cooing", // 存储桶名
        var fileName: String? = null, // 视频文件名
        var length: String? = null, // 视频长度
        var coversImg: String? = null // 视频封面
    )

    /**
     * 语音信息
     */
    class VoiceBean(
        var bucketName: String? = "cooing", // 存储桶名
        var fileName: String? = null, // 语音文件名
        var length: String? = null // 语音长度
    )
}
