/*
 * Mutable serializable bean for one platform entry; each of its seven fields is set and read only
 * through its own getter and setter with no checks, so any field left unset reads as null.
 */
package cn.tormerio.base.vo;

import java.io.Serializable;

public class Platform implements Serializable {
    private String addedTime;
    /**
     * Boxed, so null is possible besides true and false; unboxing a null here throws
     * NullPointerException.
     */
    private Boolean isShelves;
    private String platform;
    private String platformIcon;
    private String platformStoreCode;
    private String QRCodeLinks;
    private String QRCodeURL;

    public String getAddedTime() {
        return addedTime;
    }

    public Boolean getIsShelves() {
        return isShelves;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPlatformIcon() {
        return platformIcon;
    }

    public String getPlatformStoreCode() {
        return platformStoreCode;
    }

    public String getQRCodeLinks() {
        return QRCodeLinks;
    }

    public String getQRCodeURL() {
        return QRCodeURL;
    }

    public void setAddedTime(String addedTime) {
        this.addedTime = addedTime;
    }

    public void setIsShelves(Boolean isShelves) {
        this.isShelves = isShelves;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPlatformIcon(String platformIcon) {
        this.platformIcon = platformIcon;
    }

    public void setPlatformStoreCode(String platformStoreCode) {
        this.platformStoreCode = platformStoreCode;
    }

    public void setQRCodeLinks(String qRCodeLinks) {
        // The parameter name differs from the field only in first-letter case, so the bare name
        // assigns the field.
        QRCodeLinks = qRCodeLinks;
    }

    public void setQRCodeURL(String qRCodeURL) {
        QRCodeURL = qRCodeURL;
    }

}
