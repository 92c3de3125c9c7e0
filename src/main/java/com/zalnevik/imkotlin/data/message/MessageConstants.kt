/*
 * Integer message-type codes that MessageRegistry uses as subscription keys.
 */
package com.zalnevik.imkotlin.data.message

object MessageConstants {
    //消息
    const val SingleMsg:Int = 1610711040

    //通知
    const val HasNewFriendCircleStatus:Int = 1610776577
    const val HasNewGreetMsg:Int = 1610776576

    //通知
    const val KickUser:Int = 268439559
}
