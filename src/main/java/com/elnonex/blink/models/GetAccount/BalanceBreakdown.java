package com.elnonex.blink.models.GetAccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One category of an account balance ("My Wallet" is the free part). The limits are whole numbers because they go back into the limit fields as typed text.
 */
public class BalanceBreakdown implements Serializable
{

    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("icon")
    @Expose
    private String icon;

    @SerializedName("value")
    @Expose
    private Double value;

    @SerializedName("transaction_type_id")
    @Expose
    private Integer transactionTypeId;

    @SerializedName("daily_limit")
    @Expose
    private Integer dailyLimit;

    @SerializedName("weekly_limit")
    @Expose
    private Integer weeklyLimit;

    @SerializedName("monthly_limit")
    @Expose
    private Integer monthlyLimit;



    private final static long serialVersionUID = -2391255910322615627L;

    public String getKey() {
        return key;
    }

    public String getIcon() {
        return icon;
    }

    public Double getValue() {
        return value;
    }

    public Integer getTransactionTypeId() {
        return transactionTypeId;
    }

    public Integer getDailyLimit() {
        return dailyLimit;
    }

    public Integer getWeeklyLimit() {
        return weeklyLimit;
    }

    public Integer getMonthlyLimit() {
        return monthlyLimit;
    }

}
