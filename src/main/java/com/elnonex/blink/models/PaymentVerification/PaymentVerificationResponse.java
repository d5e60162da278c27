package com.elnonex.blink.models.PaymentVerification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer of the payment service to checkPaymentVerification. data is set when success is true.
 */
public class PaymentVerificationResponse implements Serializable
{

    @SerializedName("success")
    @Expose
    private Boolean success;

    @SerializedName("data")
    @Expose
    private Data data;



    private final static long serialVersionUID = 8363584407979485942L;

    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

}
