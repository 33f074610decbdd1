/*
 * Emphasis delimiter for '*', which uses the same character to open and close through the shared
 * base.
 */
package app.markdown.emphasis;

public class AsteriskDelimiter extends EmphasisDelimiterBase {

    public AsteriskDelimiter() {
        super('*');
    }
}
