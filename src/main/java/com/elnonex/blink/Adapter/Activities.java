/*
 * Plain record for one transaction row that ActivitiesAdapter shows. Its fields are public and set
 * once.
 */
package com.elnonex.blink.Adapter;

public class Activities {

    /**
     * Drawable resource id, set directly on the row's ImageView.
     */
    public int TransactionImage;
    public String TransactionName;
    public String TransactionType;
    public String TransactionTime;
    /**
     * Expected as a date, a space, then a time, because ActivitiesAdapter splits it on that space.
     */
    public String TransactionDate;
    public String TransactionAmnt;
    public String TransactionDoc;

    /**
     * Argument order differs from field order: type comes before name, and the image id is third.
     */
    public Activities(String transactionType, String transactionName, int transactionImage, String transactionTime, String transactionDate, String transactionAmnt, String transactionDoc) {
        TransactionType = transactionType;
        TransactionName = transactionName;
        TransactionTime = transactionTime;
        TransactionDate = transactionDate;
        TransactionImage = transactionImage;
        TransactionAmnt = transactionAmnt;
        TransactionDoc = transactionDoc;
    }


}
