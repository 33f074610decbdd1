/*
 * Gets the user's billing currency and country from a Play Billing client by running two
 * callback-based queries one after the other as suspending calls. Each query suspends on a
 * cancellable continuation and passes it, with a fresh AtomicBoolean, to a listener that resumes
 * it at most once, with the value or with null.
 */
package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.BillingConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import com.android.billingclient.api.BillingConfigResponseListener as BillingConfigListener
import com.android.billingclient.api.GetBillingConfigParams as BillingConfigParams
import com.android.billingclient.api.SkuDetailsResponseListener as SkuDetailsListener

class BillingInfoProvider : AccountConfig {

  // Falls back to the default currency and country when a billing query fails.
  override suspend fun getUserBillingInfo(client: BillingClient): UserBillingInfo = try {
    // The currency query finishes before the country query starts, and each null is replaced on
    // its own, so a null currency with country "DE" gives ("USD", "DE").
    val currency = querySubscriptionCurrency(client) ?: "USD"
    val country = queryCountryCode(client) ?: "US"
    UserBillingInfo(currency, country)
  } catch (e: Exception) {
    // Any thrown exception discards both answers and uses the constructor defaults.
    UserBillingInfo()
  }

  private suspend fun queryCountryCode(client: BillingClient): String? {
    return suspendCancellableCoroutine { cont ->
      val ab = AtomicBoolean(false)
      client.getBillingConfigAsync(BillingConfigParams.newBuilder().build(), CountryCodeCallback(ab, cont))
    }
  }

  private suspend fun querySubscriptionCurrency(client: BillingClient): String? {
    return suspendCancellableCoroutine { cont ->
      val ab = AtomicBoolean(false)
      // The currency is read from the first result of this one-item subscription query, so an
      // empty or null list yields null.
      val params = SkuDetailsParams.newBuilder()
        .setType("subs")
        .setSkusList(listOf("husub1_monthly"))
        .build()

      client.querySkuDetailsAsync(params, CurrencyCallback(ab, cont))
    }
  }

  // The flag lets only the first successful response deliver a value.
  private class CurrencyCallback(
    private val ab: AtomicBoolean,
    private val cont: CancellableContinuation<String?>
  ) : SkuDetailsListener {
    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
      // Response code 0 is the OK code, and any other code resumes with null.
      if (ab.compareAndSet(false, true) && billingResult.responseCode == 0) {
        // Checking isActive skips a continuation that was cancelled or already resumed.
        cont.takeIf { it.isActive }?.resume(list?.firstOrNull()?.priceCurrencyCode)
      } else {
        cont.takeIf { it.isActive }?.resume(null)
      }
    }
  }

  private class CountryCodeCallback(
    private val ab: AtomicBoolean,
    private val cont: CancellableContinuation<String?>
  ) : BillingConfigListener {
    override fun onBillingConfigResponse(result: BillingResult, config: BillingConfig?) {
      if (ab.compareAndSet(false, true) && result.responseCode == 0) {
        cont.takeIf { it.isActive }?.resume(config?.countryCode)
      } else {
        cont.takeIf { it.isActive }?.resume(null)
      }
    }
  }
}
