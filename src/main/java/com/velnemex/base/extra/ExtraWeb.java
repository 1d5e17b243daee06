/*
 * Describes what a web screen should show: a URL or page content in xml, a title, and share data.
 * isXml picks the source, preferring xml when both are set. The object travels between screens as
 * a Parcelable with the share data nested inside it.
 */
package com.velnemex.base.extra;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.velnemex.base.user.share.WannooShareExtra;

/**
 * 网页界面的数据：网址或网页内容（xml），标题，分享信息
 */
public class ExtraWeb implements Parcelable {
    private String url;
    private String title;
    private String xml;
    private WannooShareExtra share;

    public ExtraWeb() {
    }

    protected ExtraWeb(Parcel in) {
        url = in.readString();
        title = in.readString();
        xml = in.readString();
        // Reads the nested share object with its class's own loader, matching writeParcelable in
        // writeToParcel; a null share written there comes back as null.
        share = in.readParcelable(WannooShareExtra.class.getClassLoader());
    }

    /**
     * @return true 加载网页内容，false 加载网址，null 两者都没有（数据出错）
     */
    public Boolean isXml() {
        // Returns a Boolean so that a third state exists. With both xml and url set it returns
        // true, with only url it returns false, and with neither it returns null, so callers must
        // check for null before unboxing.
        if (!TextUtils.isEmpty(xml)) return true;
        if (!TextUtils.isEmpty(url)) return false;
        return null;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    public WannooShareExtra getShare() {
        return share;
    }

    public void setShare(WannooShareExtra share) {
        this.share = share;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(xml);
        dest.writeParcelable(share, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtraWeb> CREATOR = new Creator<ExtraWeb>() {
        @Override
        public ExtraWeb createFromParcel(Parcel in) {
            return new ExtraWeb(in);
        }

        @Override
        public ExtraWeb[] newArray(int size) {
            return new ExtraWeb[size];
        }
    };
}
