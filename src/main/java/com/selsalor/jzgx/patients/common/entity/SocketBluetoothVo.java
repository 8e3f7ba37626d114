package com.selsalor.jzgx.patients.common.entity;

import java.util.List;

/**
 * 发往血压同步服务器的蓝牙血压记录
 */
public class SocketBluetoothVo {
    public String cdBdMd;
    public String cdTet;
    public List<HistoryRecordsBeanVo> historyRecords;
    public int totalCount;
}
