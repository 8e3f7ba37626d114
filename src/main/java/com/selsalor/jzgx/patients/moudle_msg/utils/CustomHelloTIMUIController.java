/*
 * Builds the on-screen views for custom chat messages. onDraw tests the TencentCustomVo flags in a
 * fixed order, inflates one layout for the first kind that matches, and fills it with a private
 * init method. It then attaches the view to the message group, either as bubble content or as a
 * whole item. Most cards get click listeners that open other screens through the route intent
 * helpers. The prescription card instead chains two requests, taskPresUrl and then, for buying,
 * preValid, and shows the BaseActivity loading dialog while they run. Each listener captures the
 * message object it was built for, and the class keeps no state of its own.
 */
package com.selsalor.jzgx.patients.moudle_msg.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.PreValidVo;
import com.selsalor.jzgx.patients.common.bean.PresUrlVo;
import com.selsalor.jzgx.patients.common.bean.TencentCustomVo;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.CommonIntent;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.common.route.module.MsgIntent;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_msg.R;
import com.luck.utils.PhotoUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Only static helpers live here, so every call gets the activity, the message and the view group
 * as arguments instead of reading shared fields.
 */
public class CustomHelloTIMUIController {
    /**
     * 初始化自定义消息UI
     */
    public static void onDraw(BaseActivity activity, EvaluateDocBaseInfo info, ICustomMessageViewGroup iCustomMessageViewGroup, TencentCustomVo tencentCustomVo, int position, MessageLayout.OnItemLongClickListener longClickListener, MessageInfo messageInfo) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = null;
        // mType picks how the view is attached: 1 adds it as bubble content, 2 adds it as a full
        // item view, and -1 means no branch matched.
        int mType = -1;
        // The first true flag wins, so a message with several true flags is drawn by the earliest
        // branch; for example, isEvaluate is tested before isMsg3014, isMsg2006 and isPrompt.
        if (tencentCustomVo.isMsg2003()) {
            mType = 1;
            view = inflater.inflate(R.layout.item_rv_chat_group_msg, null);
            initMsg2003(activity, view, tencentCustomVo);
        } else if (tencentCustomVo.isMsg2002()) {
            mType = 1;
            view = inflater.inflate(R.layout.item_rv_chat_consult_msg, null);
            initMsg2002(view, tencentCustomVo);
        } else if (tencentCustomVo.isMsg3001()) {
            mType = 2;
            view = inflater.inflate(R.layout.item_rv_chat_open_medicine_remind_msg, null);
            initMsg3001(activity, view, tencentCustomVo);
        } else if (tencentCustomVo.isMsg3010()) {
            mType = 2;
            view = inflater.inflate(R.layout.item_rv_chat_recipe_msg, null);
            initMsg3010(activity, view, tencentCustomVo);
        } else if (tencentCustomVo.isMsg3013()) {
            // 3013 shares the 2003 layout and filler, so both kinds show text with a picture row.
            mType = 1;
            view = inflater.inflate(R.layout.item_rv_chat_group_msg, null);
            initMsg2003(activity, view, tencentCustomVo);
        } else if (tencentCustomVo.isEvaluate()) {
            mType = 2;
            view = inflater.inflate(R.layout.item_rv_chat_evaluate, null);
            // info is passed through only for the click handler; with null info the card still
            // draws but ignores taps.
            initMsgEvaluate(activity, info, view, tencentCustomVo);
        } else if (tencentCustomVo.isMsg3014()) {
            //查看病历
            mType = 2;
            view = inflater.inflate(R.layout.item_rv_chat_case_msg, null);
            initMsg3014(activity, view, tencentCustomVo);
        } else if (tencentCustomVo.isMsg2006()) {
            //查看问卷
            mType = 2;
            view = inflater.inflate(R.layout.item_rv_chat_case_msg, null);
            initMsg2006(activity, view, tencentCustomVo);
        } else if (tencentCustomVo.isPrompt()) {
            mType = 2;
            view = inflater.inflate(R.layout.item_rv_chat_prompt, null);
            initMsgPrompt(view, tencentCustomVo);
        }

        // When no flag matched, view stays null and nothing is added, so the message gets no
        // custom view from this method.
        if (view != null) {
            if (mType == 1) {
                iCustomMessageViewGroup.addMessageContentView(view);
            } else if (mType == 2) {
                iCustomMessageViewGroup.addMessageItemView(view);
            }
        }
    }


    /**
     * Plain holder of doctor fields, read only by the evaluation card's click handler. idEmp is
     * used only when opening the write-evaluation screen, and the other fields go to both
     * evaluation screens.
     */
    public static class EvaluateDocBaseInfo {
        public String idEmp;
        public String doctorHeaderUrl;
        public String doctorName;
        public String doctorDepart;
        public String doctorTitle;
        public String doctorHospital;
    }

    /**
     * 提示消息
     *
     * @param view
     * @param tencentCustomVo
     */
    private static void initMsgPrompt(View view, TencentCustomVo tencentCustomVo) {
        TextView tv_message = (TextView) view.findViewById(R.id.tv_message);
        // nullAs turns a null content into "", so setText never receives null.
        String content = EmptyUtils.nullAs(tencentCustomVo.content, "");
        // For 3004 and 3005 prompts every "|" is stripped; for example, "a|b|" shows as "ab".
        // Other prompt kinds show their content unchanged.
        if ((tencentCustomVo.isMsg3004() || tencentCustomVo.isMsg3005()) && !EmptyUtils.isEmpty(tencentCustomVo.content)) {
            content = tencentCustomVo.content.replace("|", "");
        }
        tv_message.setText(content);
    }


    /**
     * 开药提醒消息
     */
    private static void initMsg3001(BaseActivity activity, View view, TencentCustomVo tencentCustomVo) {
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        tvMsg.setText(tencentCustomVo.content);
        // The icon comes from getIconUrl2x, the same source the prescription, questionnaire and
        // record cards use.
        GlideUtils.simpleLoadImg(activity, tencentCustomVo.getIconUrl2x(), ivIcon);
    }

    /**
     * 处方消息
     */
    private static void initMsg3010(BaseActivity activity, View view, TencentCustomVo tencentCustomVo) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        TextView tv_jumpMsg = (TextView) view.findViewById(R.id.tv_jumpMsg);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        LinearLayout lytMsg = (LinearLayout) view.findViewById(R.id.lyt_msg);
        TextView tv_jump_buy_medicine = (TextView) view.findViewById(R.id.tv_jump_buy_medicine);

        GlideUtils.simpleLoadImg(activity, tencentCustomVo.getIconUrl2x(), ivIcon);
        tvTitle.setText(tencentCustomVo.title);
        tvMsg.setText(tencentCustomVo.content);
        tv_jumpMsg.setText("查看处方详情");
        // Tapping the card body opens the prescription detail (toBuyMed false), and the fast-click
        // guard drops repeated taps.
        lytMsg.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            taskPresUrl(activity, tencentCustomVo.presId, false);

        });

        // The buy button passes true, so taskPresUrl goes on into preValid instead of opening the
        // detail screen.
        tv_jump_buy_medicine.setOnClickListener(v -> {
            taskPresUrl(activity, tencentCustomVo.presId, true);
        });
    }


    /**
     * 评价
     */
    private static void initMsgEvaluate(BaseActivity activity, EvaluateDocBaseInfo info, View view, TencentCustomVo tencentCustomVo) {
        ScaleRatingBar scaleRatingBar = (ScaleRatingBar) view.findViewById(R.id.scaleRatingBar);
        TextView tv_evaluate = (TextView) view.findViewById(R.id.tv_evaluate);
        TextView tv_message = view.findViewById(R.id.tv_message);
        // The message line is hidden by default and shown again only for 3011.
        tv_message.setVisibility(View.GONE);

        // The 3011 and 3012 checks are separate ifs, so if both were true, the 3012 text and grey
        // colour, applied last, would show.
        if (tencentCustomVo.isMsg3011()) {
            tv_message.setVisibility(View.VISIBLE);
            tv_evaluate.setText("立即评价");
            tv_evaluate.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_RED_FF0404));
        }
        if (tencentCustomVo.isMsg3012()) {
            tv_evaluate.setText("已评价");
            tv_evaluate.setTextColor(ContextCompat.getColor(activity, R.color.COLOR_GRAY_999999));
        }

        // The rating is set only for a non-empty nmSati and is parsed as a whole number; for
        // example, "4" shows four stars.
        if (!EmptyUtils.isEmpty(tencentCustomVo.nmSati)) {
            scaleRatingBar.setRating(Integer.parseInt(tencentCustomVo.nmSati));
        }
        view.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick() || info == null) {
                return;
            }
            if (tencentCustomVo.isMsg3011()) {
                // For 3011, the write screen gets the doctor fields, the literal "perform", the
                // order id, the service set type, 0 and null.
                DoctorIntent.openWriteEvaluateActivity(info.idEmp, info.doctorHeaderUrl, info.doctorName, info.doctorDepart, info.doctorTitle, info.doctorHospital, "perform", tencentCustomVo.idOrder, tencentCustomVo.sdTpSvset, 0, null);
            } else if (tencentCustomVo.isMsg3012()) {
                // For 3012, the detail screen is opened by idComm instead of the order id.
                DoctorIntent.openWriteEvaluateDetailActivity(info.doctorHeaderUrl, info.doctorName, info.doctorDepart, info.doctorTitle, info.doctorHospital, tencentCustomVo.idComm, tencentCustomVo.sdTpSvset);
            }
        });
    }


    /**
     * 问卷
     *
     * @param view
     * @param tencentCustomVo
     */
    private static void initMsg2006(BaseActivity baseActivity, View view, TencentCustomVo tencentCustomVo) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        TextView tv_jumpMsg = (TextView) view.findViewById(R.id.tv_jumpMsg);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        GlideUtils.simpleLoadImg(baseActivity, tencentCustomVo.getIconUrl2x(), ivIcon);
        tvTitle.setText(tencentCustomVo.title);
        tvMsg.setText(tencentCustomVo.content);
        tv_jumpMsg.setText("查看问卷详情");
        // The whole card is the tap target and opens the questionnaire detail by idUserQue.
        view.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            CommonIntent.openQuestionDetail("问卷详情", tencentCustomVo.idUserQue);

        });
    }


    /**
     * 处方详情请求
     */
    private static void taskPresUrl(BaseActivity baseActivity, String presId, boolean toBuyMed) {
        // The request body holds the single key presId, taken straight from the message.
        Map<String, String> map = new HashMap<>();
        map.put("presId", presId);
        HttpReqHelper.reqHttpResBean(baseActivity, CommonApiServiceUtils.createService().getPresUrl(map), new HttpReqCallback<PresUrlVo>() {
            @Override
            public void onStart() {
                super.onStart();
                // The dialog opened here is closed in both onSuccess and onFailure below.
                baseActivity.showDialog();
            }

            @Override
            public void onSuccess(PresUrlVo vo) {
                baseActivity.dismissDialog();
                // Without buying, the detail screen gets the validity and buy flags, expiry, URL,
                // 0 and presId. With buying, the expiry and URL from this response are passed on
                // to preValid.
                if (!toBuyMed) {
                    /**进入电子处方详情*/
                    MeIntent.openElecPrescriptionActivity(vo.fgValidity, vo.fgBuyMed, vo.dtmExpiry, vo.urlPres, 0, presId);
                } else {
                    /**进入购药流程*/
                    preValid(baseActivity, presId, vo.dtmExpiry, vo.urlPres);
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                baseActivity.dismissDialog();
                // A toast appears only when the failure carries a non-empty message; otherwise the
                // user sees only the dialog close.
                if (!TextUtils.isEmpty(msg)) {
                    baseActivity.showToast(msg);
                }
            }
        });
    }

    /**
     * 处方购药预校验
     */
    private static void preValid(BaseActivity baseActivity, String idMedpres, String dtmExpiry, String urlPres) {
        // idMedpres is the same presId used for the detail request, and this callback closes its
        // dialog only in onComplete.
        HttpReqHelper.reqHttpResBean(baseActivity, CommonApiServiceUtils.createService().preValid(idMedpres), new HttpReqCallback<PreValidVo>() {
            @Override
            public void onStart() {
                super.onStart();
                baseActivity.showDialog();
            }

            @Override
            public void onSuccess(PreValidVo vo) {
                // A null flag is treated as an error: the error code is shown as a toast and no
                // screen opens.
                if (vo.getPresFlagDis() == null) {
                    baseActivity.showToast(vo.getErrorCode());
                    return;
                }
                // && binds tighter than ||, so this reads (flag 1 and no order) or flag 3. For
                // example, flag 1 with a null order or flag 3 opens the buy plan, flag 1 with an
                // order opens that order, flag 2 shows "already bought", and any other value, such
                // as 0, shows "expired".
                if (vo.getPresFlagDis() == 1 && vo.getIdOrder() == null || vo.getPresFlagDis() == 3) {
                    MedOrderIntent.openBuyMedicinePlan(idMedpres, dtmExpiry, urlPres);
                } else if (vo.getPresFlagDis() == 1 && vo.getIdOrder() != null) {
                    MedOrderIntent.openMedOrderDetail(vo.getIdOrder());
                } else if (vo.getPresFlagDis() == 2) {
                    ToastUtil.toastShortMessage("当前处方已完成购药");
                } else {
                    baseActivity.showToast("当前处方已失效");
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetWorkError) {
                if (!TextUtils.isEmpty(msg)) {
                    baseActivity.showToast(msg);
                }

            }

            // The loading dialog is dismissed only here, not in onSuccess or onFailure, so the
            // early return for a null flag does not skip its own dismissal here.
            @Override
            public void onComplete() {
                baseActivity.dismissDialog();
                super.onComplete();
            }
        });
    }

    /**
     * 2003实现（3013共用）：文本内容与图片列表
     */
    private static void initMsg2003(BaseActivity activity, View view, TencentCustomVo tencentCustomVo) {
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        RecyclerView rvPic = (RecyclerView) view.findViewById(R.id.rv_pic);
        // The picture list is set up before the adapter is attached.
        RecyclerViewUtils.initLinearH(activity, rvPic);
        tvContent.setText(tencentCustomVo.message);

        // Each row loads one image URL, and tapping it opens the full-screen viewer over every
        // picture in this message.
        BaseQuickAdapter<String, BaseViewHolder> mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_rv_show_pic) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // The position is read when the row is bound and is used as the viewer's starting
                // index.
                int adapterPosition = helper.getAdapterPosition();
                ImageView iv_photo = helper.getView(R.id.iv_photo);
                GlideUtils.simpleLoadImg(mContext, item, iv_photo);
                iv_photo.setOnClickListener(v -> {
                    if (OneClickUtils.isFastClick()) {
                        return;
                    }
                    // The viewer receives a new ArrayList filled from the adapter's data rather
                    // than the adapter's own list.
                    ArrayList<String> photos = new ArrayList<>();
                    photos.addAll(getData());
                    PhotoUtils.showBigPicture((Activity) mContext, photos, adapterPosition, false);
                });
            }
        };
        rvPic.setAdapter(mAdapter);
        // URLs are set only when the list is non-empty; otherwise the adapter stays empty and no
        // pictures show.
        if (!EmptyUtils.isEmpty(tencentCustomVo.url)) {
            mAdapter.setNewData(tencentCustomVo.url);
        }
    }

    /**
     * 2002实现：问诊信息卡片
     */
    private static void initMsg2002(View view, TencentCustomVo tencentCustomVo) {
        TextView tvName = view.findViewById(R.id.tv_name);
        TextView tvSexAge = view.findViewById(R.id.tv_sexAge);
        TextView tv_seeDocCase = view.findViewById(R.id.tv_seeDocCase);
        TextView tv_confirmDisease = view.findViewById(R.id.tv_confirmDisease);
        TextView tv_illnessDescribe = view.findViewById(R.id.tv_illnessDescribe);
        LinearLayout llSeeDocCase = view.findViewById(R.id.ll_seeDocCase);
        tvName.setText(tencentCustomVo.name);
        tvSexAge.setText(tencentCustomVo.getSexAndAge());
        // The last-visit row is shown only when sdLastMedDesc is non-empty; its text comes from
        // naLastMedDesc.
        if (!TextUtils.isEmpty(tencentCustomVo.sdLastMedDesc)) {
            tv_seeDocCase.setText(tencentCustomVo.naLastMedDesc);
            llSeeDocCase.setVisibility(View.VISIBLE);
        } else {
            llSeeDocCase.setVisibility(View.GONE);
        }
        // A null diagnosis shows "未知" instead of an empty field.
        tv_confirmDisease.setText(EmptyUtils.nullAs(tencentCustomVo.medDiag, "未知"));
        tv_illnessDescribe.setText(tencentCustomVo.complain);
        view.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            // Tapping the consultation card opens the inquiry details for the message's order id.
            MsgIntent.openInquiryDetailsActivity(tencentCustomVo.idOrder);
        });
    }

    /**
     * 3014实现
     */
    private static void initMsg3014(BaseActivity activity, View view, TencentCustomVo tencentCustomVo) {
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        TextView tvMsg = (TextView) view.findViewById(R.id.tvMsg);
        TextView tv_jumpMsg = (TextView) view.findViewById(R.id.tv_jumpMsg);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
        GlideUtils.simpleLoadImg(activity, tencentCustomVo.getIconUrl2x(), ivIcon);
        tvTitle.setText(tencentCustomVo.title);
        tvMsg.setText(tencentCustomVo.content);
        // The layout is shared with the questionnaire card and differs only in this link text and
        // the click target.
        tv_jumpMsg.setText("查看病历详情");

        view.setOnClickListener(v -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            // The medical record is opened by the message's idOrder, with a fixed page title.
            CommonIntent.openMedicalRecord("病历详情", tencentCustomVo.idOrder);

        });
    }

}
