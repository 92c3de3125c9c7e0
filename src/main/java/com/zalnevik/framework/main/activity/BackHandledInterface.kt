/*
 * Activities implement this so started fragments can register as the current one.
 */
package com.zalnevik.framework.main.activity

interface BackHandledInterface {
    /**
     * 把当前Fragment传入Activity
     */
    fun registerBackHandledFragment(selectedFragment: BackHandledFragment)
}
