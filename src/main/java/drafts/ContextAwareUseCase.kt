package drafts

/** Keeps a conversation's unsent text (NumberMessageViewModel); DomainUseCaseModule provides it. */
interface ContextAwareUseCase {
    fun save(conversationId: String?, phoneId: String?, text: String?)
}
