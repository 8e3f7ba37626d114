// Stand-in for Tencent IM's V2TIMLocationElem: a location element. The in-process IM makes no such elements.
package com.tencent.imsdk.v2;

/**
 * Tencent IM's location element gives description, longitude and latitude; this one has no
 * getters.
 */
public class V2TIMLocationElem extends V2TIMElem {
}
