/*
 * Bottom sheet that collects a call forwarding number for a PhoneNumber and applies it through an
 * injected view model. Dependencies are injected in onAttach, before onCreate reads the number
 * from the arguments and hands it to the view model. The view model is created lazily from the
 * injected factory. Text edits and the save button go to the view model, and its resource LiveData
 * drives a progress dialog, error messages and dismissal on success. The other button stores a
 * flag in SharedPreferences and closes the sheet.
 */
package com.alleren.base.number.settings

import android.app.ProgressDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder
import com.alleren.base.R
import com.alleren.base.core.app.BaseBottomSheetFragment
import com.alleren.base.core.util.AppUtils
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.repository.http.entities.ErrorResponse
import com.alleren.base.widgets.customFont.CustomFontTextView
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import app.autoreply.SettingsPresenter as CallForwardViewModel
import app.autoreply.NumberStatus
import numbersettings.ResourceResult

class CallForwardBottomSheet : BaseBottomSheetFragment() {
    private lateinit var unbinder: Unbinder

    @BindView(R.id.dont_remind_me_btn)
    lateinit var dontRemindMeButton: CustomFontTextView

    @BindView(R.id.save_btn)
    lateinit var saveButton: CustomFontTextView

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * viewModels is lazy, so factory must already be injected at first access, which happens in
     * onCreate.
     */
    private val viewModel: CallForwardViewModel by viewModels { resolveFactory() }
    private var progressDialog: ProgressDialog? = null
    private fun resolveFactory(): ViewModelProvider.Factory {
        return factory
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here, before onCreate reads viewModel and the factory it needs.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // API 33 and up use the typed getSerializable overload, and older versions use the untyped
        // one with as?. The outer cast needs a non-null number, so missing arguments or a missing
        // key make it throw. Create the sheet through newInstance.
        val number = (if (args == null) {
            null
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getSerializable("XTRAS_NUMBER", PhoneNumber::class.java)
        } else {
            args.getSerializable("XTRAS_NUMBER") as? PhoneNumber
        }) as PhoneNumber
        viewModel.setPhoneNumber(number)
        // Passing the fragment as owner ties updates to its lifecycle. Null resources are dropped
        // in onResourceChanged.
        viewModel.resource.observe(this) { resource -> onResourceChanged(resource) }
    }

    private fun onResourceChanged(resource: ResourceResult?) {
        if (resource != null) {
            handleResource(resource)
        }
    }

    private fun handleResource(resource: ResourceResult) {
        when (resource.status) {
            // LOADING stores the dialog so that the later statuses can dismiss it.
            NumberStatus.LOADING -> progressDialog = AppUtils.showProgressDialog(getString(R.string.applyingChanges), activity)
            NumberStatus.ERROR -> {
                dismissProgress()
                AppUtils.showErrorMessage(ErrorResponse.getLocalizedErrorMessage(resource.error),
                        activity)
            }
            NumberStatus.INVALID_NUMBER -> {
                dismissProgress()
                AppUtils.showErrorMessage(getString(R.string.invalid_number),
                        activity)
            }
            NumberStatus.SUCCESS -> {
                dismissProgress()
                // Success closes both the dialog and the sheet. Error statuses leave the sheet
                // open so the user can edit and save again.
                dismiss()
            }
            else -> {}
        }
    }

    private fun dismissProgress() {
        // The reference is null if no LOADING status came first, and then nothing is dismissed.
        progressDialog?.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.bottom_sheet_enable_call_forwarding, container, false)
        // The Unbinder is kept so onDestroyView can release the bound views, since the fragment
        // can outlive its view.
        unbinder = ButterKnife.bind(this, rootView)
        return rootView
    }

    override fun onDestroyView() {
        unbinder.unbind()
        super.onDestroyView()
    }

    @OnTextChanged(R.id.call_forward_et)
    fun onForwardNumberChanged(updatedNumber: CharSequence) {
        viewModel.updateForwardNumber(updatedNumber.toString())
    }

    @OnClick(R.id.dont_remind_me_btn)
    fun onDontRemindMeButtonClicked() {
        val editor: SharedPreferences.Editor = sharedPreferences.edit()
        editor.putBoolean("call_forward_dont_show_again", true)
        // apply writes the flag asynchronously, so dismissal does not wait for the disk write.
        editor.apply()
        dismiss()
    }

    @OnClick(R.id.save_btn)
    fun onSaveClicked() {
        // This only starts the save. The outcome arrives through the resource observer set up in
        // onCreate.
        viewModel.save()
    }

    companion object {
        @JvmStatic
        fun newInstance(number: PhoneNumber): CallForwardBottomSheet {
            val callForwardBottomSheet = CallForwardBottomSheet()
            val extras = Bundle()
            // This key must match the one onCreate reads.
            extras.putSerializable("XTRAS_NUMBER", number)
            callForwardBottomSheet.setArguments(extras)
            return callForwardBottomSheet
        }
    }
}
