/*
 * Models one account entry from the get-account response, which Gson maps field by field from the
 * snake_case JSON keys named in @SerializedName. All numeric and flag fields are boxed types, so a
 * key absent from the JSON leaves null rather than a default such as 0 or false. The accessors
 * neither validate nor derive anything: every value is exactly what the server sent or what a
 * setter last stored.
 */
package com.elnonex.blink.models.GetAccount;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BlinkAccount implements Serializable
{

    @SerializedName("account_number")
    @Expose
    private String accountNumber;

    @SerializedName("account_type")
    @Expose
    private String accountType;

    @SerializedName("user_id")
    @Expose
    private Integer userId;

    /**
     * Balance, available balance and pending transactions are three independent values from the
     * response. Nothing in this class computes one from the others, so they agree only if the
     * server sends them that way.
     */
    @SerializedName("balance")
    @Expose
    private Double balance;

    /**
     * Stays null when the key is absent, while an empty JSON array gives an empty list, so callers
     * should check for both.
     */
    @SerializedName("balance_breakdown")
    @Expose
    private List<BalanceBreakdown> balanceBreakdown = null;

    @SerializedName("institution_name")
    @Expose
    private String institutionName;

    @SerializedName("institution_id")
    @Expose
    private Integer institutionId;

    @SerializedName("account_name")
    @Expose
    private String accountName;

    @SerializedName("profile_pic")
    @Expose
    private String profilePic;

    /**
     * Separate from userId and accountNumber; this class does not link these identifiers to each
     * other.
     */
    @SerializedName("blink_id")
    @Expose
    private Integer blinkId;

    @SerializedName("host")
    @Expose
    private String host;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("guardianship_status")
    @Expose
    private String guardianshipStatus;

    /**
     * Kept as the raw string the server sent. No date parsing happens here, so any format handling
     * falls on the reader.
     */
    @SerializedName("last_transaction_time")
    @Expose
    private String lastTransactionTime;

    /**
     * The permission flags are Boolean, not boolean: a missing key gives null, and unboxing that
     * into a primitive, as in if (account.getCanSendToOtherBlinker()), throws
     * NullPointerException.
     */
    @SerializedName("can_send_to_other_blinker")
    @Expose
    private Boolean canSendToOtherBlinker;

    @SerializedName("can_receive_from_other_blinker")
    @Expose
    private Boolean canReceiveFromOtherBlinker;

    @SerializedName("can_receive_from_other_guardian")
    @Expose
    private Boolean canReceiveFromOtherGuardian;

    @SerializedName("available_balance")
    @Expose
    private Double availableBalance;

    @SerializedName("pending_transactions")
    @Expose
    private Double pendingTransactions;

    /**
     * A Double with no range check, so whatever scale the server uses passes through unchanged.
     */
    @SerializedName("rating")
    @Expose
    private Double rating;



    /**
     * Used only by Java serialization, since Gson skips static fields. Keep it unchanged while the
     * field layout stays compatible, so stored instances still deserialize.
     */
    private final static long serialVersionUID = -3808302781707514053L;

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    /**
     * Returns the stored list itself, not a copy, so any change a caller makes to it is seen by
     * this account.
     */
    public List<BalanceBreakdown> getBalanceBreakdown() {
        return balanceBreakdown;
    }

    public void setBalanceBreakdown(List<BalanceBreakdown> balanceBreakdown) {
        this.balanceBreakdown = balanceBreakdown;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public Integer getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(Integer institutionId) {
        this.institutionId = institutionId;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public Integer getBlinkId() {
        return blinkId;
    }

    public void setBlinkId(Integer blinkId) {
        this.blinkId = blinkId;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getGuardianshipStatus() {
        return guardianshipStatus;
    }

    public void setGuardianshipStatus(String guardianshipStatus) {
        this.guardianshipStatus = guardianshipStatus;
    }

    public String getLastTransactionTime() {
        return lastTransactionTime;
    }

    public void setLastTransactionTime(String lastTransactionTime) {
        this.lastTransactionTime = lastTransactionTime;
    }

    public Boolean getCanSendToOtherBlinker() {
        return canSendToOtherBlinker;
    }

    public void setCanSendToOtherBlinker(Boolean canSendToOtherBlinker) {
        this.canSendToOtherBlinker = canSendToOtherBlinker;
    }

    public Boolean getCanReceiveFromOtherBlinker() {
        return canReceiveFromOtherBlinker;
    }

    public void setCanReceiveFromOtherBlinker(Boolean canReceiveFromOtherBlinker) {
        this.canReceiveFromOtherBlinker = canReceiveFromOtherBlinker;
    }

    public Boolean getCanReceiveFromOtherGuardian() {
        return canReceiveFromOtherGuardian;
    }

    public void setCanReceiveFromOtherGuardian(Boolean canReceiveFromOtherGuardian) {
        this.canReceiveFromOtherGuardian = canReceiveFromOtherGuardian;
    }

    public Double getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(Double availableBalance) {
        this.availableBalance = availableBalance;
    }

    public Double getPendingTransactions() {
        return pendingTransactions;
    }

    public void setPendingTransactions(Double pendingTransactions) {
        this.pendingTransactions = pendingTransactions;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

}
