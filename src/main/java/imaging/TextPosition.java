/*
 * Pairs a text string with the x and y coordinates where it is placed, and implements Parcelable
 * so it can travel through an Android Bundle or Intent. writeToParcel writes text, then x, then y,
 * and the protected Parcel constructor reads the values back in that same order. CREATOR is the
 * hook Android uses to rebuild instances.
 */
package imaging;

import android.os.Parcel;
import android.os.Parcelable;

public class TextPosition implements Parcelable {
    
    /**
     * Android finds this field by reflection when it unparcels a TextPosition, so it must stay
     * public static and keep the name CREATOR.
     */
    public static final Creator<TextPosition> CREATOR = new Creator<TextPosition>() {
        @Override
        public TextPosition createFromParcel(Parcel in) {
            return new TextPosition(in);
        }

        @Override
        public TextPosition[] newArray(int size) {
            return new TextPosition[size];
        }
    };

    private final String text;
    private final float x;
    private final float y;

    public TextPosition(String text, float x, float y) {
        this.text = text;
        this.x = x;
        this.y = y;
    }

    public String getText() {
        return text;
    }

    public float getX() {
        return x;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getY() {
        return y;
    }

    /**
     * The write order must match the read order in TextPosition(Parcel). Otherwise the values are
     * read into the wrong fields and no error is raised.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeFloat(this.x);
        dest.writeFloat(this.y);
    }

    /**
     * Reads text, then x, then y, mirroring writeToParcel.
     */
    protected TextPosition(Parcel in) {
        this.text = in.readString();
        this.x = in.readFloat();
        this.y = in.readFloat();
    }
}
