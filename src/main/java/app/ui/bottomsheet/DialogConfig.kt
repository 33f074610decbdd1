/*
 * Draws a bottom sheet in code from a GenericBottomSheetData and redraws it whenever the data
 * changes. The data comes from the "bottomSheetData" argument at the first view creation unless
 * updateData set it earlier, and updateData or resetContent replace it later. render rebuilds the
 * column from scratch; it does nothing before the view exists or after it is destroyed, while the
 * data is kept for the next view. The click setters only store callbacks, which the drawn views
 * call when tapped.
 */
package app.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet drawn from a [GenericBottomSheetData] (argument "bottomSheetData"): image, title,
 * subtitle, description, disclaimer (the link) and up to two buttons. [updateData] redraws it.
 */
open class DialogConfig : BottomSheetDialogFragment() {

    private var data: GenericBottomSheetData? = null
    private var content: LinearLayout? = null
    /**
     * The callbacks default to no-ops, so a button with no listener only applies its dismiss flag.
     */
    private var onPrimaryClick: () -> Unit = {}
    private var onSecondaryClick: () -> Unit = {}
    private var onLinkClick: () -> Unit = {}

    companion object {
        @JvmStatic
        fun create(genericBottomSheetData: GenericBottomSheetData) = DialogConfig().apply {
            arguments = bundleOf("bottomSheetData" to genericBottomSheetData)
        }
    }

    fun setOnConfirmListener(listener: () -> Unit) = setOnPrimaryClick(listener)

    fun setOnPrimaryClick(listener: () -> Unit) { onPrimaryClick = listener }

    fun setOnSecondaryClick(listener: () -> Unit) { onSecondaryClick = listener }

    fun setOnLinkClick(listener: () -> Unit) { onLinkClick = listener }

    fun updateData(newData: GenericBottomSheetData) {
        data = newData
        render()
    }

    /** Back to the sheet the arguments describe. */
    fun resetContent() {
        initialData()?.let { updateData(it) }
    }

    @Suppress("DEPRECATION")
    private fun initialData(): GenericBottomSheetData? = arguments?.getParcelable("bottomSheetData")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Data from an earlier updateData is kept; the argument fills in only when nothing was
        // set.
        if (data == null) data = initialData()
        // 24dp turned into pixels: at density 2.0 the padding is 48 px on each side.
        val padding = (24 * resources.displayMetrics.density).toInt()
        content = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        render()
        return content
    }

    override fun onDestroyView() {
        content = null
        super.onDestroyView()
    }

    fun render() {
        // Without a view or data there is nothing to draw; the data stays for the render in
        // onCreateView.
        val layout = content ?: return
        val sheet = data ?: return
        // Clearing the old views first lets render run again without duplicating rows.
        layout.removeAllViews()
        if (sheet.imageResource != 0) {
            layout.addView(ImageView(layout.context).apply { setImageResource(sheet.imageResource) })
        }
        // title and disclaimer are string resource ids, while subtitle and the two description
        // fields are plain text; each absent one is skipped.
        sheet.title?.let { addText(layout, getString(it), 20f) }
        listOfNotNull(sheet.subtitle, sheet.descriptionTitle, sheet.descriptionText).forEach { addText(layout, it, 16f) }
        sheet.disclaimer?.let { addText(layout, getString(it), 14f).setOnClickListener { onLinkClick() } }
        sheet.primaryButtonTitle?.let {
            // onPrimaryClick is read at click time, so a listener set after render still runs; the
            // sheet closes only when dismissAfterPrimaryButtonClicked is set.
            addButton(layout, it) { onPrimaryClick(); if (sheet.dismissAfterPrimaryButtonClicked) dismiss() }
        }
        sheet.secondaryButtonTitle?.let {
            addButton(layout, it) { onSecondaryClick(); if (sheet.dismissAfterSecondaryButtonClicked) dismiss() }
        }
    }

    private fun addText(layout: LinearLayout, text: String, size: Float) =
        TextView(layout.context).apply { this.text = text; textSize = size }.also { layout.addView(it) }

    private fun addButton(layout: LinearLayout, title: Int, onClick: () -> Unit) =
        layout.addView(Button(layout.context).apply { setText(title); setOnClickListener { onClick() } })
}
