package app.markdown.emphasis;

import Ud.f_2;
import Ud.r_2;
import Ud.v_2;
import Ud.w_2;

/**
 * Shared logic for single-character emphasis delimiters whose opening and closing characters are
 * the same.
 */
public abstract class EmphasisDelimiterBase implements Xd.a_2 {

    private final char delimiterChar;

    protected EmphasisDelimiterBase(char delimiterChar) {
        this.delimiterChar = delimiterChar;
    }

    @Override
    public char a() {
        return delimiterChar;
    }

    @Override
    public char c() {
        return delimiterChar;
    }

    @Override
    public int b() {
        return 1;
    }

    @Override
    public int e(Xd.b_2 opener, Xd.b_2 closer) {
        // "multiple of 3" rule for internal delimiter runs
        if ((opener.a() || closer.c()) && closer.b() % 3 != 0 && (opener.b() + closer.b()) % 3 == 0) {
            // Runs of 1 and 2 sum to 3 with the closer not a multiple of 3, so nothing is matched.
            return 0;
        }

        // Runs of 2 and 3 use 2 delimiters; 2 and 1 use 1.
        if (opener.length() >= 2 && closer.length() >= 2) {
                // Both have 2 or more delimiters, use 2
                return 2;
        } else {
                // Use one delimiter
                return 1;
        }
    }

    @Override
    public void d(w_2 delimiterStart, w_2 delimiterEnd, int delimiterUse) {

        String delimiterString = String.valueOf(c());
        r_2 formatter;

        // A count of 1 builds f_2; any other count builds v_2 with the doubled string, e.g. "**".
        if (delimiterUse == 1) {
            formatter = new f_2(delimiterString);
        } else {
            formatter = new v_2(delimiterString + delimiterString);
        }

        r_2 tmp = delimiterStart.e();

        // move the nodes between the two delimiters into the new node
        while (tmp != null && tmp != delimiterEnd) {
            // The successor is saved before tmp is passed to the new node.
            r_2 next = tmp.e();
            formatter.b(tmp);
            tmp = next;
        }

        // Done last, after every node between the delimiters has been moved.
        delimiterStart.h(formatter);
    }
}
