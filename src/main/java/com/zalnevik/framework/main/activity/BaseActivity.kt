/*
 * A base activity that inflates a layout and sets up the status bar, the swipe-back gesture and
 * throttled clicks, and reports resume and pause to MobclickAgent. Constructor arguments fix the
 * layout, the clickable view ids, the gesture flag and the status bar color. onCreate calls
 * getHelper to set the content view, and initViews then runs the hooks in a fixed order. Click
 * binding comes last, after subclasses have set up their views. onCreateView swaps four standard
 * container tags for their Auto counterparts during inflation.
 */
package com.zalnevik.framework.main.activity

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.zalnevik.framework.autolayout.AutoConstraintLayout
import com.zalnevik.framework.autolayout.AutoFrameLayout
import com.zalnevik.framework.autolayout.AutoLinearLayout
import com.zalnevik.framework.autolayout.AutoRelativeLayout
import com.zalnevik.framework.main.R
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.framework.main.swipebacklayout.app.SwipeBackActivity
import com.trello.rxlifecycle2.android.ActivityEvent
import com.umeng.analytics.MobclickAgent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Activity基类
 */

abstract class BaseActivity : SwipeBackActivity, View.OnClickListener {
    /**
     * 0 means no explicit color: initStatusBar then passes 0 together with the toolbar view.
     */
    private val statusBarColor: Int
    private val titleBarMode: Int
    private val layoutId: Int
    private val viewIds: IntArray
    /**
     * Passed to setGestureEnabled, so it switches the swipe-back gesture on or off.
     */
    private val immersive: Boolean

    /**
     * viewIds defaults to a single 0, which click binding skips, so by default no view gets a
     * click listener.
     */
    constructor(
        layoutId: Int,
        viewIds: IntArray = intArrayOf(0),
        immersive: Boolean = true,
        statusBarColor: Int = 0,
        titleBarMode: Int = 0
    ) : super() {
        this.layoutId = layoutId
        this.viewIds = viewIds
        this.immersive = immersive
        this.statusBarColor = statusBarColor
        this.titleBarMode = titleBarMode
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The hooks in initViews look up views, so an override of getHelper still has to set the
        // content view.
        getHelper()
        initViews()
    }

    open fun getHelper() {
        setContentView(layoutId)
    }

    private fun initViews() {
        initStatusBar()
        statusBar()
        setGestureEnabled(immersive)
        initData()
        init()
        initEventAndData()
        // Runs last, so the hooks above have already run before the view ids are looked up.
        bindClickListeners()
    }

    /** 初始化数据；有的界面把这一步叫 [init] 或 [initEventAndData]，三个都在这里依次调用 */
    open fun initData() {}

    open fun init() {}

    open fun initEventAndData() {}

    /** 状态栏设置的另一个名字，在 [initStatusBar] 之后调用 */
    open fun statusBar() {}

    private fun bindClickListeners() {
        // Clicks on all viewIds share one stream, throttled to the first click per 500 ms across
        // those views. The subscription ends at DESTROY. Each click that gets through reaches
        // onClick.
        io.reactivex.Observable.create(ActivityClickEmitter())
            .compose(this.bindUntilEvent<Any>(ActivityEvent.DESTROY))
            .throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe(object : Consumer<Any> {
                @Throws(Exception::class)
                override fun accept(o: Any) {
                    onClick(o as View)
                }
            })
    }

    open fun initStatusBar() {
        if (statusBarColor != 0) {
            StatusBarHelper.setStatusBarColor(this, statusBarColor)
        } else {
            StatusBarHelper.setStatusBarColor(this, 0, findViewById(R.id.toolbar))
        }
    }

    override fun onClick(view: View) {
        // Subclasses override onClick to react to the throttled clicks.
        Observable.just(view)
    }

    /**
     * On subscribe, it becomes the click listener of each nonzero viewIds entry. The emitter
     * exists only from then on. An id missing from the content view makes !! throw.
     */
    internal inner class ActivityClickEmitter : View.OnClickListener, ObservableOnSubscribe<View> {
        lateinit var emitter: ObservableEmitter<View>
        override fun onClick(view: View) {
            emitter.onNext(view)
        }

        @Throws(Exception::class)
        override fun subscribe(emitter: ObservableEmitter<View>) {
            this.emitter = emitter
            for (id in viewIds) {
                if (id != 0) {
                    this@BaseActivity.findViewById<View>(id)!!.setOnClickListener(this)
                }
            }
        }
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Tags must match exactly. RelativeLayout, LinearLayout and FrameLayout match as bare
        // names, but ConstraintLayout matches only by its full support-library name. Any other tag
        // falls through to default inflation.
        return when (name) {
            "RelativeLayout" -> AutoRelativeLayout(context, attrs)
            "LinearLayout" -> AutoLinearLayout(context, attrs)
            "android.support.constraint.ConstraintLayout" -> AutoConstraintLayout(context, attrs)
            "FrameLayout" -> AutoFrameLayout(context, attrs)
            else -> super.onCreateView(name, context, attrs)
        }
    }

    override fun onResume() {
        super.onResume()
        // The onResume and onPause calls bracket each period in which the activity is in the
        // foreground.
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }
}
