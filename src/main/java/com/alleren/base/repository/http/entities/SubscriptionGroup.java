/*
 * Groups subscription packages under one id, name and description, with a phone count, an
 * availability flag and a trial duration. Instances pass between Android components as a
 * Parcelable or through Java serialization. writeToParcel and the parcel constructor must keep the
 * same field order. The package list goes through writeList and readList, which rebuild each
 * element using SubscriptionPackage's CREATOR.
 */
package com.alleren.base.repository.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubscriptionGroup implements Serializable, Parcelable {
    private static final long serialVersionUID = 2L;

	private String id;
	private String name;
	private String description;
    /**
     * The count is boxed so that a missing value can be told apart from zero, and
     * writeValue/readValue carry a null through the parcel.
     */
    private Integer phonesAvailable;
    private boolean isAvailable;
    private List<SubscriptionPackage> packages;
    private int trialPeriodDuration;

    public SubscriptionGroup() {
    }

    protected SubscriptionGroup(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        phonesAvailable = (Integer) in.readValue(Integer.class.getClassLoader());
        isAvailable = in.readByte() != 0;
        // readList appends into an existing list, so a fresh ArrayList is created first; the class
        // loader lets the parcel find SubscriptionPackage.
        packages = new ArrayList<SubscriptionPackage>();
        in.readList(packages, SubscriptionPackage.class.getClassLoader());
        trialPeriodDuration = in.readInt();
    }

    public static final Creator<SubscriptionGroup> CREATOR = new Creator<SubscriptionGroup>() {
        @Override
        public SubscriptionGroup createFromParcel(Parcel in) {
            return new SubscriptionGroup(in);
        }

        @Override
        public SubscriptionGroup[] newArray(int size) {
            return new SubscriptionGroup[size];
        }
    };

    public String getDescription() {
		return description;
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public List<SubscriptionPackage> getPackages() {
		return packages;
	}
	
	/**
	 * A null count is replaced with 0 and stored back, so after the first call the field itself
	 * holds 0. toString reads the field directly and can print null if this method has not yet
	 * been called.
	 */
	public Integer getPhonesAvailable() {
		if (phonesAvailable == null) {
			phonesAvailable = 0;
		}
		return phonesAvailable;
	}

    public int getTrialPeriodDuration() {
        return trialPeriodDuration;
    }

    public boolean isAvailable() {
		return isAvailable;
	}
	
	public void setAvailable(boolean isAvailable) {
		this.isAvailable = isAvailable;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPackages(List<SubscriptionPackage> packages) {
		this.packages = packages;
	}
	
	public void setPhonesAvailable(Integer phonesAvailable) {
		this.phonesAvailable = phonesAvailable;
	}

    public void setTrialPeriodDuration(int trialPeriodDuration) {
        this.trialPeriodDuration = trialPeriodDuration;
    }

    @Override
	public String toString() {
		// Output has the form "Basic  3", with two spaces between the name and the raw count.
		return name +"  "+ phonesAvailable;
	}

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeValue(phonesAvailable);
        // The flag is written as a single byte, 1 or 0, and the constructor reads any nonzero byte
        // back as true.
        dest.writeByte((byte) (isAvailable ? 1 : 0));
        dest.writeList(packages);
        dest.writeInt(trialPeriodDuration);
    }
}
