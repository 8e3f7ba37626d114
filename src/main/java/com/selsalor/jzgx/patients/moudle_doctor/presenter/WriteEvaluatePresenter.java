/*
 * Drives the write-evaluation screen: star rating, per-star tag choices and submission.
 * getStarData fetches the starRating dictionary and splits it into parents (cdPar "0") in
 * starLists, each holding the entries whose cdPar equals its cdSdca as children. It then
 * preselects the last parent. selectStar and that default both refill the shared tags list from a
 * parent's children and refresh tagAdapter, which renders them in the TagFlowLayout wired by
 * initTagViews. The flow layout's select listener rebuilds commConsEntityList from the chosen
 * positions, and submitEvaluate sends that list. getStarData must succeed before selectStar is
 * called.
 */
package com.selsalor.jzgx.patients.moudle_doctor.presenter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.BaseDataEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.CommConsEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateSubmitEntity;
import com.selsalor.jzgx.patients.moudle_doctor.entity.EvaluateWriteStarEntity;
import com.selsalor.jzgx.patients.moudle_doctor.model.WriteEvaluateModel;
import com.selsalor.jzgx.patients.moudle_doctor.view.IWriteEvaluateView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 写评价页
 **/
public class WriteEvaluatePresenter extends BasePresenter<WriteEvaluateModel, IWriteEvaluateView> {
    private final WriteEvaluateModel writeEvaluateModel;
    private IWriteEvaluateView iWriteEvaluateView;
    private BaseActivity baseActivity;
    /**
     * Set in the constructor; tagAdapter's getView reads it only at render time, after
     * construction has finished.
     */
    private final LayoutInflater layoutInflater;

    /**
     * Parents in dictionary order; index i corresponds to star number i + 1 in selectStar.
     */
    private ArrayList<EvaluateWriteStarEntity> starLists = new ArrayList<>();
    /**
     * Holds the labels of the tags currently selected in the flow layout. It is rebuilt wholesale
     * by the select listener and read by submitEvaluate at submit time.
     */
    private List<CommConsEntity> commConsEntityList = new ArrayList<>();

    /**
     * The single list backing tagAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter built around it keeps seeing current contents.
     */
    private List<EvaluateWriteStarEntity> tags = new ArrayList<>();
    /**
     * This field initializer runs before the constructor body, but it only captures fields;
     * layoutInflater and baseActivity are dereferenced later inside the callbacks.
     */
    private TagAdapter<EvaluateWriteStarEntity> tagAdapter = new TagAdapter<EvaluateWriteStarEntity>(tags) {
        @Override
        public View getView(FlowLayout parent, int position, EvaluateWriteStarEntity evaluateStarEntity) {
            // Inflated with a null parent, so a fresh unattached view is created for each tag.
            View view = layoutInflater.inflate(R.layout.layout_write_evaluate_list_tag, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(evaluateStarEntity.getNaSdca());
            // Rendering follows the entity's own selected flag, which onSelected and unSelected
            // keep in step with the flow layout.
            if (evaluateStarEntity.isSelected()) {
                tv_name.setBackgroundResource(R.drawable.bg_solid_59a9ff_r4);
                tv_name.setTextColor(baseActivity.getResources().getColor(R.color.COLOR_WHITE_FFFFFF));
            } else {
                tv_name.setBackgroundResource(R.drawable.bg_ffffff_stroke_cdcdcd_w1_r4);
                tv_name.setTextColor(baseActivity.getResources().getColor(R.color.COLOR_GRAY_666666));
            }
            return view;
        }

        @Override
        public void onSelected(int position, View view) {
            super.onSelected(position, view);
            // Writes the selection back into the entity, so a redraw after notifyDataChanged shows
            // the same state.
            tags.get(position).setSelected(true);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setBackgroundResource(R.drawable.bg_solid_59a9ff_r4);
            tv_name.setTextColor(baseActivity.getResources().getColor(R.color.COLOR_WHITE_FFFFFF));

        }

        @Override
        public void unSelected(int position, View view) {
            super.unSelected(position, view);
            // Clears the flag that getView checks, so a later redraw of this tag renders it
            // unselected.
            tags.get(position).setSelected(false);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setBackgroundResource(R.drawable.bg_solid_f4f5f6_r4);
            tv_name.setTextColor(baseActivity.getResources().getColor(R.color.COLOR_GRAY_585858));
        }
    };

    /**
     * Creates the model and inflater up front; initTagViews and getStarData still need to be
     * called before the tag area shows anything.
     */
    public WriteEvaluatePresenter(IWriteEvaluateView iWriteEvaluateView, BaseActivity baseActivity) {
        super(iWriteEvaluateView);
        this.iWriteEvaluateView = iWriteEvaluateView;
        this.baseActivity = baseActivity;
        this.writeEvaluateModel = new WriteEvaluateModel();
        layoutInflater = LayoutInflater.from(baseActivity);
    }

    /**
     * 初始化标签
     */
    public void initTagViews(TagFlowLayout flowLayout) {
        // The adapter is shared with getStarData and selectStar, which refresh it after refilling
        // tags.
        flowLayout.setAdapter(tagAdapter);
        // Rebuilds the outgoing label list from scratch on every change. For example, choosing
        // tags 0 and 2 gives two entries holding those tags' codes and names; a null set leaves
        // the list empty.
        flowLayout.setOnSelectListener(selectPosSet -> {
            commConsEntityList.clear();
            if (selectPosSet != null) {
                for (Integer position : selectPosSet) {
                    EvaluateWriteStarEntity starEntity = tags.get(position);
                    CommConsEntity commConsEntity = new CommConsEntity();
                    commConsEntity.cdLabel = starEntity.getCdSdca();
                    commConsEntity.nmLabel = starEntity.getNaSdca();
                    commConsEntityList.add(commConsEntity);

                }
            }
        });
    }

    /**
     * 获取星级数据
     */
    public void getStarData() {
        // The dictionary is requested by the key starRating. The response arrives as a
        // LinkedHashMap and is converted into typed entities below.
        HttpReqHelper.getDictionary(baseActivity, CommonApiServiceUtils.getRequestBody("starRating"), new HttpDictionaryCallback() {
            @Override
            public void onStart() {
                baseActivity.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> linkedHashMap) {
                baseActivity.dismissDelayCloseDialog();
                if (linkedHashMap != null) {
                    // The untyped map is serialized back to JSON and parsed as BaseDataEntity so
                    // the nested star data can be read through getters.
                    BaseDataEntity baseDataEntity = GsonUtils.getInstance().formJson(GsonUtils.getInstance().toJson(linkedHashMap), BaseDataEntity.class);
                    if (baseDataEntity != null) {
                        List<BaseDataEntity.DataEntity> starRatingList = baseDataEntity.getStarRating();
                        // Cleared as soon as a parsed entity exists, so a response without a
                        // rating list leaves no stale parents behind.
                        starLists.clear();
                        if (starRatingList != null) {

                            //取配置数据为0的数据
                            for (BaseDataEntity.DataEntity dataEntity : starRatingList) {
                                // Only entries whose cdPar is exactly "0" become parents; their
                                // ctr1 value becomes the star's description text.
                                if ("0".equals(dataEntity.getCdPar())) {
                                    EvaluateWriteStarEntity starEntity = new EvaluateWriteStarEntity();
                                    starEntity.setDesc(dataEntity.getCtr1());
                                    starEntity.setCdSdca(dataEntity.getCdSdca());
                                    starEntity.setNaSdca(dataEntity.getNaSdca());
                                    starLists.add(starEntity);
                                }
                            }
                            //按上述配置数据为父类匹配子类
                            for (EvaluateWriteStarEntity parentStar : starLists) {
                                String parentCdSdca = parentStar.getCdSdca();
                                ArrayList<EvaluateWriteStarEntity> childList = new ArrayList<>();
                                for (BaseDataEntity.DataEntity dataEntity : starRatingList) {
                                    // TextUtils.equals treats two nulls as equal and null versus
                                    // non-null as unequal, so a parent without a code only
                                    // collects children that also lack a cdPar.
                                    if (TextUtils.equals(parentCdSdca, dataEntity.getCdPar())) {
                                        EvaluateWriteStarEntity starEntity = new EvaluateWriteStarEntity();
                                        starEntity.setCdPar(dataEntity.getCdPar());
                                        starEntity.setNaSdca(dataEntity.getNaSdca());
                                        starEntity.setCdSdca(dataEntity.getCdSdca());
                                        childList.add(starEntity);
                                    }
                                }
                                // Every parent gets a list, possibly empty, so getChildList is
                                // non-null wherever tags are refilled.
                                parentStar.setChildList(childList);
                            }

                            // With no parents, neither the star display nor the tags change.
                            if (starLists.size() > 0) {
                                // 默认拿最后一个作为默认显示数据
                                EvaluateWriteStarEntity starEntity = starLists.get(starLists.size() - 1);

                                // The default is the last parent, shown as both total and
                                // selected. For example, with 5 parents the view gets
                                // updateStar(5, 5, the fifth parent's description).
                                iWriteEvaluateView.updateStar(starLists.size(), starLists.size(), starEntity.getDesc());
                                tags.clear();
                                // Only the chosen star's children become selectable tags.
                                tags.addAll(starEntity.getChildList());
                                tagAdapter.notifyDataChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean empty) {
                // On failure no toast appears and starLists keeps its previous contents.
                baseActivity.dismissDelayCloseDialog();
            }
        });
    }

    /**
     * Only doctorId, hospitalId, departId, orderId, quaLevel and docHeadImgUrl go into the
     * request. The header URL, name, department, title, hospital and actionType are only forwarded
     * to the success screen.
     */
    public void submitEvaluate(String doctorHeaderUrl, String doctorName, String doctorDepart,
                               String doctorTitle, String doctorHospital,
                               String doctorId,
                               String hospitalId,
                               String departId,
                               String orderId,
                               String quaLevel,
                               TextView tv_submit,
                               String docHeadImgUrl, String actionType) {

        // commConsEntityList is read when this call is made, so the tags selected at that moment
        // are what get submitted. The sixth argument is always an empty string.
        HttpReqHelper.reqHttpResBean(baseActivity, writeEvaluateModel.submitComment(commConsEntityList,
                doctorId, hospitalId, departId,
                orderId, "", quaLevel, docHeadImgUrl), new HttpReqCallback<EvaluateSubmitEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                // This dialog is dismissed in onFailure.
                baseActivity.showDialog();
            }

            @Override
            public void onSuccess(EvaluateSubmitEntity data) {
                // tv_submit may be null. When present, it is made clickable again whether or not
                // the response carries data.
                if (tv_submit != null) {
                    tv_submit.setClickable(true);
                }
                if (data != null) {
                    // The comment id returned by the server is passed to the success screen so it
                    // can refer to the saved evaluation.
                    String commentrefId = data.getIdComm();

                    //写评价成功，跳转到评价成功页
                    DoctorIntent.openWriteEvaluateSuccessActivity(doctorHeaderUrl, doctorName, doctorDepart, doctorTitle, doctorHospital, commentrefId, actionType);

                    // Runs after the success screen is requested, letting the view react once
                    // navigation has started.
                    iWriteEvaluateView.onSubmitSuccess();
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean empty) {
                // Closes the dialog, shows the server's message and re-enables the submit button
                // so the user can retry.
                baseActivity.dismissDialog();
                baseActivity.showToast(msg);
                if (tv_submit != null) {
                    tv_submit.setClickable(true);
                }
            }
        });

    }

    /**
     * 选中星级
     *
     * @param index
     */
    public void selectStar(int index) {
        // index is 1-based: index 1 reads starLists[0]. Index 0 or a value above the parent count
        // throws IndexOutOfBoundsException, as does any call before getStarData has filled
        // starLists.
        EvaluateWriteStarEntity starEntity = starLists.get(index - 1);
        // For example, with 5 parents, selectStar(3) calls updateStar(5, 3, the third parent's
        // description).
        iWriteEvaluateView.updateStar(starLists.size(), index, starEntity.getDesc());
        tags.clear();
        // The tags shown are replaced by the new star's children. commConsEntityList is only
        // rebuilt when the flow layout reports a selection change.
        tags.addAll(starEntity.getChildList());
        tagAdapter.notifyDataChanged();
    }
}
