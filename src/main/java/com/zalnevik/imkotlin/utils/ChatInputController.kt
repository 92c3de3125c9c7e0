/*
 * Wires the chat screen's input views together; the activity hands them in through the chained
 * setters, each of which returns the same controller. The text watcher keeps the send and more
 * buttons apart. The more and emoji buttons go through switchPanel, which also brings the text
 * field back from voice mode. The voice button and a tap on the text field close the panel
 * container. Listeners read the other fields only when they fire, so a view set after them is
 * still seen.
 */
package com.zalnevik.imkotlin.utils

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import com.zalnevik.imkotlin.widget.AudioRecordButton
import com.zalnevik.imkotlin.widget.chat.EaseChatExtendMenu

/**
 * The chat input bar: the send button stands in for the "more" button while there is text; the
 * emoji and "more" buttons switch their panels in the bottom container (through
 * [InputPanelHelper]); the voice button swaps the text field for the hold-to-talk button.
 */
class ChatInputController private constructor(private val activity: Activity) {

    /**
     * Every view stays null until its setter runs, and each action skips whatever is missing.
     */
    private var sendButton: TextView? = null
    private var editText: EditText? = null
    private var emojiPanel: View? = null
    private var panelContainer: FrameLayout? = null
    private var extendMenu: EaseChatExtendMenu? = null
    private var moreButton: ImageView? = null
    private var recordButton: AudioRecordButton? = null

    /**
     * Hidden at first because the text field starts empty; the watcher shows it once there is
     * text.
     */
    fun setSendButton(view: TextView): ChatInputController {
        sendButton = view
        view.visibility = View.GONE
        return this
    }

    fun setEditText(view: EditText): ChatInputController {
        editText = view
        view.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Null and empty text both count as empty: deleting the last character hides send
                // and shows more again.
                val empty = s.isNullOrEmpty()
                sendButton?.visibility = if (empty) View.GONE else View.VISIBLE
                moreButton?.visibility = if (empty) View.VISIBLE else View.GONE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Tapping the text field closes whichever panel is open, so the keyboard is not shown
        // alongside it.
        view.setOnClickListener { hidePanels() }
        return this
    }

    fun setEmojiPanel(view: View?): ChatInputController {
        emojiPanel = view
        return this
    }

    fun setPanelContainer(view: FrameLayout): ChatInputController {
        panelContainer = view
        // Starts hidden; switchPanel shows it and hidePanels hides it again.
        view.visibility = View.GONE
        return this
    }

    fun setExtendMenu(view: EaseChatExtendMenu): ChatInputController {
        extendMenu = view
        return this
    }

    fun setMoreButton(view: ImageView): ChatInputController {
        moreButton = view
        // Shows the extend menu and hides the emoji panel; the emoji button passes the same two
        // views the other way round.
        view.setOnClickListener { switchPanel(extendMenu, emojiPanel) }
        return this
    }

    fun setEmojiButton(view: ImageView): ChatInputController {
        view.setOnClickListener { switchPanel(emojiPanel, extendMenu) }
        return this
    }

    fun setRecordButton(view: AudioRecordButton): ChatInputController {
        recordButton = view
        // Starts hidden because the bar opens in text mode.
        view.visibility = View.GONE
        return this
    }

    fun setVoiceButton(view: ImageView): ChatInputController {
        view.setOnClickListener {
            // Without a record button the voice button does nothing.
            val record = recordButton ?: return@setOnClickListener
            // Toggles the mode: a hidden record button means text mode, so this click switches to
            // voice, and the next click switches back.
            val toVoice = record.visibility != View.VISIBLE
            hideSoftInput()
            hidePanels()
            record.visibility = if (toVoice) View.VISIBLE else View.GONE
            editText?.visibility = if (toVoice) View.GONE else View.VISIBLE
        }
        return this
    }

    /**
     * Does nothing without a container or a panel to show. Voice mode is left first so the text
     * field is back. InputPanelHelper does the switch only when it has an RxAppCompatActivity, a
     * window token and a panel to hide; otherwise the views are toggled directly.
     */
    private fun switchPanel(show: View?, hide: View?) {
        val container = panelContainer ?: return
        if (show == null) return
        recordButton?.visibility = View.GONE
        editText?.visibility = View.VISIBLE
        // Prefers the text field's token and falls back to the container's when no text field was
        // set.
        val token = (editText ?: container).windowToken
        if (activity is RxAppCompatActivity && token != null && hide != null) {
            InputPanelHelper.switchView(show, hide, container, activity, token)
        } else {
            container.visibility = View.VISIBLE
            hide?.visibility = View.GONE
            show.visibility = View.VISIBLE
        }
    }

    fun hideSoftInput() {
        editText?.windowToken?.let { InputPanelHelper.hideKeyboard(activity, it) }
    }

    fun hideKeyboard() = hideSoftInput()

    /**
     * Hides only the container; the panels inside keep their visibility until the next switchPanel
     * sets them again.
     */
    fun hidePanels() {
        panelContainer?.visibility = View.GONE
    }

    companion object {
        /**
         * The only way to build one, since the constructor is private.
         */
        fun create(activity: Activity): ChatInputController = ChatInputController(activity)
    }
}
