/*
 * Lets the user pick a region from two linked lists and returns it to the caller. setListener
 * finds the province and city RecyclerViews, and loadData fills the province list from RegionUtils
 * and wires both click handlers. Clicking a province highlights it, then either loads its children
 * into the city list or, if it has none, ends the activity. Clicking a city always ends it, and
 * finishActivity sends the chosen name and code back as the activity result.
 */
package com.selsalor.jzgx.patients.moudle_home.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RegionUtils;
import com.selsalor.jzgx.patients.moudle_home.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：首页地址页
 */
public class HomeAddressActivity extends BaseActivity {
	private RecyclerView rv_province;
	private RecyclerView rv_city;
	/**
	 * Result code that finishActivity passes to setResult, along with the cityName and cityCode
	 * extras.
	 */
	public static int ADDRESS_SELECT_RESULT_CODE = 0x10;//结果码
	/**
	 * Index of the province last marked selected. It starts at 0, so the first click on any other
	 * row clears the flag on row 0.
	 */
	private int currentPosition;
	private AddressAdapter provinceAdapter;
	private AddressAdapter cityAdapter;
	private TextView tv_location;
	@Autowired
	String cityName;


	@Override
	public int getLayoutId() {
		return R.layout.activity_home_address;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		setPageTitle("位置选择");
	}

	@Override
	public void setListener() {
		// loadData uses these views, so this method must run before it.
		tv_location = findViewById(R.id.tv_location);
		rv_province = findViewById(R.id.rv_province);
		rv_city = findViewById(R.id.rv_city);
		RecyclerViewUtils.initLinearNotLineV(mContext, rv_province);
		RecyclerViewUtils.initLinearNotLineV(mContext, rv_city);
	}

	@Override
	public void loadData() {
		// Falls back to 北京市 when cityName is null or empty.
		tv_location.setText("当前位置："+(TextUtils.isEmpty(cityName)?"北京市":cityName));
		provinceAdapter = new AddressAdapter();
		cityAdapter = new AddressAdapter();
		rv_province.setAdapter(provinceAdapter);
		rv_city.setAdapter(cityAdapter);
		List<RegionEntity> list = RegionUtils.getProvinceCityList(mContext);
		provinceAdapter.setNewData(list);
		provinceAdapter.setOnItemClickListener((adapter, view, position) -> {
			List<RegionEntity> data = provinceAdapter.getData();
			RegionEntity regionEntity = data.get(position);
			regionEntity.setSelected(true);
			// Keeps one province highlighted by clearing the previous row before moving the index;
			// clicking the same row again leaves it selected.
			if (currentPosition!=position){
				data.get(currentPosition).setSelected(false);
				currentPosition = position;
			}
			provinceAdapter.notifyDataSetChanged();
			ArrayList<RegionEntity> child = regionEntity.getChild();
			// A province whose child list is null or empty is returned directly, so clicking it
			// closes the page with that province's own name and code.
			if(child==null||child.size()<1){
				finishActivity(regionEntity);
			}else{
				cityAdapter.setNewData(child);
			}
		});

		cityAdapter.setOnItemClickListener((adapter, view, position) -> {
			finishActivity((RegionEntity) cityAdapter.getData().get(position));
		});
	}

	private void finishActivity(RegionEntity entity){
		Intent intent = new Intent();
		intent.putExtra("cityName", entity.getName());
		intent.putExtra("cityCode", entity.getCode());
		setResult(ADDRESS_SELECT_RESULT_CODE,intent);
		finish();
	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * 省市适配器
	 */
	static class AddressAdapter extends BaseQuickAdapter<RegionEntity, BaseViewHolder> {

		public AddressAdapter() {
			super(R.layout.item_string_left);
		}

		@Override
		protected void convert(BaseViewHolder baseViewHolder, RegionEntity item) {
			TextView tv = (TextView) baseViewHolder.getView(R.id.tv_string);
			if (item.isSelected()){
				tv.setTextColor(ContextCompat.getColor(mContext,R.color.COLOR_BLUE_4A8EF4));
			}else{
				tv.setTextColor(ContextCompat.getColor(mContext,R.color.COLOR_BLACK_333333));
			}
			tv.setText(item.getName());
		}
	}
}
