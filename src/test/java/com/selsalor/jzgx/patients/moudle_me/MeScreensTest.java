package com.selsalor.jzgx.patients.moudle_me;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.started;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.row;
import static com.selsalor.jzgx.patients.moudle_doctor.Screens.text;
import static com.selsalor.jzgx.patients.moudle_me.MeScreens.grantCameraAndStorage;
import static com.selsalor.jzgx.patients.moudle_me.MeScreens.pickPhotoAndUpload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.moudle_me.activity.AddPatientActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.PatientListActivity;
import com.selsalor.jzgx.patients.moudle_me.activity.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The me area as the user reaches it: the profile, patients, addresses, check reports and
 * collections.
 */
@RunWith(RobolectricTestRunner.class)
public class MeScreensTest {
    private static final String PASSWORD = "abc12345";

    @Test
    public void theProfileIsSavedWithAnUploadedAvatar() {
        String phone = "13944440001";
        AppTestSupport.login(phone, PASSWORD);
        grantCameraAndStorage();
        MeIntent.openUserInfoActivity();
        UserInfoActivity info = started();
        ((EditText) info.findViewById(R.id.et_name)).setText("张晓红");
        ((EditText) info.findViewById(R.id.et_idCard)).setText("11010519491231002X");
        assertEquals("1949-12-31", text(info.getWindow().getDecorView(), R.id.tv_bod));
        assertTrue(((CheckBox) info.findViewById(R.id.cb_woman)).isChecked());
        click(info.findViewById(R.id.llMaritalStatus));
        pickFromWheel();
        assertEquals("未婚", text(info.getWindow().getDecorView(), R.id.tvMaritalStatus));

        click(info.findViewById(R.id.ll_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_album));
        pickPhotoAndUpload();
        System.out.println("DEBUG toasts " + org.robolectric.shadows.ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
        click(info.findViewById(R.id.tv_confirm));

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(info.isFinishing());
        JsonObject account = AppTestSupport.backend().store.find("accounts", "phoneRg", phone);
        assertEquals("张晓红", account.get("nmPern").getAsString());
        assertEquals("10", account.get("sdMari").getAsString());
        assertTrue(account.get("avator").getAsString().startsWith(AppTestSupport.backend().address + "qiniu/"));
    }

    @Test
    public void aPatientIsAddedOnceTheIdNumberIsAValidOne() {
        AppTestSupport.login("13944440002", PASSWORD);
        MeIntent.openPatientListActivity();
        PatientListActivity list = started();
        click(child(list.findViewById(R.id.rv_patients_list), R.id.tv_add));
        AddPatientActivity add = started();
        ((EditText) add.findViewById(R.id.et_name)).setText("李建国");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13800138000");
        click(add.findViewById(R.id.ll_contact));
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_contact), 3));
        click(add.findViewById(R.id.llMaritalStatus));
        pickFromWheel();
        EditText card = add.findViewById(R.id.et_card);
        View save = add.findViewById(R.id.btn_save);

        card.setText("110105194912310021");
        assertEquals("", text(add.getWindow().getDecorView(), R.id.et_birthday));
        assertFalse(save.isEnabled());

        card.setText("110105194912310011");
        assertEquals("1949-12-31", text(add.getWindow().getDecorView(), R.id.et_birthday));
        assertTrue(save.isEnabled());
        click(save);
        assertTrue(add.isFinishing());
        RecyclerView patients = list.findViewById(R.id.rv_patients_list);
        assertEquals(1, patients.getAdapter().getItemCount());
        assertEquals("李建国", text(row(patients, 0), R.id.tv_name));
        assertEquals("父母", text(row(patients, 0), R.id.tvContact));
    }

    /** The sibling of a list with that id (not a view of the list's empty view). */
    private static View child(View list, int id) {
        ViewGroup parent = (ViewGroup) list.getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i).getId() == id) {
                return parent.getChildAt(i);
            }
        }
        throw new AssertionError("no view " + id + " beside the list");
    }

    /** Confirms the wheel popup the screen opened at its first item. */
    private static void pickFromWheel() {
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_confirm));
    }
}
