/*
 * Gson model of one transaction. The amount, account reference, description, document number and
 * date are stored as sent, and each field is null when its key is missing.
 */
package com.elnonex.blink.models.TransactionEntries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One transaction of the GetTransactions answer; transaction_date is "yyyy-MM-dd HH:mm:ss".
 */
public class Transaction implements Serializable
{

    /**
     * A boxed Double, null when amount is absent. Unboxing it for arithmetic or formatting without
     * a check would throw a NullPointerException.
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

    @SerializedName("document_no")
    @Expose
    private String documentNo;

    /**
     * Kept as text. Sorting it as a string gives date order only because the year-first,
     * zero-padded pattern makes lexical and chronological order agree, for example "2023-01-05
     * 09:00:00" before "2023-01-12 08:00:00".
     */
    @SerializedName("transaction_date")
    @Expose
    private String transactionDate;



    private final static long serialVersionUID = -9022796373018519420L;

    public Double getAmount() {
        return amount;
    }

    public String getAccountRef() {
        return accountRef;
    }

    public String getDescription() {
        return description;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

}
