/*
 * Groups the views of a document entry form so they can be passed around as one value: two text
 * inputs, two date field bindings, a launch button with a loading indicator, and an error label.
 */
package app.inquiry.ui

import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import com.jalrador.sdk2.inquiry.shared.ui.ButtonWithLoadingIndicator
import componentbindings.DateFieldBinding

class DocumentFormViews(
    val cardAccessNumber: TextInputLayout,
    val documentNumber: TextInputLayout,
    val dateOfBirthBinding: DateFieldBinding,
    val expirationDateBinding: DateFieldBinding,
    val launchButton: ButtonWithLoadingIndicator,
    val errorLabel: TextView,
)
