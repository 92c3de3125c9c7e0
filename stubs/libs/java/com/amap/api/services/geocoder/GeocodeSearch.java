package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.standin.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's geocode search (the served one asks AMap's web service, which this host
 * cannot reach). It wins over the served class of the same name, since the app's own classes come
 * first on the class path; the served query, result and address classes are used as they are. A
 * reverse geocode answers from {@link Places}: the address of the nearest place's district and
 * the places within the query's radius, nearest first, told on the main thread with code 1000.
 */
public class GeocodeSearch {

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /** Answers later, so a listener set just after this call still hears it. */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = new RegeocodeResult(query, regeocode(query.getPoint(), query.getRadius()));
        main.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }

    private static RegeocodeAddress regeocode(LatLonPoint point, float radius) {
        RegeocodeAddress address = new RegeocodeAddress();
        List<PoiItem> pois = new ArrayList<>();
        Places.Place district = Places.districtOf(point.getLatitude(), point.getLongitude());
        if (district != null) {
            address.setProvince(district.province);
            address.setCity(district.city);
            address.setDistrict(district.district);
            address.setFormatAddress(district.province + district.city + district.district + district.snippet);
            for (Places.Place place : Places.around(point.getLatitude(), point.getLongitude(), radius)) {
                PoiItem item = new PoiItem(place.title, new LatLonPoint(place.latitude, place.longitude), place.title, place.snippet);
                item.setProvinceName(place.province);
                item.setCityName(place.city);
                item.setAdName(place.district);
                pois.add(item);
            }
        }
        address.setPois(pois);
        return address;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
