// Stand-in for Meizu push's MzPushMessage: a notification message. This stand-in's service
// delivers no notifications, so nothing creates one.
package com.meizu.cloud.pushsdk.handler;

public class MzPushMessage implements java.io.Serializable {
}
