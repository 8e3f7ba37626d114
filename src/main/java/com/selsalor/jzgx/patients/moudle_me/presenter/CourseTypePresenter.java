/*
 * Shows the list of case types and returns the one the user taps. The list comes from dictionary
 * JSON the caller passes in or, if that is empty, from the server's SD_TP_DISEASE dictionary.
 * Either way parseSelect marks the entry whose code matches the current choice before the list
 * goes into the adapter. A tap closes the screen and posts the chosen item as event 205.
 * setAdapter must run before getCourseType because both paths write into the adapter.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.moudle_me.activity.CourseTypeActivity;
import com.selsalor.jzgx.patients.moudle_me.adapter.CourseTypeAdapter;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseTypeVo;
import com.selsalor.jzgx.patients.moudle_me.entity.TpDiseaseVo;
import com.selsalor.jzgx.patients.moudle_me.model.CourseTypeModel;
import com.selsalor.jzgx.patients.moudle_me.view.ICourseTypeView;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 病例类型选择
 */
public class CourseTypePresenter extends BasePresenter<CourseTypeModel, ICourseTypeView> {
    private CourseTypeActivity mContext;
    private ICourseTypeView mView;
    private CourseTypeModel mModel;

    public CourseTypePresenter(ICourseTypeView view, CourseTypeActivity context) {
        super(view);
        mView = view;
        mContext = context;
        mModel = new CourseTypeModel();
    }

    private CourseTypeAdapter mAdapter;

    public void setAdapter(RecyclerView recyclerView) {
        if (mAdapter == null) {
            mAdapter = new CourseTypeAdapter(mContext);
        }
        recyclerView.setAdapter(mAdapter);
        // Each call to setAdapter sets a new listener, which replaces the previous one.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read before finish so the chosen entry is still available to the
                // event that follows.
                TpDiseaseVo item = mAdapter.getItem(position);
                mContext.finish();
                // 205：病例类型已选择
                EventBusUtils.post(new MessageEvent(205, item));
            }
        });
    }

    /**
     * selectTypeCode is the code of the type already chosen; it is compared with each entry's
     * getCdSdca to mark the selected one.
     */
    public void getCourseType(String selectTypeCode, String courseTypeDicJson) {
        if (!TextUtils.isEmpty(courseTypeDicJson)) {
            CourseTypeVo vo = GsonUtils.getInstance().formJson(courseTypeDicJson, CourseTypeVo.class);
            // Unparseable local JSON returns without changing the adapter, unlike the server path,
            // which clears it.
            if (vo == null) {
                return;
            }
            List<TpDiseaseVo> list = vo.getSD_TP_DISEASE();
            parseSelect(selectTypeCode, list);
            mAdapter.setNewData(list);
        } else {
            // Only the dictionary key SD_TP_DISEASE is requested; the reply arrives as a generic
            // map keyed by dictionary name.
            HttpReqHelper.getDictionary(mContext, CommonApiServiceUtils.getRequestBody("SD_TP_DISEASE"), new HttpDictionaryCallback() {

                @Override
                public void onStart() {
                    mContext.showDelayCloseDialog();
                }

                @Override
                public void onSuccess(LinkedHashMap<String, Object> map) {
                    mContext.dismissDelayCloseDialog();
                    // A null map only closes the dialog, leaving the list as it was.
                    if (map != null) {
                        // The map is turned back into JSON and parsed into CourseTypeVo so its
                        // SD_TP_DISEASE entry becomes a typed list.
                        Gson gson = new Gson();
                        String jsonString = gson.toJson(map);
                        Gson aGson = new Gson();
                        CourseTypeVo vo = aGson.fromJson(jsonString, CourseTypeVo.class);
                        if (vo == null) {
                            mAdapter.setNewData(null);
                            return;
                        }
                        List<TpDiseaseVo> list = vo.getSD_TP_DISEASE();
                        // A null list here is skipped by parseSelect and leaves the adapter
                        // empty.
                        parseSelect(selectTypeCode, list);
                        mAdapter.setNewData(list);
                    }
                }

                @Override
                public void onFailure(String code, String msg, boolean toast) {
                    mContext.dismissDelayCloseDialog();
                    mView.showToast(msg);
                }
            });
        }
    }

    /**
     * Sets the selected flag on every entry, clearing any old selection. Example: with
     * selectTypeCode "B" and codes A, B, C, only B is selected. Duplicate codes are all selected,
     * and a null code matches only entries whose code is also null.
     */
    private void parseSelect(String selectTypeCode, List<TpDiseaseVo> list) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            TpDiseaseVo vo = list.get(i);
            if (TextUtils.equals(selectTypeCode, vo.getCdSdca())) {
                vo.setSelect(true);
            } else {
                vo.setSelect(false);
            }
        }
    }
}
