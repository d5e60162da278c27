/*
 * Gson model of the response_data object of the transactions answer, which only wraps the
 * transactions list.
 */
package com.elnonex.blink.models.TransactionEntries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of the GetTransactions answer.
 */
public class ResponseData implements Serializable
{

    /**
     * Stays null when the transactions key is absent. Callers need to handle null separately from
     * an empty list.
     */
    @SerializedName("transactions")
    @Expose
    private List<Transaction> transactions = null;



    private final static long serialVersionUID = 4003377155545844410L;

    public List<Transaction> getTransactions() {
        return transactions;
    }

}
