package com.zalnevik.imkotlin.ui.login

import android.content.Context
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.graphics.drawable.Drawable
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.framework.net.transformer.SchedulerTransformer
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.common.UserInfoContentBean
import com.zalnevik.imkotlin.bean.user.ChatTag
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.data.glide.AvatarObservableField
import com.zalnevik.imkotlin.data.packet.UserInfo
import com.zalnevik.imkotlin.databinding.ChatTagBinding3
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.login.adapter.ChatTagAdapter
import com.trello.rxlifecycle2.android.ActivityEvent
import es.dmoral.toasty.Toasty

/**
 * Lets the user pick up to four chat tags from a fixed set of twenty. In edit mode the picks are
 * returned through the toolbar action; otherwise the next button is used.
 */
class ChatTagActivity : IMVVMActivity<ChatTagBinding3>(R.layout.activity_chat_tag, intArrayOf()) {

    private val chatTagViewModel by lazy {
        viewModelProvider.get(ChatTagViewModel::class.java)
    }

    /**
     * Exposed as a plain field so the generated injector can assign it from the intent extra. It
     * stays false unless the extra is present.
     */
    @JvmField
    var fromEdit: Boolean = false

    val tags = ObservableArrayList<ChatTag>()
    /**
     * Holds the chosen ChatTag beans. The view model's selectedTags holds their tag values, and
     * every toggle updates both lists together.
     */
    val selectedTags = ObservableArrayList<ChatTag>()


    override fun initStatusBar() {
        StatusBarHelper.setTranslucentForView(this, 0, findViewById(R.id.ll_login))
        StatusBarHelper.setLightMode(this)
    }

    override fun initData() {
        // Must run first, because setupToolbar, setPending and the next-button visibility all read
        // fromEdit.
        ARouter.getInstance().inject(this)

        setupToolbar()

        val userJson = getSharedPreferences(
            "Shared_Preferences_FILE_NAME",
            Context.MODE_PRIVATE
        ).getString(
            "SHARED_USER_INFO",
            null
        )
        // A missing or empty saved entry leaves userInfo null, and the non-null assertion below
        // then throws.
        val userInfo = if (userJson != null && userJson.isNotEmpty()) {
            Gson().fromJson(userJson, UserInfo::class.java)
        } else {
            null
        }

        // Tags depend on the saved gender, so the request waits until userInfo is parsed.
        loadChatTags(userInfo!!.gender)

        chatTagViewModel.userInfo.set(
            UserInfoContentBean(
                ObservableField(userInfo.nickName),
                ObservableField(userInfo.gender),
                ObservableField(userInfo.birthday),
                AvatarObservableField(userInfo.smallAvatarUrl),
                AvatarObservableField(userInfo.smallAvatarUrl)
            )
        )

        binding.viewModel = chatTagViewModel

        // Four columns, so the twenty tags fill five rows.
        binding.gvChatTag.layoutManager = GridLayoutManager(this, 4)

        chatTagViewModel.setPending(fromEdit)

        // In edit mode the toolbar's 完成 action replaces the next button.
        if (fromEdit) {
            binding.tvNext.visibility = View.GONE
        }
    }


    private fun setupToolbar() {
        if (fromEdit) {
            // Edit mode shows a titled toolbar whose right-hand action hands the chosen tags to
            // the view model.
            configureToolbar(
                findViewById<ViewGroup>(R.id.toolbar)!!,
                "聊天属性",
                true,
                null, 15, R.color.text_color_blue, null, 0,
                View.OnClickListener {
                    chatTagViewModel.finishWithTags()
                },
                "完成", R.color.blue, 0, null, 0
            )
        } else {
            configureToolbar(
                findViewById<ViewGroup>(R.id.toolbar)!!,
                "",
                false,
                null, 15, R.color.text_color_blue, null, 0,
                null,
                null, R.color.text_color_blue, 0, null, 0
            )
        }

    }

    /**
     * Appends to tags without clearing, so each successful call adds twenty more entries. An
     * unsuccessful response or a null body adds nothing, sets no adapter and shows no message.
     */
    fun loadChatTags(gender: Int) {
        (chatTagViewModel.apiObservable.get()!! as SocialApi).getChatTags(gender)
            .compose(SchedulerTransformer())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe({
                if (it.isSuccessful && null != it.body()) {
                    // The twenty fields are added in order from `_$1` to `_$20`, each starting
                    // unselected.
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$1`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$2`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$3`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$4`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$5`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$6`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$7`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$8`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$9`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$10`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$11`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$12`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$13`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$14`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$15`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$16`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$17`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$18`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$19`))
                    tags.add(ChatTag(ObservableField(false), it.body()!!.data.`_$20`))

                    binding.gvChatTag.adapter =
                            ChatTagAdapter(
                                this,
                                tags, object : BaseBindingAdapter.OnItemClickListener<ChatTag> {
                            override fun onItemClick(
                                view: View,
                                adapter: BaseBindingAdapter<ChatTag, *>,
                                bean: ChatTag,
                                position: Int
                            ) {
                                // Toggles the tag; once four are chosen only deselecting is allowed
                                when (selectedTags.size) {
                                    0 -> {
                                        // A null choose value counts as chosen here, while the
                                        // else branch below only treats true as chosen.
                                        if (bean.choose.get() != false) {
                                            bean.choose.set(false)
                                            selectedTags.remove(bean)
                                            chatTagViewModel.selectedTags.remove(bean.tag)
                                            chatTagViewModel.step.set(selectedTags.size)
                                            chatTagViewModel.canSubmit.set(false)

                                        } else {
                                            bean.choose.set(true)
                                            selectedTags.add(bean)
                                            chatTagViewModel.step.set(selectedTags.size)
                                            chatTagViewModel.canSubmit.set(true)
                                            chatTagViewModel.selectedTags.add(bean.tag)
                                        }
                                    }
                                    1 -> {
                                        if (bean.choose.get() != false) {
                                            bean.choose.set(false)
                                            selectedTags.remove(bean)
                                            chatTagViewModel.selectedTags.remove(bean.tag)
                                            chatTagViewModel.step.set(selectedTags.size)
                                            chatTagViewModel.canSubmit.set(false)

                                        } else {
                                            bean.choose.set(true)
                                            selectedTags.add(bean)
                                            chatTagViewModel.selectedTags.add(bean.tag)
                                            chatTagViewModel.step.set(selectedTags.size)
                                            chatTagViewModel.canSubmit.set(true)

                                        }
                                    }
                                    2 -> {
                                        if (bean.choose.get() != false) {
                                            bean.choose.set(false)
                                            selectedTags.remove(bean)
                                            chatTagViewModel.selectedTags.remove(bean.tag)
                                            chatTagViewModel.step.set(selectedTags.size)

                                        } else {
                                            bean.choose.set(true)
                                            selectedTags.add(bean)
                                            chatTagViewModel.selectedTags.add(bean.tag)
                                            chatTagViewModel.step.set(selectedTags.size)

                                        }
                                    }
                                    3 -> {
                                        if (bean.choose.get() != false) {
                                            bean.choose.set(false)
                                            selectedTags.remove(bean)
                                            chatTagViewModel.selectedTags.remove(bean.tag)
                                            chatTagViewModel.step.set(selectedTags.size)

                                        } else {
                                            bean.choose.set(true)
                                            selectedTags.add(bean)
                                            chatTagViewModel.selectedTags.add(bean.tag)
                                            chatTagViewModel.step.set(selectedTags.size)

                                        }
                                    }

                                    else -> {
                                        // At four or more chosen, tapping an unchosen tag only
                                        // shows the limit message and changes nothing.
                                        if (bean.choose.get() == true) {
                                            bean.choose.set(false)
                                            selectedTags.remove(bean)
                                            chatTagViewModel.selectedTags.remove(bean.tag)
                                            chatTagViewModel.step.set(selectedTags.size)
                                        } else {
                                            val activity = this@ChatTagActivity
                                            // Fixed to NORMAL, so only the Toasty.normal branch
                                            // runs. The other branches are never reached.
                                            val toast = IToast.NORMAL
                                            val drawable: Drawable? = null
                                            when (toast) {
                                                IToast.NORMAL -> Toasty.normal(activity, "最多可选4个", Toast.LENGTH_SHORT, drawable, false).show()
                                                IToast.INFO -> Toasty.info(activity, "最多可选4个", Toast.LENGTH_SHORT, false).show()
                                                IToast.SUCCESS -> Toasty.success(activity, "最多可选4个", Toast.LENGTH_SHORT, false).show()
                                                IToast.WARING -> Toasty.warning(activity, "最多可选4个", Toast.LENGTH_SHORT, false).show()
                                                IToast.ERROR -> Toasty.error(activity, "最多可选4个", Toast.LENGTH_SHORT).show()
                                                else -> Toast.makeText(activity, "最多可选4个", Toast.LENGTH_SHORT).show()
                                            }
                                        }

                                    }

                                }
                            }
                        })
                }

            }, {
                // Falls back to a fixed message when the error carries none.
                val message = it.message ?: "获取聊天属性失败"
                // Fixed to NORMAL, so only the Toasty.normal branch runs.
                val toast = IToast.NORMAL
                val drawable: Drawable? = null
                when (toast) {
                    IToast.NORMAL -> Toasty.normal(this, message, Toast.LENGTH_SHORT, drawable, false).show()
                    IToast.INFO -> Toasty.info(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.SUCCESS -> Toasty.success(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.WARING -> Toasty.warning(this, message, Toast.LENGTH_SHORT, false).show()
                    IToast.ERROR -> Toasty.error(this, message, Toast.LENGTH_SHORT).show()
                    else -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                }
            })

    }

}
