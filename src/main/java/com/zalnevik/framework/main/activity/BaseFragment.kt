/*
 * A base fragment that inflates its layout once and keeps the root view when its view is
 * recreated. On first creation it runs bindViews and wires throttled click listeners on the given
 * view ids. onCreateView reuses rootView if it exists, then calls initFragment. initFragment
 * checks dataLoaded, so binding happens only once per fragment instance. Clicks arrive through a
 * ClickEmitter-backed Observable, which is disposed at DESTROY.
 */
package com.zalnevik.framework.main.activity

import android.os.Bundle
import android.support.annotation.IdRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.trello.rxlifecycle2.android.FragmentEvent
import com.trello.rxlifecycle2.components.support.RxFragment
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

abstract class BaseFragment : RxFragment, View.OnClickListener {
    private val layoutId: Int
    internal val viewIds: IntArray
    /**
     * Kept after onDestroyView, so a recreated view returns the same inflated root with its
     * listeners still attached.
     */
    var rootView: View? = null

    /**
     * Set on the first initFragment call. Later onCreateView calls skip binding because the reused
     * root is already bound.
     */
    private var dataLoaded: Boolean = false

    constructor(layoutId: Int, vararg viewIds: Int) {
        this.layoutId = layoutId
        this.viewIds = viewIds
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            // attachToRoot is false: the returned view is added to the container by the fragment
            // framework.
            rootView = inflater.inflate(this.layoutId, container, false)
        }

        initFragment(savedInstanceState)
        return rootView
    }

    open fun initFragment(savedInstanceState: Bundle?) {
        if (!dataLoaded) {
            dataLoaded = true

            //-----此方法会在onCreateView中调用-----

            this.bindViews(rootView, savedInstanceState)

            //-----BaseFragment子类,重写onClick,无需bind点击监听

            bindClickListeners(rootView)
        }
    }

    fun <T : View> findView(@IdRes id: Int): T {
        // Both !! throw if this is called before onCreateView or with an id that is not in the
        // root.
        return rootView!!.findViewById<T>(id)!!
    }

    protected fun bindClickListeners(root: View?) {
        if (root != null) {
            // A single stream for all the fragment's view ids, throttled to one click per 500 ms
            // across them and disposed at DESTROY.
            io.reactivex.Observable.create(ClickEmitter(root, this))
                .compose(this.bindUntilEvent<Any>(FragmentEvent.DESTROY))
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(object : Consumer<Any> {
                    @Throws(Exception::class)
                    override fun accept(o: Any) {
                        onClick(o as View)
                    }
                })
        }
    }

    /** 绑定视图；有的界面把这一步叫 [init] */
    open fun bindViews(root: View?, savedInstanceState: Bundle?) = init(root, savedInstanceState)

    open fun init(view: View?, savedInstanceState: Bundle?) {}

    override fun onClick(view: View) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
