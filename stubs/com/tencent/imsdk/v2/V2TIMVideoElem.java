// Stand-in for Tencent IM's V2TIMVideoElem: a video element. The in-process IM makes no such elements.
package com.tencent.imsdk.v2;

/**
 * This stub has no getters, unlike Tencent IM's, which gives the video's and the snapshot's paths
 * and sizes.
 */
public class V2TIMVideoElem extends V2TIMElem {
}
