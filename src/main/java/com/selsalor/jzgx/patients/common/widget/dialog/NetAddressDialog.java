/*
 * Bottom-anchored dialog that walks the user through a three-level region pick (province, city,
 * district) from a tree of RegionEntity loaded by RegionUtils. One RecyclerView and one adapter
 * serve all levels. The field states records which level the list is showing, and map keeps the
 * chosen entity for each level under keys 1, 2 and 3. Tapping an item records it. If the item has
 * children, the list loads them and moves down a level; if not, map and that item's code go to
 * OnSucceedListener and the dialog closes. Tab headers let the user return to an earlier level,
 * and setTitleView and updateTitleStatus keep their text, colors and underlines in step with
 * states.
 */
package com.selsalor.jzgx.patients.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RegionUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 三级联动地址选择
 */
public class NetAddressDialog extends Dialog {
    /**
     * Color resource ids, resolved through ContextCompat each time a tab is styled: the highlight
     * for the active tab and the default for the rest.
     */
    private static final int SELECT_COLOR_ID = R.color.COLOR_BLUE_4A8EF4;//选择颜色
    private static final int DEFAULT_COLOR_ID = R.color.COLOR_BLACK_333333;//默认颜色

    /**
     * Used only for the screen width and the empty-data toast; the Context passed alongside it
     * builds the dialog itself.
     */
    private BaseActivity activity;
    private ImageView iv_close;
    private LinearLayout ll_province;
    private LinearLayout ll_city;
    private LinearLayout ll_district;
    private TextView tv_province;
    private TextView tv_city;
    private TextView tv_district;
    private RecyclerView rv_address;
    private View v_province;
    private View v_city;
    private View v_district;
    /**
     * Lists shown per level. cityList and districtList are replaced by the children of the item
     * picked one level up, and the tab handlers redisplay them as they stand.
     */
    private List<RegionEntity> provinceList;
    private List<RegionEntity> cityList;
    private List<RegionEntity> districtList;
    private AddressAdapter addressAdapter;
    private OnSucceedListener onSucceedListener;
    /**
     * Chosen entity per level, with key 1 for province, 2 for city and 3 for district. A province
     * pick clears the whole map and a city pick drops key 3, so a new pick discards the picks
     * below it.
     */
    private Map<Integer, RegionEntity> map;
    /**
     * After a district pick this becomes -1, a value that setTitleView has no case for.
     */
    private int states = 1;//1省  2市  3县   -1选择完成

    /**
     * Order matters here. Views must be found before setTitleView and addListener touch them, and
     * the adapter must be attached before taskAddress fills it with provinces.
     */
    public NetAddressDialog(Context context, BaseActivity activity, OnSucceedListener onSucceedListener) {
        super(context, R.style.CustomProgressDialog);
        this.activity = activity;
        this.onSucceedListener = onSucceedListener;
        setContentView(R.layout.dialog_address);
        map = new HashMap<>();
        iv_close = findViewById(R.id.iv_close);
        ll_province = findViewById(R.id.ll_province);
        ll_city = findViewById(R.id.ll_city);
        ll_district = findViewById(R.id.ll_district);
        tv_province = findViewById(R.id.tv_province);
        tv_city = findViewById(R.id.tv_city);
        tv_district = findViewById(R.id.tv_district);
        rv_address = findViewById(R.id.rv_address);
        v_province = findViewById(R.id.v_province);
        v_city = findViewById(R.id.v_city);
        v_district = findViewById(R.id.v_district);
        RecyclerViewUtils.initLinearNotLineV(getContext(), rv_address);
        addressAdapter = new AddressAdapter();
        rv_address.setAdapter(addressAdapter);

        // Stretches the window to the full screen width and pins it to the bottom.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(activity);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(lp);
        // states is still 1 at this point, so only the province tab shows, highlighted, with the
        // prompt text.
        setTitleView();
        addListener();
        provinceList = RegionUtils.getProvinceCityList(context);
        taskAddress();
    }

    /**
     * Wires the three tab headers, the close icon and list-item taps; it is called once from the
     * constructor, after the views exist.
     */
    public void addListener() {
        ll_province.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning to provinces hides the tabs for levels with no recorded pick. The
                // province list shows again with its earlier selection flags still set.
                if (states != 1) {
                    if (map.get(2) == null) {
                        ll_city.setVisibility(View.GONE);
                    }
                    if (map.get(3) == null) {
                        ll_district.setVisibility(View.GONE);
                    }
                    updateTitleStatus(true, false, false);
                    addressAdapter.setNewData(provinceList);
                    states = 1;
                }
            }
        });
        ll_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning to cities hides the district tab unless a district was recorded, then
                // shows the current cityList.
                if (states != 2) {
                    if (map.get(3) == null) {
                        ll_district.setVisibility(View.GONE);
                    }
                    updateTitleStatus(false, true, false);
                    states = 2;
                    addressAdapter.setNewData(cityList);
                }
            }
        });
        ll_district.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The district tab is only visible once states has reached 3, so districtList has
                // already been set when this runs.
                if (states != 3) {
                    updateTitleStatus(false, false, true);
                    addressAdapter.setNewData(districtList);
                    states = 3;
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection flags live on the shared RegionEntity objects. Clearing every item in
                // the current list before marking the tapped one keeps exactly one check mark per
                // level, and that mark still shows when the user returns to the level.
                List<RegionEntity> data = addressAdapter.getData();
                for (RegionEntity datum : data) {
                    datum.setSelected(false);
                }
                RegionEntity regionEntity = data.get(position);
                regionEntity.setSelected(true);
                // Worked path: a province with cities moves states to 2, a city with districts
                // moves it to 3, and a district sets -1. An item with no children leaves states as
                // it was and falls through to the completion step below.
                switch (states) {
                    case 1:
                        // A new province makes any earlier city and district picks meaningless, so
                        // the whole map is reset before the province is stored.
                        map.clear();
                        tv_province.setText(data.get(position).getName());
                        map.put(states, regionEntity);
                        cityList = regionEntity.getChild();
                        if (cityList != null && cityList.size() > 0) {
                            addressAdapter.setNewData(cityList);
                            states = 2;
                        }
                        // If states moved to 2, this turns on the city tab with the prompt text;
                        // if the province had no children, states is still 1 and the case 1 branch
                        // runs instead.
                        setTitleView();
                        break;
                    case 2:
                        tv_city.setText(data.get(position).getName());
                        map.put(states, data.get(position));

                        // A new city invalidates any district picked under the previous city.
                        RegionEntity regionEntity3 = map.get(3);
                        if (regionEntity3 != null) {
                            map.remove(3);
                        }

                        districtList = regionEntity.getChild();
                        if (districtList != null && districtList.size() > 0) {
                            addressAdapter.setNewData(districtList);
                            states = 3;
                        }
                        setTitleView();
                        break;
                    case 3:
                        tv_district.setText(data.get(position).getName());
                        map.put(states, data.get(position));
                        // No list level is active any more, so setTitleView changes nothing and
                        // the dialog closes below.
                        states = -1;
                        setTitleView();
                        break;
                }
                // Only a leaf ends the pick; an item with at least one child has already moved the
                // list down a level, so the handler stops here. For a leaf, map holds one to three
                // entries. For example, a province with no cities gives map {1} and that
                // province's code.
                if (regionEntity.getChild() != null && regionEntity.getChild().size() >= 1) {
                    return;
                }
                // Redraws the rows so the new check mark is bound before the callback runs and the
                // dialog closes.
                addressAdapter.notifyDataSetChanged();
                onSucceedListener.onSuccessful(map, regionEntity.getCode());
                dismiss();
            }
        });
    }

    /**
     * 控制选中动态
     *
     * @param isProvince 是否设置省
     * @param isCity     是否设置市
     * @param isCounty   是否设置区
     */
    private void updateTitleStatus(boolean isProvince, boolean isCity, boolean isCounty) {
        // Each flag sets one tab's text color and underline on its own. Every caller passes
        // exactly one true, so exactly one tab is highlighted.
        tv_province.setTextColor(ContextCompat.getColor(getContext(), isProvince ? SELECT_COLOR_ID : DEFAULT_COLOR_ID));
        v_province.setVisibility(isProvince ? View.VISIBLE : View.INVISIBLE);
        tv_city.setTextColor(ContextCompat.getColor(getContext(), isCity ? SELECT_COLOR_ID : DEFAULT_COLOR_ID));
        v_city.setVisibility(isCity ? View.VISIBLE : View.INVISIBLE);
        tv_district.setTextColor(ContextCompat.getColor(getContext(), isCounty ? SELECT_COLOR_ID : DEFAULT_COLOR_ID));
        v_district.setVisibility(isCounty ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets the prompt text, highlight and tab visibility from states. INVISIBLE keeps the space of
     * later tabs in the header row, and any value outside 1 to 3 leaves the header as it is.
     */
    public void setTitleView() {
        switch (states) {
            case 1:
                tv_province.setText("请选择");
                tv_province.setTextColor(ContextCompat.getColor(getContext(), SELECT_COLOR_ID));
                v_province.setVisibility(View.VISIBLE);
                v_city.setVisibility(View.INVISIBLE);
                v_district.setVisibility(View.INVISIBLE);

                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.INVISIBLE);
                ll_district.setVisibility(View.INVISIBLE);
                break;
            case 2:
                tv_city.setText("请选择");
                tv_province.setTextColor(ContextCompat.getColor(getContext(), DEFAULT_COLOR_ID));
                tv_city.setTextColor(ContextCompat.getColor(getContext(), SELECT_COLOR_ID));
                v_province.setVisibility(View.INVISIBLE);
                v_city.setVisibility(View.VISIBLE);
                v_district.setVisibility(View.INVISIBLE);
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.VISIBLE);
                ll_district.setVisibility(View.INVISIBLE);
                break;
            case 3:
                tv_district.setText("请选择");
                tv_province.setTextColor(ContextCompat.getColor(getContext(), DEFAULT_COLOR_ID));
                tv_city.setTextColor(ContextCompat.getColor(getContext(), DEFAULT_COLOR_ID));
                tv_district.setTextColor(ContextCompat.getColor(getContext(), SELECT_COLOR_ID));
                v_province.setVisibility(View.INVISIBLE);
                v_city.setVisibility(View.INVISIBLE);
                v_district.setVisibility(View.VISIBLE);
                ll_province.setVisibility(View.VISIBLE);
                ll_city.setVisibility(View.VISIBLE);
                ll_district.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the provinces, or a toast when the loaded list is null or empty, in which case the
     * list stays blank.
     */
    private void taskAddress() {
        if (provinceList != null && provinceList.size() >= 1) {
            addressAdapter.setNewData(provinceList);
        } else {
            ToastUtils.showShort(activity, "暂无省市县数据");
        }
    }

    /**
     * Receives the picks keyed 1 to 3 and the code of the last item tapped, which is always a
     * leaf.
     */
    public interface OnSucceedListener {
        void onSuccessful(Map<Integer, RegionEntity> map, String code);
    }

    static class AddressAdapter extends BaseQuickAdapter<RegionEntity, BaseViewHolder> {

        public AddressAdapter() {
            super(R.layout.item_string_left);
        }

        @Override
        protected void convert(BaseViewHolder helper, RegionEntity item) {
            TextView tv_string = helper.getView(R.id.tv_string);
            ImageView iv_pitchOn = helper.getView(R.id.iv_pitchOn);
            // Shows the check icon from the isSelected flag set by the item-click handler; GONE
            // also collapses the icon's space on unselected rows.
            if (item.isSelected()) {
                iv_pitchOn.setVisibility(View.VISIBLE);
            } else {
                iv_pitchOn.setVisibility(View.GONE);
            }
            tv_string.setText(item.getName());
        }
    }
}
