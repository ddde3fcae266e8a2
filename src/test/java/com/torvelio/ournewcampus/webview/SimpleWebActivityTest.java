/*
 * Opens SimpleWebActivity with a type and a title and checks what it does with the page for that
 * type, against a BackendStub started before each test and stopped after it. A known type loads an
 * agreement page from the server's h5 path into the WebView; an unknown one shows an error toast
 * and hides the WebView.
 */
package com.torvelio.ournewcampus.webview;

import static com.torvelio.ournewcampus.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.torvelio.ournewcampus.R;
import com.torvelio.ournewcampus.TestSupport;
import com.torvelio.ournewcampus.server.BackendStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The agreement / rules page screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SimpleWebActivityTest {
    private BackendStub server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Both extras are set: type picks the page, and title is shown in the title bar.
     */
    private SimpleWebActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleWebActivity.class)
                .putExtra("type", type).putExtra("title", "价格规则");
        return Robolectric.buildActivity(SimpleWebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThePageOfItsType() throws Exception {
        SimpleWebActivity activity = open("3");
        WebView web = activity.findViewById(R.id.id_web);
        // The URL is loaded only after idling, so the test waits until the WebView has been given
        // one.
        idleUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // For type 3 the URL is the server root plus h5/agreement-3.html.
        assertEquals(server.url() + "h5/agreement-3.html", url);
        assertEquals("价格规则", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anUnknownTypeShowsTheErrorState() throws Exception {
        // Type 9 has no page, so the screen shows the error toast and hides the WebView.
        SimpleWebActivity activity = open("9");
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("错误你没有该类型的协议", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.id_web).getVisibility());
    }
}
