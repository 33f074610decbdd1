/*
 * Formats the balance line and bars shared by the header layouts, with @JvmStatic helpers that can
 * be called as static methods from Java. bindBalanceText and bindPrepaidText both choose a string
 * through buildBalanceText, fed by account-derived counts or by prepaid allowance counts. They
 * then pass it to buildHighlightedText, which styles the localized words for text, voice and
 * message. The bar binders give BalanceProgressView an array of fill values: the tiered account
 * bars or a single prepaid bar.
 */
package app.numbersettings.header

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import com.alleren.base.R
import com.alleren.base.number.settings.balanceheader.BalanceProgressView
import com.alleren.base.repository.database.entities.PhoneNumber
import com.alleren.base.widgets.customFont.CustomFontTextView

object HeaderUtils {
    @JvmStatic
    fun buildHighlightedText(context: Context, balanceText: String): SpannableString {
        val spannable = SpannableString(balanceText)
        val res = context.resources
        val text = res.getString(R.string.text)
        val voice = res.getString(R.string.voice)
        val message = res.getString(R.string.message)

        // indexOf ignores case and finds only the first occurrence, so a word that appears twice
        // in the string is highlighted once.
        val indexText = spannable.indexOf(text, 0, true)
        val indexVoice = spannable.indexOf(voice, 0, true)
        val indexMessage = spannable.indexOf(message, 0, true)

        // A word that does not occur gives -1 and stays unstyled; the other words are still
        // styled.
        if (indexText != -1) {
            spannable.setSpan(
                TextAppearanceSpan(context, R.style.Medium_Highlighted),
                indexText,
                indexText + text.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (indexVoice != -1) {
            spannable.setSpan(
                TextAppearanceSpan(context, R.style.Medium_Highlighted),
                indexVoice,
                indexVoice + voice.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (indexMessage != -1) {
            spannable.setSpan(
                TextAppearanceSpan(context, R.style.Medium_Highlighted),
                indexMessage,
                indexMessage + message.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannable
    }

    /**
     * Text-only numbers get the message count and voice-only numbers the voice count; numbers with
     * both, or with neither, get the combined string with both counts.
     */
    @JvmStatic
    fun buildBalanceText(
        res: Resources,
        phoneNumber: PhoneNumber,
        textCount: Int,
        voiceCount: Int
    ): String = when {
        phoneNumber.hasText && !phoneNumber.hasVoice ->
            res.getString(R.string.about_target_no_of_messages, textCount)
        phoneNumber.hasVoice && !phoneNumber.hasText ->
            res.getString(R.string.about_target_no_of_voice, voiceCount)
        else ->
            res.getString(R.string.about_bot_no_of_messages, textCount, voiceCount)
    }

    @JvmStatic
    fun bindBalanceBars(view: BalanceProgressView, dataProvider: AccountBalanceInfo) {
        view.setBars(dataProvider.accountBalanceProgressBars)
    }

    @JvmStatic
    fun bindBalanceText(tv: CustomFontTextView, phoneNumber: PhoneNumber, dataProvider: AccountBalanceInfo) {
        val text = buildBalanceText(
            tv.resources,
            phoneNumber,
            dataProvider.textCount,
            dataProvider.voiceCount
        )
        tv.text = buildHighlightedText(tv.context, text)
    }

    @JvmStatic
    fun bindPrepaidBars(view: BalanceProgressView, dataProvider: PrepaidBalanceInfo) {
        // Prepaid usage is drawn as one bar whose fill is usagePercent.
        view.setBars(doubleArrayOf(dataProvider.usagePercent))
    }

    @JvmStatic
    fun bindPrepaidText(tv: CustomFontTextView, phoneNumber: PhoneNumber, dataProvider: PrepaidBalanceInfo) {
        // smsLeft and minutesLeft go into the text and voice count slots, so prepaid numbers reuse
        // the account wording.
        val text = buildBalanceText(
            tv.resources,
            phoneNumber,
            dataProvider.smsLeft,
            dataProvider.minutesLeft
        )
        tv.text = buildHighlightedText(tv.context, text)
    }
}
