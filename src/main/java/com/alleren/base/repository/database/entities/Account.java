/*
 * Serializable account record holding identity, login, referral, sync and billing state, with
 * value equality and a few derived values. Credentials sit in two deprecated fields: clearPassword
 * wipes both, and getHashPassword hashes the username and plaintext password through
 * CredentialHasher when no hash is stored. equals and hashCode cover every field except those two
 * and assume id and username are non-null. isCompletedFirstSync replaces a null flag with FALSE,
 * so calling it can change later equals and hashCode results.
 */
package com.alleren.base.repository.database.entities;

import com.alleren.base.core.util.CredentialHasher;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * This is a POJO (Plain Old Java Object)
 */

public class Account implements Serializable {

    /**
     * Changing this makes previously serialized Account data fail to deserialize with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2L;

    private String id;
    private int acceptedTOS;
    private String username;
    /**
     * Plaintext password, read by getHashPassword to derive a hash when none is stored.
     */
    @Deprecated
    private String password;
    @Deprecated
    private String hashPassword;
    private String referralCode;
    private String referralUrl;
    private Boolean signedIn;
    private Boolean followTwitter;
    /**
     * Compared through Double.compare in equals and hashed through doubleToLongBits, so 0.0 and
     * -0.0 count as different values.
     */
    private double balance;
    private long timestamp;
    private long syncedAt;
    private Boolean completedFirstSync;
    /**
     * A createdAt of 0 or less makes getCreatedAtDateString fall back to timestamp.
     */
    private long createdAt;
    private boolean freePhoneAvailable;
    private String deviceId;
    private boolean hasMarketing;

    public Account() {}

    /**
     * After this getHashPassword returns null, because neither the stored hash nor the plaintext
     * it could hash is left.
     */
    public void clearPassword() {
        password = null;
        hashPassword = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Account account = (Account) o;
        // Primitive fields are compared first; id and username are then compared with equals
        // directly, so both must be non-null on this account or a NullPointerException is thrown,
        // while the other object fields are compared null-safely. password and hashPassword are
        // not compared.
        if (getAcceptedTOS() != account.getAcceptedTOS()) return false;
        if (Double.compare(account.getBalance(), getBalance()) != 0) return false;
        if (getTimestamp() != account.getTimestamp()) return false;
        if (getSyncedAt() != account.getSyncedAt()) return false;
        if (getCreatedAt() != account.getCreatedAt()) return false;
        if (isFreePhoneAvailable() != account.isFreePhoneAvailable()) return false;
        if (!getId().equals(account.getId())) return false;
        if (!getUsername().equals(account.getUsername())) return false;
        if (getReferralCode() != null ? !getReferralCode().equals(account.getReferralCode()) : account.getReferralCode() != null)
            return false;
        if (getReferralUrl() != null ? !getReferralUrl().equals(account.getReferralUrl()) : account.getReferralUrl() != null)
            return false;
        if (getSignedIn() != null ? !getSignedIn().equals(account.getSignedIn()) : account.getSignedIn() != null)
            return false;
        if (getFollowTwitter() != null ? !getFollowTwitter().equals(account.getFollowTwitter()) : account.getFollowTwitter() != null)
            return false;
        if (getCompletedFirstSync() != null ? !getCompletedFirstSync().equals(account.getCompletedFirstSync()) : account.getCompletedFirstSync() != null)
            return false;
        if (getHasMarketing() != account.getHasMarketing()) return false;
        return getDeviceId() != null ? getDeviceId().equals(account.getDeviceId()) : account.getDeviceId() == null;
    }

    public int getAcceptedTOS() {
        return acceptedTOS;
    }

    public double getBalance() {
        return balance;
    }

    public Boolean getCompletedFirstSync() {
        return completedFirstSync;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Picks createdAt when it is positive, else timestamp, and formats it as yyyy-MM-dd in the
     * default time zone; for example createdAt 0 and timestamp 86400000 give 1970-01-02 in UTC.
     */
    public String getCreatedAtDateString() {
        Calendar calendar = Calendar.getInstance();
        long dateToConvert = timestamp;
        if(createdAt > 0) {
            dateToConvert = createdAt;
        }
        calendar.setTimeInMillis(dateToConvert);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(calendar.getTime());
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Boolean getFollowTwitter() {
        return followTwitter;
    }

    /**
     * Reads the same field as isFreePhoneAvailable, which is the accessor equals and hashCode use.
     */
    public boolean getFreePhoneAvailable() {
        return freePhoneAvailable;
    }

    public boolean getHasMarketing() {
        return hasMarketing;
    }

    @Deprecated
    public String getHashPassword() {
        // The computed hash is returned but not stored, so each call with a null hashPassword
        // hashes again; a stored hash always wins over the plaintext.
        if(hashPassword == null && getPassword() != null && getUsername() != null) {
            return CredentialHasher.hashPassword(username, password);
        }
        return hashPassword;
    }

    /**
     * Derived from username on every call; nothing is cached.
     */
    public String getHashedEmail() {
        return CredentialHasher.hashEmail(username);
    }

    public String getId() {
        return id;
    }

    @Deprecated
    public String getPassword() {
        return password;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getReferralUrl() {
        return referralUrl;
    }

    public Boolean getSignedIn() {
        return signedIn;
    }

    public long getSyncedAt() {
        return syncedAt;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUsername() {
        return username;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal accounts hash alike; like equals it needs id
        // and username non-null.
        int result = getId().hashCode();
        result = 31 * result + getAcceptedTOS();
        result = 31 * result + getUsername().hashCode();
        result = 31 * result + (getReferralCode() != null ? getReferralCode().hashCode() : 0);
        result = 31 * result + (getReferralUrl() != null ? getReferralUrl().hashCode() : 0);
        result = 31 * result + (getSignedIn() != null ? getSignedIn().hashCode() : 0);
        result = 31 * result + (getFollowTwitter() != null ? getFollowTwitter().hashCode() : 0);
        long temp;
        temp = Double.doubleToLongBits(getBalance());
        // Folds the 64-bit pattern into an int by XOR of its high and low halves, the same folding
        // applied to the long time fields below.
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (int) (getTimestamp() ^ (getTimestamp() >>> 32));
        result = 31 * result + (int) (getSyncedAt() ^ (getSyncedAt() >>> 32));
        result = 31 * result + (getCompletedFirstSync() != null ? getCompletedFirstSync().hashCode() : 0);
        result = 31 * result + (int) (getCreatedAt() ^ (getCreatedAt() >>> 32));
        result = 31 * result + (isFreePhoneAvailable() ? 1 : 0);
        result = 31 * result + (getDeviceId() != null ? getDeviceId().hashCode() : 0);
        result = 31 * result + (getHasMarketing() ? 1 : 0);
        return result;
    }

    public Boolean isCompletedFirstSync() {
        // Writes FALSE into the field, so getCompletedFirstSync returns FALSE afterwards instead
        // of null, and equals against an account still holding null then fails.
        if(completedFirstSync == null) {
            completedFirstSync = Boolean.FALSE;
        }
        return completedFirstSync;
    }

    public boolean isFreePhoneAvailable() {
        return freePhoneAvailable;
    }

    public void setAcceptedTOS(int acceptedTOS) {
        this.acceptedTOS = acceptedTOS;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCompletedFirstSync(Boolean completedFirstSync) {
        this.completedFirstSync = completedFirstSync;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFollowTwitter(Boolean followTwitter) {
        this.followTwitter = followTwitter;
    }

    public void setFreePhoneAvailable(boolean value) {
        this.freePhoneAvailable = value;
    }

    public void setHasMarketing(boolean hasMarketing) {
        this.hasMarketing = hasMarketing;
    }

    @Deprecated
    public void setHashPassword(String hashPassword) {
        this.hashPassword = hashPassword;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Deprecated
    public void setPassword(String password) {
        this.password = password;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setReferralUrl(String referralUrl) {
        this.referralUrl = referralUrl;
    }

    public void setSignedIn(Boolean signedIn) {
        this.signedIn = signedIn;
    }

    public void setSyncedAt(long syncedAt) {
        this.syncedAt = syncedAt;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Copy constructor: copies every field of the given account.
     */
    public Account(Account obj) {
        // Every field is a primitive, String or Boolean, so sharing the references still yields an
        // independent copy.
        this.id = obj.id;
        this.acceptedTOS = obj.acceptedTOS;
        this.username = obj.username;
        this.password = obj.password;
        this.hashPassword = obj.hashPassword;
        this.referralCode = obj.referralCode;
        this.referralUrl = obj.referralUrl;
        this.signedIn = obj.signedIn;
        this.followTwitter = obj.followTwitter;
        this.balance = obj.balance;
        this.timestamp = obj.timestamp;
        this.syncedAt = obj.syncedAt;
        this.completedFirstSync = obj.completedFirstSync;
        this.createdAt = obj.createdAt;
        this.freePhoneAvailable = obj.freePhoneAvailable;
        this.deviceId = obj.deviceId;
        this.hasMarketing = obj.hasMarketing;
    }

    /**
     * Positional constructor whose argument order follows the field declarations; several
     * neighbouring parameters share a type, so swapped arguments still compile.
     */
    public Account(String id, int acceptedTOS, String username, String password, String hashPassword, String referralCode, String referralUrl, Boolean signedIn, Boolean followTwitter, double balance, long timestamp, long syncedAt, Boolean completedFirstSync, long createdAt, boolean freePhoneAvailable, String deviceId, boolean hasMarketing) {
        this.id = id;
        this.acceptedTOS = acceptedTOS;
        this.username = username;
        this.password = password;
        this.hashPassword = hashPassword;
        this.referralCode = referralCode;
        this.referralUrl = referralUrl;
        this.signedIn = signedIn;
        this.followTwitter = followTwitter;
        this.balance = balance;
        this.timestamp = timestamp;
        this.syncedAt = syncedAt;
        this.completedFirstSync = completedFirstSync;
        this.createdAt = createdAt;
        this.freePhoneAvailable = freePhoneAvailable;
        this.deviceId = deviceId;
        this.hasMarketing = hasMarketing;
    }
}
