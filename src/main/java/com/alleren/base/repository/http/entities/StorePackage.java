/*
 * Holds one store product's id, store id, price, name, description, promotion id and currency
 * symbol, and moves them through Android Parcels or Java serialization. Subclasses decide
 * getIsSubscription and append their own fields after these seven. The parcel constructor and
 * readFromParcel read the fields in exactly the order writeToParcel writes them, so the three must
 * change together or every later value is read from the wrong position.
 */
package com.alleren.base.repository.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public abstract class StorePackage implements Serializable, Parcelable {
    /**
     * Java serialization checks this value, so changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 2826819124884655840L;

	private String id;
	private String storeId;
	private double price;
	private String name;
	private String description;

    private String promotionId;
    /**
     * This default applies only to objects built with the no-argument constructor; both parcel
     * read paths overwrite it with whatever was written, including null.
     */
    private String currencySymbol = "US$";

	public abstract boolean getIsSubscription();

    public StorePackage() {
    }

    /**
     * A subclass's parcel constructor calls this first, so after it returns the parcel cursor sits
     * right after the seven base values, where the subclass fields begin.
     */
    protected StorePackage(Parcel parcel) {
        id = parcel.readString();
        storeId = parcel.readString();
        price = parcel.readDouble();
        name = parcel.readString();
        description = parcel.readString();
        promotionId = parcel.readString();
        currencySymbol = parcel.readString();
    }

    public String getCurrencySymbol () {return currencySymbol;};
    public String getDescription() {
		return description;
	}
	
	public String getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}
	
	public double getPrice() {
		return price;
	}

    public String getPromotionId() {
        return promotionId;
    }

    public String getStoreId() {
		return storeId;
	}

    public void readFromParcel(Parcel parcel) {
        id = parcel.readString();
        storeId = parcel.readString();
        price = parcel.readDouble();
        name = parcel.readString();
        description = parcel.readString();
        promotionId = parcel.readString();
        currencySymbol = parcel.readString();
    }

    public void setCurrencySymbol (String currencySymbol) {this.currencySymbol=currencySymbol;};

	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setPrice(double price) {
		this.price = price;
	}

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(storeId);
        dest.writeDouble(price);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(promotionId);
        dest.writeString(currencySymbol);
    }
}
