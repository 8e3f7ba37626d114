/*
 * Holds one payment option for a picker: its type code, label, icon resource and checked flag. The
 * constructor derives payChannel from payType through setPayChannel. setCheck draws a round
 * checked or unchecked icon into the given ImageView, depending on isCheck.
 */
package com.selsalor.jzgx.patients.moudle_order.bean;

import android.widget.ImageView;

import com.selsalor.jzgx.patients.moudle_order.R;

public class PayWayVo {

	public String payType;

	public String payName;

	public int payIcon;

	public boolean isCheck;

	public final static String WECHAT = "WX";
	public final static String ALIPAY = "ALIPAY";

	public String payChannel;// 支付渠道 WX_APP=微信支付-APP ,ALIPAY_MOBILE=支付宝

	public PayWayVo(String payType, String payName, int payIcon,
					boolean isCheck) {
		super();
		this.payType = payType;
		this.payName = payName;
		this.payIcon = payIcon;
		this.isCheck = isCheck;
		setPayChannel();
	}

	public boolean isWeChat() {
		return WECHAT.equals(payType);
	}

	public boolean isAlipay() {
		return ALIPAY.equals(payType);
	}

	/**
	 * A payType other than WX or ALIPAY leaves payChannel unchanged, so it stays null when it is
	 * only set from the constructor.
	 */
	public void setPayChannel() {
		if (WECHAT.equals(payType)) {
			payChannel = "WX_APP";
		}
		if (ALIPAY.equals(payType)) {
			payChannel = "ALIPAY_MOBILE";
		}
	}

	public void setCheck(ImageView ivCheck) {
		if (isCheck) {
			ivCheck.setImageResource(R.drawable.icon_cb_round_yes);
		} else {
			ivCheck.setImageResource(R.drawable.icon_cb_round_no);
		}
	}
}
