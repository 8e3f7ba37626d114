package com.velvoza.mikephil.charting.components;

/**
 * The legend: while enabled, the chart draws a colour square and the label of each data set that
 * has a label, in one row above the content.
 */
public class Legend extends ComponentBase {
}
