// Stand-in for the help-desk chat kit's conversation participant (the kit is not served):
// conversation.Conversation names it for `myself` and `participants` and only serializes it, so it
// holds nothing.
package conversation

import kotlinx.serialization.Serializable

@Serializable
class Myself
