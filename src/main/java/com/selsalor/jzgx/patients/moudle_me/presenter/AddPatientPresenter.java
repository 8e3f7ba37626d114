/*
 * Drives the add and edit patient screen. It opens the birthday picker and the confirmation
 * dialogs, loads the relation, marriage, occupation and nation dictionaries, and turns form values
 * into request maps for the add, update, delete and detail calls on AddPatientModel. Every network
 * call goes through HttpReqHelper with the view cast to RxAppCompatActivity, so the view passed in
 * must be such an activity at runtime. Results go back through IAddPatientView callbacks. The
 * relation list is cached in contactList after a successful fetch, and the contact and
 * confirmation dialogs are built once and then reused.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velvoza.http.helper.RxPartMapUtils;
import com.velvoza.picker.Utils.PickerUtils;
import com.velvoza.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.entity.MarriageOccupationNationEntity;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpDictionaryCallback;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.common.utils.ToastUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.common.widget.dialog.NetAddressDialog;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.dialog.ContactsDialog;
import com.selsalor.jzgx.patients.moudle_me.entity.ContactVo;
import com.selsalor.jzgx.patients.moudle_me.entity.MemberVo;
import com.selsalor.jzgx.patients.moudle_me.entity.PatientVo;
import com.selsalor.jzgx.patients.moudle_me.model.AddPatientModel;
import com.selsalor.jzgx.patients.moudle_me.view.IAddPatientView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AddPatientPresenter extends BasePresenter<AddPatientModel, IAddPatientView> {

    private Context mContext;
    private AddPatientModel mModel;
    private IAddPatientView mView;
    /**
     * Created lazily by the first initContactDialog call and kept afterwards; getMemberDic shows
     * it only if it already exists.
     */
    private ContactsDialog contactsDialog;
    /**
     * Filtered relation entries from the last successful dictionary fetch. Null until then;
     * initContactDialog fetches again only while this is null or empty.
     */
    private ArrayList<MemberVo> contactList = null;
    private NetAddressDialog addressDialog;
    /**
     * delDialog and returnDialog are inflated on first use and reused, so their click listeners
     * are bound only once.
     */
    private CustomDialog delDialog;
    private CustomDialog returnDialog;


    /**
     * Keeps its own references to the context and view, alongside the view handed to
     * BasePresenter, and creates a new AddPatientModel for its requests.
     */
    public AddPatientPresenter(Context context, IAddPatientView iAddPatientView) {
        super(iAddPatientView);
        this.mContext = context;
        this.mView = iAddPatientView;
        this.mModel = new AddPatientModel();
    }

    /**
     * Opens a year/month/day picker and hands the view the three strings joined with hyphens. For
     * example, year "1990", month "5" and day "12" become "1990-5-12"; any zero padding comes from
     * the strings the picker passes.
     */
    public void initBirthday() {
        PickerUtils.getInstance().showPickerYMD(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v) {
                StringBuffer sb = new StringBuffer();
                sb.append(year);
                sb.append("-");
                sb.append(month);
                sb.append("-");
                sb.append(day);
                mView.setBirthday(sb.toString());
            }

            // Only the string-based callback feeds the view; this Date overload does nothing.
            @Override
            public void onTimeSelect(Date date, View v) {

            }
        }, null, null, null);
    }

    /**
     * Builds the contact dialog lazily; clicking an item closes it and passes the chosen MemberVo
     * to the view. A non-empty cached list is shown straight away. Otherwise getMemberDic fetches
     * the list and shows the dialog when that request succeeds.
     */
    public void initContactDialog() {
        if (contactsDialog == null) {
            contactsDialog = ContactsDialog.getInstance(mContext);
            contactsDialog.setContactItemClickListener(new ContactsDialog.ContactItemClickListener() {
                @Override
                public void itemClick(MemberVo vo) {
                    contactsDialog.dismiss();
                    mView.setContact(vo);
                }
            });
        }
        if (contactList != null && contactList.size() > 0) {
            contactsDialog.loadData(contactList);
            contactsDialog.show();
        } else {
            getMemberDic();
        }
    }


    /**
     * Shows a delete confirmation; confirm closes it and calls delPatient, cancel only closes it.
     */
    public void initDelDialog(String idPernMed) {
        if (delDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_del_layout, null);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_confirm = view.findViewById(R.id.tv_confirm);

            delDialog = new CustomDialog.Builder(mContext).doubleBtnDialog(view);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delDialog.disMiss();
                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    delDialog.disMiss();
                    delPatient(idPernMed);
                }
            });
        }
        // The isShowing check keeps repeated taps from showing a dialog that is already visible.
        if (!delDialog.isShowing()) {
            delDialog.show();
        }
    }

    /**
     * Asks the user to confirm leaving the screen; confirm closes the dialog and calls
     * finishActivity on the view, cancel only closes it.
     */
    public void initReturnDialog() {
        if (returnDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_return_layout, null);
            TextView tv_cancel = view.findViewById(R.id.tv_cancel);
            TextView tv_confirm = view.findViewById(R.id.tv_confirm);
            returnDialog = new CustomDialog.Builder(mContext).doubleBtnDialog(view);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnDialog.disMiss();
                }
            });

            tv_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    returnDialog.disMiss();
                    mView.finishActivity();
                }
            });

        }
        if (!returnDialog.isShowing()) {
            returnDialog.show();
        }
    }

    /**
     * Builds the add-patient map and passes it through RxPartMapUtils.toRequestBody to
     * mModel.addPatient. The fields from name through marriage are always put, even when null or
     * empty. Nation, occupation, emergency contact and address are added only when filled in.
     */
    public void addPatient(String comPern, String idNo, int sex, String dateBirth, String comTel, String contact,
                           int defaultPart, String nmMari, String sdMari, String nmNation, String sdNation,
                           String nmOccu, String sdOccu, String comContpern, String teleContpern, Map<Integer, RegionEntity> regionEntityMap,
                           String addrCdRegn, String addrNmRegn) {

        Map<String, Object> pstapRequest = new HashMap<>();
        pstapRequest.put("nmPern", comPern);
        pstapRequest.put("idtno", idNo);
        pstapRequest.put("sdSex", sex);
        pstapRequest.put("bod", dateBirth);
        pstapRequest.put("comTele", comTel);
        pstapRequest.put("sdRelationSelf", contact);
        pstapRequest.put("fgDefault", defaultPart);
        pstapRequest.put("nmMari", nmMari);
        pstapRequest.put("sdMari", sdMari);

        // Nation and occupation are sent as name/code pairs. If either half is empty, for example
        // a name with no code, neither key of that pair is sent.
        if (!TextUtils.isEmpty(nmNation) && !TextUtils.isEmpty(sdNation)) {
            pstapRequest.put("nmNation", nmNation);
            pstapRequest.put("sdNation", sdNation);
        }

        if (!TextUtils.isEmpty(nmOccu) && !TextUtils.isEmpty(sdOccu)) {
            pstapRequest.put("nmOccu", nmOccu);
            pstapRequest.put("sdOccu", sdOccu);
        }

        // The emergency contact name and phone are independent of each other; each is added only
        // when it is non-empty.
        if (!TextUtils.isEmpty(comContpern)) {
            pstapRequest.put("comContpern", comContpern);
        }
        if (!TextUtils.isEmpty(teleContpern)) {
            pstapRequest.put("teleContpern", teleContpern);
        }

        // Address keys are added only for a non-null region code that differs from addrNmRegn. A
        // null code, or one equal to addrNmRegn, leaves every address key out.
        if (addrCdRegn != null && !TextUtils.equals(addrCdRegn, addrNmRegn)) {
            addAddressParams(regionEntityMap, pstapRequest, addrCdRegn);
        }

        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.addPatient(RxPartMapUtils.toRequestBody(pstapRequest)),
                new HttpReqCallback<PatientVo>() {
                    // The progress dialog opens when the request starts and is closed on both the
                    // success path and the failure path.
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(PatientVo patientVo) {
                        mView.dismiss();
                        mView.addPatientResult(patientVo);
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean refreshPage) {
                        mView.dismiss();
                        // The failure message from the callback is toasted as given.
                        mView.showToast(msg);

                    }
                });
    }

    /**
     * Copies region names from the map keyed by level: key 1 fills addrProv, 2 fills addrCity and
     * 3 fills addrCounty. A null map or a missing level leaves that key out, while cdRegn is
     * always put. For example, a map with only keys 1 and 2 yields addrProv, addrCity and cdRegn.
     */
    private void addAddressParams(Map<Integer, RegionEntity> regionEntityMap, Map<String, Object> pstapRequest, String addrCdRegn) {
        if (regionEntityMap != null && regionEntityMap.get(1) != null) {
            pstapRequest.put("addrProv", regionEntityMap.get(1).getName());
        }
        if (regionEntityMap != null && regionEntityMap.get(2) != null) {
            pstapRequest.put("addrCity", regionEntityMap.get(2).getName());
        }
        if (regionEntityMap != null && regionEntityMap.get(3) != null) {
            pstapRequest.put("addrCounty", regionEntityMap.get(3).getName());
        }
        pstapRequest.put("cdRegn", addrCdRegn);
    }


    /**
     * Deletes the patient with this idPernMed. On success the raw response object goes to
     * delPatienttResult; on failure only the progress dialog is closed.
     */
    public void delPatient(String idPernMed) {
        Map<String, Object> pstapRequest = new HashMap<>();
        pstapRequest.put("idPernMed", idPernMed);
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.delPatient(pstapRequest),
                new HttpReqCallback<Object>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(Object patientDetail) {
                        mView.dismiss();
                        mView.delPatienttResult(patientDetail);
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean refreshPage) {
                        mView.dismiss();

                    }
                });
    }

    /**
     * Loads one patient by idPernMed and hands the PatientVo to patientDetailResult; a failure
     * only closes the progress dialog.
     */
    public void patientDetail(String idPernMed) {
        Map<String, Object> pstapRequest = new HashMap<>();
        pstapRequest.put("idPernMed", idPernMed);
        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.patientDetail(pstapRequest),
                new HttpReqCallback<PatientVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(PatientVo patientVo) {
                        mView.dismiss();
                        mView.patientDetailResult(patientVo);
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean refreshPage) {
                        mView.dismiss();

                    }
                });
    }

    /**
     * Builds a partial update. Phones and the emergency contact are sent only when they differ
     * from the old values, region data only when the code changed, and nation and occupation only
     * as complete pairs. Section, relation, default flag, ids, version and marriage fields are
     * always sent. A failed phone check shows a toast and returns before any request is made.
     */
    public void updatePatient(String sectNm, String newPhone, String oldPhone, String contact, int defaultPart, String idPernMed, int verNo,
                              String nmMari, String sdMari, String nmNation, String sdNation,
                              String nmOccu, String sdOccu, String comContpern, String teleContpern, String oldTeleContpern, String oldComContpern,
                              Map<Integer, RegionEntity> regionEntityMap, String addrCdRegn, String oldCdRegn, int addrVerNo, String idPernaddr
    ) {

        Map<String, Object> pstapRequest = new HashMap<>();

        // A changed main phone must pass AppUtils.matchPhone. An unchanged phone is neither
        // validated nor sent.
        if (!TextUtils.equals(newPhone, oldPhone)) {
            if (AppUtils.matchPhone(newPhone)) {
                pstapRequest.put("comTele", newPhone);
            } else {
                ToastUtils.showShort(mContext, mContext.getString(R.string.please_sure_phone_num));
                return;
            }
        }

        // A changed emergency phone may be cleared: an empty value is sent as it is, and a
        // non-empty one must match the phone format. Otherwise the toast and the early return stop
        // the whole update.
        if (!TextUtils.equals(teleContpern, oldTeleContpern)) {
            if (TextUtils.isEmpty(teleContpern) || AppUtils.matchPhone(teleContpern)) {
                pstapRequest.put("teleContpern", teleContpern);
            } else {
                ToastUtils.showShort(mContext, "紧急电话格式错误");
                return;
            }
        }

        // The value of sectNm goes out under the key sectNo.
        pstapRequest.put("sectNo", sectNm);
        pstapRequest.put("sdRelationSelf", contact);
        pstapRequest.put("fgDefault", defaultPart);
        pstapRequest.put("idPernMed", idPernMed);
        pstapRequest.put("verNo", verNo);
        pstapRequest.put("nmMari", nmMari);
        pstapRequest.put("sdMari", sdMari);

        if (!TextUtils.isEmpty(nmNation) && !TextUtils.isEmpty(sdNation)) {
            pstapRequest.put("nmNation", nmNation);
            pstapRequest.put("sdNation", sdNation);
        }
        if (!TextUtils.isEmpty(nmOccu) && !TextUtils.isEmpty(sdOccu)){
            pstapRequest.put("nmOccu", nmOccu);
            pstapRequest.put("sdOccu", sdOccu);
        }

        // The inner check skips the case where both values are empty but unequal, such as null
        // versus "", which TextUtils.equals treats as different. Clearing a filled-in name still
        // sends the empty value.
        if (!TextUtils.equals(comContpern, oldComContpern)) {
            if (!TextUtils.isEmpty(comContpern) || !TextUtils.isEmpty(oldComContpern)) {
                pstapRequest.put("comContpern", comContpern);
            }
        }

        // Address keys are added only when the new region code is non-null and differs from
        // oldCdRegn.
        if (addrCdRegn != null && !TextUtils.equals(addrCdRegn, oldCdRegn)) {
            addAddressParams(regionEntityMap, pstapRequest, addrCdRegn);
        }

        // The address record id and its version are sent together, and only when idPernaddr is
        // non-empty.
        if (!TextUtils.isEmpty(idPernaddr)) {
            pstapRequest.put("idPernaddr", idPernaddr);
            pstapRequest.put("addrVerNo", addrVerNo);
        }


        HttpReqHelper.reqHttpResBean((RxAppCompatActivity) mView, mModel.updatePatient(RxPartMapUtils.toRequestBody(pstapRequest)),
                new HttpReqCallback<PatientVo>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showDialog();
                    }

                    @Override
                    public void onSuccess(PatientVo patientVo) {
                        mView.dismiss();
                        mView.updatePatientResult(patientVo);
                    }

                    @Override
                    public void onFailure(String code, String msg, boolean refreshPage) {
                        mView.dismiss();

                    }
                });
    }


    /**
     * Fetches the relation dictionary and keeps the entries whose cdPar is "0", except those whose
     * cdSdca is "01". It caches them in contactList and shows the contact dialog if it exists and
     * is not already visible. Progress here uses the view's showDelay/disDelay pair instead of
     * showDialog/dismiss.
     */
    public void getMemberDic() {
        HttpReqHelper.getDictionary((RxAppCompatActivity) mView, CommonApiServiceUtils.getRequestBody("sdRelationSelf"), new HttpDictionaryCallback() {

            @Override
            public void onStart() {
                mView.showDelay();
            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> result) {
                mView.disDelay();
                if (result != null) {
                    // The untyped map is turned into a ContactVo by serialising it to JSON and
                    // parsing it back.
                    Gson gson = new Gson();
                    String jsonStr = gson.toJson(result);
                    Gson gson1 = new Gson();
                    ContactVo contactVo = gson1.fromJson(jsonStr, ContactVo.class);
                    if (contactVo != null) {
                        List<MemberVo> memberVos = contactVo.getSdRelationSelf();
                        // Each successful fetch replaces any earlier cache with a new list.
                        contactList = new ArrayList<>();
                        for (int i = 0; i < memberVos.size(); i++) {
                            MemberVo memberVo = memberVos.get(i);
                            // For example, the entries (cdPar "0", cdSdca "01"), (cdPar "0",
                            // cdSdca "02") and (cdPar "1", cdSdca "03") leave only the second.
                            if (memberVo.getCdPar().equals("0") && !memberVo.getCdSdca().equals("01")) {
                                contactList.add(memberVo);
                            }
                        }
                        // If the dialog was never created, the list is only cached for the next
                        // initContactDialog call.
                        if (contactsDialog != null && !contactsDialog.isShowing()) {
                            contactsDialog.loadData(contactList);
                            contactsDialog.show();
                        }

                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean refreshPage) {
                mView.disDelay();
                mView.showToast(msg);
            }
        });
    }

    /**
     * Requests the marriage, occupation and nation dictionaries in one call and converts the
     * result map to MarriageOccupationNationEntity by a JSON round trip. It then gives the view
     * each list together with its display titles. The start and failure callbacks are empty, so
     * after a failure no view method is called.
     */
    public void getMarriageOccupationNationDic() {
        HttpReqHelper.getDictionary((RxAppCompatActivity) mView, CommonApiServiceUtils.getRequestBody("MARRIAGE_STATUS", "OCCUPATION_TYPE", "NATION_LIST"), new HttpDictionaryCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(LinkedHashMap<String, Object> result) {

                if (result != null) {
                    MarriageOccupationNationEntity entity = GsonUtils.getInstance().formJson(GsonUtils.getInstance().toJson(result), MarriageOccupationNationEntity.class);
                    if (entity != null) {
                        List<MarriageOccupationNationEntity.DataBean> marriageStatus = entity.getMARRIAGE_STATUS();
                        List<MarriageOccupationNationEntity.DataBean> occupationType = entity.getOCCUPATION_TYPE();
                        List<MarriageOccupationNationEntity.DataBean> nationList = entity.getNATION_LIST();

                        mView.setMarriageStatus(marriageStatus, getTitleList(marriageStatus));
                        mView.setOccupationType(occupationType, getTitleList(occupationType));
                        mView.setNationList(nationList, getTitleList(nationList));
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean refreshPage) {

            }
        });
    }

    /**
     * Maps each entry to its getNaSdca value, keeping list order. A null input gives an empty list
     * rather than null, so the view setters never receive null titles.
     */
    private List<String> getTitleList(List<MarriageOccupationNationEntity.DataBean> dataBeans) {
        List<String> titleList = new ArrayList<>();
        if (dataBeans == null) {
            return titleList;
        }
        for (MarriageOccupationNationEntity.DataBean occupationBean : dataBeans) {
            titleList.add(occupationBean.getNaSdca());
        }
        return titleList;
    }

}
