/*
 * Store package for a number. It holds a country, counts of days, texts and voice, subscription,
 * unlimited and on-demand flags, prices, promotion data and a disclaimer. It is passed between
 * Android components as a Parcel. The parent StorePackage writes and reads its part first, and
 * this class then appends its fields in a fixed order that writeToParcel, readFromParcel and the
 * Parcel constructor must share exactly. getPromoDisplay builds a localized promotion label from
 * promotionType and promotionPercentage.
 */
package com.alleren.base.repository.http.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.alleren.base.R;
import com.alleren.base.core.AllerenApp;

import java.util.List;

public class NumberPackage extends StorePackage {

    private static final long serialVersionUID = -4345562454494012240L;

    /**
     * These are the promotionType values that getPromoDisplay recognizes; any other value gives an
     * empty label.
     */
    public static final String PROMO_BONUS = "bonus";
    public static final String PROMO_DISCOUNT = "discount";

    /**
     * Tag values for comparing against the tags list; nothing in this class reads them.
     */
    public static final String TAG_BEST_VALUE = "best_value";
    public static final String TAG_POPULAR = "popular";

    private String country;
    private String disclaimer;
    private boolean isSubscription;
    private boolean isUnlimited;
    private boolean onDemand;
    private int numDays;
    private int numText;
    private int numVoice;
    private List<String> tags;
    private String promotionType;
    private Long promotionPercentage;
    private Double originalPrice;
    private Double packagePrice;
    private Double restoreFee;
    /**
     * Starts false and stays false until it is set or read from a parcel.
     */
    private boolean isAllPackages = false;
    /**
     * Primitive, unlike the boxed prices, so it is never null and defaults to 0.0. It travels
     * through the parcel with writeDouble and readDouble.
     */
    private double value;

    public NumberPackage() {
    }

    public String getCountry() {
        return country;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    @Override
    public boolean getIsSubscription() {
        return isSubscription;
    }

    public boolean getIsUnlimited() {
        return isUnlimited;
    }

    public int getNumDays() {
        return numDays;
    }

    public int getNumText() {
        return numText;
    }

    public int getNumVoice() {
        return numVoice;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public Double getPackagePrice() {
        return packagePrice;
    }

    /**
     * Returns an empty string unless promotionType is exactly "discount" or "bonus". For example,
     * with "discount" and promotionPercentage 20, the discount label resource is formatted with 20
     * as its argument. The comparison starts from the constant, so a null promotionType just gives
     * the empty string.
     */
    public String getPromoDisplay() {
        String info = "";
        if (PROMO_DISCOUNT.equals(promotionType)) {
            info = String.format(AllerenApp.getContext().getString(R.string.package_label_discount), getPromotionPercentage());
        } else if (PROMO_BONUS.equals(promotionType)) {
            info = String.format(AllerenApp.getContext().getString(R.string.package_label_bonus), getPromotionPercentage());
        }

        return info;
    }

    public Long getPromotionPercentage() {
        return promotionPercentage;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public Double getRestoreFee() {
        return restoreFee;
    }

    public List<String> getTags() {
        return tags;
    }

    public double getValue() {
        return value;
    }

    public boolean isAllPackages() {
        return isAllPackages;
    }

    public boolean isOnDemand() {
        return onDemand;
    }

    /**
     * Reads in the order writeToParcel writes. That order is parent data, country, three flag
     * bytes, three ints, tags, promotion fields, prices, isAllPackages, value, and finally
     * disclaimer, which sits last rather than next to country.
     */
    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        this.country = in.readString();
        // Booleans are stored as single bytes. Any nonzero byte reads as true, which matches the 1
        // or 0 that writeToParcel writes.
        this.isSubscription = in.readByte() != 0;
        this.isUnlimited = in.readByte() != 0;
        this.onDemand = in.readByte() != 0;
        this.numDays = in.readInt();
        this.numText = in.readInt();
        this.numVoice = in.readInt();
        this.tags = in.createStringArrayList();
        this.promotionType = in.readString();
        // readValue returns null for a value written as null, so the boxed promotion and price
        // fields come through a round trip unchanged.
        this.promotionPercentage = (Long) in.readValue(Long.class.getClassLoader());
        this.originalPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.packagePrice = (Double) in.readValue(Double.class.getClassLoader());
        this.restoreFee = (Double) in.readValue(Double.class.getClassLoader());
        this.isAllPackages = in.readByte() != 0;
        this.value = in.readDouble();
        this.disclaimer = in.readString();
    }

    public void setAllPackages(boolean allPackages) {
        isAllPackages = allPackages;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setIsSubscription(boolean isSubscription) {
        this.isSubscription = isSubscription;
    }

    public void setIsUnlimited(boolean isUnlimited) {
        this.isUnlimited = isUnlimited;
    }

    public void setNumDays(int numDays) {
        this.numDays = numDays;
    }

    public void setNumText(int numText) {
        this.numText = numText;
    }

    public void setNumVoice(int numVoice) {
        this.numVoice = numVoice;
    }

    public void setOnDemand(boolean onDemand) {
        this.onDemand = onDemand;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPackagePrice(Double packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setPromotionPercentage(Long promotionPercentage) {
        this.promotionPercentage = promotionPercentage;
    }

    public void setPromotionType(String promotionType) {
        this.promotionType = promotionType;
    }

    public void setRestoreFee(Double restoreFee) {
        this.restoreFee = restoreFee;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setValue(double value) {
        this.value = value;
    }

    /**
     * Parent data goes first. A new field has to be written and read at the same position here, in
     * readFromParcel and in the Parcel constructor, or every later field is read from the wrong
     * bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.country);
        dest.writeByte(this.isSubscription ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isUnlimited ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onDemand ? (byte) 1 : (byte) 0);
        dest.writeInt(this.numDays);
        dest.writeInt(this.numText);
        dest.writeInt(this.numVoice);
        dest.writeStringList(this.tags);
        dest.writeString(this.promotionType);
        dest.writeValue(this.promotionPercentage);
        dest.writeValue(this.originalPrice);
        dest.writeValue(this.packagePrice);
        dest.writeValue(this.restoreFee);
        dest.writeByte(this.isAllPackages ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.value);
        dest.writeString(this.disclaimer);
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this to rebuild instances; createFromParcel builds them through the
     * protected Parcel constructor.
     */
    public static final Parcelable.Creator<NumberPackage> CREATOR = new Parcelable.Creator<NumberPackage>() {
        @Override
        public NumberPackage createFromParcel(Parcel source) {
            return new NumberPackage(source);
        }

        @Override
        public NumberPackage[] newArray(int size) {
            return new NumberPackage[size];
        }
    };

    /**
     * Repeats the readFromParcel sequence for a new instance. The isAllPackages value read from
     * the parcel replaces the false that is set first.
     */
    protected NumberPackage(Parcel in) {
        super(in);
        this.isAllPackages = false;
        this.country = in.readString();
        this.isSubscription = in.readByte() != 0;
        this.isUnlimited = in.readByte() != 0;
        this.onDemand = in.readByte() != 0;
        this.numDays = in.readInt();
        this.numText = in.readInt();
        this.numVoice = in.readInt();
        this.tags = in.createStringArrayList();
        this.promotionType = in.readString();
        this.promotionPercentage = (Long) in.readValue(Long.class.getClassLoader());
        this.originalPrice = (Double) in.readValue(Double.class.getClassLoader());
        this.packagePrice = (Double) in.readValue(Double.class.getClassLoader());
        this.restoreFee = (Double) in.readValue(Double.class.getClassLoader());
        this.isAllPackages = in.readByte() != 0;
        this.value = in.readDouble();
        this.disclaimer = in.readString();
    }
}
