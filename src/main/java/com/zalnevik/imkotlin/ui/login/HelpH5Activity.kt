/*
 * Shows a bundled HTML page in a WebView, under a toolbar titled by the injected htmlTitle.
 * initData injects the title, initToolbar then uses it to choose the asset url, and initWebView
 * configures the settings, installs the clients and loads that url, so these steps must run in
 * this order. Links open inside the same WebView, the back key walks its history, and a retry
 * click clears hasError and reloads. onDestroy detaches and destroys the WebView.
 */
package com.zalnevik.imkotlin.ui.login

import android.annotation.SuppressLint
import android.content.Context
import android.net.http.SslError
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.launcher.ARouter
import com.zalnevik.framework.main.activity.BaseActivity
import com.zalnevik.framework.main.ex.bindView
import com.zalnevik.framework.main.util.StatusBarHelper
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.xm.xlog.XLog

class HelpH5Activity : BaseActivity(R.layout.activity_html) {

    /**
     * JvmField exposes a plain public field that the ARouter injector assigns directly. The value
     * sets both the toolbar text and which asset page loads.
     */
    @JvmField
    var htmlTitle: String = ""

    /**
     * Set to true only by the four error codes handled in onReceivedError, and reset to false by
     * the retry click.
     */
    private var hasError: Boolean = false

    /**
     * Stays empty until initToolbar assigns it, and initWebView loads whatever it holds at that
     * point.
     */
    private var url = ""

    private val mWebView: WebView by bindView(R.id.webView)

    override fun initData() {

        // Must run before initToolbar, otherwise htmlTitle is still empty when the title and url
        // are chosen.
        ARouter.getInstance().inject(this)

        initToolbar()
        initWebView()
    }

    override fun initStatusBar() {
        super.initStatusBar()
        StatusBarHelper.setStatusBar(this)
    }

    private fun initToolbar() {
        configureToolbar(findViewById<ViewGroup>(R.id.toolbar)!!, htmlTitle, true, null, 15, R.color.text_color_blue,
                null, 0, null, null, R.color.text_color_blue, 0, null, 0)


        // Only an exact match with the literal title loads protocol.html; any other title,
        // including the empty default, loads service.html.
        url = if (htmlTitle == "隐私协议") {
            "file:///android_asset/protocol.html"
        } else {
            "file:///android_asset/service.html"
        }

    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun initWebView() {
        val webSettings: WebSettings = mWebView.settings

        // 支持js
        webSettings.javaScriptEnabled = true

        // 支持通过JS打开新窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        // 支持获取手势焦点
        mWebView.requestFocusFromTouch()

        // 允许WebView使用File协议
        webSettings.allowFileAccess = true

        // 允许通过 Content Provider 访问文件
        webSettings.allowContentAccess = true

        // 让WebView支持DOM storage API
        webSettings.domStorageEnabled = true

        // 不使用缓存
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        webSettings.setGeolocationEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8")

        // 开启WebView的Chrome DevTools 调试功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // 不阻止网络图片加载
        webSettings.blockNetworkImage = false

        // 允许加载http和https的混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW;
        }

        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        webSettings.useWideViewPort = true;


        // 设置打开webview的方式
        mWebView.webViewClient = PageWebViewClient()
        mWebView.webChromeClient = ProgressChromeClient()

        // Loads the asset url that initToolbar chose.
        mWebView.loadUrl(url)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first steps through WebView history. Only when there is no earlier page does the
        // key reach super and close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack(); //goBack()表示返回WebView的上一页面
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Retry clears the error flag before reloading the current page.
            R.id.arr_btn_onload -> {
                hasError = false
                mWebView.reload()
            }
        }
    }

    private inner class PageWebViewClient : WebViewClient() {
        /**
         * Every navigation is logged and loaded into this same WebView. Returning true tells
         * WebView the app has handled it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Log.e("url", url)
            mWebView.loadUrl(url)
            return true
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // Any SSL error cancels the load of that resource.
            handler.cancel()
        }

        // 页面加载完成
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
        }

        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // Error codes outside these four leave hasError unchanged.
            when (errorCode) {
                WebViewClient.ERROR_UNKNOWN, // 未知错误
                WebViewClient.ERROR_HOST_LOOKUP, // 域名解析失败
                WebViewClient.ERROR_CONNECT, //服务器或代理连接失败
                WebViewClient.ERROR_TIMEOUT -> { // 连接超时
                    hasError = true
                }
            }
        }

        override fun onLoadResource(view: WebView?, s: String?) {
            XLog.i("webUrl", "webView加载的URL: $s")
            val title = view?.title
            XLog.i("webUrl", "webView加载的title: $title")
            // TextUtils.isEmpty is true for null, so the !! is reached only when the title is
            // non-null.
            if (TextUtils.isEmpty(title) || title!!.contains(".html")) {
                XLog.i("webUrl", "webView加载的title: 空")
            }
            super.onLoadResource(view, s)
        }

    }

    // 加载进度
    class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (mWebView.parent as? ViewGroup)?.removeView(mWebView)
        mWebView.destroyDrawingCache()
        mWebView.removeAllViews()
        mWebView.destroy()
        val parent = window.decorView as ViewGroup
        parent.removeAllViews()
    }

    // 状态为2时隐藏软键盘
    override fun hideKeyboardOnScroll(scrollState: Int, height: Float) {
        if (scrollState == 2) {
            // The keyboard is hidden using the decor view's window token, and only while the input
            // method manager reports it is active.
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (inputMethodManager.isActive) {
                inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            }
        }
    }

}
