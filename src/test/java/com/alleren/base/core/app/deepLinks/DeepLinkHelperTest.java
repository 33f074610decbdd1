/*
 * DeepLinkHelper is tested on plain strings and Uris under a bare Application, so none of the
 * app's own start runs: destinationOf turns a link's name into a Destination, and isDeepLink
 * answers whether a string is such a link.
 */
package com.alleren.base.core.app.deepLinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.alleren.base.core.app.Destination;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A push's link opens its screen only when it is an alleren:// link naming a destination. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkHelperTest {
    @Test
    public void linkNamesItsDestination() {
        // The query after the name does not stop the match; the token plays no part in choosing
        // the destination.
        assertEquals(Destination.RESET_PASSWORD, DeepLinkHelper.destinationOf(Uri.parse("alleren://reset_password?token=t1")));
        assertTrue(DeepLinkHelper.isDeepLink("ALLEREN://Number_Expiry"));
    }

    @Test
    public void webAndUnknownLinksAreNoDeepLinks() {
        assertFalse(DeepLinkHelper.isDeepLink("https://app.example/settings"));
        assertNull(DeepLinkHelper.destinationOf(Uri.parse("alleren://no_such_screen")));
        // Null input answers false rather than throwing.
        assertFalse(DeepLinkHelper.isDeepLink(null));
    }
}
