/*
 * Holds one deposit entry as three strings: the Addition text, a transaction id and a Blink_Id
 * value, all set by the constructor.
 */
package com.elnonex.blink.Adapter;

public class DepositEntry {
    public String Addition;
    public String Trans_Id;
    public DepositEntry(String addition, String trans_id,String blink_id) {
        this.Addition = addition;
        this.Trans_Id=trans_id;
        this.Blink_Id=blink_id;
    }

    public String Blink_Id;
}
