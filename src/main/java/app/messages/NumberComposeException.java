/*
 * Checked exception that carries only a message string and adds no fields.
 */
package app.messages;

public class NumberComposeException extends Exception {

    public NumberComposeException(String message) {
        super(message);
    }
}
