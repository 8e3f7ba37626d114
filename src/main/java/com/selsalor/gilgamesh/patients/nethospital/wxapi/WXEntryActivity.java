/*
 * Receives WeChat share callbacks. onCreate builds the SDK handle and passes the launching intent
 * to it, and onNewIntent passes later intents to it the same way. The SDK then calls back onResp
 * or onReq on this activity. onResp turns a send-message result into a short toast and then closes
 * the screen.
 */
package com.selsalor.gilgamesh.patients.nethospital.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selsalor.gilgamesh.patients.R;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initWeChatSharedTool();
    }

    private void initWeChatSharedTool() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the intent just handed to the
        // SDK.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types skip the toast but still reach finish, so every response closes the
        // activity. Any code not listed below falls to the default message.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            int tip;
            switch (resp.errCode) {
                case ErrCode.ERR_AUTH_DENIED:
                    tip = R.string.wechat_shared_error;
                    break;
                case ErrCode.ERR_USER_CANCEL:
                    tip = R.string.wechat_shared_cancel;
                    break;
                case ErrCode.ERR_OK:
                    tip = R.string.wechat_shared_ok;
                    break;
                default:
                    tip = R.string.wechat_shared_default;
                    break;
            }
            ToastUtils.showShort(getBaseContext(), tip);
        }

        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }
}
