/*
 * Holds the flat field values of a bank card approval step and converts them to and from grouped
 * value objects for the card OCR result, bank, region, branch and phone. Each getter builds a new
 * object only when its key fields are non-empty and otherwise returns null. Each setter copies the
 * fields out of the object it is given. Because the class is Serializable, all of these values
 * travel together as one object.
 */
package com.velnemex.approve;

import android.text.TextUtils;

import com.velnemex.base.extra.ExtraRegion;
import com.velnemex.base.info.InfoBank;
import com.velnemex.base.info.InfoBranch;

import java.io.Serializable;

public class InfoApproveSecond implements Serializable {
    // 银行卡ID 银行卡 OCR
    private String bankImageId;
    private String bankImageUrl;
    private String bankNum;
    // 开户银行
    private String bank_id;
    private String bank_name;
    // 支行行号
    private String bank_number;
    // 开户城市
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    /**
     * Defaults to 3 until setInfoRegion overwrites it, and getInfoRegion passes it on unchanged.
     */
    private int sum = 3;
    // 支行名称
    private String mech_fullname;
    // 手机号码
    private String phone;

    /**
     * Needs both the image id and the card number, while the URL may still be empty. Each call
     * returns a fresh object, so editing the result does not change this instance.
     */
    public InfoApproveOcrBack getBankNumber() {
        if (!TextUtils.isEmpty(bankImageId) && !TextUtils.isEmpty(bankNum)) {
            InfoApproveOcrBack info = new InfoApproveOcrBack();
            info.setImageId(bankImageId);
            info.setImageUrl(bankImageUrl);
            info.setStr0(bankNum);
            return info;
        }
        return null;
    }

    /**
     * Expects a non-null info; a null throws at the first line, before any field changes.
     */
    public void setBankNumber(InfoApproveOcrBack info) {
        bankImageId = info.getImageId();
        bankImageUrl = info.getImageUrl();
        bankNum = info.getStr0();
    }

    public InfoBank getInfoBank() {
        if (!TextUtils.isEmpty(bank_id) && !TextUtils.isEmpty(bank_name)) {
            InfoBank info = new InfoBank();
            info.setBank_id(bank_id);
            info.setBank_name(bank_name);
            return info;
        }
        return null;
    }

    public void setInfoBank(InfoBank info) {
        bank_id = info.getBank_id();
        bank_name = info.getBank_name();
    }

    /**
     * Needs both the province and city ids, while area id and name are copied as they are and may
     * be null.
     */
    public ExtraRegion getInfoRegion() {
        if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {
            ExtraRegion info = new ExtraRegion();
            info.setSum(sum);
            info.setProvince(provinceId, provinceName);
            info.setCity(cityId, cityName);
            info.setArea(areaId, areaName);
            return info;
        }
        return null;
    }

    public void setInfoRegion(ExtraRegion info) {
        sum = info.getSum();
        provinceId = info.getProvinceId();
        provinceName = info.getProvinceName();
        cityId = info.getCityId();
        cityName = info.getCityName();
        areaId = info.getAreaId();
        areaName = info.getAreaName();
    }

    /**
     * Returns null unless both the branch number and the full branch name are set.
     */
    public InfoBranch getInfoBranch() {
        if (!TextUtils.isEmpty(bank_number) && !TextUtils.isEmpty(mech_fullname)) {
            InfoBranch info = new InfoBranch();
            info.setBank_number(bank_number);
            info.setMech_fullname(mech_fullname);
            return info;
        }
        return null;
    }

    public void setInfoBranch(InfoBranch info) {
        bank_number = info.getBank_number();
        mech_fullname = info.getMech_fullname();
    }

    /**
     * Reuses the OCR result type only as a wrapper, with the phone stored in str0.
     */
    public InfoApproveOcrBack getPhone() {
        if (!TextUtils.isEmpty(phone)) {
            InfoApproveOcrBack info = new InfoApproveOcrBack();
            info.setStr0(phone);
            return info;
        }
        return null;
    }

    public void setPhone(InfoApproveOcrBack info) {
        phone = info.getStr0();
    }
}
