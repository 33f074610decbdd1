package phonenumber

import com.alleren.base.repository.database.entities.PhoneNumber

/** Finds one of the account's numbers by its id (null when it isn't stored). */
interface PhoneNumberUseCase {
    suspend fun getPhoneNumberById(id: String): PhoneNumber?
}
