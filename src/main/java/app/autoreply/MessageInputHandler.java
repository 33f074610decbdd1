/*
 * Callbacks for editing auto-reply rules, covering input requests, rule changes, saving and
 * cancelling. The static helper fills in a default reply type before it forwards to
 * onMessageInputRequest.
 */
package app.autoreply;

import com.alleren.base.number.settings.AutoReplyViewObject;

public interface MessageInputHandler {
    // Uses GENERAL_REPLY as the reply type when bit 2 of the mask marks it as omitted.
    static void onMessageInputRequestWithDefaults(MessageInputHandler handler, AutoReplyViewObject rule,
            ReplyType replyType, int mask, Object marker) {
        // A non-null marker asks for a super call with defaults, which this helper can't serve, so
        // it throws before the handler is reached.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onMessageInputRequest");
        }
        // Tests the bit whose value is 2: a mask of 2 or 3 gives GENERAL_REPLY, while a mask of 0
        // or 1 passes replyType through.
        handler.onMessageInputRequest(rule, (mask & 2) != 0 ? ReplyType.GENERAL_REPLY : replyType);
    }

    void onMessageInputRequest(AutoReplyViewObject rule, ReplyType replyType);

    void onPageChanged(int position);

    void onRuleDeleted(AutoReplyViewObject rule);

    void onRuleEdited(AutoReplyViewObject rule);

    void onRuleReplaced(AutoReplyViewObject original, AutoReplyViewObject replaced);

    void onRulesSwapped(AutoReplyViewObject from, AutoReplyViewObject to);

    void onSave();

    void onCancel();
}
