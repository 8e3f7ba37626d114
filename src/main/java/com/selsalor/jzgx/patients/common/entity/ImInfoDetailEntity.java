/*
 * Holds four string values with plain accessors, except that the app id is stored as a string but
 * read back as an int parsed on each call.
 */
package com.selsalor.jzgx.patients.common.entity;

import android.text.TextUtils;

public class ImInfoDetailEntity {

    private String imAppId;
    private String imIdOrder;
    private String imUserIdentifier;
    private String imUserSig;

    /**
     * Returns -1 when imAppId is null or empty per TextUtils.isEmpty; otherwise parses it with
     * Integer.parseInt, so "1400" gives 1400. A non-numeric or out-of-range string such as "abc"
     * is caught, its stack trace printed and -1 returned, so callers cannot tell a bad value from
     * a missing one.
     */
    public int getImAppId() {
        int imAppIdValue = -1;
        if(TextUtils.isEmpty(imAppId)){
            return imAppIdValue;
        }
        else {
            try {
                imAppIdValue = Integer.parseInt(imAppId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return imAppIdValue;
    }

    public void setImAppId(String imAppId) {
        this.imAppId = imAppId;
    }

    public String getImIdOrder() {
        return imIdOrder;
    }

    public void setImIdOrder(String imIdOrder) {
        this.imIdOrder = imIdOrder;
    }

    public String getImUserIdentifier() {
        return imUserIdentifier;
    }

    public void setImUserIdentifier(String imUserIdentifier) {
        this.imUserIdentifier = imUserIdentifier;
    }

    public String getImUserSig() {
        return imUserSig;
    }

    public void setImUserSig(String imUserSig) {
        this.imUserSig = imUserSig;
    }
}
