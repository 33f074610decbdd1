package com.alleren.base.repository.http.entities;

import X7.c_2;

import java.io.Serializable;

/**
 * The boolean fields are primitives, so any flag never set reads as false.
 */
public class NumberGroup implements Serializable {

    @c_2("hasAreas")
    boolean hasAreas;

    @c_2("hasMMS")
    boolean hasMMS;

    @c_2("hasNumbers")
    boolean hasNumbers;

    @c_2("hasSMS")
    boolean hasSMS;

    @c_2("hasVoice")
    boolean hasVoice;

    @c_2("icon")
    String icon;

    @c_2("id")
    String id;

    @c_2("name")
    String name;

    @c_2("numberType")
    String numberType;

    @c_2("hasGPSSearch")
    boolean hasGPSSearch;

    /**
     * Boxed so that it can be null. Callers read it through isRequiresVerification.
     */
    @c_2("requiresVerification")
    Boolean requiresVerification;

    @c_2("hasLocationSearch")
    boolean hasLocationSearch;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumberType() {
        return numberType;
    }

    public boolean isHasAreas() {
        return hasAreas;
    }

    public boolean isHasGPSSearch() {
        return hasGPSSearch;
    }

    public boolean isHasLocationSearch() {
        return hasLocationSearch;
    }

    public boolean isHasMMS() {
        return hasMMS;
    }

    public boolean isHasNumbers() {
        return hasNumbers;
    }

    public boolean isHasSMS() {
        return hasSMS;
    }

    public boolean isHasVoice() {
        return hasVoice;
    }

    /**
     * The same value as hasNumbers; there is no separate stock field.
     */
    public boolean isInStock() {return isHasNumbers();}

    /**
     * Treats null as false, so this never returns null despite its Boolean type.
     */
    public Boolean isRequiresVerification() {
        return requiresVerification != null && requiresVerification;
    }

    public void setHasAreas(boolean hasAreas) {
        this.hasAreas = hasAreas;
    }

    public void setHasGPSSearch(boolean hasGPSSearch) {
        this.hasGPSSearch = hasGPSSearch;
    }

    public void setHasLocationSearch(boolean hasLocationSearch) {
        this.hasLocationSearch = hasLocationSearch;
    }

    public void setHasMMS(boolean hasMMS) {
        this.hasMMS = hasMMS;
    }

    public void setHasNumbers(boolean hasNumbers) {
        this.hasNumbers = hasNumbers;
    }

    public void setHasSMS(boolean hasSMS) {
        this.hasSMS = hasSMS;
    }

    public void setHasVoice(boolean hasVoice) {
        this.hasVoice = hasVoice;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberType(String numberType) {
        this.numberType = numberType;
    }

    public void setRequiresVerification(Boolean requiresVerification) {
        this.requiresVerification = requiresVerification;
    }

    @Override
    public String toString() {
        // Prints requiresVerification through its getter, so a null value appears as false.
        return "NumberGroup{" + " hasAreas=" + hasAreas +
                ", hasGPSSearch=" + hasGPSSearch +
                ", hasLocationSearch=" + hasLocationSearch +
                ", hasMMS=" + hasMMS +
                ", hasNumbers=" + hasNumbers + ", hasSMS=" + hasSMS +
                ", hasVoice=" + hasVoice +
                ", icon='" + icon + '\'' +
                ", id='" + id + '\'' + ", name='" + name + '\'' +
                ", numberType='" + numberType + '\'' + ", requiresVerification=" + this.isRequiresVerification() +
                '}';
    }


}
