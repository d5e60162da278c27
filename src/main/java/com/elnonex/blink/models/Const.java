/*
 * Keeps one shared, process-wide holder for the latest parsed API responses of five kinds:
 * account, receipt, notifications, payme and charges. A caller stores a response through its
 * setter, and any later caller reads it back through the matching getter on the instance from
 * getInstance(). Every field starts null and holds whatever reference was last set, so readers
 * must handle null when nothing has been stored yet.
 */
package com.elnonex.blink.models;

import com.elnonex.blink.models.Charges.ChargesResponse;
import com.elnonex.blink.models.GetAccount.GetAccountResponse;
import com.elnonex.blink.models.GetReceiptResponse.ReceiptResponse;
import com.elnonex.blink.models.NewPaymeResponse.NewPaymeResponse;
import com.elnonex.blink.models.Notifications.NotificationsResponse;

public final class Const {


    // Holder idiom: the singleton is created on the first call to getInstance().
    private static class ConstHolder {
        private static final Const INSTANCE = new Const();
    }

    /**
     * Package-private, so other classes in this package can read or overwrite these directly
     * without going through the setters.
     */
    GetAccountResponse accountResponse;
    ReceiptResponse receiptResponse;
    NotificationsResponse notificationsResponse;
    NewPaymeResponse paymeResponse;
    ChargesResponse chargesResponse;


    public void setReceiptResponse(ReceiptResponse receiptResponse) {
        this.receiptResponse = receiptResponse;
    }

    public void setPaymeResponse(NewPaymeResponse paymeResponse) {
        this.paymeResponse = paymeResponse;
    }

    public void setChargesResponse(ChargesResponse chargesResponse) {
        this.chargesResponse = chargesResponse;
    }

    public void setGetAccountResponse(GetAccountResponse accountResponse) {
        this.accountResponse = accountResponse;
    }

    public void setNotificationsResponse(NotificationsResponse notificationsResponse) {
        this.notificationsResponse = notificationsResponse;
    }

    public GetAccountResponse getGetAccountResponse() {
        return accountResponse;
    }

    public ReceiptResponse getReceiptResponse() {
        return receiptResponse;
    }

    public NotificationsResponse getNotificationsResponse() {
        return notificationsResponse;
    }

    public NewPaymeResponse getPaymeResponse() {
        return paymeResponse;
    }

    public ChargesResponse getChargesResponse(){
        return chargesResponse;
    }


    private Const() {
        init();
    }

    /**
     * The JVM loads and initializes the nested holder class only on this first call, and class
     * initialization runs once, so concurrent first calls still get the same instance.
     */
    public static Const getInstance() {
        return ConstHolder.INSTANCE;
    }

    private void init() {

        getReceiptResponse();
        getPaymeResponse();
        getGetAccountResponse();
        getChargesResponse();
        getNotificationsResponse();

    }
}
