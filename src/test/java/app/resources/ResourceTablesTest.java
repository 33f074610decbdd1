/*
 * Reflects over the listed tables of resource ids. For each static int field, it asks the app's
 * Resources for the entry name of that id and expects it to equal the field's name. A mismatch
 * fails with the table name and the id in hex.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tables that name resources by number must name, with each number, the resource of that name. */
@RunWith(RobolectricTestRunner.class)
public class ResourceTablesTest {
    @Test
    public void everyTableIdIsTheResourceItNames() throws Exception {
        Resources res = ApplicationProvider.getApplicationContext().getResources();
        Class<?>[] tables = {DimenRes.class, DrawableRes.class, MenuRes.class, StringRes.class,
                app.resources2.DrawableIds.class, app.resources2.MiscResourceIds.class, inquiry.ui.Ids.class,
                inquiry.ui.Layouts.class, chat.ui.resources.IntegerValues.class, chat.ui.resources.LayoutIds.class,
                chat.ui.resources.QueueIds.class, chat.ui.resources.StringResources.class,
                chat.ui.resources.StyleResources.class, chat.ui.resources.ViewIds.class};
        for (Class<?> table : tables) {
            for (Field field : table.getDeclaredFields()) {
                // Only static int fields are checked. getInt(null) works only on static fields,
                // and fields of other types are skipped.
                if (field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                    int id = field.getInt(null);
                    // Resource names may contain dots, which Java field names cannot, so dots
                    // become underscores before comparing. getResourceEntryName throws
                    // Resources.NotFoundException for an id that names no resource.
                    assertEquals(table.getSimpleName() + " " + Integer.toHexString(id), field.getName(),
                            res.getResourceEntryName(id).replace('.', '_'));
                }
            }
        }
    }
}
