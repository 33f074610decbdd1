package billing

/**
 * What BillingRepository.refreshPurchases found: whether the server confirmed every owned purchase.
 */
enum class PurchaseState { Unspecified, Completed, Unacknowledged }
