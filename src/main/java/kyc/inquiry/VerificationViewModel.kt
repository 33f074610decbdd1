/*
 * Runs the identity inquiry for one phone id and exposes its progress as a nullable Resource in
 * LiveData. It also keeps verificationOptions in step with a phone-number stream.
 */
package kyc.inquiry

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alleren.base.repository.database.entities.VerificationOptions
import com.alleren.base.repository.dbnotifiers.NumbersDBNotifier
import com.alleren.base.repository.http.entities.kyc.InquiryPayload
import common.Resource
import javax.inject.Inject
import kotlinx.coroutines.launch

class VerificationViewModel @Inject constructor(
    private val kycGetInquiryUseCase: KycService,
    private val numbersDBNotifier: NumbersDBNotifier,
) : ViewModel() {
    private val _state = MutableLiveData<Resource<InquiryIdResponse>?>()
    val state: LiveData<Resource<InquiryIdResponse>?> = _state

    private var phoneId: String? = null
    var verificationOptions: VerificationOptions? = null

    init {
        observePhoneNumber()
    }

    private fun observePhoneNumber() {
        viewModelScope.launch {
            // Collection starts in init, before setPhoneId runs, so early numbers are compared
            // against a null id. Only a number whose id equals the current phoneId overwrites
            // verificationOptions.
            numbersDBNotifier.phoneNumber.collect { number ->
                if (number.id == this@VerificationViewModel.phoneId) {
                    this@VerificationViewModel.verificationOptions = number.verificationOptionsEntity
                }
            }
        }
    }

    fun setPhoneId(phoneId: String?) {
        this.phoneId = phoneId
    }

    fun clearState() {
        _state.value = null
    }

    fun startInquiry() {
        viewModelScope.launch {
            // A missing phoneId is sent as an empty string. Each call launches its own collection
            // and posts every emitted state.
            val inquiryPayload = InquiryPayload(phoneId.orEmpty())
            kycGetInquiryUseCase.getInquiry(inquiryPayload).collect { state ->
                _state.value = state
            }
        }
    }

    fun isRetryableErrorCode(errorCode: String?): Boolean {
        // Exact match against one code string, so null or any other value returns false.
        return errorCode == "1400305"
    }
}
