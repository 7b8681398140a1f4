/*
 * Drives the app's web page screens under Robolectric, with CloudRunner supplying the cloud. One
 * test walks from login through the hub's device settings to WebViewActivity. The other hosts a
 * BaseLoadWebFragment subclass in a bare activity. Both check that JavaScript and every name in
 * BRIDGES are registered. They then call the webBridge object directly, as a page script would, to
 * push pages under LocalVueBaseUrl, send data with SendInfoToJs and pop back. loaded() records
 * each requested URL as a history entry so that getUrl and going back have entries to work with.
 */
package com.braravex.iot.push;

import static com.braravex.iot.support.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravex.iot.Activities.MainActivity;
import com.braravex.iot.Activities.WebViewActivity;
import com.braravex.iot.Activities.deviceset.DeviceSetActivity;
import com.braravex.iot.Activities.deviceset.GateWayDetailActivity;
import com.braravex.iot.Interfaces.webbridges.WebBridge;
import com.braravex.iot.R;
import com.braravex.iot.fragments.BaseLoadWebFragment;
import com.braravex.iot.network.UrlConstant;
import com.braravex.iot.support.CloudRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** The web page screens: their JavaScript bridges, the stand-in's pages opening the next page and going back, calls into a page. */
@RunWith(CloudRunner.class)
public class WebPagesTest {
    /**
     * Names of the JavaScript interfaces both screens must register; each test asserts every one
     * of them is non-null on the WebView's shadow.
     */
    private static final String[] BRIDGES = {"webBridge", "httpBridge", "userCenterBridge", "deviceManagerBridge", "ippBridge",
            "sceneManagerBridge", "touchIDManagerBridge"};

    private static View row(RecyclerView rv, int position) {
        // Lays the list out at a fixed 1000 by 8000 pixels so view holders exist; without a layout
        // findViewHolderForAdapterPosition returns null. The tall height lets rows far down a
        // list, such as the last settings item, get a holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 8000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The page as the stand-in serves it. */
    private static String page(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, c.getResponseCode());
        // The \A delimiter matches only at the start of input, so next() returns the whole body;
        // an empty body makes next() throw NoSuchElementException.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.next();
        }
    }

    /** The WebView finished loading the page it was asked for. */
    private static void loaded(ShadowWebView web) {
        // Records the last requested URL as a history entry, which popViewController later walks
        // back through.
        web.pushEntryToHistory(web.getLastLoadedUrl());
    }

    @Test
    public void mifiPagesOpenTheNextPageAndGoBack() throws Exception {
        String email = registerNew();
        cloud().bindHub(email, "SLIFE_GW0001_EanbDKo7Re");
        MainActivity main = login(email, PASSWORD);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        RecyclerView tiles = main.findViewById(R.id.current_device_list);
        // Exactly one tile is expected, the hub bound above.
        waitUntil(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 1);
        row(tiles, 0).performClick();
        GateWayDetailActivity hub = follow(main, GateWayDetailActivity.class);
        click(hub, R.id.right_icon);
        DeviceSetActivity set = follow(hub, DeviceSetActivity.class);
        RecyclerView items = set.findViewById(R.id.set_items);
        waitUntil(() -> items.getAdapter() != null);
        // The last settings row is the one that opens the web page.
        row(items, items.getAdapter().getItemCount() - 1).performClick();
        WebViewActivity web = follow(set, WebViewActivity.class);

        WebView view = web.findViewById(R.id.webView);
        ShadowWebView sh = shadowOf(view);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        for (String name : BRIDGES) assertNotNull(name, sh.getJavascriptInterface(name));
        assertEquals(UrlConstant.MIFI_ADMIN_PAGE, sh.getLastLoadedUrl());
        // The served admin page itself calls push with index.html; the test replays that call by
        // hand below.
        assertTrue(page(UrlConstant.MIFI_ADMIN_PAGE).contains("webBridge.pushWebViewControllerJsContext('index.html'"));
        // Records the admin page before pushing, so that the final pops can return to it.
        loaded(sh);
        WebBridge bridge = (WebBridge) sh.getJavascriptInterface("webBridge");
        bridge.pushWebViewControllerJsContext("index.html", "Hub", null, null);
        assertEquals(UrlConstant.LocalVueBaseUrl + "index.html", sh.getLastLoadedUrl());
        assertTrue(page(sh.getLastLoadedUrl()).contains("webBridge.pushWebViewControllerJsContext('detail.html'"));
        loaded(sh);
        bridge.pushWebViewControllerJsContext("detail.html", "Detail", null, null);
        String detail = UrlConstant.LocalVueBaseUrl + "detail.html";
        assertEquals(detail, sh.getLastLoadedUrl());
        assertTrue(page(detail).contains("function showInfo(info)"));
        loaded(sh);
        // The call becomes the URL javascript:showInfo({"devid":"GW1"}), that is, "javascript:",
        // then the function name, then the data in parentheses.
        web.SendInfoToJs(view, "showInfo", "{\"devid\":\"GW1\"}");
        assertEquals("javascript:showInfo({\"devid\":\"GW1\"})", sh.getLastLoadedUrl());

        // The javascript: URL was never recorded with loaded(), so one pop goes from detail.html
        // back to index.html.
        bridge.popViewController(true);
        assertEquals(UrlConstant.LocalVueBaseUrl + "index.html", view.getUrl());
        bridge.popViewController(false);
        // A pop with false also goes back one page while history remains, leaving the activity
        // open.
        assertEquals(UrlConstant.MIFI_ADMIN_PAGE, view.getUrl());
        assertFalse(web.isFinishing());
        bridge.popViewController(false);
        // With only the first page left, a pop with false finishes the activity.
        assertTrue(web.isFinishing());
    }

    /**
     * Minimal fragment whose initWebView builds a WebView on the host activity and keeps it in
     * web, so the test can reach its shadow.
     */
    public static class Page extends BaseLoadWebFragment {
        WebView web;

        @Override
        public WebView initWebView() {
            return web = new WebView(getActivity());
        }
    }

    @Test
    public void aWebFragmentRegistersItsBridgesAndHandlesOnlyPagesAndBack() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Page f = new Page();
        // The fragment is added without a container under the tag "web". commitNow runs its
        // creation before returning, so f.web is set on the next line.
        host.getFragmentManager().beginTransaction().add(f, "web").commitNow();
        ShadowWebView sh = shadowOf(f.web);
        for (String name : BRIDGES) assertNotNull(name, sh.getJavascriptInterface(name));
        assertTrue(f.web.getSettings().getJavaScriptEnabled());
        // File URLs must not be given universal access in this fragment.
        assertFalse(f.web.getSettings().getAllowUniversalAccessFromFileURLs());
        WebBridge bridge = (WebBridge) sh.getJavascriptInterface("webBridge");
        // An empty array is passed here where the other test passes null; both must load the page.
        bridge.pushWebViewControllerJsContext("index.html", "Hub", new String[0], null);
        assertEquals(UrlConstant.LocalVueBaseUrl + "index.html", sh.getLastLoadedUrl());
        loaded(sh);
        bridge.pushWebViewControllerJsContext("detail.html", "Detail", null, null);
        loaded(sh);
        // The data is inserted as given, so 'text' yields javascript:showInfo('text').
        f.SendInfoToJs(f.web, "showInfo", "'text'");
        assertEquals("javascript:showInfo('text')", sh.getLastLoadedUrl());
        bridge.popViewController(true);
        assertEquals(UrlConstant.LocalVueBaseUrl + "index.html", f.web.getUrl());
        // no history left: the fragment's page stays, nothing closes
        bridge.popViewController(true);
        bridge.popViewController(true);
        assertEquals(UrlConstant.LocalVueBaseUrl + "index.html", f.web.getUrl());
        assertFalse(host.isFinishing());
        // the other calls are not handled by these pages
        bridge.showToast("hello");
        bridge.pushWebViewController("other.html", "Other", null);
        // Runs anything posted to the main thread, so a toast or load queued by the two calls
        // would show up in the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        // The last URL is still the SendInfoToJs one, so other.html was never loaded.
        assertEquals("javascript:showInfo('text')", sh.getLastLoadedUrl());
    }
}
