/*
 * Callbacks for when rule lists are loaded or updated, and for when one number's replies change.
 */
package app.autoreply;

import java.util.List;

public interface AutoReplyListener {
    void onRulesUpdated(List rules);

    void onRulesLoaded(List rules);

    void onReplyUpdated(String number, List replies);
}
