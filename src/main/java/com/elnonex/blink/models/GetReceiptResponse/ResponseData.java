/*
 * Holds the receipt total and its lines. items stays null, not empty, when its key is absent, so
 * check for null before looping.
 */
package com.elnonex.blink.models.GetReceiptResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of the GetReceipt answer.
 */
public class ResponseData implements Serializable
{

    /**
     * Taken from the answer as given, not summed from items here.
     */
    @SerializedName("total_amount")
    @Expose
    private Double totalAmount;

    @SerializedName("items")
    @Expose
    private List<Item> items = null;



    private final static long serialVersionUID = 2188789885928574666L;

    public Double getTotalAmount() {
        return totalAmount;
    }

    public List<Item> getItems() {
        return items;
    }

}
