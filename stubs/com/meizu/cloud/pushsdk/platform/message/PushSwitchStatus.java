// Stand-in for Meizu push's PushSwitchStatus: a result the push service reports to MzPushMessageReceiver.
// This stand-in's service reports only registration, so nothing creates one.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus implements java.io.Serializable {
}
