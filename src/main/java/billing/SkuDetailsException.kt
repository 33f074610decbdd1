/*
 * Exception that holds only a message, used to report SKU details query failures.
 */
package billing

class SkuDetailsException(message: String) : Exception(message)
