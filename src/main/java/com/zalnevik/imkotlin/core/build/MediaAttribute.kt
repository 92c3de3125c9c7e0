/*
 * Holds the optional details of a non-text message as one flat set of mutable fields, grouped by
 * the kind of media they serve. Every field except isLocal is nullable and defaults to null, so an
 * attribute JSON object that carries only some keys still maps onto it.
 */
package com.zalnevik.imkotlin.core.build

/**
 * Because this is a data class, equality and copy() cover every field below, so adding a field
 * changes both. Width, height and during are strings, not numbers.
 */
data class MediaAttribute(
    //default
    var thumbnailObjectKey: String? = null,////缩略图ObjectKey（必须传）
    var bucketName: String? = null,////存储桶名称
    var originalObjectKey: String? = null,//原始图ObjectKey（必须传）
    var extension: String? = null,//扩展名（必须传）
    var width: String? = null,//宽（必须传）
    var height: String? = null,//高（必须传）
    var isLocal: Boolean = false,
    //video
    var videoObjectKey: String? = null,//视频文件
    var during: String? = null,//多长时间

    //link
    var desc: String? = null,//内容
    var title: String? = null,//标题
    //location
    var lon: Double? = null,
    var lat: Double? = null,
    var locationType: Int? = null,

    //game
    var gameType: String? = null,
    var gameName: String? = null,
    var wager: String? = null,
    var tableId: Long? = null,
    var timeInterval: String? = null,
    var gameStatus: String? = null,

    //audio
    var audioObjectKey: String? = null,
    var length: Double? = null,
)
