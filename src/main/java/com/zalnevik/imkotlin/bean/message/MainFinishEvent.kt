package com.zalnevik.imkotlin.bean.message

/**
 * Describe 结束主界面的事件
 */
class MainFinishEvent
