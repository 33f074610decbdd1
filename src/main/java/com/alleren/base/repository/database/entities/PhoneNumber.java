/*
 * Holds one phone number of the account as a serializable bean and derives its state from the
 * stored fields. The time checks for expired, restorable, fee-free restore and expiring soon
 * compare millisecond fields with System.currentTimeMillis() on each call, so their answers change
 * as time passes without any setter running. The plan checks build on each other: isSubscription
 * feeds isUnlimited and isPrepaid, and isExpired feeds isActive, isSoonExpired and
 * isUnlimitedAndActive. Balance and price fields yield counts of minutes and texts by division.
 * The DaoSession that the DAO hands in lets the number load its subscription and its verification
 * options.
 */
package com.alleren.base.repository.database.entities;

/**
 * Row of table "numbers", one row per phone number of the account; the server sends it in the same shape.
 */
public class PhoneNumber implements java.io.Serializable {

    /**
     * Key for getVerificationOptionsEntity: options are loaded by this same id, and a null id
     * makes it return null.
     */
    private String id;
    private String accountId;
    private String type;
    private String name;
    private String number;
    private String voicemail;
    private String forwardTo;
    private boolean vibrates;
    private boolean sendToVoicemail;
    private boolean forwardCallerId;
    private String textTone;
    private boolean textVibrate;
    private String ringTone;
    private boolean ringVibrate;
    /**
     * Read by isPrepaid; a number that is on demand is never prepaid, whatever its subscription.
     */
    private boolean onDemand;
    /**
     * Stored flag returned by getIsSubscribed; isSubscription ignores it and looks only at
     * subscriptionId.
     */
    private boolean isSubscribed;
    private String bridgeTo;
    private boolean dropboxEnabled;
    private long dropboxLastSyncAt;
    private String dropboxSyncStatus;
    private boolean slackEnabled;
    private String slackSyncStatus;
    private boolean hasText;
    private boolean hasVoice;
    private boolean hasMMS;
    /**
     * Epoch milliseconds; the default 0 lies in the past, so a number with no expiry set reads as
     * expired and inactive.
     */
    private long expiresAt;
    /**
     * Balance and prices feed the minute and text counts below by plain division; a price of 0 or
     * less yields a count of 0 instead.
     */
    private double balance;
    private double priceVoice;
    private double priceText;
    private int status;
    /**
     * Epoch milliseconds read by isRestorable; at the default 0 a number is never restorable.
     */
    private long releasesAt;
    /**
     * Boxed, unlike shownRestoreFeeNotification, so it can be null; unboxing
     * getShownRestoreNotification() into a boolean would then throw NullPointerException.
     */
    private Boolean shownRestoreNotification;
    private String countryCode;
    /**
     * Epoch milliseconds, read only by isRestorableWithNoFee.
     */
    private long restoreFeeActiveAt;
    private double restoreFee;
    private boolean shownRestoreFeeNotification;
    private String numberPackageName;
    private String numberTypeIcon;
    /**
     * The supported flags are stored as sent and are not consulted by isCallForwardEnabled or
     * isCallRoutingEnabled, which read forwardTo and bridgeTo.
     */
    private boolean isCallForwardingSupported;
    private boolean isCallRoutingSupported;
    /**
     * A non-empty value makes isSubscription and isUnlimited true and isPrepaid false, and it is
     * the key that getAccountSubscription loads by.
     */
    private String subscriptionId;
    private boolean requiresVerification;
    private String verificationStatus;
    private String verificationError;

    public PhoneNumber() {
    }

    /**
     * All 44 fields in field order; long runs of booleans and of doubles mean a misplaced argument
     * still compiles and lands in a neighbouring field.
     */
    public PhoneNumber(String id, String accountId, String type, String name, String number, String voicemail, String forwardTo, boolean vibrates, boolean sendToVoicemail, boolean forwardCallerId, String textTone, boolean textVibrate, String ringTone, boolean ringVibrate, boolean onDemand, boolean isSubscribed, String bridgeTo, boolean dropboxEnabled, long dropboxLastSyncAt, String dropboxSyncStatus, boolean slackEnabled, String slackSyncStatus, boolean hasText, boolean hasVoice, boolean hasMMS, long expiresAt, double balance, double priceVoice, double priceText, int status, long releasesAt, Boolean shownRestoreNotification, String countryCode, long restoreFeeActiveAt, double restoreFee, boolean shownRestoreFeeNotification, String numberPackageName, String numberTypeIcon, boolean isCallForwardingSupported, boolean isCallRoutingSupported, String subscriptionId, boolean requiresVerification, String verificationStatus, String verificationError) {
        this.id = id;
        this.accountId = accountId;
        this.type = type;
        this.name = name;
        this.number = number;
        this.voicemail = voicemail;
        this.forwardTo = forwardTo;
        this.vibrates = vibrates;
        this.sendToVoicemail = sendToVoicemail;
        this.forwardCallerId = forwardCallerId;
        this.textTone = textTone;
        this.textVibrate = textVibrate;
        this.ringTone = ringTone;
        this.ringVibrate = ringVibrate;
        this.onDemand = onDemand;
        this.isSubscribed = isSubscribed;
        this.bridgeTo = bridgeTo;
        this.dropboxEnabled = dropboxEnabled;
        this.dropboxLastSyncAt = dropboxLastSyncAt;
        this.dropboxSyncStatus = dropboxSyncStatus;
        this.slackEnabled = slackEnabled;
        this.slackSyncStatus = slackSyncStatus;
        this.hasText = hasText;
        this.hasVoice = hasVoice;
        this.hasMMS = hasMMS;
        this.expiresAt = expiresAt;
        this.balance = balance;
        this.priceVoice = priceVoice;
        this.priceText = priceText;
        this.status = status;
        this.releasesAt = releasesAt;
        this.shownRestoreNotification = shownRestoreNotification;
        this.countryCode = countryCode;
        this.restoreFeeActiveAt = restoreFeeActiveAt;
        this.restoreFee = restoreFee;
        this.shownRestoreFeeNotification = shownRestoreFeeNotification;
        this.numberPackageName = numberPackageName;
        this.numberTypeIcon = numberTypeIcon;
        this.isCallForwardingSupported = isCallForwardingSupported;
        this.isCallRoutingSupported = isCallRoutingSupported;
        this.subscriptionId = subscriptionId;
        this.requiresVerification = requiresVerification;
        this.verificationStatus = verificationStatus;
        this.verificationError = verificationError;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getVoicemail() {
        return voicemail;
    }

    public void setVoicemail(String voicemail) {
        this.voicemail = voicemail;
    }

    public String getForwardTo() {
        return forwardTo;
    }

    public void setForwardTo(String forwardTo) {
        this.forwardTo = forwardTo;
    }

    public boolean getVibrates() {
        return vibrates;
    }

    public void setVibrates(boolean vibrates) {
        this.vibrates = vibrates;
    }

    public boolean isSendToVoicemail() {
        return sendToVoicemail;
    }

    public void setSendToVoicemail(boolean sendToVoicemail) {
        this.sendToVoicemail = sendToVoicemail;
    }

    public boolean getForwardCallerId() {
        return forwardCallerId;
    }

    public void setForwardCallerId(boolean forwardCallerId) {
        this.forwardCallerId = forwardCallerId;
    }

    public String getTextTone() {
        return textTone;
    }

    public void setTextTone(String textTone) {
        this.textTone = textTone;
    }

    public boolean isTextVibrate() {
        return textVibrate;
    }

    public void setTextVibrate(boolean textVibrate) {
        this.textVibrate = textVibrate;
    }

    public String getRingTone() {
        return ringTone;
    }

    public void setRingTone(String ringTone) {
        this.ringTone = ringTone;
    }

    public boolean isRingVibrate() {
        return ringVibrate;
    }

    public void setRingVibrate(boolean ringVibrate) {
        this.ringVibrate = ringVibrate;
    }

    public boolean isOnDemand() {
        return onDemand;
    }

    public void setOnDemand(boolean onDemand) {
        this.onDemand = onDemand;
    }

    public boolean getIsSubscribed() {
        return isSubscribed;
    }

    public void setIsSubscribed(boolean isSubscribed) {
        this.isSubscribed = isSubscribed;
    }

    public String getBridgeTo() {
        return bridgeTo;
    }

    public void setBridgeTo(String bridgeTo) {
        this.bridgeTo = bridgeTo;
    }

    public boolean getDropboxEnabled() {
        return dropboxEnabled;
    }

    public void setDropboxEnabled(boolean dropboxEnabled) {
        this.dropboxEnabled = dropboxEnabled;
    }

    public long getDropboxLastSyncAt() {
        return dropboxLastSyncAt;
    }

    public void setDropboxLastSyncAt(long dropboxLastSyncAt) {
        this.dropboxLastSyncAt = dropboxLastSyncAt;
    }

    public String getDropboxSyncStatus() {
        return dropboxSyncStatus;
    }

    public void setDropboxSyncStatus(String dropboxSyncStatus) {
        this.dropboxSyncStatus = dropboxSyncStatus;
    }

    public boolean getSlackEnabled() {
        return slackEnabled;
    }

    public void setSlackEnabled(boolean slackEnabled) {
        this.slackEnabled = slackEnabled;
    }

    public String getSlackSyncStatus() {
        return slackSyncStatus;
    }

    public void setSlackSyncStatus(String slackSyncStatus) {
        this.slackSyncStatus = slackSyncStatus;
    }

    public boolean getHasText() {
        return hasText;
    }

    public void setHasText(boolean hasText) {
        this.hasText = hasText;
    }

    public boolean getHasVoice() {
        return hasVoice;
    }

    public void setHasVoice(boolean hasVoice) {
        this.hasVoice = hasVoice;
    }

    public boolean getHasMMS() {
        return hasMMS;
    }

    public void setHasMMS(boolean hasMMS) {
        this.hasMMS = hasMMS;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getPriceVoice() {
        return priceVoice;
    }

    public void setPriceVoice(double priceVoice) {
        this.priceVoice = priceVoice;
    }

    public double getPriceText() {
        return priceText;
    }

    public void setPriceText(double priceText) {
        this.priceText = priceText;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getReleasesAt() {
        return releasesAt;
    }

    public void setReleasesAt(long releasesAt) {
        this.releasesAt = releasesAt;
    }

    public Boolean getShownRestoreNotification() {
        return shownRestoreNotification;
    }

    public void setShownRestoreNotification(Boolean shownRestoreNotification) {
        this.shownRestoreNotification = shownRestoreNotification;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public long getRestoreFeeActiveAt() {
        return restoreFeeActiveAt;
    }

    public void setRestoreFeeActiveAt(long restoreFeeActiveAt) {
        this.restoreFeeActiveAt = restoreFeeActiveAt;
    }

    public double getRestoreFee() {
        return restoreFee;
    }

    public void setRestoreFee(double restoreFee) {
        this.restoreFee = restoreFee;
    }

    /** The number's time ran out (expiresAt, ms, has passed). */
    public boolean isExpired() {
        // The comparison is strict: with now at 1,000, an expiresAt of 999 is expired but 1,000 is
        // not.
        return expiresAt < System.currentTimeMillis();
    }

    /** An expired number stays the account's until it is released (releasesAt, ms). */
    public boolean isRestorable() {
        // With now at 1,000, a releasesAt of 2,000 gives true whether expiresAt is 500 or 9,000,
        // since isExpired is not checked.
        return releasesAt > System.currentTimeMillis();
    }

    /** Before restoreFeeActiveAt a restore costs nothing. */
    public boolean isRestorableWithNoFee() {
        // With now at 1,000, releasesAt 5,000 and restoreFeeActiveAt 3,000 this is true; at 4,000
        // it turns false, while isRestorable stays true until 5,000.
        return isRestorable() && restoreFeeActiveAt > System.currentTimeMillis();
    }

    public boolean getShownRestoreFeeNotification() {
        return shownRestoreFeeNotification;
    }

    public void setShownRestoreFeeNotification(boolean shownRestoreFeeNotification) {
        this.shownRestoreFeeNotification = shownRestoreFeeNotification;
    }

    public String getNumberPackageName() {
        return numberPackageName;
    }

    public void setNumberPackageName(String numberPackageName) {
        this.numberPackageName = numberPackageName;
    }

    public String getNumberTypeIcon() {
        return numberTypeIcon;
    }

    public void setNumberTypeIcon(String numberTypeIcon) {
        this.numberTypeIcon = numberTypeIcon;
    }

    public boolean getIsCallForwardingSupported() {
        return isCallForwardingSupported;
    }

    public void setIsCallForwardingSupported(boolean isCallForwardingSupported) {
        this.isCallForwardingSupported = isCallForwardingSupported;
    }

    public boolean getIsCallRoutingSupported() {
        return isCallRoutingSupported;
    }

    public void setIsCallRoutingSupported(boolean isCallRoutingSupported) {
        this.isCallRoutingSupported = isCallRoutingSupported;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public boolean getRequiresVerification() {
        return requiresVerification;
    }

    public void setRequiresVerification(boolean requiresVerification) {
        this.requiresVerification = requiresVerification;
    }

    public String getVerificationStatus() {
        return verificationStatus;
    }

    public void setVerificationStatus(String verificationStatus) {
        this.verificationStatus = verificationStatus;
    }

    public String getVerificationError() {
        return verificationError;
    }

    public void setVerificationError(String verificationError) {
        this.verificationError = verificationError;
    }

    /** The voice provider a number runs on (the "type" column). */
    public enum Type { twilio }

    /**
     * Same field as getHasVoice, under a second name.
     */
    public boolean hasVoice() {
        return hasVoice;
    }

    /**
     * Same field as getHasText.
     */
    public boolean hasText() {
        return hasText;
    }

    public boolean isActive() {
        // Exactly the negation of isExpired, so it turns false once the clock passes expiresAt,
        // with no field changing.
        return !isExpired();
    }

    public boolean isCallForwardEnabled() {
        // Null and the empty string both mean no forwarding; any other text, even blanks, counts
        // as enabled.
        return forwardTo != null && !forwardTo.isEmpty();
    }

    /** Calls are routed (bridged) to another phone. */
    public boolean isCallRoutingEnabled() {
        return bridgeTo != null && !bridgeTo.isEmpty();
    }

    public boolean isSubscription() {
        // Same null-or-empty test as the forwarding and routing checks, applied to subscriptionId.
        return subscriptionId != null && !subscriptionId.isEmpty();
    }

    /** Numbers on a subscription have no minute or text limit. */
    public boolean isUnlimited() {
        // Only subscriptionId decides this; balance and onDemand play no part.
        return isSubscription();
    }

    /** A package with its own balance, neither pay-as-you-go nor a subscription. */
    public boolean isPrepaid() {
        // onDemand false with no subscriptionId gives true; either onDemand true or a non-empty
        // subscriptionId gives false.
        return !onDemand && !isSubscription();
    }

    public int getMinutesLeftNumber() {
        // A balance of 10.00 at priceVoice 0.03 is 333.3, cast to 333; the cast cuts toward zero,
        // so a negative balance of -0.05 gives -1.
        return priceVoice > 0 ? (int) (balance / priceVoice) : 0;
    }

    public int getSmsLeftForNumber() {
        // A balance of 1.00 at priceText 0.0075 is 133.3, cast to 133; like the minute count, it
        // uses this number's own balance.
        return priceText > 0 ? (int) (balance / priceText) : 0;
    }

    /** Texts the account's own balance pays for at this number's price (0 without an account). */
    public int getSMSLeftForAccount(Account account) {
        // Same division as getSmsLeftForNumber but over account.getBalance(), so a number and its
        // account can show different counts.
        return account != null && priceText > 0 ? (int) (account.getBalance() / priceText) : 0;
    }

    /** Still running, but within the first expiry reminder's window (72 hours, ExpiryWindow.HOUR72). */
    public boolean isSoonExpired() {
        // 72 * 3600000L is 259,200,000 ms. A number expiring in two days gives true and one
        // expiring in four days gives false; an already expired number gives false through the
        // first test.
        return !isExpired() && expiresAt - System.currentTimeMillis() < 72 * 3600000L;
    }

    public boolean isUnlimitedAndActive() {
        // Needs a non-empty subscriptionId and an expiresAt still in the future; either one alone
        // gives false.
        return isUnlimited() && isActive();
    }

    /** The number can't send until the owner's identity is verified (the server's requiresVerification). */
    public boolean isIdVerificationRequired() {
        return requiresVerification;
    }

    public int getMinutesLeftAccount(Account account) {
        // The voice counterpart of getSMSLeftForAccount: an account balance of 6.00 at priceVoice
        // 0.25 gives 24, and a null account or zero price gives 0.
        return account != null && priceVoice > 0 ? (int) (account.getBalance() / priceVoice) : 0;
    }

    /** Set by PhoneNumberDao when the entity is loaded or stored, to resolve the relations below. */
    private transient com.alleren.base.repository.database.DaoSession daoSession;

    /**
     * Until this runs, daoSession is null and both relation getters return null.
     */
    public void __setDaoSession(com.alleren.base.repository.database.DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The subscription this number belongs to, by subscriptionId; null when none or not stored. */
    public AccountSubscription getAccountSubscription() {
        // Returns null without querying when there is no subscription id or the DAO has not yet
        // handed in a session.
        if (subscriptionId == null || daoSession == null) return null;
        // Loads by primary key through the session's AccountSubscriptionDao on each call; the
        // result is not kept on this object.
        return daoSession.getAccountSubscriptionDao().load(subscriptionId);
    }

    /** What the user may do next after this number's identity check failed; null when none. */
    public VerificationOptions getVerificationOptionsEntity() {
        // Returns null before querying when the number has no id yet or no session was handed in.
        if (id == null || daoSession == null) return null;
        // Uses the number's own id as the VerificationOptions key and queries on each call, with
        // nothing cached here.
        return daoSession.getVerificationOptionsDao().load(id);
    }
}
