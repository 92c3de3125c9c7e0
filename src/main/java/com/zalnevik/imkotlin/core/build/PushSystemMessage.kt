package com.zalnevik.imkotlin.core.build

/**
 * des : 系统消息
 */
object PushSystemMessage {
    /**
     * These are the cmd strings handled as system pushes. It includes Incoming, which
     * SGMessageAudioCall.constructor leaves out.
     */
    val constructor: Array<String> = arrayOf(
        //update_user_nickname 用户修改昵称 不需要进行任何处理
        //add_friend 是 （基本没用）
        //has_new_greet 是 检查（和心动tab要有回复,打开new tap）
        //accept_audio_call 是 通一个视频
        //reject_audio_call 是 拒绝视频通话
        //cancel_audio_call 是 主动取消通话
        //end_audio_call 是 通话结束
        //timeout_audio_call 是  （不需要管）
        //start_audio_call 是 //收到别人打来的电话
        SGMessageAsk.UPDATE_USER_NICKNAME,
        SGMessageAsk.GreetAddFriendAsk,
        SGMessageAsk.HasNewGreetAsk,
        SGMessageAudioCall.Answer,
        SGMessageAudioCall.Reject,
        SGMessageAudioCall.Cancel,
        SGMessageAudioCall.End,
        SGMessageAudioCall.TimeOut,
        SGMessageAudioCall.Incoming
    )
}
