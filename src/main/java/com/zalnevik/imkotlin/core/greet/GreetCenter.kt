/*
 * Declares one call that takes any number of Greet records.
 */
package com.zalnevik.imkotlin.core.greet

import com.zalnevik.imkotlin.core.db.Greet

interface GreetCenter {
    fun dispatch(vararg list: Greet)
}
