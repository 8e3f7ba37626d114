package com.velvoza.qrcode.zxing.model;

import java.io.Serializable;

/**
 * How the scan screen looks and behaves; made with its Builder.
 */
public class MNScanConfig implements Serializable {

    /**
     * Bottom is the only location.
     */
    public enum ZoomControllerLocation {
        Bottom
    }

    /**
     * Vibrate and beep happen only after a successful decode.
     */
    private boolean showVibrate;
    private boolean showBeep;
    /**
     * Without the album button, back is the only way off the scan screen.
     */
    private boolean showPhotoAlbum;
    /**
     * Null shows an empty hint.
     */
    private String scanHintText;
    /**
     * Null means white on the scan screen.
     */
    private String scanColor;
    /**
     * Zoom acts on a camera stream; the scan screen here reads picked images only, so these two
     * are kept but nothing zooms.
     */
    private boolean showZoomController;
    private ZoomControllerLocation zoomControllerLocation;

    public boolean isShowVibrate() {
        return showVibrate;
    }

    public boolean isShowBeep() {
        return showBeep;
    }

    public boolean isShowPhotoAlbum() {
        return showPhotoAlbum;
    }

    public String getScanHintText() {
        return scanHintText;
    }

    public String getScanColor() {
        return scanColor;
    }

    public static class Builder {
        private final MNScanConfig config = new MNScanConfig();

        public Builder isShowVibrate(boolean showVibrate) {
            config.showVibrate = showVibrate;
            return this;
        }

        public Builder isShowBeep(boolean showBeep) {
            config.showBeep = showBeep;
            return this;
        }

        public Builder isShowPhotoAlbum(boolean showPhotoAlbum) {
            config.showPhotoAlbum = showPhotoAlbum;
            return this;
        }

        public Builder setScanHintText(String scanHintText) {
            config.scanHintText = scanHintText;
            return this;
        }

        /**
         * @param scanColor a colour as Color.parseColor reads it, e.g. "#4A8EF4"
         */
        public Builder setScanColor(String scanColor) {
            config.scanColor = scanColor;
            return this;
        }

        public Builder isShowZoomController(boolean showZoomController) {
            config.showZoomController = showZoomController;
            return this;
        }

        public Builder setZoomControllerLocation(ZoomControllerLocation location) {
            config.zoomControllerLocation = location;
            return this;
        }

        /**
         * Returns the same instance every time, so later builder calls change configs already
         * returned. The scan screen gets a serialized copy, so changes after startScan do not
         * reach it.
         */
        public MNScanConfig builder() {
            return config;
        }
    }
}
