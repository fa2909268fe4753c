/*
 * Checks that ChromeClient answers the file chooser's callback on each request, with a null view
 * and null params. A callback left unanswered would leave the page's file input unusable, so two
 * requests must give two answers.
 */
package app.web.client;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A page's file input, through the chrome client the web pages use. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChromeClientTest {

    @Test
    public void fileInputIsAnsweredSoItCanBeUsedAgain() {
        List<Uri[]> answers = new ArrayList<>();
        ChromeClient client = new ChromeClient();
        client.onShowFileChooser(null, answers::add, null);
        client.onShowFileChooser(null, answers::add, null);
        assertEquals(2, answers.size());
    }
}
