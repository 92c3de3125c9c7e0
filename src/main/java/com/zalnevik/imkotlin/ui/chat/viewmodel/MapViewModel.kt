/*
 * Backs a map screen that gets one location fix, turns it into a list of nearby places, and lets
 * the user search places by keyword around that spot. startLocating starts the client, and
 * onLocationChanged stores the fix and reverse-geocodes it. onRegeocodeSearched fills poiList,
 * selects its first entry and records city and searchCenter, which the keyword search needs.
 * Strings pushed into querySubject become keyword and run searchPois, whose filtered hits land in
 * searchResults. saveScreenshot writes the map image and returns it with selectedAddress as the
 * activity result.
 */
package com.zalnevik.imkotlin.ui.chat.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.databinding.ObservableArrayList
import android.databinding.ObservableField
import android.graphics.Bitmap
import android.os.Parcelable
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.model.LatLng
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.zalnevik.framework.main.mvvm.vm.BaseViewModel
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.utils.file.FileUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class MapViewModel(application: Application) : BaseViewModel(application), AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener {
    private var locationClient: AMapLocationClient? = null
    private var locationOption: AMapLocationClientOption? = null
    private lateinit var geocodeSearch: GeocodeSearch

    private var poiSearch: PoiSearch? = null
    private var poiQuery: PoiSearch.Query? = null
    /**
     * Location of the first place from the latest reverse-geocode; while it is null, searchPois
     * sends no request.
     */
    private var searchCenter: LatLonPoint? = null
    var selectedAddress: AddressBean? = null

    val poiList = ObservableArrayList<AddressBean>()
    val searchResults = ObservableArrayList<AddressBean>()
    val location = ObservableField<AMapLocation>()
    /**
     * Set from the reverse-geocoded address and used as the city of each keyword query.
     */
    private var city: String = ""
    val querySubject = PublishSubject.create<String>()
    /**
     * Last query text, kept so onPoiSearched can drop results whose title lacks it.
     */
    var keyword: String = ""
    val currentAddress = ObservableField<AddressBean>()


    init {
        // Each non-null string emitted is handled on the main thread: it is stored as keyword,
        // then searched.
        querySubject.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    it?.let {
                        keyword = it
                        searchPois(it)
                    }
                }

        geocodeSearch = GeocodeSearch(getApplication())
    }

    override fun startLocating() {
        locationClient = AMapLocationClient(getApplication())
        locationClient?.apply {
            setLocationOption(createLocationOption())
            setLocationListener(this@MapViewModel)
            startLocation()
        }
    }

    fun searchAddress(latLon: LatLng) {
        // Reverse-geocodes within 200 metres of the point; the result arrives in
        // onRegeocodeSearched.
        val query = RegeocodeQuery(LatLonPoint(latLon.latitude, latLon.longitude), 200f, "autonavi")
        geocodeSearch.getFromLocationAsyn(query)
        geocodeSearch.setOnGeocodeSearchListener(this)
    }

    private fun searchPois(keyword: String) {
        // Only the first page, of at most 20 places, is requested.
        poiQuery = PoiSearch.Query(keyword, "", city)
        poiQuery?.pageNum = 0
        poiQuery?.pageSize = 20
        // Before any reverse-geocode has supplied a center, the keyword is stored but nothing is
        // searched.
        if (searchCenter != null) {
            poiSearch = PoiSearch(getApplication(), poiQuery)
            poiSearch?.setOnPoiSearchListener(this)
            // Limits hits to a 5000 metre radius around searchCenter, sorted by distance.
            poiSearch?.bound = PoiSearch.SearchBound(searchCenter, 5000, true)
            poiSearch?.searchPOIAsyn()
        }
    }

    override fun onPoiSearched(result: PoiResult?, rCode: Int) {
        // 1000 is the success code of the AMap search services; other codes leave searchResults
        // unchanged.
        if (rCode == 1000) {
            if (result != null && result.query != null) {//搜索poi的结果
                searchResults.clear()
                var index = 0
                // The counter marks only the first kept place as checked: if 3 of 20 titles
                // contain the keyword, indexes run 1, 2, 3 and only the first is true.
                result.pois.filter { it.title.contains(keyword) }.toList()
                        .forEach {
                            index++
                            searchResults.add(AddressBean(it.provinceName + it.cityName + it.adName + it.snippet, it.title, it.latLonPoint,index==1))
                        }
            }
        }
    }


    override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {

    }

    override fun onLocationChanged(location: AMapLocation?) {
        location?.apply {
            // The toast only warns; a fix at 0,0 is still stored and reverse-geocoded.
            if (latitude == 0.0 && longitude == 0.0) {
                toast.showToast("未获取到位置信息")
            }
            val latLng = LatLng(latitude, longitude)
            this@MapViewModel.location.set(location)
            searchAddress(latLng)
        }
    }


    override fun onRegeocodeSearched(result: RegeocodeResult?, rCode: Int) {
        if (rCode == 1000) {
            if (result?.regeocodeAddress != null && result.regeocodeAddress?.formatAddress != null) {
                result.regeocodeAddress?.let {
                    poiList.clear()
                    val sb = StringBuilder()
                    // city and searchCenter saved here drive later keyword searches; searchCenter
                    // becomes null when no places come back.
                    city = result.regeocodeAddress.city
                    searchCenter = result.regeocodeAddress.pois.getOrNull(0)?.latLonPoint
                    // Province, city and district form a prefix put in front of each place's
                    // snippet.
                    sb.append(result.regeocodeAddress.province)
                    sb.append(result.regeocodeAddress.city)
                    sb.append(result.regeocodeAddress.district)

                    result.regeocodeAddress.pois.forEach {
                        poiList.add(AddressBean(sb.toString() + it.snippet, it.title, it.latLonPoint,false))
                    }

                    if (poiList.size > 0) {
                        // The loop leaves firstSelected equal to the last entry's check; every
                        // entry was just added unchecked, so it ends false and the first entry is
                        // checked.
                        var firstSelected = false
                        poiList.forEach {
                            firstSelected = it.check
                        }
                        if (!firstSelected) {
                            poiList[0].check = true
                        }
                        // The first place becomes both the address returned with a screenshot and
                        // the shown current address.
                        selectedAddress = poiList[0]

                        currentAddress.set(poiList[0])
                    }
                }
            }
        }
    }

    override fun onGeocodeSearched(result: GeocodeResult?, rCode: Int) {
        toast.showToast("$result")
    }

    private fun createLocationOption(): AMapLocationClientOption {
        val option = AMapLocationClientOption()
        /**
         * 设置定位模式为Hight_Accuracy，高精度模式。
         */
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        /**
         * 设置是否优先返回GPS定位结果
         */
        option.isGpsFirst = false
        /**
         * 设置网络请求的超时时间，单位毫秒
         */
        option.httpTimeOut = 30000
        /**
         * 设置发送定位请求的时间间隔，单位毫秒
         */
        option.interval = 2000
        /**
         * 设置是否返回地址描述
         */
        option.isNeedAddress = true
        /**
         * 设置是否单次定位
         */
        option.isOnceLocation = true
        /**
         * 设置是否等待设备wifi刷新
         */
        option.isOnceLocationLatest = false
        // This setter is static, so it sets the protocol for every location client, not just this
        // option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP)
        /**
         * 设置是否使用传感器
         */
        option.isSensorEnable = false
        /**
         * 设置是否开启wifi扫描
         */
        option.isWifiScan = true
        /**
         * 设置是否使用缓存定位
         */
        option.isLocationCacheEnable = true
        return option
    }

    fun saveScreenshot(bitmap: Bitmap) {
        writeBitmapToFile(bitmap)
    }

    private fun writeBitmapToFile(bitmap: Bitmap) {
        val currentTime = System.currentTimeMillis()
        // Names the file by the current time to the second, e.g. a name of fourteen digits plus
        // ".png".
        val dataFormat = SimpleDateFormat("yyyyMMddHHmmss").format(Date(currentTime))
        val fileName = """$dataFormat.png"""   //屏幕截图存储名字

        try {
            val file = "${FileUtils.getMapDir(getApplication())}/$fileName"
            val out = FileOutputStream(file)
            // PNG is lossless, so the quality of 100 has no effect; the boolean decides which
            // activity result is set.
            val isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            try {
                out.flush()
                out.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            //判断截取成功或者是失败
            val sb = StringBuffer()
            if (isSuccess) {
                sb.append("截屏成功 ")
                val intent=Intent()
                // The cast picks the Parcelable overload of putExtra; selectedAddress is still
                // null if no reverse-geocode has succeeded.
                intent.putExtra("data",selectedAddress as Parcelable?)
                intent.putExtra("cover",file)
                // "data" carries the chosen address and "cover" the image path back to the caller.
                activity.setResult(Activity.RESULT_OK,intent)
            } else {
                sb.append("截屏失败 ")
                activity.setResult(Activity.RESULT_CANCELED)
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        }

    }

    override fun stopLocating() {
        locationClient?.apply {
            // Releases the client; nulling the fields lets a later startLocating build a new one.
            onDestroy()
            locationClient = null
            locationOption = null
        }
    }
}
