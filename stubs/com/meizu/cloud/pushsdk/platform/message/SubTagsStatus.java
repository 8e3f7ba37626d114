// Stand-in for Meizu push's SubTagsStatus: a result the push service reports to MzPushMessageReceiver.
// This stand-in's service reports only registration, so nothing creates one.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus implements java.io.Serializable {
}
