/*
 * Holds a coupon the user owns: its id, name, remark, two money amounts and the expiry. Like
 * CartResponse, it is Parcelable, and the Parcel constructor reads the six fields in the order
 * writeToParcel writes them.
 */
package com.jaltevel.constructure.pojo.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon the user holds; lastTime (expiry) is Unix seconds.
 */
public class MyCouponResponse implements Parcelable {
    private long id;
    private String name;
    private String remark;
    private double minMoney;
    private double couponMoney;
    /**
     * Millisecond APIs such as java.util.Date expect milliseconds, so multiply by 1000 first. For
     * example, 90 becomes 90000.
     */
    private long lastTime;

    /**
     * Leaves the numbers at 0 and the strings null until the setters fill them.
     */
    public MyCouponResponse() {
    }

    /**
     * Reads in the order long, String, String, double, double, long, which writeToParcel must
     * match exactly. If name and remark, or the two money amounts, were swapped in only one of the
     * methods, nothing would fail, but the values would be silently exchanged.
     */
    protected MyCouponResponse(Parcel in) {
        id = in.readLong();
        name = in.readString();
        remark = in.readString();
        minMoney = in.readDouble();
        couponMoney = in.readDouble();
        lastTime = in.readLong();
    }

    /**
     * Android finds this public static field by its name to rebuild coupons. newArray builds typed
     * arrays for lists of them.
     */
    public static final Creator<MyCouponResponse> CREATOR = new Creator<MyCouponResponse>() {
        @Override
        public MyCouponResponse createFromParcel(Parcel in) {
            return new MyCouponResponse(in);
        }

        @Override
        public MyCouponResponse[] newArray(int size) {
            return new MyCouponResponse[size];
        }
    };

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six fields in the order the Parcel constructor reads them. The flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(remark);
        dest.writeDouble(minMoney);
        dest.writeDouble(couponMoney);
        dest.writeLong(lastTime);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(double minMoney) {
        this.minMoney = minMoney;
    }

    public double getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(double couponMoney) {
        this.couponMoney = couponMoney;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }
}
