package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.widgets.audio.AudioRecordDialog;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/** What the message, event and seal screens' tests do alike: the way in, the phone's album, the dialog on top, a picker's row chosen, the page (fragment) a tab shows, a voice note recorded. */
public final class MessagePath {
    /** What the phone's recorder writes for a voice note: an m4a's head. */
    public static final byte[] VOICE = "\0\0\0\u0018ftypM4A voice note".getBytes(StandardCharsets.ISO_8859_1);

    private MessagePath() {
    }

    /** The stand-in back at its seed, zhangwei signed in through the login screen, then the home tile and the entries named tapped; the screen the last one opened. */
    public static Activity open(AppDriver driver, String... names) {
        StandInServer.start().reset();
        return driver.openMenu(driver.logIn("zhangwei"), names);
    }

    /** The phone's album holds one picture (written under target/) and its camera app answers; the camera and storage allowed. */
    public static void withAlbum() throws IOException {
        File folder = new File("target/album");
        folder.mkdirs();
        AlbumProvider.install(folder);
        AlbumProvider.installCamera();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** The top dialog still showing (a request's loading dialog may have come and gone after it); null when none shows. */
    public static Dialog topDialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /** Taps the field showing this word (its hint while empty), once it shows, then (past the double-tap guard) the row showing this text of the dialog it opened. */
    public static void pick(Activity screen, String field, String text) {
        assertTrue(field, AppDriver.waitFor(() -> AppDriver.find(AppDriver.screen(screen), field) != null, 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(screen), field));
        assertTrue(text, AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(screen)).contains(text), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(screen), text));
    }

    /** The page of this type that a screen shows now (its tab's fragment); null when none. */
    public static Fragment shown(Activity screen, Class<?> type) {
        for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    /** The web page a screen's pager shows now (its current tab), once it is laid out; null before. */
    public static WebView shownWebView(Activity screen) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        View page = ((SaveStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        return page == null ? null : (WebView) page.findViewById(R.id.commonWebview);
    }

    /** The address that page loaded, once it has loaded one. */
    public static String shownPage(Activity screen) {
        WebView page = shownWebView(screen);
        return page == null ? null : Shadows.shadowOf(page).getLastLoadedUrl();
    }

    /** The microphone allowed, the first record icon under a root tapped by its word 录音: the recorder it opens. */
    public static AudioRecordDialog recorder(View root) {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(AppDriver.click(root, "录音"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() instanceof AudioRecordDialog, 5000));
        return (AudioRecordDialog) AppDriver.dialog();
    }

    /** The recorder's button held 3 s while the phone's recorder writes VOICE where the app told it (Robolectric's writes none), then let go; the file recorded. */
    public static File holdToRecord(AudioRecordDialog dialog) throws ReflectiveOperationException, IOException {
        TextView hold = dialog.findViewById(com.elmelio.common_library.R.id.audio_record_button);
        touch(hold, MotionEvent.ACTION_DOWN);
        assertEquals("松开 结束", hold.getText().toString());
        Field recorder = AudioRecordDialog.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        File recorded = new File(shadowOf((MediaRecorder) recorder.get(dialog)).getOutputPath());
        Files.write(recorded.toPath(), VOICE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        touch(hold, MotionEvent.ACTION_UP);
        return recorded;
    }

    /** A finger put on or lifted from a view. */
    public static void touch(View view, int action) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, 10, 10, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        AppDriver.idle(50);
    }
}
