/*
 * A bottom-anchored, full-width dialog lets the user pick one service-package spec from a
 * two-column grid and go on to payment. setData fills the grid and the pay-button text; tapping a
 * spec makes it the single selected one, rewrites the button and calls selectSpec. The pay button
 * needs the agreement checkbox ticked and a selected spec before goPay runs, and the checkbox
 * state is loaded from and saved through SharedPreferenceUtils.
 */
package com.selsalor.jzgx.patients.moudle_doctor.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.bean.ServicePackageDetailsEntity;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;

import java.util.List;

public class ServicePackageOrderDialog extends DialogFragment implements View.OnClickListener {

	private RecyclerView recycler_view;
	private ServicePackageSpeAdapter servicePackageSpeAdapter;
	private TextView tv_goPay;
	private CheckBox cb_agree;

	private OnActionClickListener onActionClickListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CustomProgressDialog);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the root's XML layout params are not applied; width and
		// gravity come from onStart.
		View inflate = inflater.inflate(R.layout.layout_service_package_order_dialog, null);
		return inflate;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		TextViewUtils.setTextViewBold(view.findViewById(R.id.tv_title));

		view.findViewById(R.id.ib_close).setOnClickListener(this);

		recycler_view = view.findViewById(R.id.recycler_view);
		RecyclerViewUtils.initDefaultGridLayoutManager(recycler_view,getActivity(),2);
		RecyclerViewUtils.addItemDecoration(recycler_view,getActivity(),2,20,10,20,10);

		tv_goPay = view.findViewById(R.id.tv_goPay);
		tv_goPay.setOnClickListener(this);

		cb_agree = view.findViewById(R.id.cb_agree);
		TextView tv_agree_hint = view.findViewById(R.id.tv_agree_hint);
		
		servicePackageSpeAdapter = new ServicePackageSpeAdapter();
		recycler_view.setAdapter(servicePackageSpeAdapter);

		// Single-select over specs: the tapped row is selected and the others cleared; button text
		// and selectSpec change only when the tapped row was not already selected, so re-tapping
		// the chosen spec just rebinds and logs.
		servicePackageSpeAdapter.setOnItemClickListener((adapter, view1, position) -> {
			List<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean> data = servicePackageSpeAdapter.getData();

			for (int j = 0; j < data.size(); j++) {
				ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean dhmtcSvsSpecVOListBean = data.get(j);
				if (j == position) {
					if (!dhmtcSvsSpecVOListBean.isSelected()) {
						dhmtcSvsSpecVOListBean.setSelected(true);

						tv_goPay.setText(getPriceDesc(dhmtcSvsSpecVOListBean));

						if (null != onActionClickListener) {
							onActionClickListener.selectSpec(dhmtcSvsSpecVOListBean);
						}
					}
				} else {
					dhmtcSvsSpecVOListBean.setSelected(false);
				}
			}

			servicePackageSpeAdapter.setNewData(data);

			AppUtils.mobclickAgent("hmtc_hzapp_19004");
		});

		tv_agree_hint.setOnClickListener(this);

		// The box starts from the saved value and every change is written back, so agreement
		// carries over between openings.
		cb_agree.setChecked(SharedPreferenceUtils.getServicePackageStatus());

		cb_agree.setOnCheckedChangeListener((buttonView, isChecked) -> {
			SharedPreferenceUtils.putServicePackageStatus(isChecked);
		});
	}

	/**
	 * Joins discount text, period name and " 去支付"; e.g. "¥99" and "/月" give "¥99/月 去支付". A null
	 * part shows as the text null, as StringBuilder does.
	 */
	private String getPriceDesc(ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean item) {
		StringBuilder builder = new StringBuilder();
		builder.append(item.getPriceDiscountDesc())
			.append(item.getPeriodTypeName())
			.append(" 去支付");
		return builder.toString();
	}

	@Override
	public void onClick(View v) {
		// Returns early whenever OneClickUtils.isFastClick() reports true; every button shares
		// this gate.
		if (OneClickUtils.isFastClick())
			return;
		int id = v.getId();
		if (id == R.id.ib_close) {
			if (isAdded()) {
				dismiss();
			}
		} else if (id == R.id.tv_goPay) {
			// Agreement is checked first, so without it neither the spec check nor goPay happens.
			if (!cb_agree.isChecked()) {
				ToastUtils.showShort(getActivity(), "请阅读并同意《家庭血压管理用户协议》");
				return;
			}

			// All pay handling sits inside this check: with no listener the tap does nothing past
			// the agreement toast.
			if (null != onActionClickListener) {
				List<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean> data = servicePackageSpeAdapter.getData();
				ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean servicePackageSpeBean = null;
				// Takes the last selected spec; taps keep at most one selected, but a list from
				// setData keeps whatever flags it arrived with.
				for (ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean item : data) {
					if (item.isSelected()) {
						servicePackageSpeBean = item;
					}
				}
				if (null == servicePackageSpeBean) {
					ToastUtils.showShort(getActivity(), "请选择服务包规格");
					return;
				}

				onActionClickListener.goPay(servicePackageSpeBean);

				AppUtils.mobclickAgent("hmtc_hzapp_19005");
			}
		} else if (id == R.id.tv_agree_hint) {
			if (null != onActionClickListener) {
				onActionClickListener.readAgree();
			}
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null) {
			// Runs after the dialog exists and again on every start: pins the window to the bottom
			// edge at full width.
			Window window = dialog.getWindow();
			if (window != null) {
				WindowManager.LayoutParams attributes = window.getAttributes();
				attributes.gravity = Gravity.BOTTOM;
				attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
				window.setAttributes(attributes);
			}
		}
	}

	/**
	 * Call only after onViewCreated, which creates the adapter and button used here; the list must
	 * be non-empty, as its first spec supplies the button text whether or not it is marked
	 * selected.
	 */
	public void setData(List<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean> svsSpecVOList) {
		servicePackageSpeAdapter.setNewData(svsSpecVOList);
		ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean dhmtcSvsSpecVOListBean = svsSpecVOList.get(0);
		tv_goPay.setText(getPriceDesc(dhmtcSvsSpecVOListBean));
	}

	private static class ServicePackageSpeAdapter extends BaseQuickAdapter<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean, BaseViewHolder> {

		public ServicePackageSpeAdapter() {
			super(R.layout.layout_recy_service_package_spe);
		}

		@Override
		protected void convert(BaseViewHolder helper, ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean item) {
			TextView textView = helper.getView(R.id.auto_tv);
			StringBuilder builder = new StringBuilder();
			builder.append(item.getPriceDiscountDesc()).append(item.getPeriodTypeName());
			textView.setText(builder.toString());
			TextViewUtils.setTextViewBold(textView);
			// Selection is shown through the text view's enabled flag, so an unselected spec
			// renders in its disabled state.
			textView.setEnabled(item.isSelected());
		}
	}

	public void setOnActionClickListener(OnActionClickListener onActionClickListener) {
		this.onActionClickListener = onActionClickListener;
	}

	/**
	 * 点击事件回调接口
	 */
	public interface OnActionClickListener {
		/**
		 * goPay gets the selected spec after the agreement check, selectSpec a newly tapped spec,
		 * and readAgree fires on the agreement hint.
		 */
		void goPay(ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean servicePackageSpeBean);
		void selectSpec(ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean servicePackageSpeBean);
		void readAgree();
	}
}
