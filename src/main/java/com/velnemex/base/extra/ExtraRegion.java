/*
 * Holds the result of a province, city and district selection, each level as an id and name pair.
 * It also holds sum, the number of levels to pick, which defaults to 3. Setters fill one level at
 * a time, getName joins whichever names are present for display, and the whole object passes
 * between screens as a Parcelable with sum written first.
 */
package com.velnemex.base.extra;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 地区选择（省、市、区）。sum 为需要选择的级数（3 为选到区）
 */
public class ExtraRegion implements Parcelable {
    private int sum = 3;
    private String provinceId, provinceName;
    private String cityId, cityName;
    private String areaId, areaName;

    public ExtraRegion() {
    }

    /**
     * Reads sum as an int, then the six strings in writeToParcel's order; the int must come first
     * on both sides or every string read is misaligned.
     */
    protected ExtraRegion(Parcel in) {
        sum = in.readInt();
        provinceId = in.readString();
        provinceName = in.readString();
        cityId = in.readString();
        cityName = in.readString();
        areaId = in.readString();
        areaName = in.readString();
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public void setProvince(String id, String name) {
        provinceId = id;
        provinceName = name;
    }

    public void setCity(String id, String name) {
        cityId = id;
        cityName = name;
    }

    public void setArea(String id, String name) {
        areaId = id;
        areaName = name;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    /**
     * 显示用的地区名，如 "广东省 深圳市 南山区"（空的一级不显示）
     */
    public String getName() {
        // Example: province "P", city empty, district "D" gives "P D". The space is added only
        // when sb already holds a name, so there is never a leading or doubled space, and three
        // empty names give an empty string.
        StringBuilder sb = new StringBuilder();
        for (String name : new String[]{provinceName, cityName, areaName}) {
            if (TextUtils.isEmpty(name)) continue;
            if (sb.length() > 0) sb.append(" ");
            sb.append(name);
        }
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sum);
        dest.writeString(provinceId);
        dest.writeString(provinceName);
        dest.writeString(cityId);
        dest.writeString(cityName);
        dest.writeString(areaId);
        dest.writeString(areaName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtraRegion> CREATOR = new Creator<ExtraRegion>() {
        @Override
        public ExtraRegion createFromParcel(Parcel in) {
            return new ExtraRegion(in);
        }

        @Override
        public ExtraRegion[] newArray(int size) {
            return new ExtraRegion[size];
        }
    };
}
