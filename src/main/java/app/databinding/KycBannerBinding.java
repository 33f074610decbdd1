package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.alleren.base.R;

/**
 * The view binding of the messages screen's "verify your identity" banner (the view with id
 * kyc_banner_binding): the banner and its verify button.
 */
public final class KycBannerBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final Button btnVerify;

    private KycBannerBinding(@NonNull View rootView, @NonNull Button btnVerify) {
        this.rootView = rootView;
        this.btnVerify = btnVerify;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static KycBannerBinding bind(@NonNull View rootView) {
        Button btnVerify = rootView.findViewById(R.id.btn_verify);
        if (btnVerify == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn_verify));
        }
        return new KycBannerBinding(rootView, btnVerify);
    }
}
