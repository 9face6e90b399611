/*
 * Serves a fixed JSON address from a local MockWebServer and points APIClient at it through the
 * "ipify.url" system property. The tests check that the main screen shows the answer, or its
 * default text when the server is down. The property's previous value is put back after each test.
 */
package com.norvarix.fastv.vpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norvarix.fastv.AppTestCase;
import com.norvarix.fastv.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The main screen's public address, asked of a local replacement of the address service.
 */
public class PublicAddressTest extends AppTestCase {
    private final MockWebServer server = new MockWebServer();
    private String setting;

    @Before
    public void pointAtLocalServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{\"ip\":\"198.51.100.7\"}");
            }
        });
        server.start();
        // setProperty returns the previous value, which is kept here for restoreSetting.
        setting = System.setProperty("ipify.url", server.url("/").toString());
    }

    @After
    public void restoreSetting() throws Exception {
        System.setProperty("ipify.url", setting);
        server.shutdown();
    }

    private static String shownAddress(MainActivity main) throws InterruptedException {
        // The answer arrives off the main thread, so the loop sleeps and drains the main looper
        // until the label fills. It gives up after 250 rounds of 20 ms, about 5 s.
        for (int i = 0; i < 250 && text(main, R.id.server_ip).isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text(main, R.id.server_ip);
    }

    @Test
    public void answerIsShown() throws Exception {
        MainActivity main = launch(MainActivity.class);
        assertEquals("198.51.100.7", shownAddress(main));
        // The screen asks for the root path with the query format=json.
        assertEquals("/?format=json", server.takeRequest().getPath());
    }

    @Test
    public void failureShowsDefaultText() throws Exception {
        // With the server shut down before launch, the request fails and the label shows the
        // default_server_ip_text string.
        server.shutdown();
        MainActivity main = launch(MainActivity.class);
        assertEquals(main.getString(R.string.default_server_ip_text), shownAddress(main));
    }
}
