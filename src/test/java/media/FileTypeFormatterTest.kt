/*
 * Checks that FileTypeFormatter.getRingTones closes the cursor it reads, by giving it a
 * RingtoneManager whose getCursor returns an empty MatrixCursor the test keeps.
 */
package media

import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import android.media.RingtoneManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ringer screen's tone list reads the device's ringtones and closes what it read them from. */
@RunWith(RobolectricTestRunner::class)
class FileTypeFormatterTest {
    @Test
    fun theRingtoneCursorIsClosedOnceTheTonesAreRead() {
        val cursor = MatrixCursor(arrayOf("_id", "title", "uri"))
        // Overriding getCursor means the device's ringtone query is never made; this cursor is the
        // one getRingTones reads.
        val manager = object : RingtoneManager(ApplicationProvider.getApplicationContext<Context>()) {
            override fun getCursor(): Cursor = cursor
        }
        FileTypeFormatter.getRingTones(manager, "com.alleren.base", false)
        // The cursor holds no rows, so this checks the close on an empty tone list.
        assertTrue(cursor.isClosed)
    }
}
