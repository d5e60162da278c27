/*
 * Carries the data of a deposit-entries response: Gson fills each field from the JSON key named in
 * its @SerializedName, and the accessors only read or replace those values.
 */
package com.elnonex.blink.models.DepositEntries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseData implements Serializable
{

    @SerializedName("document_number")
    @Expose
    private String documentNumber;

    /**
     * Boxed types here and below leave a field null, not 0, when its key is missing from the JSON.
     */
    @SerializedName("entries_count")
    @Expose
    private Integer entriesCount;

    @SerializedName("transaction_amount")
    @Expose
    private Double transactionAmount;

    @SerializedName("transaction_ref")
    @Expose
    private String transactionRef;



    /**
     * Static, so Gson skips it; it only fixes the Java serialization stream identifier, and
     * changing it makes previously serialized instances unreadable.
     */
    private final static long serialVersionUID = -6975570463866199063L;

    public String getTransactionRef() {
        return transactionRef;
    }

    public void setTransactionRef(String transactionRef) {
        this.transactionRef = transactionRef;
    }

    public Double getTransactionAmount() {
        return transactionAmount;
    }

    public void setTransactionAmount(Double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public Integer getEntriesCount() {
        return entriesCount;
    }

    public void setEntriesCount(Integer entriesCount) {
        this.entriesCount = entriesCount;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

}
