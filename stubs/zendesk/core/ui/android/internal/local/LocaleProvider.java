// Stand-in for the help-desk chat kit's locale provider (the kit is not served): the locale that
// language tags are compared with.
package zendesk.core.ui.android.internal.local;

import java.util.Locale;

public interface LocaleProvider {
    Locale getLocale();
}
