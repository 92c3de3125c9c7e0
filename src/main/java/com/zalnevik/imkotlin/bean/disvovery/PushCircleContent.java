package com.zalnevik.imkotlin.bean.disvovery;

/** A "new moments" item kept with a conversation; the app stores it whole as JSON. */
public class PushCircleContent {

}
