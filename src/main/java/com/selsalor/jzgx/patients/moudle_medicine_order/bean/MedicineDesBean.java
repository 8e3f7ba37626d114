package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

/**
 * 药品说明中的一项：名称和内容
 */
public class MedicineDesBean {
    private final String label;
    private final String des;

    public MedicineDesBean(String label, String des) {
        this.label = label;
        this.des = des;
    }

    public String getLabel() {
        return label;
    }

    public String getDes() {
        return des;
    }
}
