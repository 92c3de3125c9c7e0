package com.zalnevik.imkotlin.core.build

/**
 * des : 消息类型
 */
object SGMessageType {
    const val TEXT = "text"  //文本
    const val PHOTO = "picture"    //照片
    /**
     * This wire value is spelled "vedio". Any other spelling will not match VIDEO.
     */
    const val VIDEO = "vedio"     //视频
    const val AUDIO = "voice"     //语音
    const val LOCATION = "location"//地址
    const val GAME = "game"//游戏
    const val SYSTEM = "system"//系统通知 （不显示，只通知）
    const val LINK = "link"//链接
    const val GIF = "gif"//gif
}
