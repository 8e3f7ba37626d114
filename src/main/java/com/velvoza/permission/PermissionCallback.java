/*
 * Receives the outcome of a permission request as a single boolean.
 */
package com.velvoza.permission;

public interface PermissionCallback {
    void reject(boolean granted);
}
