/*
 * Draws a 128-pixel square avatar bitmap for a contact: the scaled photo when it loads, otherwise
 * white initials on a filled circle.
 */
package contacts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.provider.MediaStore;

import com.alleren.base.repository.contacts.Contact;

/**
 * Avatars for notifications: the contact's photo when it has one, else its initials on a circle.
 */
public class ContactsHelper {

    private static final int SIZE = 128;
    private final Context context;

    public ContactsHelper(final Context context) {
        this.context = context;
    }

    public Bitmap getAvatar(final Contact contact) {
        if (contact != null && contact.getPhoto() != null) {
            try {
                // Any failure while loading the photo falls through to the drawn initials. The
                // photo is stretched to 128×128 and does not keep its aspect ratio.
                return Bitmap.createScaledBitmap(MediaStore.Images.Media.getBitmap(context.getContentResolver(), contact.getPhoto()), SIZE, SIZE, true);
            } catch (Exception ignored) {
                // fall back to the initials
            }
        }
        final Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFFE7704B);
        // The circle fills the square: for SIZE 128 both the centre coordinates and the radius are
        // 64.
        canvas.drawCircle(SIZE / 2f, SIZE / 2f, SIZE / 2f, paint);
        paint.setColor(Color.WHITE);
        // For SIZE 128 the text is 51.2 px high.
        paint.setTextSize(SIZE / 2.5f);
        paint.setTextAlign(Paint.Align.CENTER);
        // A null contact or null initials draws "#".
        final String initials = contact == null || contact.getInitials() == null ? "#" : contact.getInitials();
        // Moving the baseline down by half of ascent plus descent centres the glyphs vertically.
        // Ascent is negative, so with ascent −47 and descent 12 the baseline sits at 64 + 17.5 =
        // 81.5.
        canvas.drawText(initials, SIZE / 2f, SIZE / 2f - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }
}
