/*
 * A StorePackage that always reports itself as a subscription and adds a monthly price, phone
 * limits, subscription and management identifiers, a billing cycle, an active flag and a
 * disclaimer. Its parcel layout is the seven StorePackage values followed by these eight.
 * writeToParcel, the parcel constructor and readFromParcel each handle the superclass first and
 * then the same eight fields in the same order. CREATOR lets a Parcel rebuild instances, including
 * the elements of SubscriptionGroup's package list.
 */
package com.alleren.base.repository.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class SubscriptionPackage extends StorePackage implements Parcelable {
    private static final long serialVersionUID = -6454125799089376407L;

	private double monthlyPrice;
	private int maxPhones;
	/**
	 * Unlike in SubscriptionGroup, a null here is not turned into 0; it survives the parcel
	 * through writeValue/readValue.
	 */
	private Integer phonesAvailable;
	private String subscriptionId;
	private String managementURL;
	
	private String billingCycle;
	private boolean isActive;
    private String disclaimer;

    public SubscriptionPackage() {
    }

    public String getBillingCycle() {
		return billingCycle;
	}

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getManagementURL() {
		return managementURL;
	}
	
	public int getMaxPhones() {
		return maxPhones;
	}
	
	public double getMonthlyPrice() {
		return monthlyPrice;
	}
	
	public Integer getPhonesAvailable() {
		return phonesAvailable;
	}
	
	public String getSubscriptionId() {
		return subscriptionId;
	}
	
	public boolean isActive() {
		return isActive;
	}

    public void setActive(boolean isActive) {
        this.isActive = isActive;
    }

    public void setBillingCycle(String billingCycle) {
        this.billingCycle = billingCycle;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setManagementURL(String managementURL) {
        this.managementURL = managementURL;
    }

    public void setMaxPhones(int maxPhones) {
        this.maxPhones = maxPhones;
    }

    public void setMonthlyPrice(double monthlyPrice) {
        this.monthlyPrice = monthlyPrice;
    }

    public void setPhonesAvailable(Integer phonesAvailable) {
        this.phonesAvailable = phonesAvailable;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @Override
    public boolean getIsSubscription() {
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing object from a parcel. It must mirror the constructor below, which reads
     * the same sequence, so adding a field means updating both.
     */
    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        monthlyPrice = parcel.readDouble();
        maxPhones = parcel.readInt();
        // readValue needs the class loader to unpack the boxed Integer written by writeValue, and
        // it returns null if null was written.
        phonesAvailable = (Integer) parcel.readValue(Integer.class.getClassLoader());
        subscriptionId = parcel.readString();
        managementURL = parcel.readString();
        billingCycle = parcel.readString();
        isActive = parcel.readByte() != 0;
        disclaimer = parcel.readString();
    }

    protected SubscriptionPackage(Parcel parcel) {
        super(parcel);
        monthlyPrice = parcel.readDouble();
        maxPhones = parcel.readInt();
        phonesAvailable = (Integer) parcel.readValue(Integer.class.getClassLoader());
        subscriptionId = parcel.readString();
        managementURL = parcel.readString();
        billingCycle = parcel.readString();
        isActive = parcel.readByte() != 0;
        disclaimer = parcel.readString();
    }

    /**
     * StorePackage is abstract and defines no CREATOR, so this is what Parcel uses to instantiate
     * packages, whether read alone or from SubscriptionGroup's list.
     */
    public static final Parcelable.Creator<SubscriptionPackage> CREATOR = new Parcelable.Creator<SubscriptionPackage>() {
        @Override
        public SubscriptionPackage createFromParcel(Parcel in) {
            return new SubscriptionPackage(in);
        }

        @Override
        public SubscriptionPackage[] newArray(int size) {
            return new SubscriptionPackage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base fields must be written first because the parcel constructor calls super(parcel)
        // before reading any of its own fields.
        super.writeToParcel(dest, flags);

        dest.writeDouble(monthlyPrice);
        dest.writeInt(maxPhones);
        dest.writeValue(phonesAvailable);
        dest.writeString(subscriptionId);
        dest.writeString(managementURL);
        dest.writeString(billingCycle);
        // The flag is stored as one byte, 1 or 0, and both read paths treat any nonzero byte as
        // true.
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeString(disclaimer);
    }
}
