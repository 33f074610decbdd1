package com.alleren.base.repository.database.entities;

/**
 * Row of table "phone_number_data", local flags kept per phone number; the server sends it in the same shape.
 */
public class PhoneNumberData {

    private String numberId;
    private boolean shownMMSDialog;

    public PhoneNumberData() {
    }

    public PhoneNumberData(String numberId, boolean shownMMSDialog) {
        this.numberId = numberId;
        this.shownMMSDialog = shownMMSDialog;
    }

    public String getNumberId() {
        return numberId;
    }

    public void setNumberId(String numberId) {
        this.numberId = numberId;
    }

    public boolean getShownMMSDialog() {
        return shownMMSDialog;
    }

    public void setShownMMSDialog(boolean shownMMSDialog) {
        this.shownMMSDialog = shownMMSDialog;
    }
}
