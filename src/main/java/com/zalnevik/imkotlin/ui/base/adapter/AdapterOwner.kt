package com.zalnevik.imkotlin.ui.base.adapter

/**
 * 持有Adapter的接口
 */

interface AdapterOwner<Data>
