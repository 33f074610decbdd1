/*
 * Wraps the inflated image layout in a ViewBinding whose root and only field are the same
 * ImageView.
 */
package imagebindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alleren.base.R;

/** View binding of res/layout/pi2_image_view.xml: one ImageView (id imageView), which is also the root. */
public final class ImageBinding implements ViewBinding {
    @NonNull
    public final ImageView imageView;

    private ImageBinding(@NonNull ImageView imageView) {
        this.imageView = imageView;
    }

    @NonNull
    @Override
    public ImageView getRoot() {
        return imageView;
    }

    @NonNull
    public static ImageBinding inflate(@NonNull Context context) {
        // Inflates with no parent, so the root gets no container layout params; the cast needs the
        // layout's root to be an ImageView.
        return new ImageBinding((ImageView) LayoutInflater.from(context).inflate(R.layout.pi2_image_view, null, false));
    }
}
