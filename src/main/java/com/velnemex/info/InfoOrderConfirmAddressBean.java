/*
 * Describes one delivery address: AddressActivity lists these, marks the one whose usad_default is
 * true, and sends usad_id back when a row is picked as the default.
 */
package com.velnemex.info;

/**
 * 收货地址；usad_id 为 "0" 表示没有地址
 */
public class InfoOrderConfirmAddressBean {

    /**
     * Sent as the usad_id parameter when this address is made the default.
     */
    private String usad_id;
    private String usad_surename;
    private String usad_phone;
    /**
     * Province, city, prefecture and usad_address are joined with no separator to form the
     * one-line address shown in the list.
     */
    private String province;
    private String city;
    private String prefecture;
    private String usad_address;
    /**
     * When true, the address list row is prefixed with the default marker.
     */
    private boolean usad_default;

    public String getUsad_id() {
        return usad_id;
    }

    public void setUsad_id(String usad_id) {
        this.usad_id = usad_id;
    }

    public String getUsad_surename() {
        return usad_surename;
    }

    public void setUsad_surename(String usad_surename) {
        this.usad_surename = usad_surename;
    }

    public String getUsad_phone() {
        return usad_phone;
    }

    public void setUsad_phone(String usad_phone) {
        this.usad_phone = usad_phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPrefecture() {
        return prefecture;
    }

    public void setPrefecture(String prefecture) {
        this.prefecture = prefecture;
    }

    public String getUsad_address() {
        return usad_address;
    }

    public void setUsad_address(String usad_address) {
        this.usad_address = usad_address;
    }

    public boolean isUsad_default() {
        return usad_default;
    }

    public void setUsad_default(boolean usad_default) {
        this.usad_default = usad_default;
    }
}
