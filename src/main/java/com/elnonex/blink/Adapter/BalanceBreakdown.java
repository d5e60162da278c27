/*
 * Plain record for one balance line: an image string, a key and a value, each set once in the
 * constructor.
 */
package com.elnonex.blink.Adapter;

public class BalanceBreakdown {
    public String breakdownImg, breakdownKey, breakdownValue;

    public BalanceBreakdown(String breakdownImg, String breakdownKey, String breakdownValue) {
        this.breakdownImg = breakdownImg;
        this.breakdownKey = breakdownKey;
        this.breakdownValue = breakdownValue;
    }
}
