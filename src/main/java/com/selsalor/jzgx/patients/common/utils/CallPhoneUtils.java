/*
 * Offers a phone number to the user in a confirm dialog and, when the user confirms, opens the
 * system dialer with that number through ACTION_DIAL. The BaseActivity overload and
 * callServicePhone first call PermissionUtil.checkMultiple for CALL_PHONE and READ_PHONE_STATE,
 * and they build the dialog only inside the callback's reject method. The Activity overload shows
 * the dialog straight away. In both callPhone overloads an empty number replaces the dial offer
 * with a one-button notice that shows msg. callServicePhone takes its number from
 * SharedPreferenceUtils and only shows a toast when that number is empty.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velvoza.permission.PermissionCallback;
import com.velvoza.permission.PermissionUtil;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;

public class CallPhoneUtils {
   /**
     * 拨打电话
     */
    public static void callPhone(final BaseActivity activity, final String msg, final String service_phone_num) {
        if(!EmptyUtils.isEmpty(service_phone_num)){
            // The only override here is reject, so the dial dialog appears only when
            // PermissionUtil reports a rejection. It appears the same way whatever isNeverAsk
            // says.
            PermissionCallback callback = new PermissionCallback() {
                @Override
                public void reject(boolean isNeverAsk) {
                    CommonDialog.showIOSAlertDialogDoubleBtn(activity, "", msg, activity.getString(R.string.dail),activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    Intent intent;
                                    try {
                                        // ACTION_DIAL only opens the dialer with the number
                                        // already filled in. The user still has to place the call.
                                        intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + service_phone_num));
                                        activity.startActivity(intent);
                                        // The dismiss call comes after startActivity. So when
                                        // either catch branch runs, the dialog stays open and a
                                        // toast gives the reason.
                                        arg0.dismiss();
                                    } catch (ActivityNotFoundException e) {
                                        // This runs when no installed app handles the tel: URI.
                                        ToastUtils.showShort(activity, R.string.dail_not_support);
                                    } catch (SecurityException e){
                                        // This runs when the system refuses to start the dialer
                                        // activity.
                                        ToastUtils.showShort(activity, R.string.dail_permission);
                                    }
                                }
                            }, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            });
                }
            };
            // Both permissions are checked in one call, and the callback above is the only
            // reaction to the result that is defined here.
            PermissionUtil.checkMultiple(activity, callback, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
        }else{
            // With no number there is nothing to dial, so a single acknowledge button shows msg
            // instead. The last two arguments pass a blue colour resource and 0 to CommonDialog.
            CommonDialog.showIOSAlertDialogSingleBtn(activity, "", msg, activity.getString(R.string.iknow), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            }, R.color.COLOR_BLUE_4A8EF4,0);
        }
    }
    
    
    /**
     * An argument whose static type is BaseActivity selects the overload above, because it is the
     * more specific match. This overload skips the permission check and shows the dial dialog
     * immediately.
     */
    public static void callPhone(final Activity activity, final String msg, final String service_phone_num) {
        if(!EmptyUtils.isEmpty(service_phone_num)){
            CommonDialog.showIOSAlertDialogDoubleBtn(activity, "", msg, activity.getString(R.string.dail),activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            Intent intent;
                            try {
                                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + service_phone_num));
                                activity.startActivity(intent);
                                arg0.dismiss();
                            } catch (ActivityNotFoundException e) {
                                ToastUtils.showShort(activity, R.string.dail_not_support);
                            } catch (SecurityException e){
                                ToastUtils.showShort(activity, R.string.dail_permission);
                            }
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
        }else{
            CommonDialog.showIOSAlertDialogSingleBtn(activity, "", msg, activity.getString(R.string.iknow), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                }
            }, R.color.COLOR_BLUE_4A8EF4,0);
        }
    }
    
	/**
	 * 拨打客服热线电话
	 */
    public static void callServicePhone(final BaseActivity activity) {
        // The number comes from stored preferences, not from the caller.
        final String servicePhone = SharedPreferenceUtils.getServicePhone();
        // An empty number ends the call here with a toast, so no permission request or dialog
        // follows.
        if(TextUtils.isEmpty(servicePhone)){
        	ToastUtils.showShort(activity, R.string.null_service_number);
            return;
        }
        
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void reject(boolean isNeverAsk) {
                // The service_num resource is used as a format string that receives the number, so
                // the dialog text includes it.
                String msg = String.format(activity.getString(R.string.service_num), servicePhone);
                CommonDialog.showIOSAlertDialogDoubleBtn(activity, "", msg, activity.getString(R.string.dail),activity.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                Intent intent;
                                try {
                                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone));
                                    activity.startActivity(intent);
                                    arg0.dismiss();
                                } catch (ActivityNotFoundException e) {
                                    ToastUtils.showShort(activity, R.string.dail_not_support);
                                } catch (SecurityException e){
                                    ToastUtils.showShort(activity, R.string.dail_permission);
                                }
                            }
                        }, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
            }
        };
        PermissionUtil.checkMultiple(activity, callback, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE);
    }
}
