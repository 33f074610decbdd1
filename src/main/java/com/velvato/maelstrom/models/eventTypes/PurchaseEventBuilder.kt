package com.velvato.maelstrom.models.eventTypes

/**
 * Mutable builder with no required field: every setter changes this instance and returns it, and
 * any property never set stays null. As a data class, copy() gives an independent builder, and
 * equals() compares all fourteen fields.
 */
data class PurchaseEventBuilder(
    private var packageId: String? = null,
    private var purchaseType: String? = null,
    private var value: Float? = null,
    private var price: Float? = null,
    private var originalPrice: Float? = null,
    private var paymentSource: String? = null,
    private var promotionId: String? = null,
    private var promotionPercentage: Int? = null,
    private var promotionType: String? = null,
    private var promotionExpiryDate: Long? = null,
    private var storeId: String? = null,
    private var currency: String? = null,
    private var errorName: String? = null,
    private var errorReason: String? = null
) {
    /**
     * Builds the PurchaseEvent.
     * @return A PurchaseEvent instance.
     */
    fun createPurchaseEvent(): PurchaseEvent {
        // Arguments are positional, so their order must match the PurchaseEvent constructor. Nine
        // are String? and three are Float?, so swapping two of the same type still compiles. Each
        // call builds a new event from the current state, so the builder can be reused.
        return PurchaseEvent(
            packageId,
            purchaseType,
            value,
            price,
            originalPrice,
            paymentSource,
            promotionId,
            promotionPercentage,
            promotionType,
            promotionExpiryDate,
            storeId,
            currency,
            errorName,
            errorReason,
        )
    }

    /**
     * Sets the package id.
     * @param packageId String representing the package id.
     * @return The builder instance for chaining.
     */
    fun setPackageId(packageId: String?): PurchaseEventBuilder {
        // Every setter here accepts null, so passing null clears a value set earlier.
        this.packageId = packageId
        return this
    }

    /**
     * Sets the purchase type.
     * @param purchaseType String representing the purchasetype.
     * @return The builder instance for chaining.
     */
    fun setPurchaseType(purchaseType: String?): PurchaseEventBuilder {
        this.purchaseType = purchaseType
        return this
    }

    /**
     * Sets the package value.
     * @param value Float representing the package value.
     * @return The builder instance for chaining.
     */
    fun setValue(value: Float?): PurchaseEventBuilder {
        // value, price and originalPrice are stored as given; no relation between them is checked
        // here.
        this.value = value
        return this
    }

    /**
     * Sets the price to be paid.
     * @param price Float representing the price to be paid.
     * @return The builder instance for chaining.
     */
    fun setPrice(price: Float?): PurchaseEventBuilder {
        this.price = price
        return this
    }

    /**
     * Sets the original price.
     * @param originalPrice Float representing the original price.
     * @return The builder instance for chaining.
     */
    fun setOriginalPrice(originalPrice: Float?): PurchaseEventBuilder {
        this.originalPrice = originalPrice
        return this
    }

    /**
     * Sets the payment source.
     * @param paymentSource String representing the payment source.
     * @return The builder instance for chaining.
     */
    fun setPaymentSource(paymentSource: String?): PurchaseEventBuilder {
        this.paymentSource = paymentSource
        return this
    }

    /**
     * Sets the promotion id.
     * @param promotionId String representing the promotion id.
     * @return The builder instance for chaining.
     */
    fun setPromotionId(promotionId: String?): PurchaseEventBuilder {
        this.promotionId = promotionId
        return this
    }

    /**
     * Sets the promotion percentage.
     * @param promotionPercentage Int representing the promotion percentage.
     * @return The builder instance for chaining.
     */
    fun setPromotionPercentage(promotionPercentage: Int?): PurchaseEventBuilder {
        // Stored as given, with no range check on the percentage.
        this.promotionPercentage = promotionPercentage
        return this
    }

    /**
     * Sets the promotion type.
     * @param promotionType String representing the promotion type.
     * @return The builder instance for chaining.
     */
    fun setPromotionType(promotionType: String?): PurchaseEventBuilder {
        this.promotionType = promotionType
        return this
    }

    /**
     * Sets the promotion expiry date.
     * @param promotionExpiryDate Long representing the promotion expiry date.
     * @return The builder instance for chaining.
     */
    fun setPromotionExpiryDate(promotionExpiryDate: Long?): PurchaseEventBuilder {
        this.promotionExpiryDate = promotionExpiryDate
        return this
    }

    /**
     * Sets the store id.
     * @param storeId String representing the store id.
     * @return The builder instance for chaining.
     */
    fun setStoreId(storeId: String?): PurchaseEventBuilder {
        this.storeId = storeId
        return this
    }

    /**
     * Sets the currency.
     * @param currency String representing the currency.
     * @return The builder instance for chaining.
     */
    fun setCurrency(currency: String?): PurchaseEventBuilder {
        // Stored as given; nothing here checks its format.
        this.currency = currency
        return this
    }

    /**
     * Sets the error name.
     * @param errorName String representing the error name.
     * @return The builder instance for chaining.
     */
    fun setErrorName(errorName: String?): PurchaseEventBuilder {
        this.errorName = errorName
        return this
    }

    /**
     * Sets the error reason.
     * @param errorReason String representing the error reason.
     * @return The builder instance for chaining.
     */
    fun setErrorReason(errorReason: String?): PurchaseEventBuilder {
        this.errorReason = errorReason
        return this
    }
}
