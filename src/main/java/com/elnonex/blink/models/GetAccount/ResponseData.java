/*
 * Wraps the get-account payload: one user account plus the list of its blink accounts, both filled
 * by Gson from the user_account and blink_accounts keys.
 */
package com.elnonex.blink.models.GetAccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResponseData implements Serializable
{

    @SerializedName("user_account")
    @Expose
    private UserAccount userAccount;

    /**
     * Null when the key is missing. The getter hands out this same list, so edits by callers
     * change this object.
     */
    @SerializedName("blink_accounts")
    @Expose
    private List<BlinkAccount> blinkAccounts = null;



    private final static long serialVersionUID = 492786467524995758L;



    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public List<BlinkAccount> getBlinkAccounts() {
        return blinkAccounts;
    }

    public void setBlinkAccounts(List<BlinkAccount> blinkAccounts) {
        this.blinkAccounts = blinkAccounts;
    }

}
