/*
 * Serializable container that pairs a number group with its package groups and two disclaimer
 * texts, one for packages and one for subscriptions.
 */
package com.alleren.base.repository.http.entities;

import java.io.Serializable;
import java.util.List;

public class NumberPackages implements Serializable {

    private NumberGroup numberGroup;

    private String packageDisclaimer;

    /**
     * Null until it is set. Each PackageGroup holds its own number packages and subscription
     * groups.
     */
    private List<PackageGroup> packageGroups;

    private String subscriptionDisclaimer;

    public NumberGroup getNumberGroup() {
        return numberGroup;
    }

    public String getPackageDisclaimer() {
        return packageDisclaimer;
    }

    public List<PackageGroup> getPackageGroups() {
        return packageGroups;
    }

    public String getSubscriptionDisclaimer() {
        return subscriptionDisclaimer;
    }

    public void setNumberGroup(NumberGroup numberGroup) {
        this.numberGroup = numberGroup;
    }

    public void setPackageDisclaimer(String packageDisclaimer) {
        this.packageDisclaimer = packageDisclaimer;
    }

    public void setPackageGroups(List<PackageGroup> packageGroups) {
        this.packageGroups = packageGroups;
    }

    public void setSubscriptionDisclaimer(String subscriptionDisclaimer) {
        this.subscriptionDisclaimer = subscriptionDisclaimer;
    }
}
