/*
 * Holds the two optional navigation arguments of the share-media screen, an image Uri and a text,
 * in a map keyed by "imageUri" and "text". fromBundle reads them from a Bundle and the Builder
 * sets them directly; toBundle writes them back under the same keys. A missing argument reads as
 * null through the getters. equals, hashCode and toString all go through the getters, but equals
 * also compares whether each key is present.
 */
package com.alleren.base.number.messaging.share;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

public class ShareMediaFragmentArgs implements NavArgs {
    /**
     * After fromBundle both keys are always present, possibly mapped to null. After the Builder
     * only the keys whose setters were called are present.
     */
    private final HashMap arguments = new HashMap();

    private ShareMediaFragmentArgs() {
    }

    /**
     * Copies the builder's entries, so later setter calls on the same Builder do not change this
     * instance.
     */
    private ShareMediaFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static ShareMediaFragmentArgs fromBundle(@NonNull Bundle bundle) {
        ShareMediaFragmentArgs __result = new ShareMediaFragmentArgs();
        // Set before reading so the Parcelable Uri is unparcelled with this app's class loader.
        bundle.setClassLoader(ShareMediaFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("imageUri")) {
            // Uri implements Parcelable, so this check passes and the exception branch is not
            // reached.
            if (Parcelable.class.isAssignableFrom(Uri.class) || Serializable.class.isAssignableFrom(Uri.class)) {
                Uri imageUri = (Uri) bundle.get("imageUri");
                __result.arguments.put("imageUri", imageUri);
            } else {
                throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Storing null keeps the key present, so equals treats this like an explicit null
            // passed to Builder.setImageUri.
            __result.arguments.put("imageUri", null);
        }
        if (bundle.containsKey("text")) {
            String text = bundle.getString("text");
            __result.arguments.put("text", text);
        } else {
            __result.arguments.put("text", null);
        }
        return __result;
    }

    public Uri getImageUri() {
        return (Uri) arguments.get("imageUri");
    }

    public String getText() {
        return (String) arguments.get("text");
    }

    @SuppressWarnings("unchecked")
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("imageUri")) {
            Uri imageUri = (Uri) arguments.get("imageUri");
            if (Parcelable.class.isAssignableFrom(Uri.class) || imageUri == null) {
                __result.putParcelable("imageUri", (Parcelable) Parcelable.class.cast(imageUri));
            } else if (Serializable.class.isAssignableFrom(Uri.class)) {
                __result.putSerializable("imageUri", (Serializable) Serializable.class.cast(imageUri));
            } else {
                throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            // Reached only for a Builder instance whose setImageUri was never called; the Bundle
            // still gets the key, mapped to null.
            __result.putSerializable("imageUri", null);
        }
        if (arguments.containsKey("text")) {
            String text = (String) arguments.get("text");
            __result.putString("text", text);
        } else {
            __result.putString("text", null);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && getClass() == object.getClass()) {
            ShareMediaFragmentArgs that = (ShareMediaFragmentArgs) object;
            // Presence is compared first. A Builder instance without setText is unequal to a
            // fromBundle instance whose text is null, though both return null from getText and
            // both hash the same.
            if (arguments.containsKey("imageUri") != that.arguments.containsKey("imageUri")) {
                return false;
            }
            if (getImageUri() != null ? !getImageUri().equals(that.getImageUri()) : that.getImageUri() != null) {
                return false;
            }
            if (arguments.containsKey("text") != that.arguments.containsKey("text")) {
                return false;
            }
            if (getText() != null ? !getText().equals(that.getText()) : that.getText() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each null field adds 0. With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
        result = 31 * result + (getImageUri() != null ? getImageUri().hashCode() : 0);
        result = 31 * result + (getText() != null ? getText().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ShareMediaFragmentArgs{" +
                "imageUri=" + getImageUri() +
                ", text=" + getText() +
                "}";
    }

    public static final class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public ShareMediaFragmentArgs build() {
            ShareMediaFragmentArgs result = new ShareMediaFragmentArgs(arguments);
            return result;
        }

        public Builder setImageUri(Uri imageUri) {
            this.arguments.put("imageUri", imageUri);
            return this;
        }

        public Builder setText(String text) {
            this.arguments.put("text", text);
            return this;
        }
    }
}
