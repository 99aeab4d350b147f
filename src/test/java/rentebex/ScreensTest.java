/*
 * Robolectric tests that drive KengSDK's screens: the update check, the announcement carousel, the
 * text-input activity and modal input dialog, the comment list and the agreement and web pages.
 * Most tests begin with startGame() from KengTestBase. Each then calls one SDK method and finds
 * the activity or dialog it opened, through next(), latestDialog() or the recorded start intent.
 * Finally it asserts on that screen's views and on the callback results gathered in got.
 */
package rentebex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.NetworkDispatcher;

import java.util.ArrayList;
import java.util.List;

import m7.p110.b112;
import m7.p110.CommonCallback;
import m7.l102.Announcement;
import m7.t60.d67;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import rentebex.activitys.AlertDialog;
import rentebex.activitys.AuthenticationActivity;
import rentebex.activitys.CommentViewActivity;
import rentebex.activitys.EditActivity;
import rentebex.activitys.NoticeAcyivity;
import rentebex.activitys.WebViewActivity;
import rentebex.baseframe.kengsdk.R;
import rentebex.core.KengSDK;

public class ScreensTest extends KengTestBase {
    /**
     * Callbacks append to this list in call order, and tests compare its toString form, such as
     * "[abcdefghij]". JUnit 4 makes a new instance for each test method, so the list only needs
     * clearing between scenarios inside one test.
     */
    private final List<String> got = new ArrayList<>();

    /**
     * The cast throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void updateCheckSameVersion() throws Exception {
        startGame();
        // Taken before the check so that assertSame can show the check added no dialog; this also
        // passes when both values are null.
        Dialog before = latestDialog();
        KengSDK.getInstance().cheakUpdate();
        run(2000);
        assertSame(before, latestDialog());
    }

    @Test
    public void announcementCarousel() throws Exception {
        startGame();
        // Both carousel entries must be loaded before opening, since the test asserts the first
        // title and then the second.
        assertTrue(waitFor(() -> KengSDK.getInstance().getAnnouncemen().getAnnouncemenConfig().size() == 2));
        // The Volley NetworkDispatcher thread count is the baseline, taken before the notice's
        // page loads any images.
        long dispatchers = volleyDispatchers();
        KengSDK.getInstance().openAnnouncement();
        Activity notice = next();
        assertTrue(notice instanceof NoticeAcyivity);
        assertEquals("新版本上线", text(notice, R.id.web_swtich_title));
        // After run(3100) the notice is expected to have moved from the first entry to the second.
        run(3100);
        assertEquals("Life 2", text(notice, R.id.web_swtich_title));
        // the page images and the requests share the SDK's one request queue
        KengSDK.getInstance().cheakUpdate();
        run(500);
        // Each started Volley RequestQueue runs its own NetworkDispatcher threads, so a second
        // queue would raise the count; "<=" still allows threads to end.
        assertTrue(volleyDispatchers() <= dispatchers);
    }

    /**
     * NetworkDispatcher extends Thread, so this counts the live Volley dispatcher threads in the
     * process.
     */
    private static long volleyDispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    @Test
    public void inputScreenAndDialog() throws Exception {
        startGame();
        KengSDK.getInstance().showInput("名字", 10, () -> got.add("close"), t -> got.add(t));
        Activity edit = next();
        assertTrue(edit instanceof EditActivity);
        EditText field = edit.findViewById(R.id.edit_text);
        assertEquals("名字", field.getHint().toString());
        // Twelve characters against a limit of 10: only "abcdefghij" may reach the text callback.
        field.setText("abcdefghijkl");
        edit.findViewById(R.id.edit_confirm).performClick();
        assertEquals("[abcdefghij]", got.toString());
        assertTrue(edit.isFinishing());

        got.clear();
        // A second input screen checks the close path; got must then hold only "close", with no
        // text result.
        KengSDK.getInstance().showInput("名字", 10, () -> got.add("close"), t -> got.add(t));
        Activity edit2 = next();
        edit2.findViewById(R.id.edit_close).performClick();
        assertEquals("[close]", got.toString());
        assertTrue(edit2.isFinishing());

        got.clear();
        KengSDK.getInstance().showModelInputView("昵称", "输入昵称", 5, new b112() {
            public void onSure(AlertDialog dialog) {
                got.add(dialog.getEditMsg());
            }

            public void onChannel() {
                got.add("cancel");
            }
        });
        Dialog dialog = latestDialog();
        EditText input = dialog.findViewById(R.id.alert_edit);
        assertEquals("输入昵称", input.getHint().toString());
        // Seven characters against a limit of 5: onSure must read back "12345".
        input.setText("1234567");
        dialog.findViewById(R.id.alert_btn_pos).performClick();
        assertEquals("[12345]", got.toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void commentView() throws Exception {
        startGame();
        KengSDK.getInstance().openCommentView("1", "g1", "tok");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("levelKey"));
        assertEquals("g1", intent.getStringExtra("group"));
        assertEquals("tok", intent.getStringExtra("token"));

        Activity comments = Robolectric.buildActivity(CommentViewActivity.class, intent).setup().get();
        ListView list = comments.findViewById(R.id.comment_listview);
        // The adapter is set only after the comments load, so the test waits before reading items.
        assertTrue(waitFor(() -> list.getAdapter() != null));
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().startsWith("老玩家：第一关原来要点右下角！"));
        assertTrue(list.getAdapter().getItem(1).toString().startsWith("路过的玩家"));
    }

    @Test
    public void agreementAndWebPages() throws Exception {
        Robolectric.buildActivity(AuthenticationActivity.class).setup();
        // The click may show a new dialog, which is why latestDialog() is called again to find the
        // web view.
        latestDialog().findViewById(R.id.userauthen1).performClick();
        WebView page = latestDialog().findViewById(R.id.webview);
        assertEquals("file:///android_asset/sxk_public.html", shadowOf(page).getLastLoadedUrl());

        // a recommended app that is not installed and has a download page opens it in WebViewActivity
        String url = KengTestApp.server.url() + "page.html";
        // run() is called directly on an Announcement built from JSON whose package is not
        // installed and which has a page url.
        new Announcement(new JSONObject().put("channelPackageName", "com.example.absent").put("url", url)).run();
        Activity web = next();
        WebView view = web.findViewById(R.id.v_a_e_web);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertFalse(view.getSettings().getAllowUniversalAccessFromFileURLs());
        // d67.commonCallListener is static, so it is reset in finally; later tests then see null
        // even if the click throws.
        d67.commonCallListener = new CommonCallback() {
            public void onSuccess() {
                got.add("back");
            }

            public void onError(int code, String msg) {
            }
        };
        try {
            web.findViewById(R.id.v_a_e_backImgBtn).performClick();
        } finally {
            d67.commonCallListener = null;
        }
        assertEquals("[back]", got.toString());
        assertTrue(web.isFinishing());
    }
}
