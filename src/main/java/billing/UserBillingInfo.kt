/*
 * Holds a currency and country pair whose defaults serve as fallbacks for failed billing queries.
 */
package billing

data class UserBillingInfo(
  val userBillingCurrency: String = "USD",
  val userBillingCountry: String = "US"
) {
  companion object
}
