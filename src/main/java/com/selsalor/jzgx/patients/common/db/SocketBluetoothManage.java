package com.selsalor.jzgx.patients.common.db;

import com.selsalor.jzgx.patients.common.entity.HistoryRecordsBeanVo;

import java.util.List;

import org.litepal.LitePal;

/**
 * 本地保存的蓝牙血压记录，上传到同步服务器后删除
 */
public class SocketBluetoothManage {

    public static List<HistoryRecordsBeanVo> getAllList() {
        return LitePal.findAll(HistoryRecordsBeanVo.class);
    }

    /**
     * 是否有未上传的记录
     */
    public static boolean isHaveData() {
        return LitePal.count(HistoryRecordsBeanVo.class) > 0;
    }

    /**
     * 该记录是否已保存
     */
    public static boolean isExist(String medicalRecordId) {
        return LitePal.isExist(HistoryRecordsBeanVo.class, "medicalRecordId = ?", medicalRecordId);
    }

    public static void deleteAll() {
        LitePal.deleteAll(HistoryRecordsBeanVo.class);
    }
}
