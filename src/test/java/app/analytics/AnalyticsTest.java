/*
 * Robolectric tests that call Analytics and ErrorLogger, then read the messages ShadowLog captured
 * under the Maelstrom and FirebaseAnalytics tags. Most checks read a tag's first message and
 * assert its prefix and the fields it contains, not the whole string.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.velvato.maelstrom.models.eventTypes.ExceptionEventBuilder;
import com.velvato.maelstrom.models.eventTypes.GenericEventBuilder;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Screen views and events reach the analytics services through the app's own event classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTest {
    /**
     * Clearing before each test makes get(0) read this test's own first line, not one left from an
     * earlier test.
     */
    @Before
    public void clearLog() {
        ShadowLog.clear();
    }

    /**
     * Keeps only each log item's message text for the tag, in the order they were logged.
     */
    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void screenViewGoesToMaelstromAndFirebase() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Analytics.trackScreen(activity, "Settings");
        // This is an exact list match, so a second Maelstrom line for the same screen view fails
        // the test.
        assertEquals(List.of("SCREEN_VIEW {screenId=Settings}"), logged("Maelstrom"));
        String firebase = logged("FirebaseAnalytics").get(0);
        // The activity is a plain Activity built by Robolectric, which is why Activity is the
        // expected screen_class.
        assertTrue(firebase, firebase.startsWith("event screen_view") && firebase.contains("screen_name=Settings")
                && firebase.contains("screen_class=Activity"));
    }

    @Test
    public void genericEventSendsOnlyItsMarkedFields() {
        Analytics.logGenericEvent("APP_RATE", new GenericEventBuilder().setIntFieldName("App Rating").setIntField(5)
                .createGenericEvent());
        String event = logged("Maelstrom").get(0);
        // The builder sets only the int field and its name, so a logged objectField would mean
        // unmarked fields leak into the event.
        assertTrue(event, event.startsWith("APP_RATE {") && event.contains("intFieldName=App Rating")
                && event.contains("intField=5") && !event.contains("objectField"));
    }

    @Test
    public void exceptionIsReportedWithItsSeverity() {
        ErrorLogger.logException(new IllegalStateException("boom"), ExceptionEventBuilder.Severity.Info);
        String event = logged("Maelstrom").get(0);
        assertTrue(event, event.startsWith("EXCEPTION ExceptionEvent(name=java.lang.IllegalStateException, reason=boom, severity=Info"));
    }
}
