package com.alleren.base.core.util.eventBus.messaging.errors;

/**
 * Why a message's media could not be downloaded, decrypted or recorded; NONE when nothing failed.
 */
public enum ErrorType {
    NONE, DOWNLOADERROR, DECRYPTIONERROR, DECRYPTIONBADPADDING, INSUFFICIENT_DATA, NO_MIC_PERMISSION, CANNOT_RECORD, UPLOADERROR;

    /** Stores an ErrorType as its place in the enum (EventDao's localError column). */
    public static class Converter {
        public Integer toDatabaseValue(ErrorType type) {
            return type == null ? null : type.ordinal();
        }

        public ErrorType toEntityProperty(Integer value) {
            return value == null ? null : values()[value];
        }
    }
}
