/*
 * Serializable group of store offers with a title and subtitle. It holds a list of number packages
 * and a list of subscription groups.
 */
package com.alleren.base.repository.http.entities;

import java.io.Serializable;
import java.util.List;

public class PackageGroup implements Serializable {

    /**
     * Both lists stay null until their setters run, and nothing here replaces null with an empty
     * list, so readers must check for null.
     */
    private List<NumberPackage> numberPackages;

    private List<SubscriptionGroup> subscriptionGroups;

    private String subtitle;

    private String title;

    public List<NumberPackage> getNumberPackages() {
        return numberPackages;
    }

    public List<SubscriptionGroup> getSubscriptionGroups() {
        return subscriptionGroups;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setNumberPackages(List<NumberPackage> numberPackages) {
        this.numberPackages = numberPackages;
    }

    public void setSubscriptionGroups(List<SubscriptionGroup> subscriptionGroups) {
        this.subscriptionGroups = subscriptionGroups;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
