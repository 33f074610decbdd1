package app.markdown.emphasis;

import org.commonmark.node.Emphasis;
import org.commonmark.node.Node;
import org.commonmark.node.StrongEmphasis;
import org.commonmark.node.Text;

/**
 * Shared logic for single-character emphasis delimiters whose opening and closing characters are
 * the same.
 */
public abstract class EmphasisDelimiterBase implements org.commonmark.parser.delimiter.DelimiterProcessor {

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
    public int e(org.commonmark.parser.delimiter.DelimiterRun opener, org.commonmark.parser.delimiter.DelimiterRun closer) {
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
    public void d(Text delimiterStart, Text delimiterEnd, int delimiterUse) {

        String delimiterString = String.valueOf(c());
        Node formatter;

        // A count of 1 builds Emphasis; any other count builds StrongEmphasis with the doubled string, e.g. "**".
        if (delimiterUse == 1) {
            formatter = new Emphasis(delimiterString);
        } else {
            formatter = new StrongEmphasis(delimiterString + delimiterString);
        }

        Node tmp = delimiterStart.e();

        // move the nodes between the two delimiters into the new node
        while (tmp != null && tmp != delimiterEnd) {
            // The successor is saved before tmp is passed to the new node.
            Node next = tmp.e();
            formatter.b(tmp);
            tmp = next;
        }

        // Done last, after every node between the delimiters has been moved.
        delimiterStart.h(formatter);
    }
}
