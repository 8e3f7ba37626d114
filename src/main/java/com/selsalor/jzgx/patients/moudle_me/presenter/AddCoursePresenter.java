/*
 * Drives the screen for creating or editing a case record, and the constructor picks the mode by
 * whether course JSON is passed in. A non-null courseVo then makes setAdapter preload the saved
 * pictures and makes backAction compare against the saved values. Pictures go from the permission
 * check to the photo picker and then to the upload helper; each file that succeeds is added to the
 * grid adapter and sets modifyAtch. On save, the adapter's uploaded URLs are copied into an add or
 * update request. The type code and name pair comes from the loaded course, from the dictionary's
 * first entry, or from setCurrentType.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velvoza.http.helper.RxPartMapUtils;
import com.velvoza.permission.PermissionUtil;
import com.velvoza.picker.Utils.PickerUtils;
import com.velvoza.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.selsalor.jzgx.patients.common.CommonApplication;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.base.BaseUploadShowPicAdapter;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpQiNiuUploadCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.qiniu.Upload2QiNiuHelper;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.ParentRecyclerView;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.activity.AddCourseActivity;
import com.selsalor.jzgx.patients.moudle_me.entity.AddCourseRequestVo;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseTypeVo;
import com.selsalor.jzgx.patients.moudle_me.entity.CourseVo;
import com.selsalor.jzgx.patients.moudle_me.entity.TpDiseaseVo;
import com.selsalor.jzgx.patients.moudle_me.entity.UpdateCourseRequestVo;
import com.selsalor.jzgx.patients.moudle_me.model.AddCourseModel;
import com.selsalor.jzgx.patients.moudle_me.view.IAddCourseView;
import com.luck.utils.OnPhotoResultCallback;
import com.luck.utils.PhotoUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class AddCoursePresenter extends BasePresenter<AddCourseModel, IAddCourseView> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Cap on pictures passed to the adapter, and also the base for how many the picker may still
     * return.
     */
    private static final int MAX_IMG = 20;
    private static final int TAKE_PHOTO = 1;
    private static final int SELECT_PHOTO = 2;
    private IAddCourseView mView;
    /**
     * Used both as Android context and for the screen's loading dialogs, toasts and finish.
     */
    AddCourseActivity mContext;
    private BaseUploadShowPicAdapter mAdapter;
    private AddCourseModel mModel;
    /**
     * Shared by add and delete: an upload or a delete sets it to 1. Only the value 1 counts as
     * "attachments changed" in backAction.
     */
    private int modifyAtch = 0;
    private CourseTypeVo courseTypeVo;
    /**
     * Type code and display name kept as a pair; both are changed together in every place that
     * assigns them.
     */
    private String cdSdca, naSdTpDisease;
    /**
     * Non-null only in edit mode; setAdapter and backAction branch on it.
     */
    private CourseVo courseVo;
    private String idDisease;
    /**
     * Version number of the loaded course, sent back unchanged in the update request.
     */
    private int verNo;

    public AddCoursePresenter(IAddCourseView view, AddCourseActivity mContext, String courseJson) {
        super(view);
        this.mView = view;
        this.mContext = mContext;
        mModel = new AddCourseModel();
        // An empty or null JSON string means a new record; otherwise the record is parsed and its
        // type, id and version are kept for later requests.
        if (!TextUtils.isEmpty(courseJson)) {
            courseVo = GsonUtils.getInstance().formJson(courseJson, CourseVo.class);
            cdSdca = courseVo.getSdTpDisease();
            naSdTpDisease = courseVo.getNaSdTpDisease();
            idDisease = courseVo.getIdDisease();
            verNo = courseVo.getVerNo();
            mView.uploadLayout(courseVo);
        } else {
            // New records default the visit date to today in yyyy-MM-dd form, the same pattern
            // backAction uses to format the saved date.
            mView.updateDate(TimeUtils.getNowData("yyyy-MM-dd"));
            mView.updatePublic();
        }
    }

    public void setAdapter(ParentRecyclerView recyclerView) {
        // The layout manager, dividers and adapter are set up only once, but the cap, the empty
        // add slot, the listeners and the attachment to the view run on every call.
        if (mAdapter == null) {
            RecyclerViewUtils.initDefaultGridLayoutManager(recyclerView, mContext, 3);
            RecyclerViewUtils.addHorizontalDivider(mContext, recyclerView, R.color.COLOR_WHITE_FFFFFF, R.dimen.dip7, R.dimen.dip0, R.dimen.dip0);
            RecyclerViewUtils.addVerticalDivider(mContext, recyclerView, R.color.COLOR_WHITE_FFFFFF, R.dimen.dip7, R.dimen.dip0, R.dimen.dip0);
            mAdapter = new BaseUploadShowPicAdapter();
        }
        mAdapter.setMaxNum(MAX_IMG);
        mAdapter.addNullPic();
        recyclerView.setAdapter(mAdapter);

        if (courseVo != null) {
            List<String> course = courseVo.getCasePictures();
            List<String> courseStyle = courseVo.getCasePicturesStyle();
            // Each saved picture is paired with the style at the same index, so the two lists are
            // expected to line up one to one.
            if (course != null && courseStyle != null) {
                for (int i = 0; i < course.size(); i++) {
                    mAdapter.addNeedUploadHttpPic(course.get(i), courseStyle.get(i));
                }
            }
        }

        mAdapter.setOnItemClickListener(this);
        mAdapter.setAddPicListener(new BaseUploadShowPicAdapter.AddPicListener() {

            @Override
            public void onTakePictures() {
                // Both add options share one permission path, and only the type flag decides
                // camera or gallery.
                checkPermission(mContext, TAKE_PHOTO);
            }

            @Override
            public void onSelectPhoto() {
                checkPermission(mContext, SELECT_PHOTO);

            }
        });
        mAdapter.setOnDelListener(new BaseUploadShowPicAdapter.OnDelListener() {
            @Override
            public void onDel(int pos) {
                // A delete is marked in the same field as uploads. See the note on the field.
                modifyAtch = 1;
            }
        });
    }

    /**
     * 病例类型
     */
    public void getCourseType() {
        // Asks the dictionary service for the SD_TP_DISEASE list; the loading dialog shows from
        // onStart until success or failure.
        String ploadData = CommonApiServiceUtils.getRequestBody("SD_TP_DISEASE");
        HttpReqHelper.getDictionary(mContext, ploadData, new HttpDictionaryCallback() {
            @Override
            public void onStart() {
                mContext.showDelayCloseDialog();
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> result) {
                mContext.dismissDelayCloseDialog();
                if (null != result) {
                    // The untyped map is turned back into JSON and parsed again so that it can be
                    // read as a typed CourseTypeVo.
                    Gson gson = new Gson();
                    String json = gson.toJson(result);
                    Gson gsonB = new Gson();
                    courseTypeVo = gsonB.fromJson(json, CourseTypeVo.class);

                    List<TpDiseaseVo> sd_no_TP_DISEASE = courseTypeVo.getSD_TP_DISEASE();
                    if (sd_no_TP_DISEASE.size() > 0) {
                        // The first dictionary entry is used only when the code or the name is
                        // still empty, so in edit mode the saved type is kept. An empty list
                        // leaves the view's type text untouched.
                        if (TextUtils.isEmpty(cdSdca) || TextUtils.isEmpty(naSdTpDisease)) {

                            TpDiseaseVo tpDiseaseVo = sd_no_TP_DISEASE.get(0);
                            cdSdca = tpDiseaseVo.getCdSdca();
                            naSdTpDisease = tpDiseaseVo.getNaSdca();
                        }
                        mView.updateCourseType(naSdTpDisease);
                    }
                }
            }

            @Override
            public void onFailure(String retCode, String message, boolean onResult) {
                mContext.dismissDelayCloseDialog();
                mView.showToast(message);
            }
        });
    }

    private void checkPermission(BaseActivity context, final int type) {
        PermissionUtil.checkMultiple(context, suc -> {
                if (suc) {
                    PhotoUtils.openAndCompress(context,
                            type == TAKE_PHOTO, MAX_IMG - mAdapter.getData().size() + 1, new OnPhotoResultCallback() {
                                @Override
                                public void pictureList(List<String> result) {
                                    // A null or empty result counts as a failed pick and shows a
                                    // toast instead of starting an upload.
                                    if (result != null && result.size() > 0) {
                                        mContext.showDialog();
                                        uploadImages(context, result);
                                    } else {
                                        mContext.showToast("选择图片失败");
                                    }
                                }
                            });
                } else {
                    mContext.showToast("获取权限失败");
                }
        }, new String[]{"android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"});
    }


    final void uploadImages(BaseActivity context, List<String> images) {
        // Results come back per file: each success is shown right away, and onComplete only closes
        // the dialog and, if any file failed, shows one toast.
        Upload2QiNiuHelper.upload2PriToken(context, "0205", images, new HttpQiNiuUploadCallback() {
            @Override
            public void onStart() {
                mContext.showDialog();
            }

            @Override
            public void onComplete(List<String> successKey, boolean hasError) {
                mContext.dismissDialog();
                if (hasError) {
                    mContext.showToast("上传图片失败");
                }
            }

            @Override
            public void onSingleSuccess(String key, String url) {
                // Any successful upload marks the attachments as changed, even if the picture is
                // later deleted.
                modifyAtch = 1;
                mAdapter.addNeedUploadPic(key, url);
            }

            @Override
            public void onSingleFail(int position) {

            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 就诊日期
     */
    public void dateClick() {
        PickerUtils.getInstance().showPickerYMD(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String year, String month, String day, String hour, String min, String s, View v) {
                // Builds the date as year-month-day from the picker's strings as they arrive,
                // without padding them.
                StringBuilder nowTime = new StringBuilder();
                nowTime.append(year)
                        .append("-")
                        .append(month)
                        .append("-")
                        .append(day);
                // When DateUtils.dateCompare returns true for the picked date against today, the
                // date is refused with a tip and the view keeps its old value.
                if (DateUtils.dateCompare(nowTime.toString().trim(), DateUtils.getNowDate())) {
                    mContext.showToast(R.string.big_date_tip);
                } else {
                    mView.updateDate(nowTime.toString());
                }
            }


            @Override
            public void onTimeSelect(Date date, View v) {

            }
        },null,null,null);
    }

    /**
     * 病例选择类型
     */
    public void courseTypeClick() {
        // Stays empty when the dictionary has not loaded yet, so the chooser gets the current code
        // together with an empty list string.
        String courseJson = "";
        if (courseTypeVo != null) {
            GsonUtils gsonUtils = GsonUtils.getInstance();
            courseJson = gsonUtils.toJson(courseTypeVo);
        }
        MeIntent.openCourseTypeActivity(cdSdca, courseJson);
    }

    /**
     * 删除
     */
    public void initDelCourseDialog() {
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", mContext.getString(R.string.confirm_del_course),
                mContext.getString(R.string.confirm), mContext.getString(R.string.cancel),
                R.color.COLOR_BLUE_4A8EF4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The dialog is closed before the request starts, so the request's own
                        // loading dialog is not stacked on top of it.
                        delClick();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
    }

    private void delClick() {
        // A new record has no id, so there is nothing to delete and no request is sent.
        if (TextUtils.isEmpty(idDisease)) return;
        Map<String, Object> query = new HashMap<>();
        query.put("idDisease", idDisease);
        HttpReqHelper.reqHttpResBean(mContext,
                mModel.delCourse(query), new HttpReqCallback<Integer>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mContext.showDialog();
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        mContext.dismissDialog();
                        if (result != null) {
                            // Only a result of 1 counts as success and closes the screen; any
                            // other value, or null, just hides the dialog without a message.
                            if (result == 1) {
                                mView.showToast(mContext.getString(R.string.del_success));
                                mContext.finish();
                                EventBusUtils.post(new MessageEvent(206));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String retCode, String message, boolean onResult) {
                        mView.showToast(message);
                        mContext.dismissDialog();
                    }
                });
    }

    /**
     * 保存
     */
    public void saveClick(boolean isUpdate, String desc, String date, int isPublic) {
        // The caller chooses the mode. addCourse sends no id or version, and updateCourse sends
        // both along with modifyAtch.
        if (isUpdate) {
            updateCourse(desc, date, isPublic);
        } else {
            addCourse(desc, date, isPublic);
        }
    }

    private void addCourse(String decs, String date, int isPublic) {
        AddCourseRequestVo addCourseRequestVo = new AddCourseRequestVo();
        // If setAdapter never ran, the picture list and attachment flag stay unset. Otherwise
        // fgAtch is 1 when any URL exists, for example 3 uploaded pictures give 1.
        if (mAdapter != null) {
            ArrayList<String> pic = mAdapter.getUploadUrl();
            addCourseRequestVo.setCasePictures(pic);
            addCourseRequestVo.setFgAtch(pic.size() > 0 ? 1 : 0);
        }
        addCourseRequestVo.setDescDisease(decs);
        addCourseRequestVo.setDtmVisiting(date);
        // The int is passed straight through as fgPrivacy, where 0 means public, as noted in
        // backAction.
        addCourseRequestVo.setFgPrivacy(isPublic);
        // Records the current user name from the application as the record's author.
        addCourseRequestVo.setNmRecord(CommonApplication.userName);
        addCourseRequestVo.setSdTpDisease(cdSdca);
        RequestBody ploadData = RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(addCourseRequestVo));
        HttpReqHelper.reqHttpResBean(mContext,
                mModel.addCourse(ploadData), new HttpReqCallback<Integer>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mContext.showDialog();
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        mContext.dismissDialog();
                        if (result != null) {
                            if (result == 1) {
                                mView.showToast(mContext.getString(R.string.save_success));
                                mContext.finish();
                                EventBusUtils.post(new MessageEvent(206));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String retCode, String message, boolean onResult) {
                        mView.showToast(message);
                        mContext.dismissDialog();
                    }
                });
    }

    private void updateCourse(String desc, String date, int isPublic) {
        UpdateCourseRequestVo updateCourseRequestVo = new UpdateCourseRequestVo();
        if (mAdapter != null) {
            // Unlike add, no attachment flag is set here; the server gets modifyAtch instead to
            // learn whether pictures changed.
            ArrayList<String> pic = mAdapter.getUploadUrl();
            updateCourseRequestVo.setCasePictures(pic);
        }
        updateCourseRequestVo.setDescDisease(desc);
        updateCourseRequestVo.setDtmVisiting(date);
        updateCourseRequestVo.setFgPrivacy(isPublic);
        updateCourseRequestVo.setIdDisease(idDisease);
        // Sends 1 after any upload or delete during this screen's life and 0 otherwise.
        updateCourseRequestVo.setModifyAtch(modifyAtch);
        updateCourseRequestVo.setSdTpDisease(cdSdca);
        updateCourseRequestVo.setVerNo(verNo);
        RequestBody ploadData = RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(updateCourseRequestVo));
        HttpReqHelper.reqHttpResBean(mContext,
                mModel.updateCourse(ploadData), new HttpReqCallback<Integer>() {

                    @Override
                    public void onStart() {
                        super.onStart();
                        mContext.showDialog();
                    }

                    @Override
                    public void onSuccess(Integer result) {
                        mContext.dismissDialog();
                        if (result != null) {
                            if (result == 1) {
                                mView.showToast(mContext.getString(R.string.save_success));
                                mContext.finish();
                                EventBusUtils.post(new MessageEvent(206));
                            }
                        }
                    }

                    @Override
                    public void onFailure(String retCode, String message, boolean onResult) {
                        mView.showToast(message);
                        mContext.dismissDialog();
                    }
                });
    }

    /**
     * Stores only the chosen pair; the view's type text is not updated here.
     */
    public void setCurrentType(TpDiseaseVo vo) {
        cdSdca = vo.getCdSdca();
        naSdTpDisease = vo.getNaSdca();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The clicked position is used directly as the index into the adapter's viewable picture
        // list, which is copied into a new list before the viewer opens.
        ArrayList<String> picTotal = mAdapter.getExaminePic();
        ArrayList<String> viewPicBig = new ArrayList<>();
        viewPicBig.addAll(picTotal);
        PhotoUtils.showBigPicture(mContext, viewPicBig, position, false);
    }

    public void initBackDialog() {
        // The first button keeps the user on the screen; the second closes it without saving.
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", mContext.getString(R.string.save_tip),
                mContext.getString(R.string.continue_to_fill_in),
                mContext.getString(R.string.back_action),
                R.color.COLOR_BLUE_4A8EF4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        mContext.finish();
                    }
                });
    }

    /**
     * Decides whether leaving needs a confirmation: without changes the screen closes at once, and
     * with changes initBackDialog is shown.
     */
    public void backAction(String decs, String date, String canle, boolean isPublic) {
        if (courseVo != null) {
            // The saved visit date must be a numeric string, since Long.parseLong throws on
            // anything else; it is formatted as yyyy-MM-dd to match the date shown on screen.
            String desc1 = courseVo.getDescDisease();
            //简要情况
            String date1 = DateUtils.getDateYMD(Long.parseLong(courseVo.getDtmVisiting()), "yyyy-MM-dd");
            //就诊日期
            String cannel1 = courseVo.getNaSdTpDisease();
            //病例分类
            boolean ispublic = courseVo.getFgPrivacy() == 0;
            //fgPrivacy 为 0 表示公开
            if (TextUtils.equals(decs, desc1) && TextUtils.equals(date, date1) && TextUtils.equals(canle, cannel1) && isPublic == ispublic && modifyAtch != 1) {
                mContext.finish();
            } else {
                initBackDialog();
            }
        } else {
            // New record: typed text, any upload or delete, or a non-public choice all prompt.
            // decs must not be null, because its length is read.
            int decsSize = decs.length();
            if (modifyAtch == 1 || decsSize > 0 || !isPublic) {
                initBackDialog();
            } else {
                mContext.finish();
            }
        }
    }
}
