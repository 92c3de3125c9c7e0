package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.standin.Places;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Stand-in for AMap's place search (the served one asks AMap's web service, which this host
 * cannot reach). It and its nested query, bound and listener win over the served classes of the
 * same names, since the app's own classes come first on the class path; the served PoiResult and
 * PoiItem are used as they are. A keyword search answers from {@link Places}: the places whose
 * title holds the keyword, in the query's city and within the bound, nearest the bound's centre
 * first, one page of them, told on the main thread (code 1000; 1901, AMap's invalid-parameter
 * code, for an empty keyword).
 */
public class PoiSearch {

    private static final int INVALID_PARAMETER = 1901;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public SearchBound getBound() {
        return bound;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        String keyword = query.getQueryString();
        if (keyword == null || keyword.isEmpty()) {
            main.post(() -> {
                if (listener != null) {
                    listener.onPoiSearched(null, INVALID_PARAMETER);
                }
            });
            return;
        }
        ArrayList<PoiItem> found = new ArrayList<>();
        LatLonPoint center = bound == null ? null : bound.getCenter();
        for (Places.Place place : center == null ? Places.all()
                : Places.around(center.getLatitude(), center.getLongitude(), bound.getRange())) {
            String city = query.getCity();
            if (place.title.contains(keyword) && (city == null || city.isEmpty() || city.equals(place.city))) {
                PoiItem item = new PoiItem(place.title, new LatLonPoint(place.latitude, place.longitude), place.title, place.snippet);
                item.setProvinceName(place.province);
                item.setCityName(place.city);
                item.setAdName(place.district);
                found.add(item);
            }
        }
        int size = Math.max(query.getPageSize(), 1);
        int from = Math.min(Math.max(query.getPageNum() - 1, 0) * size, found.size());
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(from + size, found.size())));
        int pages = (found.size() + size - 1) / size;
        PoiResult result = PoiResult.createPagedResult(query, bound, Collections.<String>emptyList(),
                Collections.emptyList(), size, pages, page);
        main.post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, 1000);
            }
        });
    }

    /** A keyword search: keyword, category, city, and the page wanted (pages count from 1; 0 also names the first). */
    public static class Query {
        private final String queryString;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.city = city;
        }

        public String getQueryString() {
            return queryString;
        }

        public String getCity() {
            return city;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /** A circle to search in: centre and radius in metres; the stand-in always answers nearest first. */
    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        public SearchBound(LatLonPoint center, int range, boolean distanceSort) {
            this.center = center;
            this.range = range;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
