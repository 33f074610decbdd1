package app.ui.loading

import android.content.Context
import app.ui.bottomsheet.GenericBottomSheetData
import com.alleren.base.R

/** The sheet shown while a request runs: a line of text and no buttons. */
object LoadingSheetFactory {
    fun create(context: Context) = GenericBottomSheetData(subtitle = context.getString(R.string.verification_loading))
}
