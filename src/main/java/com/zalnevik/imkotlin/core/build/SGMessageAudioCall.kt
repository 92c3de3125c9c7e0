package com.zalnevik.imkotlin.core.build

/**
 * des : 音频消息——用于判断是否音频通话类型
 */
object SGMessageAudioCall {
  const val Incoming = "start_audio_call"//收到别人打来的电话  ---别人上送
  const val  Answer = "accept_audio_call"//接受电话 ---收到别人发来的
  const val  Reject = "reject_audio_call"//拒绝电话 ---收到别人发来的
  const val  Cancel = "cancel_audio_call"//主动取消通话
  const val  End = "end_audio_call"//挂断y通话
  const val  TimeOut = "timeout_audio_call"//通话超时

    /**
     * Incoming is excluded, so this list covers only replies to a call and its endings.
     */
    val constructor: Array<String> = arrayOf(
        Answer,
        Reject,
        Cancel,
        End,
        TimeOut
    )
}
