/*
 * Holds one row of the DailAccountsAdapter list: a display name and the drawable resource id shown
 * beside it.
 */
package com.elnonex.blink.Adapter;

public class DailAccounts {
    public String AccountName;
    public DailAccounts(String accountName,
                        int accountImage)
    {
        this.AccountName= accountName;
        this.AccountImage= accountImage;

    }

    public int AccountImage;
}
