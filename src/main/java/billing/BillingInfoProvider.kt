package billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.c_2
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import playbilling.BillingConfigListener
import playbilling.BillingConfigParams
import playbilling.SkuDetailsListener

class BillingInfoProvider : AccountConfig {

  // Falls back to the default currency and country when a billing query fails.
  override suspend fun getUserBillingInfo(client: BillingClient): UserBillingInfo = try {
    // The queries run one after another, and a null from either replaces only that field with its
    // default.
    val currency = querySubscriptionCurrency(client) ?: "USD"
    val country = queryCountryCode(client) ?: "US"
    UserBillingInfo(currency, country)
  } catch (e: Exception) {
    UserBillingInfo()
  }

  private suspend fun queryCountryCode(client: BillingClient): String? {
    return suspendCancellableCoroutine { cont ->
      val ab = AtomicBoolean(false)
      // Only the callback resumes this, so if it never arrives the call stays suspended until
      // cancelled.
      client.d(BillingConfigParams.newBuilder().build(), CountryCodeCallback(ab, cont))
    }
  }

  private suspend fun querySubscriptionCurrency(client: BillingClient): String? {
    return suspendCancellableCoroutine { cont ->
      val ab = AtomicBoolean(false)
      // The currency comes from the first details returned for this one subscription product.
      val params = SkuDetailsParams.c()
        .c("subs")
        .b(listOf("husub1_monthly"))
        .a()

      client.m(params, CurrencyCallback(ab, cont))
    }
  }

  // The flag lets only the first successful response deliver a value.
  private class CurrencyCallback(
    private val ab: AtomicBoolean,
    private val cont: CancellableContinuation<String?>
  ) : SkuDetailsListener {
    override fun onSkuDetailsResponse(billingResult: BillingResult, list: MutableList<SkuDetails>?) {
      // Later calls fail the flag. The isActive check then skips them, because resuming a second
      // time would throw.
      if (ab.compareAndSet(false, true) && billingResult.b() == 0) {
        // An empty or null list yields null, so the currency falls back to USD.
        cont.takeIf { it.isActive }?.resume(list?.firstOrNull()?.a())
      } else {
        cont.takeIf { it.isActive }?.resume(null)
      }
    }
  }

  private class CountryCodeCallback(
    private val ab: AtomicBoolean,
    private val cont: CancellableContinuation<String?>
  ) : BillingConfigListener {
    override fun onCountryCodeResult(result: BillingResult, config: c_2?) {
      if (ab.compareAndSet(false, true) && result.b() == 0) {
        cont.takeIf { it.isActive }?.resume(config?.a())
      } else {
        cont.takeIf { it.isActive }?.resume(null)
      }
    }
  }
}
