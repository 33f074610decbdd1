/*
 * Value holder describing a stored record by SHA-256 string, name, size and an optional MIME type;
 * with a private constructor and no setters, its fields are filled through JNI, and equality and
 * hashing cover all four fields.
 */
package cz.dorvezo.libsoftphone.internal.fs;

import cz.dorvezo.ali.JNI;

import java.util.Objects;
import java.util.Optional;

public final class NativeRecordInfo {

    @JNI
    private String sha256;
    @JNI
    private String name;
    @JNI
    private int size;
    @JNI
    private String mimeType;

    @JNI
    private NativeRecordInfo() { }

    @Override
    @JNI
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NativeRecordInfo)) return false;
        NativeRecordInfo that = (NativeRecordInfo) o;
        return size == that.size &&
                Objects.equals(sha256, that.sha256) &&
                Objects.equals(name, that.name) &&
                Objects.equals(mimeType, that.mimeType);
    }

    /**
     * mimeType is the only field exposed as Optional, so a null value yields Optional.empty().
     */
    public Optional<String> getMimeType() {
        return Optional.ofNullable(mimeType);
    }

    public String getName() {
        return name;
    }

    public String getSha256() {
        return sha256;
    }

    public int getSize() {
        return size;
    }

    @Override
    @JNI
    public int hashCode() {
        return Objects.hash(sha256, name, size, mimeType);
    }
}
