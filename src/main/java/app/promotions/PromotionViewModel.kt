/*
 * Holds a rate-prompt result and a message string for observers shared across screens.
 */
package app.promotions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alleren.base.promotions.RatePromptResult

class PromotionViewModel : ViewModel() {

    private val mutableResult = MutableLiveData<RatePromptResult?>()
    val result : LiveData<RatePromptResult?> = mutableResult

    private val mutableMessage = MutableLiveData<String?>()
    val message : LiveData<String?> = mutableMessage

    fun postMessage(data: String) {
        // postValue lets callers on any thread update the value, which is delivered on the main
        // thread.
        mutableMessage.postValue(data)
    }

    fun postResult(result: RatePromptResult) {
        mutableResult.postValue(result)
    }

    /**
     * Both values are set to null so observers can tell that the previous result and message were
     * cleared.
     */
    fun reset() {
        mutableResult.postValue(null)
        mutableMessage.postValue(null)
    }
}
