/*
 * Carries the content of one WeChat share as plain fields with getters and setters, filled by the
 * constructors or setters and read by the popup and the share helpers when a request is built.
 */
package com.velvoza.share;

public class WechatSharedBean {
    /**
     * 详情URL
     */
    private String shareURL;
    /**
     * 分享标题
     */
    private String shareTitle;
    /**
     * 分享描述
     */
    private String shareDesc;
    /**
     * 分享图标
     */
    private String imageUrl;
    /**
     * 朋友圈标题
     */
    private String shareFriendCircleTitle;
    /**
     * 是否生成的二维码
     */
    private boolean isQrCode;
    /**
     * 是否分享小程序
     */
    private boolean isMiniProject;
    /**
     * 是否分享到朋友圈：默认为false
     */
    private boolean isFriendCircleMiniProject;
    /**
     * 小程序id
     */
    private String miniProjectId;
    /**
     * 小程序路径
     */
    private String miniProjectPath;

    /**
     * Leaves every field null or false; the share flags and the mini program id and path can only
     * be set through setters.
     */
    public WechatSharedBean() {

    }

    public WechatSharedBean(String shareURL, String shareTitle, String shareDesc, String imageUrl) {
        this.shareURL = shareURL;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
        this.imageUrl = imageUrl;
    }

    /**
     * Calls the four-argument constructor first, then adds the title that share2WX substitutes
     * when posting a web page to the friend circle.
     */
    public WechatSharedBean(String shareURL, String shareTitle, String shareDesc, String imageUrl, String shareFriendCircleTitle) {
        this(shareURL, shareTitle, shareDesc, imageUrl);
        this.shareFriendCircleTitle = shareFriendCircleTitle;
    }


    public String getShareURL() {
        return shareURL;
    }

    public void setShareURL(String shareURL) {
        this.shareURL = shareURL;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * Loaded by Glide when the popup is not sharing a View; a failed load falls back to a bundled
     * icon.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getShareFriendCircleTitle() {
        return shareFriendCircleTitle;
    }

    public void setShareFriendCircleTitle(String shareFriendCircleTitle) {
        this.shareFriendCircleTitle = shareFriendCircleTitle;
    }

    /**
     * When true, the popup's fallback thumbnail is the QR drawable, overriding any logo passed to
     * the popup.
     */
    public boolean isQrCode() {
        return isQrCode;
    }

    public void setQrCode(boolean qrCode) {
        isQrCode = qrCode;
    }

    /**
     * Chooses between the mini program request and the web page request in the popup's share step,
     * for both chats and the friend circle.
     */
    public boolean isMiniProject() {
        return isMiniProject;
    }

    public void setMiniProject(boolean miniProject) {
        isMiniProject = miniProject;
    }

    public boolean isFriendCircleMiniProject() {
        return isFriendCircleMiniProject;
    }

    public void setFriendCircleMiniProject(boolean friendCircleMiniProject) {
        isFriendCircleMiniProject = friendCircleMiniProject;
    }

    public String getMiniProjectId() {
        return miniProjectId;
    }

    public void setMiniProjectId(String miniProjectId) {
        this.miniProjectId = miniProjectId;
    }

    public String getMiniProjectPath() {
        return miniProjectPath;
    }

    public void setMiniProjectPath(String miniProjectPath) {
        this.miniProjectPath = miniProjectPath;
    }
}
