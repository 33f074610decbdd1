/*
 * Exception that carries only a message; the repository logs it when a purchase request has no
 * store ID.
 */
package billing

class BillingException(message: String) : Exception(message)
