/*
 * Receives WeChat Pay results. The SDK handle built in onCreate parses the launching intent,
 * onNewIntent feeds later intents to it, and the SDK calls back onResp or onReq here. onResp posts
 * a WXPayResultEvent on the default EventBus so that subscribers learn whether payment succeeded,
 * then closes this activity.
 */
package com.selsalor.gilgamesh.patients.nethospital.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.selsalor.jzgx.patients.common.entity.WXPayResultEvent;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // This must run after api is assigned, and onNewIntent also depends on this field already
        // being set.
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

        setIntent(intent);
        api.handleIntent(intent, this);
        Log.e("TAG","onNewIntent=------------");
	}

	@Override
	public void onReq(BaseReq req) {
        // Requests are only logged and shown as a toast, and the activity stays open.
        Log.e("TAG","onReq=------------");

        Toast.makeText(getApplicationContext(),"onReq",Toast.LENGTH_SHORT).show();
	}


    @Override
	public void onResp(BaseResp resp) {

		Log.e("TAG", "onResp ----onPayFinish,errCode=" + resp.errCode);

		// Only pay responses are acted on. Any other type leaves the activity open with nothing
		// posted.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Log.e("TAG", "onPayFinish,errCode=" + resp.errCode);
			// Success posts true with no toast. Failure (-1) and cancel (-2) both post false, so a
			// subscriber cannot tell them apart from the event alone; only the toast text differs.
			// Any other code posts nothing and does not finish.
			if (resp.errCode == 0) {// 支付成功
				EventBus.getDefault().post(new WXPayResultEvent(true));//发布微信支付消息

				finish();
			} else if (resp.errCode == -1) {// 支付失败
                ToastUtils.showLong(this, "支付失败");

				EventBus.getDefault().post(new WXPayResultEvent(false));//发布微信支付消息

                finish();
			} else if (resp.errCode == -2) {// 支付取消
                ToastUtils.showLong(this, "支付取消");

                EventBus.getDefault().post(new WXPayResultEvent(false));//发布微信支付消息

                finish();
			}
		}
	}
}
