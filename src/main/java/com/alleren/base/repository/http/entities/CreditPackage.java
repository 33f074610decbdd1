/*
 * Store package for credits that is passed between Android components as a Parcel. The parent
 * StorePackage writes and reads its own part first, and this class then appends its fields in a
 * fixed order. writeToParcel, readFromParcel and the Parcel constructor must all use that same
 * order, or values land in the wrong fields. Most fields are boxed, so a missing value stays null
 * through a parcel round trip. Two getters replace null with a default the first time they are
 * read.
 */
package com.alleren.base.repository.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CreditPackage extends StorePackage {

    private static final long serialVersionUID = 2L;

    private String storeName;
    private String storeDescription;
    private Boolean status;
    private Boolean isSpecial;
    private String btcId;
    private Double value;
    /**
     * Starts as null, so getTags can return null. writeStringList writes a null list as a marker,
     * and createStringArrayList turns that marker back into null.
     */
    private List<String> tags = null;
    private String photoUrl;
    private String promotionType;
    private Long promotionPercentage;
    private Boolean isAllPackages;
    private Long promotionExpiry;
    private Double originalPrice;
    private Long moreValuePCT;

    public CreditPackage() {
    }


    public String getBtcId() {
        return btcId;
    }


    /**
     * Turns a null flag into false and stores it. After the first call, the field and any later
     * parcel hold false instead of null.
     */
    public Boolean getIsAllPackages() {

        if (this.isAllPackages == null) {
            this.isAllPackages = false;
        }

        return isAllPackages;
    }


    /**
     * A credit package is never a subscription, whatever the parcel or JSON contains.
     */
    @Override
    public boolean getIsSubscription() {
        return false;
    }

    public Boolean getIsSpecial() {
        return isSpecial;
    }


    public Long getMoreValuePCT() {
        return moreValuePCT;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }


    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Replaces a null expiry with -1 and stores it. For example, a package parceled with no expiry
     * returns -1 here, and a later writeToParcel then writes -1 instead of null.
     */
    public Long getPromotionExpiry() {
        if (this.promotionExpiry == null) {
            this.promotionExpiry = (long) -1;
        }

        return promotionExpiry;
    }


    public Long getPromotionPercentage() {
        return promotionPercentage;
    }

    public String getPromotionType() {
        return promotionType;
    }


    public Boolean getStatus() {
        return status;
    }

    public String getStoreDescription() {
        return storeDescription;
    }

    public String getStoreName() {
        return storeName;
    }


    public List<String> getTags() {
        return tags;
    }

    public Double getValue() {
        return value;
    }


    /**
     * Reads in exactly the order writeToParcel writes: parent fields first, then storeName through
     * moreValuePCT. readValue returns null for any value that was written as null.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.storeName = in.readString();
        this.storeDescription = in.readString();
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isSpecial = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.btcId = in.readString();
        this.value = (Double) in.readValue(Double.class.getClassLoader());
        this.tags = in.createStringArrayList();
        this.photoUrl = in.readString();
        this.promotionType = in.readString();
        this.promotionPercentage = (Long) in.readValue(Long.class.getClassLoader());
        this.isAllPackages = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.promotionExpiry = (Long) in.readValue(Long.class.getClassLoader());
        this.originalPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.moreValuePCT = (Long) in.readValue(Long.class.getClassLoader());
    }

    public void setBtcId(String btcId) {
        this.btcId = btcId;
    }

    public void setIsAllPackages(Boolean isAllPackages) {
        this.isAllPackages = isAllPackages;
    }

    public void setIsSpecial(Boolean isSpecial) {
        this.isSpecial = isSpecial;
    }

    public void setMoreValuePCT(Long moreValuePCT) {
        this.moreValuePCT = moreValuePCT;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }


    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setPromotionExpiry(Long promotionExpiry) {
        this.promotionExpiry = promotionExpiry;
    }


    public void setPromotionPercentage(Long promotionPercentage) {
        this.promotionPercentage = promotionPercentage;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setStoreDescription(String storeDescription) {
        this.storeDescription = storeDescription;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }


    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setValue(Double value) {
        this.value = value;
    }


    /**
     * Parent data is written first so that the parent's reader consumes it before this class reads
     * its own fields. A new field must be added at the same position here, in readFromParcel and
     * in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.storeName);
        dest.writeString(this.storeDescription);
        dest.writeValue(this.status);
        dest.writeValue(this.isSpecial);
        dest.writeString(this.btcId);
        dest.writeValue(this.value);
        dest.writeStringList(this.tags);
        dest.writeString(this.photoUrl);
        dest.writeString(this.promotionType);
        dest.writeValue(this.promotionPercentage);
        dest.writeValue(this.isAllPackages);
        dest.writeValue(this.promotionExpiry);
        dest.writeValue(this.originalPrice);
        dest.writeValue(this.moreValuePCT);
    }

    /**
     * Returns 0 because only strings and plain values are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this to rebuild instances; createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Parcelable.Creator<CreditPackage> CREATOR = new Parcelable.Creator<CreditPackage>() {
        @Override
        public CreditPackage createFromParcel(Parcel source) {
            return new CreditPackage(source);
        }

        @Override
        public CreditPackage[] newArray(int size) {
            return new CreditPackage[size];
        }
    };

    /**
     * Uses the same read sequence as readFromParcel to build a new instance, so both must stay in
     * step with writeToParcel.
     */
    protected CreditPackage(Parcel in) {
        super(in);
        this.storeName = in.readString();
        this.storeDescription = in.readString();
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isSpecial = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.btcId = in.readString();
        this.value = (Double) in.readValue(Double.class.getClassLoader());
        this.tags = in.createStringArrayList();
        this.photoUrl = in.readString();
        this.promotionType = in.readString();
        this.promotionPercentage = (Long) in.readValue(Long.class.getClassLoader());
        this.isAllPackages = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.promotionExpiry = (Long) in.readValue(Long.class.getClassLoader());
        this.originalPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.moreValuePCT = (Long) in.readValue(Long.class.getClassLoader());
    }
}
