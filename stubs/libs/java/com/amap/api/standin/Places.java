package com.amap.api.standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The AMap stand-ins' own small map (no map or geocode service is reachable from this host): a
 * fixed list of places that reverse geocoding and keyword search answer from, and the device's
 * position, taken from the setting {@code imkotlin.location} ("lat,lon"; by default the first
 * place).
 */
public final class Places {

    /** The system property that places the device. */
    public static final String LOCATION_PROPERTY = "imkotlin.location";

    /** One place: a title, its street, province, city, district and coordinates. */
    public static final class Place {
        public final String title;
        public final String snippet;
        public final String province;
        public final String city;
        public final String district;
        public final double latitude;
        public final double longitude;

        Place(String title, String snippet, String province, String city, String district, double latitude, double longitude) {
            this.title = title;
            this.snippet = snippet;
            this.province = province;
            this.city = city;
            this.district = district;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static final List<Place> ALL = Collections.unmodifiableList(Arrays.asList(
            new Place("天安门", "东长安街", "北京市", "北京市", "东城区", 39.9087, 116.3975),
            new Place("金水桥", "东长安街天安门前", "北京市", "北京市", "东城区", 39.9080, 116.3975),
            new Place("天安门广场", "东长安街南侧", "北京市", "北京市", "东城区", 39.9072, 116.3976),
            new Place("劳动人民文化宫", "东长安街天安门东侧", "北京市", "北京市", "东城区", 39.9093, 116.3990),
            new Place("故宫博物院", "景山前街4号", "北京市", "北京市", "东城区", 39.9163, 116.3972),
            new Place("王府井百货大楼", "王府井大街255号", "北京市", "北京市", "东城区", 39.9144, 116.4108),
            new Place("北京站", "毛家湾胡同甲13号", "北京市", "北京市", "东城区", 39.9029, 116.4272),
            new Place("颐和园", "新建宫门路19号", "北京市", "北京市", "海淀区", 39.9999, 116.2755),
            new Place("外滩", "中山东一路", "上海市", "上海市", "黄浦区", 31.2400, 121.4900)));

    /** How far from its nearest place a point still gets that place's district as its address. */
    private static final double DISTRICT_RANGE = 50000;

    private Places() {
    }

    public static List<Place> all() {
        return ALL;
    }

    /** The device's position: the setting's "lat,lon", or the first place. */
    public static double[] device() {
        String setting = System.getProperty(LOCATION_PROPERTY);
        if (setting == null || setting.trim().isEmpty()) {
            return new double[]{ALL.get(0).latitude, ALL.get(0).longitude};
        }
        String[] parts = setting.split(",");
        return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    /** The places within {@code radius} metres of a point, nearest first. */
    public static List<Place> around(double latitude, double longitude, double radius) {
        List<Place> found = new ArrayList<>();
        for (Place place : ALL) {
            if (distance(latitude, longitude, place.latitude, place.longitude) <= radius) {
                found.add(place);
            }
        }
        found.sort((a, b) -> Double.compare(distance(latitude, longitude, a.latitude, a.longitude),
                distance(latitude, longitude, b.latitude, b.longitude)));
        return found;
    }

    /** The nearest place whose district a point lies in, or null far from every place. */
    public static Place districtOf(double latitude, double longitude) {
        List<Place> near = around(latitude, longitude, DISTRICT_RANGE);
        return near.isEmpty() ? null : near.get(0);
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
