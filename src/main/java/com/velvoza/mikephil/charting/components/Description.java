package com.velvoza.mikephil.charting.components;

/**
 * The chart's description. This chart has no description text; the screens only switch it off.
 */
public class Description extends ComponentBase {
}
