/*
 * Creates or edits a delivery address. In edit mode (isCreate false with a non-null
 * AddressUpdateEntity), loadData fills the form from the entity and adds a delete action;
 * otherwise the form starts blank. The region can come from NetAddressDialog or from the location
 * search page, and name and phone can be picked from contacts; each of these paths writes some of
 * the shared region, coordinate or form values. Saving validates the form and calls
 * AddressWritePresenter.saveAddressMsg, sending only changed fields when editing. When the
 * presenter reports success through onUpdateSuccess, the page returns
 * UPDATE_ADDRESS_SUCCESS_RESULT_CODE and closes.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.velvoza.permission.PermissionUtil;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.MobileCheckUtil;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.NetAddressDialog;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.presenter.AddressWritePresenter;
import com.selsalor.jzgx.patients.moudle_me.view.IAddressWriteView;

import java.util.Map;

public class AddressWriteActivity extends BaseActivity implements IAddressWriteView {

    /**
     * Request code for the contact picker; onActivityResult reads name and phone for it.
     */
    private static final int SELECT_CONTACT_REQUEST_CODE = 1;

    /**
     * Request code for the location search page; its result is accepted only when resultCode is 3.
     */
    private static final int LOCATION_REQUEST_CODE = 2;

    /**
     * Result code sent to the caller when the presenter reports a successful update.
     */
    public static final int UPDATE_ADDRESS_SUCCESS_RESULT_CODE  =3;

    /*****************
     * 控件
     **************/
    private TextView tv_save;
    private EditText et_name;
    private EditText et_phone;
    private ImageView iv_contacts;
    private ImageView iv_location;
    private TextView tv_address;
    private EditText et_house_num;
    private Switch switch_default_address;


    /**
     * Injected from the "isCreate" extra; false, the default when absent, together with a non-null
     * addressUpdateEntity selects edit mode.
     */
    @Autowired(name = "isCreate")
    boolean isCreate;
    /**
     * Address being edited; its values seed the form and are the baseline for detecting changed
     * fields on save.
     */
    @Autowired(name = "addressUpdateEntity")
    AddressUpdateEntity addressUpdateEntity;

    /**
     * Built on the first tap of the address text and reused afterwards.
     */
    private NetAddressDialog addressDialog;
    /**
     * Region and coordinate values sent on save; set by the edited entity, the region dialog or
     * the location search result, whichever ran last.
     */
    private String province;
    private String city;
    private String county;
    private String community;
    private String latitude;
    private String longitude;
    private String formatAddress;

    private AddressWritePresenter addressWritePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_write;
    }



    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle(isCreate ? "新建地址" : "编辑地址");
        tv_save = findViewById(R.id.tv_save);
        iv_contacts = findViewById(R.id.iv_contacts);
        et_name = findViewById(R.id.et_name);
        et_phone = findViewById(R.id.et_phone);
        tv_address = findViewById(R.id.tv_address);
        iv_location = findViewById(R.id.iv_location);
        et_house_num = findViewById(R.id.et_house_num);
        switch_default_address = findViewById(R.id.switch_default_address);

        TextViewUtils.setTextViewBold(et_name, et_phone, tv_address, et_house_num);
    }

    @Override
    public void setListener() {
        tv_save.setOnClickListener(this);
        iv_contacts.setOnClickListener(this);
        tv_address.setOnClickListener(this);
        iv_location.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Created here; onDestroy detaches it only if it exists.
        addressWritePresenter = new AddressWritePresenter(this, this);
        // Edit mode needs both conditions: a missing entity falls back to create mode even when
        // isCreate is false.
        if (!isCreate && addressUpdateEntity != null) {
            AppUtils.mobclickAgent("hmtc_hzapp_90004");//管理地址，点击编辑地址
            setRightText("删除");
            // Delete asks for confirmation first; only the positive button calls deleteAddress
            // with the entity's id.
            setOnRightClickListener(v -> {
                if (OneClickUtils.isFastClick()) return;
                AppUtils.mobclickAgent("hmtc_hzapp_90006");//编辑地址，点击删除地址
                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                builder.setNegativeText("取消");
                builder.setPositiveButton("确定删除", (dialog, which) -> {
                    dialog.dismiss();
                    addressWritePresenter.deleteAddress(addressUpdateEntity.getIdAddr());
                });
                builder.hintDoubleBtnNoTitleDialog("确定要删除该地址吗？", R.color.COLOR_BLUE_4A8EF4).show();

            });

            //初始化界面
            String nmPern = addressUpdateEntity.getNmPern();
            if (!TextUtils.isEmpty(nmPern)) {
                et_name.setText(nmPern);
                et_name.setSelection(nmPern.length());
            }

            String phone = addressUpdateEntity.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                et_phone.setText(phone);
                et_phone.setSelection(phone.length());
            }

            // The region line joins province, city and county with no separator and skips empty
            // parts; for example, province P, an empty city and county C give "PC".
            StringBuilder sb = new StringBuilder();
            String nmProvince = addressUpdateEntity.getNmProvince();
            if (!TextUtils.isEmpty(nmProvince)) {
                sb.append(nmProvince);
            }
            String nmCity = addressUpdateEntity.getNmCity();
            if (!TextUtils.isEmpty(nmCity)) {
                sb.append(nmCity);
            }
            String nmCounty = addressUpdateEntity.getNmCounty();
            if (!TextUtils.isEmpty(nmCounty)) {
                sb.append(nmCounty);
            }
            tv_address.setText(sb.toString());


            String address = addressUpdateEntity.getAddress();
            if (!TextUtils.isEmpty(address)) {
                et_house_num.setText(address);
                et_house_num.setSelection(address.length());
            }

            int fgDef = addressUpdateEntity.getFgDef();
            // Only fgDef 1 turns the switch on; any other value leaves it off.
            switch_default_address.setChecked(fgDef == 1);

            // Seeding these from the entity means an untouched region compares equal on save and
            // is sent as an empty string.
            province = addressUpdateEntity.getNmProvince();
            city = addressUpdateEntity.getNmCity();
            county = addressUpdateEntity.getNmCounty();
            community = addressUpdateEntity.getCommunity();
            latitude = addressUpdateEntity.getDcLat();
            longitude = addressUpdateEntity.getDcLng();
        } else {
            AppUtils.mobclickAgent("hmtc_hzapp_90002\t");//管理地址，点击添加新地址
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // The fast-click guard applies to every clickable view handled here.
        if (OneClickUtils.isFastClick()) return;

        // Validation stops at the first empty value, in the order name, phone, region line, detail
        // address, with a toast naming that value.
        if (id == R.id.tv_save) {

            String name = et_name.getText().toString();
            if (TextUtils.isEmpty(name)) {
                showToast("请输入收货人姓名");
                return;
            }
            String phone = et_phone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入收货人电话");
                return;
            }
            String loc = tv_address.getText().toString();
            if (TextUtils.isEmpty(loc)) {
                showToast("请选择收货地址");
                return;
            }
            String houseNum = et_house_num.getText().toString();
            if (TextUtils.isEmpty(houseNum)) {
                showToast("请输入详细地址");
                return;
            }
            boolean fgDef = switch_default_address.isChecked();
            // Account id comes from shared preferences and defaults to an empty string.
            String idAccount = SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "");
            String fgDefStr = fgDef ? "1" : "0";// 是否为默认地址  0:否  1:是

            if (!isCreate && addressUpdateEntity != null) {
                //编辑
                AppUtils.mobclickAgent("hmtc_hzapp_90005");//编辑地址，点击确定
                // Edit mode sends only differences: each value equal to the entity's stored one
                // becomes "". For example, changing only the phone sends empty name, region,
                // coordinates and address but the new phone.
                if (TextUtils.equals(name, addressUpdateEntity.getNmPern())) {
                    name = "";
                }
                if (TextUtils.equals(phone, addressUpdateEntity.getPhone())) {
                    phone = "";
                }
                String nmProvince = TextUtils.equals(province, addressUpdateEntity.getNmProvince()) ? "" : province;
                String nmCity = TextUtils.equals(city, addressUpdateEntity.getNmCity()) ? "" : city;
                String nmCounty = TextUtils.equals(county, addressUpdateEntity.getNmCounty()) ? "" : county;
                String community1 = TextUtils.equals(community, addressUpdateEntity.getCommunity()) ? "" : community;
                String dcLat = TextUtils.equals(latitude, addressUpdateEntity.getDcLat()) ? "" : latitude;
                String dcLng = TextUtils.equals(longitude, addressUpdateEntity.getDcLng()) ? "" : longitude;
                String address = TextUtils.equals(houseNum, addressUpdateEntity.getAddress()) ? "" : houseNum;

                // The phone is checked only when it changed, because an unchanged phone has just
                // been set to empty.
                if (!TextUtils.isEmpty(phone)) {
                    if (!MobileCheckUtil.check(phone)) {
                        showToast(mContext.getResources().getString(R.string.please_sure_phone_num));
                        return;
                    }
                }
                // Edit save passes the entity's id and version number and false as the last flag.
                addressWritePresenter.saveAddressMsg(address, community1, dcLat, dcLng, fgDefStr, idAccount, addressUpdateEntity.getIdAddr(), nmCity, nmCounty, name, nmProvince, phone, addressUpdateEntity.getVerNo(), false);
            } else {
                //新建
                AppUtils.mobclickAgent("hmtc_hzapp_90003");//添加新地址，点击确定
                //检验手机号码是否符合要求
                if (!MobileCheckUtil.check(phone)) {
                    showToast(mContext.getResources().getString(R.string.please_sure_phone_num));
                    return;
                }
                // Create save sends all current values as they are, with an empty id and version
                // and true as the last flag.
                addressWritePresenter.saveAddressMsg(houseNum, community, latitude, longitude, fgDefStr, idAccount, "", city, county, name, province, phone, "", true);
            }
        } else if (id == R.id.iv_contacts) {
            // The picker starts only after READ_CONTACTS is granted; a refusal shows a toast and
            // starts nothing.
            PermissionUtil.checkMultiple(this, granted -> {
                if (granted) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    startActivityForResult(intent, SELECT_CONTACT_REQUEST_CODE);
                } else {
                    showToast("获取联系人权限失败，请重新授权");
                }
            }, new String[]{Manifest.permission.READ_CONTACTS});
        } else if (id == R.id.tv_address) {
            // The callback sets province, city and county for each non-null level 1, 2 and 3 entry
            // and rebuilds the region text. Missing levels keep their earlier values, and
            // community and coordinates are left untouched.
            if (addressDialog == null) {
                addressDialog = new NetAddressDialog(mContext, this, new NetAddressDialog.OnSucceedListener() {
                    @Override
                    public void onSuccessful(Map<Integer,RegionEntity> map, String addressCode) {
                        StringBuilder sb = new StringBuilder();
                        if (map != null && map.get(1) != null) {
                            province = map.get(1).getName();
                            sb.append(province);
                        }
                        if (map != null && map.get(2) != null) {
                            city = map.get(2).getName();
                            sb.append(city);
                        }
                        if (map != null && map.get(3) != null) {
                            county = map.get(3).getName();
                            sb.append(county);
                        }
                        tv_address.setText(sb.toString());
                    }
                });
            }
            addressDialog.show();
        } else if (id == R.id.iv_location) {
            // Opens the location search page; its address returns in onActivityResult under
            // LOCATION_REQUEST_CODE.
            Intent intent = MeIntent.openAddressLocationActivityForCreateIntent(mContext);
            startActivityForResult(intent, LOCATION_REQUEST_CODE);
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_CONTACT_REQUEST_CODE) {
            // A null intent leaves the form unchanged.
            if (data == null) {
                return;
            }
            Cursor cursor;
            Uri contactData = data.getData();
            ContentResolver contentResolver = getContentResolver();
            if (contactData != null) {
                cursor = contentResolver.query(contactData, null, null, null, null);
            } else {
                cursor = null;
            }
            if (cursor == null) {
                showToast("联系人选择失败");
                return;
            }
            String num = null;
            String name = null;

            // Reads the first row's display name and id; when HAS_PHONE_NUMBER is "1", every phone
            // row of that contact is read and the last one wins.
            if (cursor.moveToFirst()) {
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

                // Turns "1" into true and any other value into false.
                if (Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false")) {
                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(id)}, null);
                    while (phones.moveToNext()) {
                        num = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phones.close();
                }
                cursor.close();
                if (!TextUtils.isEmpty(num)) {
                    // Strips spaces and hyphens, so "138 1234-5678" becomes "13812345678".
                    num = num.replace(" ", "").replace("-", "");
                }
            }
            // Only values that were read overwrite the form; a contact without a phone keeps the
            // current phone text.
            if (name != null) {
                et_name.setText(name);
            }
            if (num != null) {
                et_phone.setText(num);
            }

        } else if (requestCode == LOCATION_REQUEST_CODE) {
            // Only result code 3 is accepted; any other code changes nothing.
            if (resultCode == 3) {
                if (data == null) {
                    showToast("位置搜索失败");
                    return;
                }
                // These overwrite every region and coordinate value, so a later save uses the
                // searched location; formatAddress is stored, but the region line uses the name
                // parts.
                province = data.getStringExtra("nmProvince");
                city = data.getStringExtra("nmCity");
                county = data.getStringExtra("nmCounty");
                community = data.getStringExtra("community");
                formatAddress = data.getStringExtra("address");
                longitude = data.getStringExtra("dcLng");
                latitude = data.getStringExtra("dcLat");

                // Unlike the region dialog, this region line also appends the community.
                StringBuilder sb = new StringBuilder();

                if (!TextUtils.isEmpty(province)) {
                    sb.append(province);
                }
                if (!TextUtils.isEmpty(city)) {
                    sb.append(city);
                }
                if (!TextUtils.isEmpty(county)) {
                    sb.append(county);
                }
                if (!TextUtils.isEmpty(community)) {
                    sb.append(community);
                }
                tv_address.setText(sb.toString());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view only if loadData created the presenter.
        AddressWritePresenter presenter = addressWritePresenter;
        if(presenter != null){
            presenter.onDetachedView();
        }
    }

    @Override
    public void onUpdateSuccess() {
        setResult(UPDATE_ADDRESS_SUCCESS_RESULT_CODE);
        finish();
    }
}
