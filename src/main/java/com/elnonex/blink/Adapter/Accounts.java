/*
 * Plain holder for one account row that AccountsAdapter shows. Its fields are public and are set
 * once in the constructor, with no checks.
 */
package com.elnonex.blink.Adapter;

public class Accounts {

    public String AccountName;
    public String AccountNumber;
    public String UserId;
    public boolean Frozen;
    public boolean ActiveAssociation;
    /**
     * Kept as text, but AccountsAdapter parses it with Double.valueOf, so it must hold a number.
     */
    public String Balance;
    public String ProfilePic;

    public Accounts(String accountName, String accountNumber, String userId, boolean frozen, boolean activeAssociation, String balance, String profilePic) {
        AccountName = accountName;
        AccountNumber = accountNumber;
        UserId = userId;
        Frozen = frozen;
        ActiveAssociation = activeAssociation;
        Balance = balance;
        ProfilePic = profilePic;
    }
}
