/*
 * Shows a list of service-rights entries as rows, each with a name, an icon, a usage text and an
 * action button. The service code of an entry picks the button's label, its visibility and what a
 * tap does. refresh swaps in the list together with the activation flag and the owning rights
 * record, and getView and the tap handlers read these later. Taps cast the context to
 * MyRightsActivity, so the adapter must be built with that activity. A blood pressure report tap
 * goes to a listener set by the caller; other taps open screens, post bus events, dial a phone
 * number or open a renewal dialog.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.bean.DhmtcSvRightsVo;
import com.selsalor.jzgx.patients.common.bean.EquityProviderVo;
import com.selsalor.jzgx.patients.common.bean.MyRightsVo;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.EquipmentIntent;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.CallPhoneUtils;
import com.selsalor.jzgx.patients.common.utils.FormatUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.dialog.CommonDialog;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.activity.MyRightsActivity;

import java.util.List;

public class RightsTypeAdapter extends BaseAdapter {

    /**
     * Stays null until refresh is first called, and getCount treats null as an empty list.
     */
    public List<DhmtcSvRightsVo> mData;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Only the value 2 is tested. It shows the report button, picks the lit icon and counter
     * layout for image-text consultation, and is passed to the listener as true.
     */
    private int active;
    /**
     * Read at tap time for its provider, so it must be set by refresh before a report or
     * image-text button can be tapped.
     */
    private MyRightsVo rightsVo;
    /**
     * Only 0 is tested: a health science tap then posts an extra event 212 before closing the
     * screen.
     */
    private int from;

    /**
     * Optional; while it is null, a report tap only records the analytics event.
     */
    private OnRightsItemBpReportListener onRightsItemBpReportListener;

    public RightsTypeAdapter(Context mContext, int from) {
        this.mContext = mContext;
        this.from = from;
        this.mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * Stores the given list, flag and record as they are, then redraws every row.
     */
    public void refresh(List<DhmtcSvRightsVo> data, int active, MyRightsVo rightsVo) {
        mData = data;
        this.active = active;
        this.rightsVo = rightsVo;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 for both a null list and an empty one, so the list view draws no rows before
        // data arrives.
        return mData != null && mData.size() > 0 ? mData.size() : 0;
    }

    @Override
    public DhmtcSvRightsVo getItem(int position) {
        // The list view calls this only with positions below getCount.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflates the row layout once and caches its four views in the tag; a recycled row reuses
        // the cached lookups.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_rights_layout, parent, false);
            viewHolder.tvServiceType = (TextView) convertView.findViewById(R.id.tv_service_type);
            viewHolder.tvNumbers = (TextView) convertView.findViewById(R.id.tv_numbers);
            viewHolder.tvConsultNow = (TextView) convertView.findViewById(R.id.tv_consult_now);
            viewHolder.ivServiceType = (ImageView) convertView.findViewById(R.id.iv_service_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TextViewUtils.setTextViewBold(viewHolder.tvServiceType);

        // Later branches and the click listener read this row's entry and counts.
        final DhmtcSvRightsVo vo = mData.get(position);
        String nmSv = vo.getNmSv();
        final String cdSv = vo.getCdSv();
        if (!TextUtils.isEmpty(nmSv)) {
            viewHolder.tvServiceType.setText(nmSv);
        }
        final int noTotal = vo.getNoTotal();
        final int noCount = vo.getNoCount();

        if ("bloodPressureReport".equals(cdSv)) {//血压报告
            viewHolder.tvConsultNow.setText(mContext.getString(R.string.check_now));
            loadImage(vo.getGoodIconUrl(), viewHolder.ivServiceType);
            parseDes(viewHolder.tvNumbers, vo);
            // The report button appears only when the rights are active (value 2).
            viewHolder.tvConsultNow.setVisibility(active == 2 ? View.VISIBLE : View.GONE);
        } else if ("netImgText".equals(cdSv)) {//图文咨询
            viewHolder.tvConsultNow.setText(mContext.getString(R.string.consult_now));
            StringBuilder sb = new StringBuilder();
            // Example: active, total 5, remaining 3 gives "共5次,剩余3次" with both numbers coloured;
            // remaining 0 gives the plain "共5,余0次" and the off icon.
            if (active == 2) {
                String goodIconUrl = vo.getGoodIconUrl();
                loadImage(noCount == 0 ? vo.getGoodIconOffUrl() : goodIconUrl, viewHolder.ivServiceType);
                // A negative total means unlimited use: the counter hides and the button shows.
                if (noTotal < 0) {//不限制次数
                    viewHolder.tvNumbers.setVisibility(View.GONE);
                    viewHolder.tvConsultNow.setVisibility(View.VISIBLE);
                } else {//限制次数
                    // A total of 0 hides both the counter and the button.
                    if (noTotal == 0) {
                        viewHolder.tvNumbers.setVisibility(View.GONE);
                        viewHolder.tvConsultNow.setVisibility(View.GONE);
                    } else {
                        viewHolder.tvConsultNow.setVisibility(View.VISIBLE);
                        viewHolder.tvNumbers.setVisibility(View.VISIBLE);
                        if (noCount == 0) {
                            sb.append("共").append(noTotal).append(",").append("余").append(noCount).append("次");
                        } else {
                            sb.append("共<font color=\"#FD5C24\">").append(noTotal).append("</font>次,")
                                    .append("剩余<font color=\"#FD5C24\">").append(noCount).append("</font>次");
                        }
                    }
                }
            } else {
                // When not active, the off icon always shows and the button stays hidden unless
                // use is unlimited.
                loadImage(vo.getGoodIconOffUrl(), viewHolder.ivServiceType);
                if (noTotal < 0) {//不限制次数
                    viewHolder.tvNumbers.setVisibility(View.GONE);
                    viewHolder.tvConsultNow.setVisibility(View.VISIBLE);
                } else {//限制次数
                    if (noTotal == 0) {
                        viewHolder.tvNumbers.setVisibility(View.GONE);
                        viewHolder.tvConsultNow.setVisibility(View.GONE);
                    } else {
                        sb.append("共").append(noTotal).append(",").append("余").append(noCount).append("次");
                        viewHolder.tvConsultNow.setVisibility(View.GONE);
                        viewHolder.tvNumbers.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Html.fromHtml turns the font tags into coloured spans; when no text was built, the
            // empty builder clears the counter.
            viewHolder.tvNumbers.setText(Html.fromHtml(sb.toString()));
        } else if ("maibobo_RBP-9801".equals(cdSv)) {//设备
            loadImage(vo.getGoodIconUrl(), viewHolder.ivServiceType);
            viewHolder.tvConsultNow.setVisibility(View.VISIBLE);
            viewHolder.tvConsultNow.setText(mContext.getString(R.string.check_detail));
            parseDes(viewHolder.tvNumbers, vo);
        } else if ("bloodPressureMonitoring".equals(cdSv)) {//血压监测
            loadImage(vo.getGoodIconUrl(), viewHolder.ivServiceType);
            viewHolder.tvConsultNow.setVisibility(View.VISIBLE);
            viewHolder.tvConsultNow.setText(mContext.getString(R.string.check_now));
            parseDes(viewHolder.tvNumbers, vo);
        } else if ("riskWarning".equals(cdSv)) {//风险预警
            loadImage(vo.getGoodIconUrl(), viewHolder.ivServiceType);
            viewHolder.tvConsultNow.setVisibility(View.GONE);
            parseDes(viewHolder.tvNumbers, vo);
        } else if ("healthScience".equals(cdSv)) {//健康科普
            loadImage(vo.getGoodIconUrl(), viewHolder.ivServiceType);
            viewHolder.tvConsultNow.setText(mContext.getString(R.string.check_now));
            parseDes(viewHolder.tvNumbers, vo);
        } else if ("healthManage".equals(cdSv)) {//健康管理
            loadImage(vo.getGoodIconUrl(), viewHolder.ivServiceType);
            viewHolder.tvConsultNow.setVisibility(View.GONE);
            parseDes(viewHolder.tvNumbers, vo);
        } else if ("serviceHotline".equals(cdSv)) {//服务热线
            loadImage(vo.getGoodIconUrl(), viewHolder.ivServiceType);
            viewHolder.tvConsultNow.setVisibility(View.VISIBLE);
            viewHolder.tvConsultNow.setText(mContext.getString(R.string.call_now));
            parseDes(viewHolder.tvNumbers, vo);
        } else if ("netPhone".equals(cdSv)) {//电话咨询

        } else if ("prescribe".equals(cdSv)) {//处方开具

        } else if ("buyMedicine".equals(cdSv)) {//购药

        } else if ("vip".equals(cdSv)) {//vip

        }
        // A new listener is set on every bind and replaces the one left on a recycled row, so each
        // tap acts on the entry, code and remaining count of the current position.
        viewHolder.tvConsultNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("bloodPressureReport".equals(cdSv)) {//血压报告 17004
                    EquityProviderVo equityProviderVO = rightsVo.getEquityProviderVO();
                    // A missing provider passes "0" as the service person's id.
                    String servicePeopleId = equityProviderVO != null ? equityProviderVO.getIdEmp() : "0";
                    if (onRightsItemBpReportListener != null) {
                        // Passes whether the rights are active (value 2) and the service person's
                        // id.
                        onRightsItemBpReportListener.onBpReportItem(active == 2, servicePeopleId);
                    }
                    AppUtils.mobclickAgent("hmtc_hzapp_17004");
                } else if ("netImgText".equals(cdSv)) {//图文咨询 17007
                    AppUtils.mobclickAgent("hmtc_hzapp_17007");

                    // An exhausted quota opens the renewal dialog instead of starting a
                    // consultation. Both need the provider's doctor, so without a provider the tap
                    // does nothing.
                    EquityProviderVo equityProviderVO = rightsVo.getEquityProviderVO();
                    if (equityProviderVO == null) {
                        return;
                    }
                    // A remaining count of 0 shows the renewal dialog and stops here, so no
                    // consultation is started.
                    if (noCount == 0) {
                        initZeroDialog(equityProviderVO.getIdEmp());
                        return;
                    }

                    ((MyRightsActivity) mContext).getProcessingRight(vo, rightsVo, equityProviderVO.getIdEmp());
                } else if ("maibobo_RBP-9801".equals(cdSv)) {//设备
                    EquipmentIntent.openMyEquipmentActivity();
                } else if ("bloodPressureMonitoring".equals(cdSv)) {//血压监测 17003
                    HomeIntent.openBloodPressureMonitoringActivity();
                    AppUtils.mobclickAgent("hmtc_hzapp_17003");
                } else if ("healthScience".equals(cdSv)) {//健康科普 17005
                    // Always posts event 211, also posts 212 when from is 0, then closes the
                    // rights screen.
                    EventBusUtils.post(new MessageEvent(211));
                    if (from == 0) {
                        EventBusUtils.post(new MessageEvent(212));
                    }
                    AppUtils.mobclickAgent("hmtc_hzapp_17005");
                    ((MyRightsActivity) mContext).finish();
                } else if ("serviceHotline".equals(cdSv)) {//服务热线 17006
                    // The dial helper needs the context as the activity, so this cast holds only
                    // when the adapter was built with MyRightsActivity.
                    CallPhoneUtils.callServicePhone((MyRightsActivity) mContext);
                    AppUtils.mobclickAgent("hmtc_hzapp_17006");
                }
            }
        });

        return convertView;
    }

    /**
     * An empty URL skips loading, so the image view keeps whatever it showed before; any other URL
     * is formatted before Glide loads it.
     */
    private void loadImage(String url, ImageView imageView) {
        if (!TextUtils.isEmpty(url)) {
            GlideUtils.simpleLoadImg(mContext, FormatUtils.netImgFormat(url), imageView);
        }
    }

    /**
     * An empty description leaves the text view's current text in place.
     */
    private void parseDes(TextView textView, DhmtcSvRightsVo vo) {
        String des = vo.getDes();
        if (!TextUtils.isEmpty(des)) {
            textView.setText(des);
        }
    }

    /**
     * Shows a two-button dialog with no title and the zero-count message. The first button logs an
     * event, dismisses the dialog and opens the doctor's info screen for the given employee id;
     * the second button only dismisses.
     */
    private void initZeroDialog(final String idEmp) {
        CommonDialog.showIOSAlertDialogDoubleBtn(mContext, "", mContext.getString(R.string.zero_service_numbers),
                mContext.getString(R.string.instruction_again), mContext.getString(R.string.cancel),
                R.color.COLOR_BLUE_4A8EF4, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.mobclickAgent("hmtc_hzapp_17008");
                        dialog.dismiss();
                        DoctorIntent.openDoctorInfoActivity(idEmp);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Replaces any earlier listener; passing null turns the report callback off.
     */
    public void setOnRightsItemBpReportListener(OnRightsItemBpReportListener onRightsItemBpReportListener) {
        this.onRightsItemBpReportListener = onRightsItemBpReportListener;
    }

    /**
     * Holds the row's views so recycled rows skip the findViewById lookups.
     */
    static class ViewHolder {
        TextView tvServiceType, tvNumbers, tvConsultNow;
        ImageView ivServiceType;
    }

    /**
     * Implemented by the caller to handle a report tap; active is true when the flag is 2, and the
     * id is "0" when no provider exists.
     */
    public interface OnRightsItemBpReportListener {
        void onBpReportItem(boolean active, String servicePeopleId);
    }

}
