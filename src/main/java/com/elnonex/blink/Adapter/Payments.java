/*
 * Holds one payment as four strings, which PaymentAdapter shows as account, existing amount,
 * addition and total.
 */
package com.elnonex.blink.Adapter;

public class Payments {
    public String Account;
    public String Payment;
    public String Addition;
    public String Total;

    public Payments(String account, String payment, String addition, String total) {
        Account = account;
        Payment = payment;
        Addition=addition;
        Total=total;
    }

}
