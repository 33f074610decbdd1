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
    public char getOpeningCharacter() {
        return delimiterChar;
    }

    @Override
    public char getClosingCharacter() {
        return delimiterChar;
    }

    @Override
    public int getMinLength() {
        return 1;
    }

    @Override
    public int process(org.commonmark.parser.delimiter.DelimiterRun opener, org.commonmark.parser.delimiter.DelimiterRun closer) {
        // commonmark 0.17 asks once per run pair: the count used, with the nodes moved between the innermost delimiters.
        int delimiterUse = getDelimiterUse(opener, closer);
        if (delimiterUse > 0) {
            process(opener.getOpener(), closer.getCloser(), delimiterUse);
        }
        return delimiterUse;
    }

    public int getDelimiterUse(org.commonmark.parser.delimiter.DelimiterRun opener, org.commonmark.parser.delimiter.DelimiterRun closer) {
        // "multiple of 3" rule for internal delimiter runs
        if ((opener.canClose() || closer.canOpen()) && closer.originalLength() % 3 != 0 && (opener.originalLength() + closer.originalLength()) % 3 == 0) {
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

    public void process(Text delimiterStart, Text delimiterEnd, int delimiterUse) {

        String delimiterString = String.valueOf(getClosingCharacter());
        Node formatter;

        // A count of 1 builds Emphasis; any other count builds StrongEmphasis with the doubled string, e.g. "**".
        if (delimiterUse == 1) {
            formatter = new Emphasis(delimiterString);
        } else {
            formatter = new StrongEmphasis(delimiterString + delimiterString);
        }

        Node tmp = delimiterStart.getNext();

        // move the nodes between the two delimiters into the new node
        while (tmp != null && tmp != delimiterEnd) {
            // The successor is saved before tmp is passed to the new node.
            Node next = tmp.getNext();
            formatter.appendChild(tmp);
            tmp = next;
        }

        // Done last, after every node between the delimiters has been moved.
        delimiterStart.insertAfter(formatter);
    }
}
