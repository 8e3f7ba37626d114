/*
 * Shows one electronic prescription: a status banner, the prescription image, an expiry row, and
 * view and buy buttons. All inputs arrive as ARouter-injected fields. urlPres is a comma-separated
 * list whose third entry is the image that is shown and enlarged. The buy button calls preValid,
 * which asks the server whether the prescription is valid and opens the purchase plan, opens the
 * order detail or shows a toast, depending on presFlagDis.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.PreValidVo;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.luck.utils.PhotoUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;

/**
 * @描述 电子处方
 */
public class ElecPrescriptionActivity extends BaseActivity {

	/**
	 * An int field starts at 0, so if the route leaves this out and nothing else sets it, the
	 * screen shows the expired state.
	 */
	@Autowired
	int validity;//0 已失效

	/**
	 * Defaults to 0 in the same way, which selects the not-yet-bought banner when the prescription
	 * is valid.
	 */
	@Autowired
	int buyMed;//0 未购药

	@Autowired
	String dtmExpiry;
	@Autowired
	String urlPres;
	/**
	 * Only read in the valid and not-bought branch, where 2 hides the buy button.
	 */
	@Autowired
	int from;//为 2 时不显示购药按钮
	@Autowired
	String noPres;
	private RelativeLayout rlTop;
	private TextView tvStatus, tvFinalDate;
	private ImageView ivPrescribe;
	private TextView tvCheck, tvBuy;
	private LinearLayout ll_final_date;
	/**
	 * Keeps the split urlPres so onClick can reuse entry 2 without splitting again; it stays null
	 * when urlPres is empty.
	 */
	private String[] pathArray;

	@Override
	public int getLayoutId() {
		return R.layout.activity_elec_prescribe;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		rlTop = findViewById(R.id.rl_top);
		tvStatus = findViewById(R.id.tv_status);
		tvFinalDate = findViewById(R.id.tv_final_date);
		ll_final_date = findViewById(R.id.ll_final_date);
		ivPrescribe = findViewById(R.id.iv_prescribe);
		tvCheck = findViewById(R.id.tv_check);
		tvBuy = findViewById(R.id.tvBuy);
	}

	@Override
	public void setListener() {
		tvCheck.setOnClickListener(this);
		tvBuy.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		if (!TextUtils.isEmpty(urlPres) && !TextUtils.isEmpty(urlPres)) {
			String[] split = urlPres.split(",");
			pathArray = split;
			// The image is the third comma-separated part: "a,b,c" gives 3 parts and loads "c",
			// while "a,b" gives 2 parts and loads nothing.
			if (split.length > 2) {
				GlideUtils.loadImg(ElecPrescriptionActivity.this, split[2], ivPrescribe, R.drawable.ic_elec_default, R.drawable.ic_load_err);
			}
		}

		setPageTitle(getString(R.string.my_recipe));
		// Expiry wins over purchase state: validity 0 shows the grey expired banner whatever
		// buyMed is. Otherwise buyMed 0 shows the not-bought banner and buyMed non-zero shows the
		// bought banner.
		if (validity == 0) {//失效
			rlTop.setBackgroundColor(mContext.getResources().getColor(R.color.COLOR_GRAY_C1C1C1));
			tvStatus.setText(mContext.getString(R.string.recipe_status3));
		} else {
			if (buyMed == 0)//未购药
			{
				rlTop.setBackground(mContext.getResources().getDrawable(R.drawable.buy_medic));
				tvStatus.setText(mContext.getString(R.string.recipe_status1));
				// The expiry row and the buy button are made visible only in this branch; in the
				// other two branches they keep their layout visibility.
				ll_final_date.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(dtmExpiry)) {
					tvFinalDate.setText(DateUtils.getFormatTime("yyyy-MM-dd", dtmExpiry));
				}
				tvBuy.setVisibility(from == 2 ? View.GONE : View.VISIBLE);
			} else//已购药
			{
				rlTop.setBackground(mContext.getResources().getDrawable(R.drawable.bg_buy_medic));
				tvStatus.setText(mContext.getString(R.string.recipe_status2));
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (OneClickUtils.isFastClick()) {
			return;
		}
		int viewId = v.getId();
		//查看
		if (viewId == R.id.tv_check) {
			// Same three-part requirement as loadData, so the view button does nothing when no
			// image entry exists.
			if (pathArray != null && pathArray.length > 2) {
				ArrayList<String> strings = new ArrayList<>();
				strings.add(pathArray[2]);
				// Opens a one-image viewer starting at index 0, holding only the prescription
				// image.
				PhotoUtils.
						showBigPicture(ElecPrescriptionActivity.this, strings, 0, false);
			}
		} else if (viewId == R.id.tvBuy) {
			// noPres is sent as the prescription id, together with the expiry and the full url
			// list needed by the purchase plan.
			preValid(this, noPres, dtmExpiry, urlPres);
		}
	}

	/**
	 * Being static, the anonymous callback holds only the activity passed in and the three
	 * strings, not an implicit outer instance.
	 */
	private static void preValid(BaseActivity baseActivity, String idMedpres, String dtmExpiry, String urlPres) {
		HttpReqHelper.reqHttpResBean(baseActivity, CommonApiServiceUtils.createService().preValid(idMedpres),
				new HttpReqCallback<PreValidVo>() {
					@Override
					public void onStart() {
						super.onStart();
						// Paired with dismissDialog in onComplete.
						baseActivity.showDialog();
					}

					@Override
					public void onSuccess(PreValidVo data) {
						// A null flag means no usable verdict, so the errorCode text is shown as
						// the toast message.
						if (data.getPresFlagDis() == null) {
							baseActivity.showToast(data.getErrorCode());
						} else if ((data.getPresFlagDis() == 1 && data.getIdOrder() == null) || data.getPresFlagDis() == 3) {
							MedOrderIntent.openBuyMedicinePlan(idMedpres, dtmExpiry, urlPres);
						} else if (data.getPresFlagDis() == 1 && data.getIdOrder() != null) {
							MedOrderIntent.openMedOrderDetail(data.getIdOrder());
						} else if (data.getPresFlagDis() == 2) {
							ToastUtil.toastShortMessage("当前处方已完成购药");
						} else {
							baseActivity.showToast("当前处方已失效");
						}
					}

					@Override
					public void onFailure(String errorCode, String errorMessage, boolean onlyShowToast) {
						// Only errorMessage is shown, and only when it is non-empty; errorCode is
						// not used here.
						if (!TextUtils.isEmpty(errorMessage))
							baseActivity.showToast(errorMessage);
					}

					@Override
					public void onComplete() {
						baseActivity.dismissDialog();
						super.onComplete();
					}
				});
	}
}
