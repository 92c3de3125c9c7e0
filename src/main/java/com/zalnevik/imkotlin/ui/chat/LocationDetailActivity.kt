/*
 * Shows a stored chat address on a 2D AMap map and also tracks the device position. initData reads
 * the routed address and sets up the toolbar; only when an address arrived does it bind
 * MapViewModel and build the map. The view model's location field drives a centred marker and
 * camera moves. Each finished camera move asks the view model to look up the address at the new
 * centre. Activity lifecycle calls are forwarded to the MapView.
 */
package com.zalnevik.imkotlin.ui.chat

import android.databinding.Observable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.BitmapDescriptorFactory
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.amap.api.maps2d.model.Marker
import com.amap.api.maps2d.model.MarkerOptions
import com.amap.api.maps2d.model.MyLocationStyle
import com.zalnevik.framework.main.ex.lazyView
import com.zalnevik.framework.widget.ex.IToast
import com.zalnevik.imkotlin.R
import com.zalnevik.imkotlin.bean.chat.AddressBean
import com.zalnevik.imkotlin.databinding.AddressMapBinding
import com.zalnevik.imkotlin.extensions.configureToolbar
import com.zalnevik.imkotlin.ui.base.IMVVMActivity
import com.zalnevik.imkotlin.ui.chat.viewmodel.MapViewModel
import es.dmoral.toasty.Toasty

class LocationDetailActivity : IMVVMActivity<AddressMapBinding>(R.layout.activity_location_detail, R.id.iv_guide), AMap.OnCameraChangeListener {

    private val mMapView by lazyView<MapView>(R.id.map_view)
    /**
     * Assigned only in setupMap, so reading it when no address arrived throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var aMap: AMap
    private val vm by lazy {
        viewModelProvider.get(MapViewModel::class.java)
    }

    /**
     * The key must match the extra name read by LocationDetailActivity$$ARouter$$Autowired, or the
     * address stays null.
     */
    @Autowired(name = "AR_BUNDLE_LOCATION")
    @JvmField
    var address: AddressBean? = null

    /**
     * Device-position marker, created on the first successful fix and moved on later ones.
     */
    private var locationMarker: Marker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The MapView needs its own onCreate with the saved state before the map is used; the
        // other lifecycle overrides forward in the same way.
        mMapView.onCreate(savedInstanceState)
    }

    override fun initData() {
        // Must run first so that address is filled from the Intent before the null check below.
        ARouter.getInstance().inject(this)
        val title = getString(R.string.title_location_detail)
        val toolbar = findViewById<ViewGroup>(R.id.toolbar)
        // The toolbar is configured before the null check, so it appears even when no address
        // arrived.
        configureToolbar(toolbar, title, true, null, 15, R.color.text_color_blue, null, 0, null, null,
                R.color.text_color_blue, 0, null, 0)
        // Without an address the view model is not bound and setupMap never runs, which is what
        // makes the address!! reads inside setupMap hold.
        if (address == null) return
        binding.viewModel = vm
        vm.currentAddress.set(address)
        setupMap()
    }

    private fun setupMap() {
        aMap = mMapView.map
        // Starts at maximum zoom; the later move to the address keeps that same zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(aMap.maxZoomLevel))
        aMap.uiSettings.run {
            setZoomInByScreenCenter(true)
            isZoomControlsEnabled = false
        }
        val locationStyle = MyLocationStyle()
        locationStyle.run {
            myLocationType(2)
            strokeColor(resources.getColor(R.color.transparent))
            radiusFillColor(resources.getColor(R.color.transparent))
            myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon))
            showMyLocation(true)
        }
        aMap.setMyLocationStyle(locationStyle)
        aMap.setOnCameraChangeListener(this)
        // A non-draggable icon centred on its anchor point, added without a position.
        val anchorMarker = MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon))
                .anchor(0.5f, 0.5f).draggable(false)
        aMap.addMarker(anchorMarker)
        // Centres on the passed address with zero tilt and zero bearing.
        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(address!!.latLonPoint.latitude,
                address!!.latLonPoint.longitude), aMap.maxZoomLevel, 0f, 0f)))
        vm.location.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only a non-null location whose errorCode is 0 moves anything; all other updates
                // are ignored.
                vm.location.get()?.let { location ->
                    if (location.errorCode == 0) {
                        val latLng = LatLng(location.latitude, location.longitude)
                        if (locationMarker == null) {
                            locationMarker = aMap.addMarker(MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.location_anchor))
                                    .draggable(true))
                        } else {
                            locationMarker?.position = latLng
                        }
                        // Pins the marker to the map view's centre pixel, for example (540, 960)
                        // for a 1080×1920 view, so it stays at the screen centre while the camera
                        // moves.
                        locationMarker?.setPositionByPixels(mMapView.getWidth() / 2, mMapView.getHeight() / 2)
                        // The camera then centres on the fix, so the centred marker sits over it.
                        aMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(latLng,
                                aMap.maxZoomLevel, 0f, 0f)))
                    }
                }
            }

        })
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.iv_guide) {
            showNavigationToast()
        }
    }

    private var cameraUpdateEnabled = true
    override fun onCameraChange(p0: CameraPosition?) {

    }

    /**
     * Runs when a camera move ends: asks the view model to look up the address at the new centre
     * target, then re-enables lookups for the next move. A null position only does the reset.
     */
    override fun onCameraChangeFinish(p0: CameraPosition?) {
        p0?.let {
            if (cameraUpdateEnabled) {
                vm.searchAddress(it.target)
            }
        }
        cameraUpdateEnabled = true
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Location updates stop before the map is destroyed.
        vm.stopLocating()
        mMapView.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        super.onSaveInstanceState(outState)
        mMapView.onSaveInstanceState(outState)
    }

    private fun showNavigationToast() {
        // type is fixed to NORMAL here, so the when shows Toasty.normal with no icon; every branch
        // uses the same fixed text.
        val type = IToast.NORMAL
        val icon: Drawable? = null
        when (type) {
            IToast.NORMAL -> Toasty.normal(this, "跳转导航", Toast.LENGTH_SHORT, icon, false).show()
            IToast.INFO -> Toasty.info(this, "跳转导航", Toast.LENGTH_SHORT, false).show()
            IToast.SUCCESS -> Toasty.success(this, "跳转导航", Toast.LENGTH_SHORT, false).show()
            IToast.WARING -> Toasty.warning(this, "跳转导航", Toast.LENGTH_SHORT, false).show()
            IToast.ERROR -> Toasty.error(this, "跳转导航", Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(this, "跳转导航", Toast.LENGTH_SHORT).show()
        }
    }

}
