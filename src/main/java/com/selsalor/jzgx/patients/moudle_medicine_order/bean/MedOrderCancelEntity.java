/*
 * Describes the order record that MedOrderApiService.cancelOrder returns inside its ResBean.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.bean;

public class MedOrderCancelEntity {

    /**
     * All 47 fields are private Strings, including the fee-, pay- and flag-named ones. The class
     * declares no getters, setters or constructor, so ordinary Java code cannot read or set any of
     * them, and only reflective access reaches these values.
     */
    private String cdBdmd;
    private String cdSvs;
    private String cdTet;
    private String desCancel;
    private String dtmBack;
    private String dtmBackReq;
    private String dtmCancel;
    private String dtmCrt;
    private String dtmEdt;
    private String dtmFinash;
    private String dtmOr;
    private String dtmPay;
    /**
     * feeBack, totalFee and the pay fields hold text, so any arithmetic on them needs parsing
     * first, which fails on null or non-numeric values.
     */
    private String feeBack;
    private String fgCoupon;
    private String fgDelever;
    private String fgIntegral;
    private String idAccount;
    private String idActTheme;
    private String idEmp;
    private String idOrder;
    private String idSvsetSpec;
    private String naSdBackReason;
    private String naSdChannelPay;
    private String naSdOrderCancelReason;
    private String naSdStateDelever;
    private String naSdStatusOrder;
    private String naSdTypePay;
    private String nmOrder;
    private String noOrder;
    private String orDiscountRate;
    private String payCoupon;
    private String payCurrentFee;
    private String payDiscountRate;
    private String payFee;
    private String payFeeBack;
    private String payIntegral;
    private String sdBackReason;
    private String sdChannelPay;
    private String sdOrderCancelReason;
    private String sdStateDelever;
    private String sdStatusBack;
    private String sdStatusOrder;
    private String sdStatusPay;
    private String sdTypePay;
    private String totalFee;
    private String tpOrder;
    private String verNo;

}
