package phonenumber

import com.alleren.base.home.numberselector.PhoneNumberViewObject

/** The account's verified numbers that can send SMS (VerifiedPhoneNumberSource). */
interface PhoneNumberRefreshUseCase {
    suspend fun getVerifiedPhoneNumbers(): List<PhoneNumberViewObject>
}
