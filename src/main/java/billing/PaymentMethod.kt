package billing

/** How a purchase is paid: through the app store, or from the account's balance. */
enum class PaymentMethod { appstore, accountbalance }
