/*
 * Binds four hint rows through one HintProvider, in list order, and checks the showTime flag that
 * each bind sets on its MessageWrapper. The rows sit 0, 4, 9 and 15 minutes after t, so the gaps
 * to the row above are 4, 5 and 6 minutes. Only the first row and the 6-minute gap get a time,
 * which puts a gap of exactly five minutes on the hidden side.
 */
package com.zalnevik.imkotlin.ui.chat.adapter

import android.app.Application
import android.databinding.DataBindingComponent
import android.view.LayoutInflater
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingViewHolder
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.core.db.Message
import com.zalnevik.imkotlin.core.vm.wrapper.MessageWrapper
import com.zalnevik.imkotlin.databinding.TimeTextBinding
import com.zalnevik.imkotlin.ui.chat.adapter.message.provider.hint.HintProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The chat list shows a row's time only when more than five minutes passed since the row above
 * (and always on the first row).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeLabelTest {

    @Test
    fun timeShows_onTheFirstRow_andAfterMoreThanFiveMinutes() {
        val t = 1_700_000_000_000L
        val rows = listOf(t, t + 4 * 60_000, t + 9 * 60_000, t + 15 * 60_000).map { row(it) }
        val provider = HintProvider(rows)
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.item_chat_hint_layout, null)
        // An empty DataBindingComponent is enough to build TimeTextBinding over the inflated hint
        // layout, which gives bindItem a holder to fill.
        val holder = BaseBindingViewHolder(TimeTextBinding(object : DataBindingComponent {}, view))

        rows.forEachIndexed { i, row -> provider.bindItem(holder, row, i) }

        assertEquals(listOf(true, false, false, true), rows.map { it.showTime })
    }

    private fun row(time: Long) = MessageWrapper(Message(null, "1", "system", "提示", "2", "3", "2", 1, 4, time, null, "", ""))
}
