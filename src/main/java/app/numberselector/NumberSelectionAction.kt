package app.numberselector

import com.alleren.base.home.LinkType

/** The number chosen (phoneId) to call or text the link's number (phoneNumber) from. */
data class NumberSelectionAction(val phoneId: String, val phoneNumber: String, val linkType: LinkType)
