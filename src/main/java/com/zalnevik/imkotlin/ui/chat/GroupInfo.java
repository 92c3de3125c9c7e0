/*
 * A Parcelable copy of a Group's id, picture, name, total count and QR code that can be carried in
 * Intents or Bundles; toGroup rebuilds a Group from it. Writing and reading must keep the same
 * field order.
 */
package com.zalnevik.imkotlin.ui.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.zalnevik.imkotlin.core.db.Group;

public class GroupInfo implements Parcelable {

    public String id;
    public String picture;
    public String name;
    public int totalCount;
    public String qrcode;

    public GroupInfo() {}

    /**
     * Copies the five fields; a null group throws NullPointerException.
     */
    public GroupInfo(Group group) {
        this.id = group.getId();
        this.picture = group.getPicture();
        this.name = group.getName();
        this.totalCount = group.getTotalCount();
        this.qrcode = group.getQrcode();
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    /**
     * The order is id, picture, name, totalCount, qrcode; the Parcel constructor reads in that
     * same order, and changing one without the other mixes up the fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.picture);
        dest.writeString(this.name);
        dest.writeInt(this.totalCount);
        dest.writeString(this.qrcode);
    }

    protected GroupInfo(Parcel in) {
        this.id = in.readString();
        this.picture = in.readString();
        this.name = in.readString();
        this.totalCount = in.readInt();
        this.qrcode = in.readString();
    }

    public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel source) {
            return new GroupInfo(source);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    /**
     * Returns a fresh Group on every call, so editing it leaves this GroupInfo unchanged.
     */
    public Group toGroup() {
        Group group = new Group();
        group.setId(this.id);
        group.setPicture(this.picture);
        group.setName(this.name);
        group.setTotalCount(this.totalCount);
        group.setQrcode(this.qrcode);
        return group;
    }
}
