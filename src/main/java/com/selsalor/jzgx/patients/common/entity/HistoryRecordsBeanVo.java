package com.selsalor.jzgx.patients.common.entity;

import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

//血压_历史记录
public class HistoryRecordsBeanVo extends LitePalSupport implements Serializable {
    public String deviceCode;// 设备编号
    public String deviceType;// 设备类型
    public String diastolicPressure;// 舒张压
    public String idPern;// 用户id
    public String pulse;// 脉搏
    public String systolicPressure;// 收缩压
    public String time;// 日期 yyyy-MM-dd HH:mm:ss
    public String idAccount;// 当前用户idAccount

    /**
     * Built once in the constructor. Later changes to the public fields do not update it.
     */
    public String medicalRecordId;// 根据 测量时间、设备编号、收缩压、舒张压和脉搏 拼出的自定义唯一id

    /**
     * 血压测量结果
     *
     * @param deviceCode         设备编号
     * @param deviceType         设备类型
     * @param diastolicPressure  舒张压
     * @param idPern             用户id（patientId）
     * @param pulse              脉搏
     * @param systolicPressure   收缩压
     * @param time               日期 yyyy-MM-dd HH:mm:ss
     * @param idAccount          idAccount
     */
    public HistoryRecordsBeanVo(String deviceCode,
                                String deviceType,
                                String diastolicPressure,
                                String idPern,
                                String pulse,
                                String systolicPressure,
                                String time,
                                String idAccount) {
        this.deviceCode = deviceCode;
        this.deviceType = deviceType;
        this.diastolicPressure = diastolicPressure;
        this.idPern = idPern;
        this.pulse = pulse;
        this.systolicPressure = systolicPressure;
        this.time = time;
        this.idAccount = idAccount;

        // 根据 测量时间、设备编号、收缩压、舒张压和脉搏 拼出自定义唯一id
        medicalRecordId = new StringBuffer()
                .append(EmptyUtils.isEmpty(time) ? "" : time.replace("-", "").replace(" ", "").replace(":", ""))
                .append(EmptyUtils.nullAs(deviceCode, ""))
                .append(EmptyUtils.nullAs(systolicPressure, ""))
                .append(EmptyUtils.nullAs(diastolicPressure, ""))
                .append(EmptyUtils.nullAs(pulse, ""))
                .toString();
    }

}
