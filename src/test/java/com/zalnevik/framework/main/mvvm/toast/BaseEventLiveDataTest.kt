/*
 * Checks that BaseEventLiveData delivers an event only to observers registered when it is posted.
 * This holds both for a lifecycle-bound observer and for one added with observeEvent.
 */
package com.zalnevik.framework.main.mvvm.toast

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.LifecycleRegistry
import android.arch.lifecycle.Observer
import com.zalnevik.framework.main.mvvm.toast.base.BaseEventLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An event goes once to the observers present when it is posted; a later observer never gets it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseEventLiveDataTest {

    private val owner = object : LifecycleOwner {
        // Moving the owner to RESUMED makes it active, so observe delivers to it at once.
        val registry = LifecycleRegistry(this).apply { handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun eventPostedBeforeObservingIsNotReplayed() {
        val events = BaseEventLiveData<String>()
        val received = ArrayList<String>()
        events.postEvent("before")
        events.observe(owner, Observer { received.add(it!!) })
        events.postEvent("after")
        // The assertion follows postEvent directly, so delivery must happen without idling the
        // looper.
        assertEquals(listOf("after"), received)
    }

    @Test
    fun observerWithoutLifecycleGetsOnlyLaterEvents() {
        val events = BaseEventLiveData<Int>()
        val received = ArrayList<Int>()
        events.post(1)
        events.observeEvent(Observer { received.add(it!!) })
        events.post(2)
        events.post(3)
        // 1 was posted before observeEvent, so only 2 and 3 arrive, in order.
        assertEquals(listOf(2, 3), received)
    }
}
