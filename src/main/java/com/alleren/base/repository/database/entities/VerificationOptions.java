/*
 * Plain holder for one number's options after a failed identity check. Paired getters and setters
 * read and write its fields with no checks. It implements Serializable, so an instance can be
 * passed in serialized form.
 */
package com.alleren.base.repository.database.entities;

/**
 * Row of table "verification_options", what a number whose identity check failed may do next; the server sends it in the same shape.
 */
public class VerificationOptions implements java.io.Serializable {

    private String phoneNumberId;
    /**
     * The two flags are boxed Booleans, so null stays distinct from false; unboxing a null one
     * into a boolean throws NullPointerException.
     */
    private Boolean canRetry;
    private Boolean canContactSupport;
    private String personaTemplateId;

    /**
     * The no-argument constructor leaves all four fields null until the setters fill them.
     */
    public VerificationOptions() {
    }

    /**
     * Takes the arguments in field order: phoneNumberId, canRetry, canContactSupport,
     * personaTemplateId.
     */
    public VerificationOptions(String phoneNumberId, Boolean canRetry, Boolean canContactSupport, String personaTemplateId) {
        this.phoneNumberId = phoneNumberId;
        this.canRetry = canRetry;
        this.canContactSupport = canContactSupport;
        this.personaTemplateId = personaTemplateId;
    }

    public String getPhoneNumberId() {
        return phoneNumberId;
    }

    public void setPhoneNumberId(String phoneNumberId) {
        this.phoneNumberId = phoneNumberId;
    }

    public Boolean getCanRetry() {
        return canRetry;
    }

    public void setCanRetry(Boolean canRetry) {
        this.canRetry = canRetry;
    }

    public Boolean getCanContactSupport() {
        return canContactSupport;
    }

    public void setCanContactSupport(Boolean canContactSupport) {
        this.canContactSupport = canContactSupport;
    }

    public String getPersonaTemplateId() {
        return personaTemplateId;
    }

    public void setPersonaTemplateId(String personaTemplateId) {
        this.personaTemplateId = personaTemplateId;
    }
}
