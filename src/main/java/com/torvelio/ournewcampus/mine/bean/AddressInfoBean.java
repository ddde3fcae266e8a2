package com.torvelio.ournewcampus.mine.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A saved address of the address book (status "1" = default); passed between screens as a Parcelable. */
public class AddressInfoBean implements Parcelable {
    private String id;
    private String shperson;
    private String mobile;
    private String province;
    private String city;
    private String area;
    private String address;
    private String status;

    public AddressInfoBean() {
    }

    protected AddressInfoBean(Parcel in) {
        id = in.readString();
        shperson = in.readString();
        mobile = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        status = in.readString();
    }

    public static final Creator<AddressInfoBean> CREATOR = new Creator<AddressInfoBean>() {
        @Override
        public AddressInfoBean createFromParcel(Parcel in) {
            return new AddressInfoBean(in);
        }

        @Override
        public AddressInfoBean[] newArray(int size) {
            return new AddressInfoBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(shperson);
        dest.writeString(mobile);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeString(status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getShperson() {
        return shperson;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public String getStatus() {
        return status;
    }
}
