/*
 * Builds ready-made bottom sheets for identity verification: two plain DialogConfig sheets (a
 * generic failure notice and a description viewer) and two VerificationBottomSheet instances bound
 * to a phone ID and VerificationOptions. Each method fills a GenericBottomSheetData with string
 * and drawable resources and hands it to the matching factory. Text is resolved through the given
 * Context wherever a field takes a String rather than a resource ID.
 */
package verification.ui

import android.content.Context
import app.ui.bottomsheet.DialogConfig
import app.ui.bottomsheet.GenericBottomSheetData
import com.alleren.base.R
import com.alleren.base.repository.database.entities.VerificationOptions
import kyc.inquiry.VerificationBottomSheet

object VerificationDialogFactory {
    @JvmStatic
    fun createGenericDialog(context: Context): DialogConfig {
        // Every piece of text here comes from resources, so the sheet's content varies only with
        // the Context's locale.
        return DialogConfig.create(
            genericBottomSheetData = GenericBottomSheetData(
                title = R.string.id_verification_failure_bottom_sheet_title,
                descriptionTitle = context.getString(R.string.id_verification_failure_bottom_sheet_description_title),
                descriptionText = context.getString(R.string.id_verification_failure_bottom_sheet_description),
                primaryButtonTitle = R.string.alert_dialog_okay
            )
        )
    }

    @JvmStatic
    fun createDescriptionDialog(description: String): DialogConfig {
        // The caller's description is shown verbatim as the subtitle, under the generic question
        // illustration.
        return DialogConfig.create(
            genericBottomSheetData = GenericBottomSheetData(
                title = R.string.common_description,
                imageResource = R.drawable.img_illo_generic_question,
                subtitle = description,
                primaryButtonTitle = R.string.common_got_it
            )
        )
    }

    @JvmStatic
    fun createVerificationSheet(
        phoneId: String,
        verificationOptions: VerificationOptions?,
        context: Context
    ): VerificationBottomSheet {
        // Unlike the plain dialogs, this sheet passes dismissAfterPrimaryButtonClicked = false,
        // and verificationOptions may be null here. The secondary button carries the
        // delete-account label.
        return VerificationBottomSheet.newInstance(
            phoneId,
            verificationOptions,
            data = GenericBottomSheetData(
                title = R.string.id_verification_continue_personalizing_bottom_sheet_title,
                imageResource = R.drawable.img_illo_generic_question,
                subtitle = context.getString(R.string.id_verification_continue_verification_subtitle),
                primaryButtonTitle = R.string.continue_text,
                dismissAfterPrimaryButtonClicked = false,
                secondaryButtonTitle = R.string.id_verification_delete_account_text
            )
        )
    }

    fun createFailureSheet(
        phoneId: String,
        descriptionText: String,
        verificationOptions: VerificationOptions,
        context: Context
    ): VerificationBottomSheet {
        // canRetry is nullable, and only an explicit true produces the retry label. Both false and
        // null give null, so canRetry = null leads to primaryButtonTitle = null.
        val failureVerificationOptions = if (verificationOptions.canRetry == true) {
            R.string.id_verification_retry_button_text
        } else {
            null
        }

        return VerificationBottomSheet.newInstance(
            phoneId,
            verificationOptions,
            data = GenericBottomSheetData(
                title = R.string.id_verification_failed_bottom_sheet_title,
                descriptionTitle = context.getString(R.string.common_description_small),
                descriptionText = descriptionText,
                primaryButtonTitle = failureVerificationOptions,
                dismissAfterPrimaryButtonClicked = false,
                disclaimer = R.string.disclaimer_title
            )
        )
    }
}
