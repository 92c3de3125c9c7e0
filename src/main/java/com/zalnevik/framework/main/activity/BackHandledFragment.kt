/*
 * Base fragment whose hosting activity must implement BackHandledInterface: onCreate caches the
 * activity and onStart registers this fragment with it, so the activity tracks the most recently
 * started fragment.
 */
package com.zalnevik.framework.main.activity

import android.os.Bundle

abstract class BackHandledFragment protected constructor(layoutId: Int, vararg viewIds: Int) : BaseFragment(layoutId, *viewIds) {

    private var backHandledInterface: BackHandledInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null activity also fails this check, so the fragment throws when no activity is
        // attached.
        if (activity !is BackHandledInterface) {
            throw ClassCastException("Hosting Activity must implement BackHandledInterface")
        } else {
            this.backHandledInterface = activity as BackHandledInterface?
        }
    }

    override fun onStart() {
        super.onStart()
        this.backHandledInterface?.registerBackHandledFragment(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
