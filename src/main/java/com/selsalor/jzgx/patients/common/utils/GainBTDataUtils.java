/*
 * Turns a blood pressure reading from a device into a BloodData record with input mode 1. The
 * reading can arrive as a raw byte packet or as a comma-separated text line. For bytes, the
 * timestamp is built from fixed packet offsets, and the two pressures and the rate are read as
 * unsigned bytes. For text, the first field is re-formatted as a date and fields 1, 2 and 4 are
 * copied as they are.
 */
package com.selsalor.jzgx.patients.common.utils;

import com.selsalor.jzgx.patients.common.entity.BloodData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GainBTDataUtils {
    public static BloodData getblueData(byte[] data) {
        BloodData fm = new BloodData();

        String month = String.valueOf(data[9]);
        String day = String.valueOf(data[10]);
        String h = String.valueOf(data[11]);
        String m = String.valueOf(data[12]);
        String s = String.valueOf(data[13]);
        // A value below 10 gets a leading zero because char plus String concatenates, so month 3
        // gives "03". Seconds in byte 13 are read but not used in the timestamp.
        month = data[9] < 10 ? '0' + month : month;
        day = data[10] < 10 ? '0' + day : day;
        h = data[11] < 10 ? '0' + h : h;
        m = data[12] < 10 ? '0' + m : m;

        // The year is whatever BLEUtil.parseTime returns for bytes 7 and 8. The timestamp then
        // takes the form year/MM/dd HH:mm.
        String year = String.valueOf(BLEUtil.parseTime(String.valueOf(data[7]), String.valueOf(data[8])));
        String dateTime = year + "/" + month + "/" + day + " " + h + ":" + m;

        fm.setCreatetime(dateTime);

        int Hight = Integer.valueOf(String.valueOf(data[1]));
        int Low = Integer.valueOf(String.valueOf(data[3]));
        int Rate = Integer.valueOf(String.valueOf(data[14]));
        // bytes are signed; map negative values back to 0..255
        if (Hight < 0) {
            // For example, a reading of 180 arrives as byte -76, and -76 + 256 restores 180.
            Hight = Hight + 256;
            fm.setHigh(Hight + "");
        } else {
            fm.setHigh(Hight + "");
        }
        if (Low < 0) {
            Low = Low + 256;
            fm.setLow(Low + "");
        } else {
            fm.setLow(Low + "");
        }
        if (Rate < 0) {
            Rate = Rate + 256;
            fm.setRate(Rate + "");
        } else {
            fm.setRate(Rate + "");
        }
        fm.setInputMode(1);
        return fm;
    }

    public static BloodData getblueData(String result) {
        // The line needs at least five fields, or the array reads below throw; field 3 is skipped.
        String[] instruction = result.split(",");
        String date;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parse = simpleDateFormat.parse(instruction[0]);
            // Parsing and formatting with the same pattern zero-pads short fields. An unparseable
            // first field leaves the create time empty rather than failing.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
            date = "";
        }
        BloodData entity = new BloodData();
        entity.setCreatetime(date);
        entity.setHigh(instruction[1]);
        entity.setLow(instruction[2]);
        entity.setRate(instruction[4]);
        entity.setInputMode(1);
        return entity;
    }
}
