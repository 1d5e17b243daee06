/*
 * Holds the identity data from the first step: name, ID number, validity period, and the id and
 * URL of three uploaded images (front, back, handheld). It is Serializable, so it can travel as an
 * intent extra and be kept in the cache. The paired get and set methods ending in Info convert
 * between these fields and InfoApproveOcrBack, the type the OCR screens exchange, with Str0 and
 * Str1 carrying the recognised text.
 */
package com.velnemex.approve;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 实名认证的第一步个人信息
 */

public class InfoApproveFirst implements Serializable {

    private String userName;
    private String userIdcard;
    private String userPeriod;

    private String frontImageId;
    private String frontImageUrl;

    private String backImageId;
    private String backImageUrl;

    private String handImageId;
    private String handImageUrl;

    public InfoApproveFirst() {
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIdcard() {
        return userIdcard;
    }

    public void setUserIdcard(String userIdcard) {
        this.userIdcard = userIdcard;
    }

    public String getUserPeriod() {
        return userPeriod;
    }

    public void setUserPeriod(String userPeriod) {
        this.userPeriod = userPeriod;
    }

    public String getFrontImageId() {
        return frontImageId;
    }

    public void setFrontImageId(String frontImageId) {
        this.frontImageId = frontImageId;
    }

    public String getFrontImageUrl() {
        return frontImageUrl;
    }

    public void setFrontImageUrl(String frontImageUrl) {
        this.frontImageUrl = frontImageUrl;
    }

    public String getBackImageId() {
        return backImageId;
    }

    public void setBackImageId(String backImageId) {
        this.backImageId = backImageId;
    }

    public String getBackImageUrl() {
        return backImageUrl;
    }

    public void setBackImageUrl(String backImageUrl) {
        this.backImageUrl = backImageUrl;
    }

    public String getHandImageId() {
        return handImageId;
    }

    public void setHandImageId(String handImageId) {
        this.handImageId = handImageId;
    }

    public String getHandImageUrl() {
        return handImageUrl;
    }

    public void setHandImageUrl(String handImageUrl) {
        this.handImageUrl = handImageUrl;
    }

    /**
     * Returns null unless name, ID number and front image id are all non-empty, so a null here
     * means the front side is not done; the URL is copied without a check.
     */
    public InfoApproveOcrBack getFrontInfo() {
        if (TextUtils.isEmpty(userName)) return null;
        if (TextUtils.isEmpty(userIdcard)) return null;
        if (TextUtils.isEmpty(frontImageId)) return null;

        InfoApproveOcrBack info = new InfoApproveOcrBack();
        info.setImageId(frontImageId);
        info.setImageUrl(frontImageUrl);
        info.setStr0(userName);
        info.setStr1(userIdcard);
        return info;
    }

    /**
     * Overwrites all four front fields from the OCR result, nulls included; a null argument throws
     * a NullPointerException.
     */
    public void setFrontInfo(InfoApproveOcrBack infoId) {
        frontImageId = infoId.getImageId();
        frontImageUrl = infoId.getImageUrl();
        userName = infoId.getStr0();
        userIdcard = infoId.getStr1();
    }

    /**
     * Needs only the period and the back image id; the period goes into Str0 and Str1 stays unset.
     */
    public InfoApproveOcrBack getBackInfo() {
        if (TextUtils.isEmpty(userPeriod)) return null;
        if (TextUtils.isEmpty(backImageId)) return null;

        InfoApproveOcrBack info = new InfoApproveOcrBack();
        info.setImageId(backImageId);
        info.setImageUrl(backImageUrl);
        info.setStr0(userPeriod);
        return info;
    }

    /**
     * Mirror of getBackInfo: Str0 becomes the period, and Str1 of the argument is ignored.
     */
    public void setBackInfo(InfoApproveOcrBack infoId) {
        backImageId = infoId.getImageId();
        backImageUrl = infoId.getImageUrl();
        userPeriod = infoId.getStr0();
    }

    /**
     * Only the handheld image id is required here, since this image carries no recognised text.
     */
    public InfoApproveOcrBack getImageInfo() {
        if (TextUtils.isEmpty(handImageId)) return null;
        InfoApproveOcrBack info = new InfoApproveOcrBack();
        info.setImageId(handImageId);
        info.setImageUrl(handImageUrl);
        return info;
    }

    /**
     * Overwrites the handheld image id and URL; a null argument throws a NullPointerException.
     */
    public void setImageInfo(InfoApproveOcrBack infoId) {
        handImageId = infoId.getImageId();
        handImageUrl = infoId.getImageUrl();
    }

}
