package com.zalnevik.imkotlin.bean.user

/**
 * Describe 地址的实体
 */
data class LocationBean(val longitude: String, val latitude: String, val address: String)
