/*
 * Rejects clicks under 500 ms after the last accepted one: accepted at 1000, rejected at 1300,
 * accepted at 1600.
 */
package com.velvoza.share;

public class OneClickUtils {

	private static long lastClickTime;
	public final static int MIN_CLICK_DELAY_TIME = 500; //最短点击间隔

	public synchronized static boolean isFastClick() {
		long time = System.currentTimeMillis();
		if (time - lastClickTime < MIN_CLICK_DELAY_TIME) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
