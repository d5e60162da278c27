package com.elnonex.blink.models.Charges;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payload of the GetTransactionCharge answer: the amount and the charge on it.
 */
public class ResponseData implements Serializable
{

    @SerializedName("amount")
    @Expose
    private Double amount;

    @SerializedName("charge")
    @Expose
    private Double charge;



    private final static long serialVersionUID = -7784265853106150709L;

    public Double getAmount() {
        return amount;
    }

    public Double getCharge() {
        return charge;
    }

}
