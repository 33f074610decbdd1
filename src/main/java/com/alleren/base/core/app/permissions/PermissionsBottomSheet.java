/*
 * Shows a bottom sheet whose title, message and icon come from the PermissionRationale passed to
 * newInstance, and reports the user's choice to PermissionHelper under the request code stored
 * beside it. Both values live in the fragment arguments, so each sheet must be built through
 * newInstance. Agreeing dismisses the sheet and dispatches the request, while cancelling reports a
 * denial under the same code. Injection in onAttach must finish before either outcome touches
 * permissionHelper.
 */
package com.alleren.base.core.app.permissions;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alleren.base.R;
import com.alleren.base.core.app.BaseBottomSheetFragment;
import com.alleren.base.widgets.customFont.CustomFontTextView;

import javax.inject.Inject;

import app.permission.PermissionHelper;
import app.permission.PermissionRationale;

/**
 * Explains a permission before the system prompt (PermissionHelper). Agreeing hands the request
 * code back to the helper, which asks the system.
 */
public class PermissionsBottomSheet extends BaseBottomSheetFragment {
    private static final String ARG_RATIONALE = "rationale";
    private static final String ARG_REQUEST_CODE = "requestCode";

    @Inject
    public PermissionHelper permissionHelper;
    CustomFontTextView tvDescription;
    CustomFontTextView tvTitle;
    ImageView tvLogo;
    private Unbinder unbinder;

    /**
     * Arguments are kept across the fragment being recreated, so the rationale and code are still
     * there after a configuration change.
     */
    public static PermissionsBottomSheet newInstance(PermissionRationale rationale, int requestCode) {
        PermissionsBottomSheet sheet = new PermissionsBottomSheet();
        Bundle args = new Bundle();
        args.putSerializable(ARG_RATIONALE, rationale);
        args.putInt(ARG_REQUEST_CODE, requestCode);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs in onAttach so permissionHelper is set before onCreateView, agree or onCancel can
        // run.
        dagger.android.support.AndroidSupportInjection.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_permissions, container, false);
        // The binding is kept so onDestroyView can release it once the view is gone.
        unbinder = ButterKnife.bind(this, view);
        // requireArguments throws on a sheet built without arguments, and a missing rationale
        // makes the next line fail.
        PermissionRationale rationale = (PermissionRationale) requireArguments().getSerializable(ARG_RATIONALE);
        tvTitle.setText(rationale.getTitleResId());
        tvDescription.setText(rationale.getMessageResId());
        tvLogo.setImageResource(rationale.getIconResId());
        return view;
    }

    /**
     * The activity is taken before dismiss so the request is dispatched against the host that
     * showed the sheet.
     */
    void agree() {
        FragmentActivity activity = requireActivity();
        dismiss();
        permissionHelper.dispatchRequest(activity, requireArguments().getInt(ARG_REQUEST_CODE));
    }

    /**
     * onCancel runs on back press or an outside tap, not on the dismiss() in agree, so one sheet
     * never reports both outcomes.
     */
    @Override
    public void onCancel(android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        // dismissed without agreeing: the request ends as denied and the queue moves on
        permissionHelper.notifyResult(false, requireArguments().getInt(ARG_REQUEST_CODE));
    }

    @Override
    public void onDestroyView() {
        // Null when onCreateView never finished, so there is no binding to release.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }
}
