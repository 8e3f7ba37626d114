package com.selsalor.jzgx.patients.common.entity;

/**
 * 用户信息已修改
 */
public class UpdateUserInfoEvent {
}
