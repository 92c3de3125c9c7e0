/*
 * Builds a Retrofit service proxy from a RetrofitConfig: an OkHttp client with connection-failure
 * retry, timeouts in seconds, a header interceptor, a Stetho network interceptor and, when logging
 * is enabled, a body-level logger whose lines go through LogSink to XLog. RetrofitConfig.create2
 * passes the config and its own class to createRetrofit.
 */
package com.zalnevik.framework.net.http

import com.facebook.stetho.okhttp3.StethoInterceptor
import com.zalnevik.framework.net.config.NetConfig
import com.zalnevik.framework.net.interceptor.HeaderInterceptor
import com.xm.xlog.XLog
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

class RetrofitFactory {

    /**
     * The headers function is not read here; HeaderInterceptor invokes it on every request, so the
     * values it returns can change between calls.
     */
    class RetrofitConfig<T>(
        private val cls: Class<T>,
        val loggingEnabled: Boolean = false,
        val baseUrl: String,
        val connectTimeout: Long = 6,
        val readTimeout: Long = 6,
        val headers: () -> HashMap<String, String>
    ) {
        fun create2() = createRetrofit(this, cls)
    }


    companion object {

        fun <T> createRetrofit(config: RetrofitConfig<out T>, cls: Class<T>): T {
            XLog.log("创建 createRetrofit")
            var loggingInterceptor: HttpLoggingInterceptor? = null
            if (config.loggingEnabled) {
                //  创建 logger
                loggingInterceptor = HttpLoggingInterceptor(LogSink)
            }
            val builder = OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.readTimeout, TimeUnit.SECONDS)


            // 添加 header 拦截器
            builder.addInterceptor(HeaderInterceptor(config.headers))
            // 添加调试工具
            builder.addNetworkInterceptor(StethoInterceptor())
            // Added after the header interceptor, so as an application interceptor it runs later
            // in the chain and logs requests with those headers already attached.
            if (loggingInterceptor != null) {
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY)
                builder.addInterceptor(loggingInterceptor)
            }
            // 构建
            return Retrofit.Builder()
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(builder.build())
                .baseUrl(config.baseUrl)
                .build()
                .create(cls)
        }


        /**
         * 抽取日志处理
         */
        private object LogSink : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                // A message wrapped in braces or brackets, such as {"id":1} or [1,2], is sent to
                // XLog as JSON; anything else, such as a request line, is logged as plain text.
                if (message.startsWith("{") && message.endsWith("}") ||
                    message.startsWith("[") && message.endsWith("]")) {
                    XLog.json(NetConfig.tag, message)
                } else {
                    XLog.logWithTag(NetConfig.tag, message)
                }
            }
        }
    }

}
