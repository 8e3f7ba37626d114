/*
 * Shows the details of one medicine as an image above a vertical list of label and value rows.
 * initView loads the image from the medIconUrl extra and creates MedicineDetailAdapter. loadData
 * then fetches the medicine by the cd extra through MedOrderServiceUtils and HttpReqHelper. On
 * success the rows are rebuilt from the returned MedInfoEntity and the adapter's data is replaced.
 * The image is also reloaded from the entity's icon. Labels come from string resources and values
 * come from the response.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedicineDetailAdapter;
import com.selsalor.jzgx.patients.moudle_medicine_order.api.MedOrderServiceUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedInfoEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedicineDesBean;

import java.util.ArrayList;
import java.util.List;

public class MedicineDetailActivity extends BaseActivity {
    /**
     * Medicine code used as the key for getMedInfo. A null or empty value closes the page before
     * any request is made.
     */
    String cd;
    /**
     * Image URL from the previous screen. Its image is shown until the detail response brings an
     * icon of its own.
     */
    String medIconUrl;

    /**
     * Row list given to the adapter. createLabelData stores a new list here each time it runs.
     */
    private List<MedicineDesBean> data;
    private MedicineDetailAdapter mAdapter;
    private RecyclerView moRvMedicineDetail;
    private ImageView moIvMedicine;

    @Override
    public int getLayoutId() {
        return R.layout.mo_acitivity_medicine_detial;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle(getResources().getString(R.string.product_detail));
        moIvMedicine = (ImageView) findViewById(R.id.mo_iv_medicine);
        moRvMedicineDetail = (RecyclerView) findViewById(R.id.mo_rv_medicine_detail);
        // The first image load uses the medIconUrl extra. onSuccess loads into the same view again
        // from the entity's icon, with a different drawable resource.
        GlideUtils.loadImg(mContext, medIconUrl, moIvMedicine, R.drawable.ic_default_good);

        initRvDes();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void loadData() {
        getMedDetail();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sets a vertical layout manager for the description rows. The adapter is created here so that
     * it already exists when getMedDetail's onSuccess calls setNewData on it.
     */
    private void initRvDes() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        moRvMedicineDetail.setLayoutManager(linearLayoutManager);
        mAdapter = new MedicineDetailAdapter(R.layout.mo_item_medicine_detail_des, data);
        moRvMedicineDetail.setAdapter(mAdapter);
    }

    private List<MedicineDesBean> makeTestData() {
        data = new ArrayList<>();
        data.add(new MedicineDesBean(getString(R.string.product_name), "阿莫西林胶囊(阿莫新)"));
        data.add(new MedicineDesBean(getString(R.string.common_name), "阿莫西林胶囊"));
        data.add(new MedicineDesBean(getString(R.string.brand_name), "阿莫西林胶囊(阿莫新)"));
        data.add(new MedicineDesBean(getString(R.string.factory_name), "深圳高卓药业有限公司"));
        data.add(new MedicineDesBean(getString(R.string.packing_unit), "12*2"));
        data.add(new MedicineDesBean(getString(R.string.specification), "盒"));
        data.add(new MedicineDesBean(getString(R.string.place_of_origin), "上海"));
        data.add(new MedicineDesBean(getString(R.string.serial_number), "国药准字H31020363"));
        data.add(new MedicineDesBean(getString(R.string.medicine_type), "治疗敏感菌感染"));
        data.add(new MedicineDesBean(getString(R.string.shelf_life), "24个月"));
        data.add(new MedicineDesBean(getString(R.string.instructions), "固体"));
        data.add(new MedicineDesBean(getString(R.string.medicine_dosage), "口服"));
        data.add(new MedicineDesBean(getString(R.string.for_people), "未成年人一次0.2g；成年人一次0.5g，每6～8小时1次"));
        data.add(new MedicineDesBean(getString(R.string.dosage_form), "受敏感菌感染的患者"));
        data.add(new MedicineDesBean(getString(R.string.main_ingredients), "阿莫西林"));
        data.add(new MedicineDesBean(getString(R.string.indications), "阿莫西林适用于敏感菌（不产β内酰胺酶菌株）所致的下列感染：1.溶血链球菌、肺炎链球菌、葡萄球菌或流感嗜血杆菌所致中耳炎、鼻窦炎、咽炎、扁桃体炎等上呼吸道感染。"));
        data.add(new MedicineDesBean(getString(R.string.adverse_reactions), "1.恶心、呕吐、腹泻及假膜性肠炎等胃肠道反应。"));
        data.add(new MedicineDesBean(getString(R.string.traits), "1.恶心、呕吐、腹泻及假膜性肠炎等胃肠道反应。"));
        data.add(new MedicineDesBean(getString(R.string.function_category), "无"));
        data.add(new MedicineDesBean(getString(R.string.function_indication), "治疗敏感菌感染"));
        data.add(new MedicineDesBean(getString(R.string.medicine_precautions), "无"));
        data.add(new MedicineDesBean(getString(R.string.medicine_interactions), "下列情况应慎用：(1)有哮喘、枯草热等过敏性疾病史者。"));
        data.add(new MedicineDesBean(getString(R.string.pharmacological_action), "无"));
        data.add(new MedicineDesBean(getString(R.string.is_hemp), "否"));
        data.add(new MedicineDesBean(getString(R.string.is_abortion), "否"));

        return data;
    }

    /**
     * Builds one row per description label in a fixed order, 24 rows in all, and that order is the
     * on-screen order. Most values come from response getters, while rows with no matching field
     * get a fixed value. The new list is also stored in data. Inserting or moving a row shifts the
     * position of every later row.
     */
    private List<MedicineDesBean> createLabelData(MedInfoEntity repEntity) {
        data = new ArrayList<>();
        data.add(new MedicineDesBean(getString(R.string.product_name), repEntity.getNmTrade()));
        data.add(new MedicineDesBean(getString(R.string.common_name), repEntity.getNmMedicine()));
        // The brand name is not read from the response, so this row always shows the same fixed
        // text.
        data.add(new MedicineDesBean(getString(R.string.brand_name), "无"));
        data.add(new MedicineDesBean(getString(R.string.factory_name), repEntity.getNmOrgFac()));
        data.add(new MedicineDesBean(getString(R.string.packing_unit), repEntity.getNaPdunitSale()));
        data.add(new MedicineDesBean(getString(R.string.specification), repEntity.getMediSpec()));
        data.add(new MedicineDesBean(getString(R.string.place_of_origin), repEntity.getIdPrdArea()));
        data.add(new MedicineDesBean(getString(R.string.serial_number), ""));
        data.add(new MedicineDesBean(getString(R.string.medicine_type), repEntity.getNaSdPdtp()));
        data.add(new MedicineDesBean(getString(R.string.shelf_life), ""));

        data.add(new MedicineDesBean(getString(R.string.instructions), repEntity.getNmUsage()));
        data.add(new MedicineDesBean(getString(R.string.medicine_dosage), repEntity.getNaSdFreqca()));
        data.add(new MedicineDesBean(getString(R.string.for_people), ""));


        data.add(new MedicineDesBean(getString(R.string.dosage_form), repEntity.getNaSdDose()));
        data.add(new MedicineDesBean(getString(R.string.indications), repEntity.getDesIndica()));
        data.add(new MedicineDesBean(getString(R.string.adverse_reactions), repEntity.getDesReact()));

        data.add(new MedicineDesBean(getString(R.string.traits), ""));

        data.add(new MedicineDesBean(getString(R.string.function_category), ""));
        data.add(new MedicineDesBean(getString(R.string.function_indication), ""));

        data.add(new MedicineDesBean(getString(R.string.medicine_precautions), repEntity.getDesConstr()));

        data.add(new MedicineDesBean(getString(R.string.medicine_interactions), ""));
        data.add(new MedicineDesBean(getString(R.string.pharmacological_action), ""));
        data.add(new MedicineDesBean(getString(R.string.is_hemp), ""));
        data.add(new MedicineDesBean(getString(R.string.is_abortion), ""));


        return data;
    }


    private void getMedDetail() {

        // Without a code there is nothing to request, so the page closes and neither a dialog nor
        // a request is started.
        if (cd == null || cd.isEmpty()) {
            finish();
            return;
        }

        // getMedInfo(cd) builds the request, and HttpReqHelper runs it tied to this activity,
        // reporting through the callback below.
        HttpReqHelper.reqHttpResBean(this, MedOrderServiceUtils.createService().getMedInfo(cd),
                new HttpReqCallback<MedInfoEntity>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The loading dialog opens when the request starts and is closed in
                        // onComplete.
                        showDialog();
                    }

                    @Override
                    public void onSuccess(MedInfoEntity medInfoEntity) {
                        // Replaces all of the adapter's rows with a list freshly built from this
                        // response.
                        mAdapter.setNewData(createLabelData(medInfoEntity));
                        // Overwrites the image loaded from the medIconUrl extra with the
                        // response's icon.
                        GlideUtils.loadImg(mContext, medInfoEntity.getIcon(), moIvMedicine, R.drawable.bg_deafult_medicine);
                    }

                    @Override
                    public void onFailure(String errCode, String errMsg, boolean isOnLogicError) {
                        // Only errMsg reaches the user. The rows and the image keep what they
                        // showed before.
                        showToast(errMsg);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Closes the loading dialog opened in onStart.
                        dismissDialog();
                    }
                });
    }

}
