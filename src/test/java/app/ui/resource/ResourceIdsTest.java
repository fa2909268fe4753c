/*
 * Checks that int constants in eight classes, which write resource ids as plain numbers, name at
 * runtime the resources whose entry names equal the field names. A field is checked only when
 * public.xml pins that exact name to that exact id. Mismatches are gathered into one list, so a
 * single failure reports all of them. A fixed count of checked fields keeps entries from silently
 * dropping out.
 */
package app.ui.resource;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The ids that the code writes as numbers name the resources of those names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void numberedIdsNameTheirResources() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        Resources res = application.getResources();
        // The path is relative to the working directory, so the test must run from the module's
        // root.
        String publicXml = new String(Files.readAllBytes(Paths.get("src/main/res/values/public.xml")), StandardCharsets.UTF_8);
        List<String> wrong = new ArrayList<>();
        int found = 0;
        for (Class<?> c : new Class<?>[]{ColorRes.class, DrawableRes.class, LayoutRes.class, StringRes.class, StyleRes.class,
                ViewIdRes.class, app.res.StringIds.class, app.resources.DrawableRes.class}) {
            // getFields returns public fields only, inherited ones included.
            for (Field f : c.getFields()) {
                // Non-int fields, such as id arrays, are skipped.
                if (f.getType() != int.class) {
                    continue;
                }
                // the declared ids whose resources the app has are fixed by public.xml
                if (publicXml.contains("name=\"" + f.getName() + "\" id=\"0x" + Integer.toHexString(f.getInt(null)) + "\"")) {
                    // Integer.toHexString gives lowercase digits with no leading zeros, so for id
                    // 0x7F0A0001 the match needs id="0x7f0a0001" in public.xml.
                    String name = res.getResourceEntryName(f.getInt(null));
                    found++;
                    if (!name.equals(f.getName())) {
                        wrong.add(c.getSimpleName() + "." + f.getName() + " names " + name);
                    }
                }
            }
        }
        // Comparing against an empty list prints every wrong entry at once.
        assertEquals(new ArrayList<String>(), wrong);
        // A field whose public.xml entry stops matching lowers this count and fails here.
        assertEquals(292, found);
        // The argument 3 is formatted into num_postfix.
        assertEquals("3张", application.getString(app.res.StringIds.num_postfix, 3));
    }
}
