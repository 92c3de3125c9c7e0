/*
 * Contract for objects that compare against a peer and can clone.
 */
package com.zalnevik.imkotlin.core.db

interface ISame<OBJ> {

    fun isSame(other: OBJ): Boolean

    @Throws(CloneNotSupportedException::class)
    fun clone(): Any

}
