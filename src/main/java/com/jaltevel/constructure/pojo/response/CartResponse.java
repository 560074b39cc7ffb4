/*
 * Holds one cart line: its ids, a count, names, a picture, two prices and a check mark. The class
 * is Parcelable, so lines can be passed between Android components. The protected Parcel
 * constructor reads back exactly what writeToParcel wrote, field by field in the same order, and
 * CREATOR is how the platform rebuilds instances from a Parcel.
 */
package com.jaltevel.constructure.pojo.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shopping cart line (also an order snapshot line). active is the client-side check mark.
 */
public class CartResponse implements Parcelable {
    /**
     * The line has its own id, and specId is separate from it. Going by their names, specId and
     * num are the two numbers that one "specId-num," entry of GenOrderRequest.specNum carries.
     */
    private long id;
    private long specId;
    private int num;
    private String goodsName;
    private String specName;
    private String picUrl;
    private double cashPrice;
    private double integralPrice;
    /**
     * Travels through the Parcel as one byte, so the check mark survives when the line is passed
     * to another component.
     */
    private boolean active;

    public CartResponse() {
    }

    /**
     * Reads in the same order writeToParcel writes: two longs, an int, three Strings, two doubles
     * and a byte. A new field must go at the same position in both methods. Otherwise every later
     * value is read from the wrong bytes, and swapping two Strings or two doubles would not fail
     * but would silently exchange them.
     */
    protected CartResponse(Parcel in) {
        id = in.readLong();
        specId = in.readLong();
        num = in.readInt();
        goodsName = in.readString();
        specName = in.readString();
        picUrl = in.readString();
        cashPrice = in.readDouble();
        integralPrice = in.readDouble();
        // Reads any non-zero byte as true. writeToParcel only ever writes 1 or 0.
        active = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by its name when it unparcels. newArray builds typed
     * arrays for lists of lines.
     */
    public static final Creator<CartResponse> CREATOR = new Creator<CartResponse>() {
        @Override
        public CartResponse createFromParcel(Parcel in) {
            return new CartResponse(in);
        }

        @Override
        public CartResponse[] newArray(int size) {
            return new CartResponse[size];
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
     * Writes the nine fields in the order the Parcel constructor reads them. The flags argument is
     * not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(specId);
        dest.writeInt(num);
        dest.writeString(goodsName);
        dest.writeString(specName);
        dest.writeString(picUrl);
        dest.writeDouble(cashPrice);
        dest.writeDouble(integralPrice);
        // A boolean is written as a byte: 1 for true and 0 for false.
        dest.writeByte((byte) (active ? 1 : 0));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSpecId() {
        return specId;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public double getCashPrice() {
        return cashPrice;
    }

    public void setCashPrice(double cashPrice) {
        this.cashPrice = cashPrice;
    }

    public double getIntegralPrice() {
        return integralPrice;
    }

    public void setIntegralPrice(double integralPrice) {
        this.integralPrice = integralPrice;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
