package inquiry.ui

/** The identity SDK's module: the set of extra step handlers, none unless one is contributed. */
object InquirySDKModule {
    @JvmStatic
    fun provideSet(): Set<Any> = emptySet()
}
