/*
 * An Observable source that, when subscribed, becomes the click listener for each nonzero id in
 * the fragment's viewIds under the given root and emits every clicked view.
 */
package com.zalnevik.framework.main.activity

import android.view.View
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

internal class ClickEmitter(private val view: View, private val fragment: BaseFragment) :
    View.OnClickListener, ObservableOnSubscribe<View> {
    lateinit var emitter: ObservableEmitter<View>
    override fun onClick(view: View) {
        emitter.onNext(view)
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: ObservableEmitter<View>) {
        this.emitter = emitter
        for (id in fragment.viewIds) {
            // Clicks can only be emitted after subscribe has set the emitter, and an absent id
            // makes !! throw.
            if (id != 0) view.findViewById<View>(id)!!.setOnClickListener(this)
        }
    }
}
