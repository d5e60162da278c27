/*
 * Holds the data of a payment-verification response as Gson maps it from JSON, one field per key
 * named in @SerializedName. Every field is a String, so the amount, date and flag-like values
 * arrive unparsed and callers convert them as needed. A missing key leaves its field null.
 */
package com.elnonex.blink.models.PaymentVerification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Data implements Serializable
{

    /**
     * A String, not a number: a value such as "150.00" must be parsed before any arithmetic, and
     * parsing fails on null or non-numeric text.
     */
    @SerializedName("amount")
    @Expose
    private String amount;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("date")
    @Expose
    private String date;

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * Code and message sit beside transactionCode in the same object; this class does not tie them
     * together or check them.
     */
    @SerializedName("code")
    @Expose
    private String code;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("transaction_code")
    @Expose
    private String transactionCode;

    @SerializedName("mode")
    @Expose
    private String mode;

    @SerializedName("paybill_number")
    @Expose
    private String paybillNumber;

    @SerializedName("merchant_request_id")
    @Expose
    private String merchantRequestId;

    @SerializedName("account_reference")
    @Expose
    private String accountReference;

    /**
     * Kept as text, so any check on it is a string comparison against whatever the server sends.
     */
    @SerializedName("callback_returned")
    @Expose
    private String callbackReturned;

    /**
     * These two keys are matched exactly as written, in mixed case rather than the snake_case used
     * by the others. Gson's match is case-sensitive, so a JSON key spelled any other way leaves
     * the field null.
     */
    @SerializedName("TransactionDesc")
    @Expose
    private String transactionDesc;

    @SerializedName("mobileNotification")
    @Expose
    private String mobileNotification;

    /**
     * Static and so ignored by Gson; it pins the Java serialization identifier, and changing it
     * breaks reading of earlier serialized instances.
     */
    private final static long serialVersionUID = -7574040775028151170L;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaybillNumber() {
        return paybillNumber;
    }

    public void setPaybillNumber(String paybillNumber) {
        this.paybillNumber = paybillNumber;
    }

    public String getMerchantRequestId() {
        return merchantRequestId;
    }

    public void setMerchantRequestId(String merchantRequestId) {
        this.merchantRequestId = merchantRequestId;
    }

    public String getAccountReference() {
        return accountReference;
    }

    public void setAccountReference(String accountReference) {
        this.accountReference = accountReference;
    }

    public String getCallbackReturned() {
        return callbackReturned;
    }

    public void setCallbackReturned(String callbackReturned) {
        this.callbackReturned = callbackReturned;
    }

    public String getTransactionDesc() {
        return transactionDesc;
    }

    public void setTransactionDesc(String transactionDesc) {
        this.transactionDesc = transactionDesc;
    }

    public String getMobileNotification() {
        return mobileNotification;
    }

    public void setMobileNotification(String mobileNotification) {
        this.mobileNotification = mobileNotification;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

}
