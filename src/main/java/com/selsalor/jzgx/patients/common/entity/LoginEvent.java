package com.selsalor.jzgx.patients.common.entity;

/**
 * 登录成功
 */
public class LoginEvent {
}
