/*
 * View model that fetches the country list for the picker and exposes it as an observable list.
 * loadAreaCodes posts a request event that carries a subject. The response arrives on that
 * subject, is sorted by index letter, and is appended to countries, which the screen observes.
 */
package com.zalnevik.imkotlin.ui.login.area

import android.app.Application
import android.databinding.ObservableArrayList
import com.zalnevik.framework.im.bean.Message
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.framework.net.http.ResponseObserver
import com.zalnevik.framework.net.transformer.LoadingTransformer
import com.zalnevik.imkotlin.core.MoClient
import com.zalnevik.imkotlin.data.message.SendMessageEvent
import com.zalnevik.imkotlin.data.packet.GetCountryListReq
import com.zalnevik.imkotlin.data.packet.GetCountryListResp
import com.zalnevik.imkotlin.data.packet.CountryInfo
import com.zalnevik.imkotlin.extensions.ResultCallback
import com.zalnevik.imkotlin.exception.IMException
import io.reactivex.subjects.PublishSubject
import org.greenrobot.eventbus.EventBus

class CountryListModel(private val app:Application): BaseViewModel(app) {
    val countries = ObservableArrayList<CountryInfo>()



    fun loadAreaCodes(){
        val request = GetCountryListReq(MoClient.getClientPkg())
        val onSuccess: (Message<GetCountryListResp>) -> Unit = {
            val countryInfo = it.baseBody.countryInfo
            if(countryInfo.size > 1) {
                // The list is sorted in place so each letter group is contiguous before the single
                // addAll, which raises one insertion callback for the whole batch.
                countryInfo.sortWith(AreaCodeComparator())
            }
            countries.addAll(countryInfo)
        }
        val onError: (IMException) -> Unit = {

        }
        val onComplete: () -> Unit = {}
        // the response to the posted request is delivered through this subject
        val subject = PublishSubject.create<Message<GetCountryListResp>>()
        val transformer = bindToLifecycle<Message<GetCountryListResp>>()
        val successHandler: (Message<GetCountryListResp>) -> Unit = { message -> onSuccess(message) }
        val errorHandler: (IMException) -> Unit = { error -> onError(error) }
        // The subscription is made before the event is posted because a PublishSubject does not
        // replay, so a response emitted before subscribing would be lost.
        subject.compose(LoadingTransformer<Message<GetCountryListResp>>(true))
                .compose(transformer)
                .subscribe(ResponseObserver(ResultCallback(successHandler, errorHandler, onComplete)))
        EventBus.getDefault().post(SendMessageEvent(request, subject))
    }

    class AreaCodeComparator : Comparator<CountryInfo> {
        override fun compare(o1: CountryInfo, o2: CountryInfo): Int {
            // "#" is mapped to "Z1" so that group sorts after "Z": "Z" is a prefix of "Z1" and
            // compares lower, while "A" through "Z" keep their usual order.
            val left = if (o1.baseIndex.equals("#")) "Z1" else o1.baseIndex
            val right = if (o2.baseIndex.equals("#")) "Z1" else o2.baseIndex
            return compareValues(left, right)
        }
    }
}
