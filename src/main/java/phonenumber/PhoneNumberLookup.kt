/*
 * Fetches one phone number by id, running the repository lookup on the provider's io dispatcher
 * and returning its result unchanged.
 */
package phonenumber

import com.alleren.base.repository.PhoneNumberRepository
import dispatchers.DispatchersProvider
import kotlinx.coroutines.withContext

class PhoneNumberLookup(
  private val repository: PhoneNumberRepository,
  private val dispatchers: DispatchersProvider
) : PhoneNumberUseCase {

  override suspend fun getPhoneNumberById(id: String) = withContext(dispatchers.io) {
    repository.getPhoneNumberById(id)
  }
}
