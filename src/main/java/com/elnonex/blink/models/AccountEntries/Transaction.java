/*
 * Holds one account entry as Gson decodes it. Every field is boxed or a String, so an absent key
 * stays null rather than becoming 0.
 */
package com.elnonex.blink.models.AccountEntries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One account entry. A negative amount is money sent; transaction_date is "yyyy-MM-dd HH:mm:ss".
 */
public class Transaction implements Serializable
{

    /**
     * Unboxing a missing amount throws NullPointerException. A value such as -250.0 is an outgoing
     * entry of 250.
     */
    @SerializedName("amount")
    @Expose
    private Double amount;

    @SerializedName("account_ref")
    @Expose
    private String accountRef;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("account_name")
    @Expose
    private String accountName;

    @SerializedName("document_no")
    @Expose
    private String documentNo;

    /**
     * Kept as text. To parse it, use the pattern "yyyy-MM-dd HH:mm:ss", which has a space and no
     * T, unlike Notification's date.
     */
    @SerializedName("transaction_date")
    @Expose
    private String transactionDate;



    private final static long serialVersionUID = -1730142987879398416L;

    public Double getAmount() {
        return amount;
    }

    public String getAccountRef() {
        return accountRef;
    }

    public String getDescription() {
        return description;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

}
