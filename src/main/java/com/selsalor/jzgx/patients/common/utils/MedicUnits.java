/*
 * Turns a numeric unit code string into a unit label read from the app's string resources through
 * the given context.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selsalor.jzgx.patients.common.R;

public class MedicUnits {

    public static String getUtils(@NonNull Context context, String unit) {
        Resources res = context.getResources();
        // Codes "1" to "7" map to medic_unit0 to medic_unit6, one lower than the code. Null, empty
        // or any other string keeps medic_unit0, the same label as "1", because TextUtils.equals
        // returns false for them instead of throwing.
        String us = res.getString(R.string.medic_unit0);
        if (TextUtils.equals(unit, "1")) {
            us = res.getString(R.string.medic_unit0);
        } else if (TextUtils.equals(unit, "2")) {

            us = res.getString(R.string.medic_unit1);
        } else if (TextUtils.equals(unit, "3")) {
            us = res.getString(R.string.medic_unit2);
        } else if (TextUtils.equals(unit, "4")) {
            us = res.getString(R.string.medic_unit3);
        } else if (TextUtils.equals(unit, "5")) {
            us = res.getString(R.string.medic_unit4);
        } else if (TextUtils.equals(unit, "6")) {
            us = res.getString(R.string.medic_unit5);
        } else if (TextUtils.equals(unit, "7")) {
            us = res.getString(R.string.medic_unit6);
        }
        return us;
    }
}
