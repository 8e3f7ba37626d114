// Stand-in for Heytap (OPPO) push's ICallBackResultService: the app's callback for push
// registration; responseCode 0 is success.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    void onRegister(int responseCode, String registerID);
}
