/*
 * Provides the app-wide SocialApi built through RetrofitFactory, and a ViewModelProvider wired to
 * the injected factory. The API's configuration lambda turns the client package stored as JSON in
 * shared preferences into a map whose token entry is the session id.
 */
package com.zalnevik.imkotlin.di.module

import android.app.Application
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelStore
import android.content.Context

import com.google.gson.Gson
import com.zalnevik.framework.net.http.RetrofitFactory
import com.zalnevik.imkotlin.data.api.SocialApi
import com.zalnevik.imkotlin.data.packet.ClientPkgBodyComm
import com.zalnevik.imkotlin.utils.ServerSetting
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object AppModule{
    @JvmStatic
    @Provides @Singleton
    fun provideApiService(app: Application): SocialApi  {
        return RetrofitFactory.RetrofitConfig<SocialApi> (cls = SocialApi::class.java,baseUrl = ServerSetting.httpBaseUrl("https://203.0.113.10")){
            val map = HashMap<String, String>()
            // The token stays "0" when nothing is stored or the stored string is empty. A stored
            // package with sessionID 42 gives token "42".
            var sessionId = 0L
            val json = app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getString("SHARED_CLIENT_PKG_COMMON", null)
            val clientPkgCommon = if (json != null && json.isNotEmpty()) Gson().fromJson(json, ClientPkgBodyComm::class.java) else null
            if(clientPkgCommon != null) {
                // the stored value is read again before taking the session id
                val latestJson = app.getSharedPreferences("Shared_Preferences_FILE_NAME", Context.MODE_PRIVATE).getString("SHARED_CLIENT_PKG_COMMON", null)
                val latest = (if (latestJson != null && latestJson.isNotEmpty()) Gson().fromJson(latestJson, ClientPkgBodyComm::class.java) else null) as ClientPkgBodyComm
                sessionId = latest.sessionID
            }
            map["token"] = "$sessionId"
            return@RetrofitConfig map
        }.create2()
    }

    @Provides
    @JvmStatic
    fun provideViewModelProvider(factory: ViewModelProvider.Factory): ViewModelProvider {
        // Each injection gets a new store, so ViewModels made through this provider are shared
        // neither with other injections nor with any activity's own store.
        val store = ViewModelStore()
        return ViewModelProvider(store, factory)
    }

}
