/*
 * Builds the fragment's fixed grid of ten menu entries, four per row, and routes each tap to a
 * screen. A tap passes through three gates in order. First a fast-click filter, then a login check
 * that sends guests to the login screen, then an isCompleteBody check that sends the user to the
 * user info screen for every entry except menu_008 and menu_010. Entries that pass open their
 * screen by menu id, most after logging an event key through AppUtils.mobclickAgent. No model is
 * created; the fragment supplies the context, the login state and the isCompleteBody state.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.EquipmentIntent;
import com.selsalor.jzgx.patients.common.route.module.LoginIntent;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.adapter.MeMenuAdapter;
import com.selsalor.jzgx.patients.moudle_me.fragment.MeFragment;
import com.selsalor.jzgx.patients.moudle_me.model.MeModel;
import com.selsalor.jzgx.patients.moudle_me.view.IMeView;

import java.util.ArrayList;
import java.util.List;

public class MePresenter extends BasePresenter<MeModel, IMeView> implements
    BaseQuickAdapter.OnItemClickListener {

    private IMeView iMeView;
    private MeFragment meFragment;
    private MeMenuAdapter meMenuAdapter;

    public MePresenter(IMeView iMeView, MeFragment meFragment) {
        super(iMeView);
        this.iMeView = iMeView;
        this.meFragment = meFragment;
    }

    /**
     * The menu ids are the keys onItemClick switches on, so renaming one means changing both the
     * switch and the exemption check. List order sets grid position: with four columns, menu_001
     * to menu_004 form the first row and menu_009 and menu_010 the third.
     */
    private List<MeMenuItem> createMenuList() {
        List<MeMenuItem> list = new ArrayList<>();
        list.add(new MeMenuItem("menu_001", R.drawable.icon_mine_doc, R.string.my_doctor));
        list.add(new MeMenuItem("menu_002", R.drawable.ic_my_righs_me, R.string.my_rights));
        list.add(new MeMenuItem("menu_003", R.drawable.icon_mine_drug, R.string.drugRemind));
        list.add(new MeMenuItem("menu_004", R.drawable.icon_mine_facility, R.string.facility));
        list.add(new MeMenuItem("menu_005", R.drawable.ic_patienter, R.string.patient_member));
        list.add(new MeMenuItem("menu_006", R.drawable.icon_recipe_mine, R.string.recipe));
        list.add(new MeMenuItem("menu_007", R.drawable.ic_course_record, R.string.course_record));
        list.add(new MeMenuItem("menu_008", R.drawable.icon_mine_collect, R.string.my_collect));
        list.add(new MeMenuItem("menu_009", R.drawable.ic_mine_feedback, R.string.feedback));
        list.add(new MeMenuItem("menu_010", R.drawable.icon_mine_set, R.string.setting));
        return list;
    }

    public void initRecyclerMenu(RecyclerView rvMenu) {
        RecyclerViewUtils.initDefaultGridLayoutManager(rvMenu, meFragment.mContext,4);
        meMenuAdapter = new MeMenuAdapter();
        rvMenu.setAdapter(meMenuAdapter);
        // The data is set before the click listener; each entry carries a drawable id for its icon
        // and a string id for its name.
        meMenuAdapter.setNewData(createMenuList());
        meMenuAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap inside the fast-click window is dropped before any other check.
        if (OneClickUtils.isFastClick()) {
            return;
        }
        // A guest is sent to login without the tapped item ever being read.
        if (!meFragment.isLogin()) {
            LoginIntent.openLoginActivity();
            return;
        }

        MeMenuItem meMenuItem = (MeMenuItem) meMenuAdapter.getData().get(position);
        // For example, a logged-in user failing isCompleteBody who taps menu_003 is sent to the
        // user info screen, while taps on menu_008 or menu_010 go through.
        if (!TextUtils.equals(meMenuItem.getMenuId(), "menu_010")
            && !TextUtils.equals(meMenuItem.getMenuId(), "menu_008")
            && !meFragment.isCompleteBody()) {
            MeIntent.openUserInfoActivity();
            return;
        }

        // Every entry except menu_007 and menu_009 logs an event key before opening its screen.
        switch (meMenuItem.getMenuId()) {
            case "menu_001":
                AppUtils.mobclickAgent("hmtc_hzapp_40003");
                DoctorIntent.openMyDoctorActivity();
                break;

            case "menu_002":
                AppUtils.mobclickAgent("hmtc_hzapp_40010");
                // The literal 1 is passed through to the rights screen as given.
                DoctorIntent.openMyRightsActivity(1);
                break;

            case "menu_003":
                AppUtils.mobclickAgent("hmtc_hzapp_40005");
                DoctorIntent.openMedicationRemindActivity();
                break;

            case "menu_004":
                AppUtils.mobclickAgent("hmtc_hzapp_40006");
                EquipmentIntent.openMyEquipmentActivity();
                break;

            case "menu_005":
                AppUtils.mobclickAgent("hmtc_hzapp_40008");
                MeIntent.openPatientListActivity();
                AppUtils.mobclickAgent("hmtc_hzapp_40008");
                break;

            case "menu_006":
                AppUtils.mobclickAgent("hmtc_hzapp_40012");
                MeIntent.openMinePrescribeActivity();
                break;

            case "menu_007":
                MeIntent.openCourseRecordActivity();
                break;

            case "menu_008":
                AppUtils.mobclickAgent("hmtc_hzapp_40009");
                MeIntent.openCollectActivity();

                break;

            case "menu_009": // 投诉建议
                MeIntent.openFeedbackActivity();
                break;

            case "menu_010":
                AppUtils.mobclickAgent("hmtc_hzapp_40007");
                LoginIntent.openSettingActivity();
                break;
            // An unknown id does nothing.
            default:
                break;
        }

    }

    @Override
    public void onDetachedView() {
        super.onDetachedView();
        this.iMeView = null;
        this.meFragment = null;
    }

    /**
     * Mutable holder for one grid entry: a string id matched by onItemClick, plus a drawable
     * resource id and a string resource id for the label.
     */
    public static class MeMenuItem {
        private String menuId;
        private int menuIcon;
        private int menuName;

        public MeMenuItem(String menuId, int menuIcon, int menuName) {
            this.menuId = menuId;
            this.menuIcon = menuIcon;
            this.menuName = menuName;
        }

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public int getMenuIcon() {
            return menuIcon;
        }

        public void setMenuIcon(int menuIcon) {
            this.menuIcon = menuIcon;
        }

        public int getMenuName() {
            return menuName;
        }

        public void setMenuName(int menuName) {
            this.menuName = menuName;
        }
    }
}
