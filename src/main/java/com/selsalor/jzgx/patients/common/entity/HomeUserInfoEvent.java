/*
 * Has no fields, so an instance conveys meaning only through its type.
 */
package com.selsalor.jzgx.patients.common.entity;

/**
 * 首页用户信息更新
 */
public class HomeUserInfoEvent {

    public HomeUserInfoEvent() {
    }

}
