/*
 * Serializable device record whose public string fields are filled from outside and read through
 * predicate and display helpers. Each predicate compares one code field with a fixed literal
 * written on the left, so a null field gives false instead of throwing. getAddStepDevice turns the
 * addStepDevice JSON text into StepsVo objects, and getTypeDevice maps the typeDevice code to a
 * label and drawable pair.
 */
package com.selsalor.jzgx.patients.common.bluetooth;

import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EquipmentVo implements Serializable {

    public String idUserSph;          //  ---设备主键
    public String cdProcess;          //  --绑定设备
    public String idUserSphList;      //---设备列表ID
    public String nmSph;              //   --设备名称：脉搏波，DCARE
    public String typeSph;            //   --设备型号
    public String linkTypeSph;        //   ---设备类型，血压仪，血糖仪
    public String typeDevice;         //---可用2为GPRS，1是蓝牙
    public String fgPatient;          //---已绑定的设备不显示
    public String headUrlDevice;      //设备图片
    public Object useStepDevice;      //  --设备步骤 如 设备开机、测血压
    public String addStepDevice;      //--添加步骤 如 扫描二维码
    public String desDevice;          //--设备描述
    public String typeAddDevice;      //--添加方式， 根据传过来的特殊处理
    public String cdSph;              //---设备编码，蓝牙品控通过设备编码和蓝牙通信
    public String nmPosition;      //  ---位置，蓝牙品控通过位置和蓝牙通信
    public String typePosition;       //---按左右或者字母显示

    public boolean isTypePosition(){
        // Decided by cdProcess, not typePosition: true only when cdProcess is exactly "02".
        if (("02").equals(cdProcess)) {
            return true;
        }
        return false;
    }

    public boolean isShow() {
        // A null fgPatient, or any value other than "1", counts as shown.
        return !"1".equals(fgPatient);
    }

    public boolean isMBB() {
        return "脉搏波".equals(nmSph);
    }

    public boolean isOmron() {
        return "欧姆龙".equals(nmSph);
    }

    public boolean isDiving() {
        return "鱼跃".equals(nmSph);
    }

    public Pair<String, Integer> getTypeDevice() {
        // Returns null for any code other than "1" or "2", including null, so callers must check
        // the result before reading first or second.
        if ("1".equals(typeDevice)) {
            return new Pair<>("蓝牙", R.drawable.bg_solid_4a8ef4_r4);
        } else if ("2".equals(typeDevice)) {
            return new Pair<>("GPRS", R.drawable.bg_solid_6622f5_r4);
        }
        return null;
    }

    public List<StepsVo> getAddStepDevice() {
        // Null or empty text gives null, not an empty list.
        if (EmptyUtils.isEmpty(addStepDevice)) {
            return null;
        }
        try {
            // JSONArray parses first and rejects text that is not a JSON array; that case prints
            // the trace and returns null. For example, [{"name":"a","des":"b","url":["u"]}] gives
            // one StepsVo whose url list has one entry. Elements Gson cannot map to StepsVo raise
            // Gson's unchecked exception, which reaches the caller.
            JSONArray list = new JSONArray(addStepDevice);
            return new Gson().fromJson(list.toString(), new TypeToken<List<StepsVo>>() {
            }.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isPressure() {
        // linkTypeSph "2" marks a pressure device and "3" (isSugar) a sugar device; any other code
        // matches neither.
        if ("2".equals(linkTypeSph)) {
            return true;
        }
        return false;
    }

    public boolean isBluetooth() {
        return "1".equals(typeDevice);
    }

    public boolean isSugar() {
        if ("3".equals(linkTypeSph)) {
            return true;
        }
        return false;
    }

    public boolean isNotAutomatic(){
        // typeAddDevice "1" makes this true, while "3" makes isBarCode true; the two cannot both
        // hold.
        if ("1".equals(typeAddDevice)) {
            return true;
        }
        return false;
    }

    //是否是条形码
    public boolean isBarCode() {
        if ("3".equals(typeAddDevice)) {
            return true;
        }
        return false;
    }

    public String getCdSph(){
        // StringBuffer appends a null cdSph as the text "null", which then follows the label.
        return new StringBuffer("设备编码：").append(cdSph).toString();
    }

    public String getName(){
        // Uses one space as the separator, while getTitle uses two.
        return new StringBuffer().append(nmSph).append(" ").append(typeSph).toString();
    }

    public String getTitle(){
        // The position suffix is added only for "A" or "B"; "0", empty, null or any other position
        // gives the plain form. For example, nmSph "X", typeSph "Y" and nmPosition "A" give "X
        // Y(A)".
        if (!"0".equals(nmPosition) && !EmptyUtils.isEmpty(nmPosition)) {
            if ("A".equals(nmPosition)  || "B".equals(nmPosition)){
                return new StringBuffer().append(nmSph).append("  ").append(typeSph).append("(").append(nmPosition).append(")").toString();
            }
        }
        return new StringBuffer().append(nmSph).append("  ").append(typeSph).toString();
    }


    @Override
    public String toString() {
        return "EquipmentVo{" +
                "idUserSph='" + idUserSph + '\'' +
                ", cdProcess='" + cdProcess + '\'' +
                ", idUserSphList='" + idUserSphList + '\'' +
                ", nmSph='" + nmSph + '\'' +
                ", typeSph='" + typeSph + '\'' +
                ", linkTypeSph='" + linkTypeSph + '\'' +
                ", typeDevice='" + typeDevice + '\'' +
                ", fgPatient='" + fgPatient + '\'' +
                ", headUrlDevice='" + headUrlDevice + '\'' +
                ", useStepDevice=" + useStepDevice +
                ", addStepDevice='" + addStepDevice + '\'' +
                ", desDevice='" + desDevice + '\'' +
                ", typeAddDevice='" + typeAddDevice + '\'' +
                ", cdSph='" + cdSph + '\'' +
                ", nmPosition='" + nmPosition + '\'' +
                ", typePosition='" + typePosition + '\'' +
                '}';
    }

    /**
     * One add-step entry built by Gson from addStepDevice; its field names must match the JSON
     * keys name, des and url.
     */
    public static class StepsVo {

        public String name;
        public String des;
        public List<String> url;

        @Override
        public String toString() {
            return "StepsVo{" +
                    "name='" + name + '\'' +
                    ", des='" + des + '\'' +
                    ", url=" + url +
                    '}';
        }
    }
}
