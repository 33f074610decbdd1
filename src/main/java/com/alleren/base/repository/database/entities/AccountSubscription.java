/*
 * Serializable subscription record that also derives plan-capacity and reminder values from its
 * fields. getRemainingLines subtracts the attached phone ids from maxPhones and feeds both the
 * reminder check and toString. getAlarmTime and shouldBuildReminderNotification both measure a
 * 24-hour window from createdAt in milliseconds. Equality uses only id and acc.
 */
package com.alleren.base.repository.database.entities;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;

import java.io.Serializable;
import java.util.List;

public class AccountSubscription implements Serializable {
    private static final long serialVersionUID = 2228095610794944640L;
    public static final String BILLING_CYCLE_MONTHLY = "monthly";
    public static final String BILLING_CYCLE_YEARLY = "yearly";
    private String id;
    /**
     * Reached through two accessor pairs, getAcc/setAcc and getAccId/setAccId, which read and
     * write this same field.
     */
    private String acc;
    private String billingCycle;
    private long updatedAt;
    private long maxPhones;
    private String name;
    private String pkg;
    private List<String> phoneIds;
    private String platform;
    private long renewsAt;
    private long createdAt;
    private String managementURL;

    public String getAcc() {
        return acc;
    }

    public String getAccId() {
        return acc;
    }

    /**
     * Seconds from now until 24 hours after createdAt, each millisecond value divided by 1000
     * before subtracting; with createdAt one hour ago it gives about 82800, and it turns negative
     * once the window has passed. The 86400000 product fits in an int, so it does not overflow.
     */
    public Long getAlarmTime() {
        return (createdAt + (24 * 60 * 60 * 1000)) / 1000 - System.currentTimeMillis() / 1000;
    }

    public String getBillingCycle() {
        return billingCycle;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getManagementURL() {
        return managementURL;
    }

    public long getMaxPhones() {
        return maxPhones;
    }

    public String getName() {
        return name;
    }

    public List<String> getPhoneIds() {
        return phoneIds;
    }

    public String getPkg() {
        return pkg;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * A null list counts as no attached phones; for example maxPhones 3 with one id gives 2, and
     * the result goes negative if more ids than maxPhones are attached.
     */
    public long getRemainingLines() {
        if(phoneIds != null) {
            return maxPhones - phoneIds.size();
        } else {
            return maxPhones;
        }
    }

    public long getRenewsAt() {
        return renewsAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public boolean equals(Object o) {
        // Only id and acc decide equality, null-safely, so two records for one subscription with
        // different plan details compare equal; hashCode uses the same two fields.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AccountSubscription accountSubscription = (AccountSubscription) o;

        if (id != null ? !id.equals(accountSubscription.id) : accountSubscription.id != null)
            return false;
        return acc != null ? acc.equals(accountSubscription.acc) : accountSubscription.acc == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (acc != null ? acc.hashCode() : 0);
        return result;
    }

    public void setAcc(String acc) {
        this.acc = acc;
    }

    public void setAccId(String accId) {
        this.acc = accId;
    }

    public void setBillingCycle(String billingCycle) {
        this.billingCycle = billingCycle;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setManagementURL(String managementURL) {
        this.managementURL = managementURL;
    }

    public void setMaxPhones(long maxPhones) {
        this.maxPhones = maxPhones;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneIds(List<String> phoneIds) {
        this.phoneIds = phoneIds;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRenewsAt(long renewsAt) {
        this.renewsAt = renewsAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean shouldBuildReminderNotification() {
        // True only while a line is still free and less than 24 hours have passed since createdAt.
        long currentEpoch = System.currentTimeMillis();
        return getRemainingLines() > 0 &&
                (currentEpoch < createdAt + (24 * 60 * 60 * 1000)); // only within one day after creation
    }

    // convenient method for providing string
    @Override
    public String toString() {
        // Needs the application context to be available; fills the subscription_label resource
        // with the name and the remaining line count.
        return AllerenApp.getAppContext().getString(R.string.subscription_label, getName(), getRemainingLines());
    }

    public AccountSubscription() {
    }

    public AccountSubscription(String id, String acc, String billingCycle, long updatedAt, long maxPhones, String name, String pkg, List<String> phoneIds, String platform, long renewsAt, long createdAt, String managementURL) {
        // phoneIds is stored as the given reference, so later changes to that list show up in
        // getRemainingLines.
        this.id = id;
        this.acc = acc;
        this.billingCycle = billingCycle;
        this.updatedAt = updatedAt;
        this.maxPhones = maxPhones;
        this.name = name;
        this.pkg = pkg;
        this.phoneIds = phoneIds;
        this.platform = platform;
        this.renewsAt = renewsAt;
        this.createdAt = createdAt;
        this.managementURL = managementURL;
    }
}
