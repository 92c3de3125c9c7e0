/*
 * Gives both change callbacks empty bodies, so subclasses override only the save or delete event
 * they need.
 */
package com.zalnevik.imkotlin.core.listener

import com.zalnevik.imkotlin.core.helper.DbHelper

/**
 * Empty default implementation of [DbHelper.OnChangedListener].
 */
abstract class SimpleDBDataChangedListener<T> : DbHelper.OnChangedListener<T> {
    override fun onDataSave(vararg list: T) {}

    override fun onDataDelete(vararg list: T) {}
}
