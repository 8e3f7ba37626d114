// Stand-in for Meizu push's UnRegisterStatus: a result the push service reports to MzPushMessageReceiver.
// This stand-in's service reports only registration, so nothing creates one.
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus implements java.io.Serializable {
}
