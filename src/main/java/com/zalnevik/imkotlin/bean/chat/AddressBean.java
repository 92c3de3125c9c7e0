/*
 * A parcelable address entry holding street and title strings, a LatLonPoint location from the
 * AMap services library and a nullable check flag. writeToParcel and the Parcel constructor must
 * agree on field order, and equals and hashCode compare by value over all four fields.
 */
package com.zalnevik.imkotlin.bean.chat;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;

import com.amap.api.services.core.LatLonPoint;

import java.util.Objects;

public class AddressBean implements Parcelable {

    private String street;

    private LatLonPoint latLonPoint;
    private String title;
    /**
     * Boxed so it can be null as well as true or false; the parcel code keeps all three states.
     */
    private Boolean isCheck;

    public AddressBean(String street, String title, LatLonPoint latLonPoint, Boolean isCheck) {
        this.street = street;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.isCheck = isCheck;
    }

    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    public void setLatLonPoint(LatLonPoint latLonPoint) {
        this.latLonPoint = latLonPoint;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads street, point, title and flag in exactly the order writeToParcel writes them.
     */
    protected AddressBean(Parcel in) {
        street = in.readString();
        latLonPoint = in.readParcelable(LatLonPoint.class.getClassLoader());
        title = in.readString();
        byte tmpIsCheck = in.readByte();
        // Byte 0 gives null, 1 gives true, and any other byte (2 as written) gives false.
        isCheck = tmpIsCheck == 0 ? null : tmpIsCheck == 1;
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel in) {
            return new AddressBean(in);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(street);
        dest.writeParcelable(latLonPoint, flags);
        dest.writeString(title);
        // Encodes the flag as 0 for null, 1 for true and 2 for false, matching the decoding in the
        // Parcel constructor.
        dest.writeByte((byte) (isCheck == null ? 0 : isCheck ? 1 : 2));
    }



    /**
     * java.util.Objects needs API 19, hence the KITKAT requirement here and on hashCode; a null
     * field counts as equal only to another null.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AddressBean that = (AddressBean) o;
        return Objects.equals(street, that.street) &&
                Objects.equals(latLonPoint, that.latLonPoint) &&
                Objects.equals(title, that.title) &&
                Objects.equals(isCheck, that.isCheck);
    }

    /**
     * Hashes the same four fields that equals compares, so equal beans give equal hashes.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int hashCode() {
        return Objects.hash(street, latLonPoint, title, isCheck);
    }
}
