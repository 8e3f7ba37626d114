/*
 * Carries an order as public String fields with no logic or validation, so every amount, rate,
 * flag and timestamp travels as text and must be parsed by the code that uses it.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

public class CreateOrderVo {

    public String idOrder;
    public String nmOrder;
    public String cdSvs;
    public String idSvsetSpec;
    public String idEmp;
    public String dtmOr;
    public String dtmPay;
    public String sdTypePay;
    public String sdChannelPay;
    public String sdStatusOrder;
    public String sdStateDelever;
    public String naSdStatusOrder;
    public String naSdStateDelever;
    public String sdStatusBack;
    public String noOrder;
    /**
     * Fee, integral, coupon and discount values are strings; nothing here checks that they are
     * numeric or that they add up.
     */
    public String totalFee;
    public String payFee;
    public String payIntegral;
    public String payCoupon;
    public String orDiscountRate;
    public String payDiscountRate;
    public String payCurrentFee;
    public String payFeeBack;
    public String feeBack;
    public String idAccount;
    public String dtmCrt;
    public String dtmEdt;
    public String cdBdmd;
    public String cdTet;
    public String tpOrder;
    public String verNo;
    public String fgIntegral;
    public String fgCoupon;
    public String fgDelever;
}
