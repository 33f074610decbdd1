// Stand-in for the help-desk chat kit's proactive messaging storage (the kit is not served): only its type is named by the
// kit's dependency factories, which hand it on.
package proactive;

public interface ProactiveMessagingStorage {
}
