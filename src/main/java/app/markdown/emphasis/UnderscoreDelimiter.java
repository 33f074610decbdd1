/*
 * Emphasis delimiter for '_', which uses the same character to open and close through the shared
 * base.
 */
package app.markdown.emphasis;

public class UnderscoreDelimiter extends EmphasisDelimiterBase {

    public UnderscoreDelimiter() {
        super('_');
    }
}
