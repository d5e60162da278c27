/*
 * One receipt line as Gson decodes it from the items array of the GetReceipt payload. Each field
 * stays null when its key is missing.
 */
package com.elnonex.blink.models.GetReceiptResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One receipt line.
 */
public class Item implements Serializable
{

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("units")
    @Expose
    private Integer units;

    @SerializedName("total_amount")
    @Expose
    private Double totalAmount;



    private final static long serialVersionUID = -3424337477830028396L;

    public String getDescription() {
        return description;
    }

    /**
     * Boxed Integer: check for null before unboxing or using it in arithmetic.
     */
    public Integer getUnits() {
        return units;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

}
