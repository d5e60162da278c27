package com.elnonex.blink.models.AccountEntries;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of the GetAccountEntries answer. transactions stays null when the key is absent.
 */
public class ResponseData implements Serializable
{

    @SerializedName("transactions")
    @Expose
    private List<Transaction> transactions = null;



    private final static long serialVersionUID = 6488255561890694923L;

    public List<Transaction> getTransactions() {
        return transactions;
    }

}
