package com.elnonex.blink.models;

import com.elnonex.blink.models.Charges.ChargesResponse;
import com.elnonex.blink.models.GetAccount.GetAccountResponse;
import com.elnonex.blink.models.GetReceiptResponse.ReceiptResponse;
import com.elnonex.blink.models.NewPaymeResponse.NewPaymeResponse;
import com.elnonex.blink.models.Notifications.NotificationsResponse;

/**
 * Process-wide holder for the most recently stored response of each kind. Every field is null
 * until its setter runs, and each setter overwrites the previous value with no check, so null is
 * accepted. Nothing here locks or marks fields volatile.
 */
public final class Const {


    // Holder idiom: the singleton is created on the first call to getInstance().
    private static class ConstHolder {
        private static final Const INSTANCE = new Const();
    }

    /**
     * Package-private, so classes in this package can read or write these fields without going
     * through the accessors.
     */
    GetAccountResponse getGetAccountResponse;
    ReceiptResponse getReceiptResponse;
    NotificationsResponse getNotificationsResponse;
    NewPaymeResponse getNewPaymeResponse;
    ChargesResponse getChargesResponse;


    public void setReceiptResponse(ReceiptResponse getReceiptResponse) {
        this.getReceiptResponse = getReceiptResponse;
    }

    public void setPaymeResponse(NewPaymeResponse getNewPaymeResponse) {
        this.getNewPaymeResponse = getNewPaymeResponse;
    }

    public void setChargesResponse(ChargesResponse getChargesResponse) {
        this.getChargesResponse = getChargesResponse;
    }

    public void setGetAccountResponse(GetAccountResponse getGetAccountResponse) {
        this.getGetAccountResponse = getGetAccountResponse;
    }

    public void setNotificationsResponse(NotificationsResponse getNotificationsResponse) {
        this.getNotificationsResponse = getNotificationsResponse;
    }

    public GetAccountResponse getGetAccountResponse() {
        return getGetAccountResponse;
    }

    public ReceiptResponse getReceiptResponse() {
        return getReceiptResponse;
    }

    public NotificationsResponse getNotificationsResponse() {
        return getNotificationsResponse;
    }

    /**
     * Pairs with setPaymeResponse rather than following the field name.
     */
    public NewPaymeResponse getPaymeResponse() {
        return getNewPaymeResponse;
    }

    public ChargesResponse getChargesResponse(){
        return getChargesResponse;
    }


    /**
     * Private, so the holder's INSTANCE is the only instance.
     */
    private Const() {
        init();
    }

    /**
     * Returns the same object on every call. The JVM initialises ConstHolder once, and
     * thread-safely, on first use.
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
