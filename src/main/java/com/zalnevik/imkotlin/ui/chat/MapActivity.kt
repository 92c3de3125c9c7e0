/*
 * Lets the user pick a place on an AMap 2D map. The view model's location fix centers the map and
 * the marker, and each finished camera move searches for addresses around the map center. Tapping
 * a POI row, or returning from the search screen, moves the camera to that place instead. The send
 * action does one of two things: when the activity was opened with isFriendCircle set, it returns
 * the chosen AddressBean to the caller; otherwise it hands a map screenshot to the view model.
 * skipCameraFinish ties these together, since explicit selections clear it so the camera-finish
 * callback after their move doesn't search again. The activity forwards its own lifecycle calls to
 * the MapView.
 */
package com.zalnevik.imkotlin.ui.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.databinding.Observable
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.location.AMapLocation
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.maps2d.model.MyLocationStyle
import com.zalnevik.framework.main.ex.findActivityView
import com.zalnevik.framework.main.mvvm.adapter.BaseBindingAdapter
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.databinding.MapFragmentBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.chat.adapter.MapPoiAdapter
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel

/**
 * The two ids passed to the base class are the ones onClick handles. The activity is also the
 * map's camera listener and the POI list's item listener.
 */
class MapActivity : IMVVMActivity<MapFragmentBinding>(R.layout.activity_map, intArrayOf(R.id.fl_search, R.id.tv_right)),
    AMap.OnCameraChangeListener,
    BaseBindingAdapter.OnItemClickListener<AddressBean> {
    @JvmField
    var isFriendCircle = false

    private val mMapView: MapView by findActivityView<MapView>(R.id.map_view)
    private val mToolbarRightText: TextView by findActivityView<TextView>(R.id.tv_right)
    private val mToolbarLeftText: TextView by findActivityView<TextView>(R.id.tv_left)
    private val mAdapter: MapPoiAdapter by lazy { MapPoiAdapter(this) }
    private lateinit var aMap: AMap
    private var marker: Marker? = null
    // When true, the next finished camera move triggers a search around the new center
    private var skipCameraFinish = true
    /**
     * Index of the row most recently tapped; onItemClick unchecks it before checking the new one.
     */
    private var mCurPos: Int = 0

    private val vm: MapViewModel by lazy { viewModelProvider4.get(MapViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The MapView gets the saved state here, and the lifecycle overrides below forward to it
        // the same way.
        mMapView.onCreate(savedInstanceState)
    }

    override fun init() {
        // Fills isFriendCircle from the intent extras; this must run before onClick reads that
        // flag.
        ARouter.getInstance().inject(this)
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        configureToolbar(
            toolbar,
            getString(R.string.title_location_detail),
            true,
            null,
            15,
            R.color.black,
            null,
            0,
            null,
            "\u53d1\u9001",
            R.color.text_color_blue,
            0,
            null,
            0
        )

        // Both toolbar texts stay hidden until the first successful location fix reveals them.
        mToolbarLeftText.visibility = View.GONE
        mToolbarRightText.visibility = View.GONE
        binding.viewModel = vm

        initMap()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        binding.rvAddress.layoutManager = LinearLayoutManager(this)
        binding.rvAddress.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
    }

    private fun initMap() {
        aMap = mMapView.map

        aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.maxZoomLevel.toFloat()))
        with(aMap.uiSettings) {
            setZoomInByScreenCenter(true)
            setZoomControlsEnabled(false)
        }

        val myLocationStyle = MyLocationStyle().apply {
            myLocationType(2)
                .strokeColor(resources.getColor(R.color.transparent))
                .radiusFillColor(resources.getColor(R.color.transparent))
                .myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon))
                .showMyLocation(true)
        }
        aMap.setMyLocationStyle(myLocationStyle)
        aMap.setOnCameraChangeListener(this)
        // This first marker has no position set, and its return value is discarded; the marker
        // field is created separately on the first location fix.
        aMap.addMarker(
            MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon))
                .anchor(0.5f, 0.5f)
                .draggable(false)
        )

        vm.startLocating()

        vm.location.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                val amapLocation: AMapLocation? = vm.location.get()
                // Only fixes with errorCode 0 are used; a failed fix leaves the map, the marker
                // and the toolbar unchanged.
                if (amapLocation != null && amapLocation.errorCode == 0) {
                    mToolbarRightText.visibility = View.VISIBLE
                    mToolbarLeftText.visibility = View.VISIBLE
                    val latLng = LatLng(amapLocation.latitude, amapLocation.longitude)
                    // On the first fix a draggable anchor marker is created without a position,
                    // and later fixes update its position. Either way, setPositionByPixels then
                    // pins it to the view's center, e.g. (540, 800) for a 1080x1600 map view.
                    if (marker == null) {
                        marker = aMap.addMarker(
                            MarkerOptions()
                                .icon(
                                    BitmapDescriptorFactory.fromResource(
                                        R.drawable.location_anchor
                                    )
                                )
                                .draggable(true)
                        )
                    } else {
                        marker?.position = latLng
                    }
                    marker?.setPositionByPixels(mMapView.width / 2, mMapView.height / 2)
                    // Centers the camera on the fix at maximum zoom, with no tilt and no bearing.
                    aMap.moveCamera(
                        CameraUpdateFactory.newCameraPosition(
                            CameraPosition(latLng, aMap.maxZoomLevel.toFloat(), 0f, 0f)
                        )
                    )
                }
            }
        })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            // onActivityResult matches request code 0x11 to read the chosen search result.
            R.id.fl_search ->
                ARouter.getInstance().build("/map_search/index")
                    .navigation(this@MapActivity, 0x11)
            R.id.tv_right -> {
                if (isFriendCircle) {
                    // If several rows are checked, the last one wins. With none checked this falls
                    // back to the first POI, and does nothing while the list is still empty.
                    var location: AddressBean? = null
                    vm.poiList.forEach {
                        if (it.check)
                            location = it
                    }
                    val locationData: AddressBean = location ?: vm.poiList.firstOrNull() ?: return
                    val resultIntent = Intent().apply {
                        // The caller reads the chosen AddressBean under the key data.
                        putExtra("data", locationData)
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    this@MapActivity.finish()
                } else {
                    // Outside friend-circle mode the screenshot arrives asynchronously; a null
                    // bitmap is dropped and the activity stays open.
                    aMap.getMapScreenShot(object : AMap.OnMapScreenShotListener {
                        override fun onMapScreenShot(bitmap: Bitmap?) {
                            if (bitmap == null) return
                            vm.saveScreenshot(bitmap)
                        }
                    })
                }
            }
        }
    }

    override fun onItemClick(
        view: View,
        adapter: BaseBindingAdapter<AddressBean, *>,
        bean: AddressBean,
        position: Int
    ) {
        val latLng = LatLng(bean.latLonPoint.latitude, bean.latLonPoint.longitude)

        // Clears the previous row and row 0 before checking the new one. For example, with mCurPos
        // 3, tapping row 5 unchecks rows 3 and 0, checks row 5, refreshes rows 0, 3 and 5, and
        // leaves mCurPos at 5.
        vm.poiList[mCurPos].check = false
        vm.poiList[0].check = false
        vm.poiList[position].check = true

        mAdapter.notifyItemChanged(0)

        aMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition(
                    latLng,
                    aMap.maxZoomLevel.toFloat(),
                    0f,
                    0f
                )
            )
        )

        // Storing the bean and clearing skipCameraFinish keeps the camera-finish callback after
        // this move from searching again.
        vm.selectedAddress = bean
        skipCameraFinish = false
        adapter.notifyItemChanged(mCurPos)
        adapter.notifyItemChanged(position)
        mCurPos = position
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only the search screen's result; a cancelled search or missing data leaves the
        // map where it is.
        if (
            requestCode == 0x11 &&
            resultCode == Activity.RESULT_OK &&
            data != null
        ) {
            val address = data.getParcelableExtra<AddressBean>("SEARCH_QUERY")
            vm.selectedAddress = address
            val latLng = LatLng(address.latLonPoint.latitude, address.latLonPoint.longitude)
            aMap.moveCamera(
                CameraUpdateFactory.newCameraPosition(
                    CameraPosition(
                        latLng,
                        aMap.maxZoomLevel.toFloat(),
                        0f,
                        0f
                    )
                )
            )
            // Searches around the chosen place directly, then clears skipCameraFinish so the next
            // camera-finish callback doesn't search a second time.
            vm.searchAddress(latLng)
            skipCameraFinish = false
        }
    }

    override fun onCameraChange(position: CameraPosition?) {}

    /**
     * For example, after a tap on a POI the flag is false, so that move's finish triggers no
     * search and the flag returns to true. The user's next drag then searches around
     * position.target.
     */
    override fun onCameraChangeFinish(position: CameraPosition?) {
        if (position != null && skipCameraFinish) {
            vm.searchAddress(position.target)
        }
        skipCameraFinish = true
    }

    @SuppressLint("MissingSuperCall")
    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    @SuppressLint("MissingSuperCall")
    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Location updates stop before the map view is destroyed.
        vm.stopLocating()
        mMapView.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }
}
