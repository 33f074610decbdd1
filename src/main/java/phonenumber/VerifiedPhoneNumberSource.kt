/*
 * Loads the verified active SMS numbers on the io dispatcher and converts each with
 * mapPhoneNumber, keeping their order, so an empty result gives an empty list.
 */
package phonenumber

import com.alleren.base.repository.PhoneNumberRepository
import dispatchers.DispatchersProvider
import kotlinx.coroutines.withContext
import mapping.mapPhoneNumber

class VerifiedPhoneNumberSource(
  private val repository: PhoneNumberRepository,
  private val dispatchers: DispatchersProvider
) : PhoneNumberRefreshUseCase {

  override suspend fun getVerifiedPhoneNumbers() = withContext(dispatchers.io) {
    repository.getVerifiedActiveNumbersForSMS().map {
      mapPhoneNumber(it)
    }
  }
}
