/*
 * Turns a NumberPackages response into list sections. updateData drops every existing section,
 * walks the package groups in order, and adds two sections for each group: one built from its
 * subscription groups and one built from its number packages. It then notifies the list. Both
 * sections of a group get the same click handler and the group itself, so a click can report which
 * group it came from. The handler is passed to sections when they are built, so
 * setNumberPackageClickHandler must run before updateData; a later change reaches only sections
 * built afterwards.
 */
package com.alleren.base.purchases.packages.numbers;

import com.alleren.base.purchases.packages.numbers.subscription.SubscriptionSection;
import com.alleren.base.repository.database.entities.PhoneNumber;
import com.alleren.base.repository.http.entities.AvailableNumber;
import com.alleren.base.repository.http.entities.NumberPackage;
import com.alleren.base.repository.http.entities.NumberPackages;
import com.alleren.base.repository.http.entities.PackageGroup;
import com.alleren.base.repository.http.entities.SubscriptionGroup;

import java.util.List;

import adapter.SectionedSwipeAdapter;

public class NumberPackagesAdapter extends SectionedSwipeAdapter {

    private NumberPackageClickHandler numberPackageClickHandler;
    private final AvailableNumber availableNumber;
    private PhoneNumber phoneNumber;

    public NumberPackagesAdapter(AvailableNumber availableNumber, PhoneNumber phoneNumber) {
        this.availableNumber = availableNumber;
        this.phoneNumber = phoneNumber;
    }

    public NumberPackageClickHandler getNumberPackageClickHandler() {
        return numberPackageClickHandler;
    }

    public void setNumberPackageClickHandler(NumberPackageClickHandler numberPackageClickHandler) {
        this.numberPackageClickHandler = numberPackageClickHandler;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return 0;
    }

    public void updateData(NumberPackages numberPackages) {
        // Clearing first means each call replaces the list rather than appending to it.
        removeAllSections();

        // With a null response or a null group list nothing is added, yet the notify below still
        // runs, so the list shows empty.
        if (numberPackages != null && numberPackages.getPackageGroups() != null) {
            for (int i = 0; i < numberPackages.getPackageGroups().size(); i++) {
                // The cast assumes every element of the group list is a PackageGroup; any other
                // type throws ClassCastException here.
                PackageGroup packageGroup = (PackageGroup) numberPackages.getPackageGroups().get(i);

                // Ids join the title, the section class name and the index: a group titled Local
                // at index 0 yields LocalSubscriptionSection0 and LocalNumberPackageSection0, so
                // groups with equal titles still get distinct ids.
                String sectionSubscriptionId = packageGroup.getTitle() + SubscriptionSection.class.getSimpleName() + i;
                String sectionPackageGroupId = packageGroup.getTitle() + NumberPackageSection.class.getSimpleName() + i;

                addSection(sectionSubscriptionId, new SubscriptionSection(
                        packageGroup.getSubscriptionGroups(),
                        numberPackageClickHandler,
                        packageGroup.getTitle(),
                        packageGroup.getSubtitle(),
                        numberPackages.getSubscriptionDisclaimer(),
                        packageGroup));

                addSection(sectionPackageGroupId, new NumberPackageSection(
                        packageGroup.getNumberPackages(),
                        numberPackageClickHandler,
                        availableNumber,
                        phoneNumber,
                        packageGroup));

            }
        }
        notifyDataSetChanged();
    }

    /**
     * Callbacks the sections invoke on clicks; each one passes the owning PackageGroup along with
     * what was clicked.
     */
    public interface NumberPackageClickHandler {
        /**
         * Number package has been clicked.
         *
         * @param numberPackage the number package that was clicked
         * @param packageGroup  the package group to which the clicked package belongs to
         */
        void onNumberPackageClicked(NumberPackage numberPackage, PackageGroup packageGroup);

        /**
         * Subscription has been clicked.
         *
         * @param subscriptionGroups the subscription groups of the clicked subscription
         * @param productId          the subscription product id
         * @param packageGroup       the package group to which the subscription groups belong
         */
        void onSubscriptionClicked(List<SubscriptionGroup> subscriptionGroups, String productId, PackageGroup packageGroup);
    }
}
