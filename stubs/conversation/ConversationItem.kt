// Stand-in for the help-desk chat kit's conversation message (the kit is not served):
// conversation.Conversation names it for `messages` and only serializes it, so it holds nothing.
package conversation

import kotlinx.serialization.Serializable

@Serializable
class ConversationItem
