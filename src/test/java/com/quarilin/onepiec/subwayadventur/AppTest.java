/*
 * Robolectric tests drive the app's screens and check which activity each one starts, which toasts
 * appear and what lands in the "getmaids" preferences. Splash tests serve a fixed JSON body from a
 * local HTTP server, put its address in the config.url system property, run splash until it
 * finishes and then read the intent it started. Verify tests type a password and click the button.
 * noNetwork removes the active network to reach the offline branches, and the After hook stops the
 * server and clears the property so no test inherits another's state.
 */
package com.quarilin.onepiec.subwayadventur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Holds only the most recent server; splashWith replaces it, so an earlier one must be stopped
	 * first.
	 */
	HttpServer server;

	@After
	public void stop() {
		if (server != null) server.stop(0);
		System.clearProperty("config.url");
	}

	SharedPreferences getmaids() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("getmaids", Context.MODE_PRIVATE);
	}

	void noNetwork() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/**
	 * The versi value is spliced into the JSON unescaped, so a caller can pass a quote to corrupt
	 * the body on purpose.
	 */
	Intent splashWith(int code, String versi) throws Exception {
		String body = "{\"versi_playstore\":\"" + versi + "\",\"info_head\":\"Hi\",\"info_body\":\"News\",\"update_head\":\"New\","
				+ "\"update_body\":\"Get it\",\"link_download\":\"http://dl.test/app\",\"anime_all\":[]}";
		// Port 0 lets the system pick a free port, which is then read back for the URL.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", x -> {
			// The length is counted in chars, which equals the byte count only because the body is
			// ASCII.
			x.sendResponseHeaders(code, body.length());
			x.getResponseBody().write(body.getBytes());
			x.close();
		});
		server.start();
		System.setProperty("config.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/index.json");
		return runSplash();
	}

	Intent runSplash() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Fails early unless splash is the launcher activity.
		assertEquals(splash.class.getName(), app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
		splash a = Robolectric.buildActivity(splash.class).setup().get();
		// Polls for up to 400 × 25 ms = 10 s, idling the main looper each round so posted work
		// runs, and stops as soon as splash is finishing.
		for (int i = 0; i < 400 && !a.isFinishing(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Null when splash finished without starting anything.
		return shadowOf(a).getNextStartedActivity();
	}

	@Test
	public void splashOpensVerifyAndStoresInfo() throws Exception {
		// Version "1.0" leads to verify and stores the served info texts, while "2.0" below leads
		// to update.
		assertEquals(verify.class.getName(), splashWith(200, "1.0").getComponent().getClassName());
		assertEquals("Hi", getmaids().getString("info_head", null));
		assertEquals("News", getmaids().getString("info_body", null));
	}

	@Test
	public void splashOpensUpdateForOtherVersion() throws Exception {
		Intent i = splashWith(200, "2.0");
		assertEquals(update.class.getName(), i.getComponent().getClassName());
		assertEquals("New", i.getStringExtra("update_head"));
		assertEquals("Get it", i.getStringExtra("update_body"));
		assertEquals("http://dl.test/app", i.getStringExtra("link_download"));
	}

	@Test
	public void splashErrors() throws Exception {
		// A 500 status starts nothing and shows the "Server Busy" toast.
		assertNull(splashWith(500, "1.0"));
		assertEquals("Server Busy", ShadowToast.getTextOfLatestToast());
		server.stop(0);
		// The quote and brace end the JSON object early and leave trailing text, so the body no
		// longer parses as a single object; nothing starts and a second toast appears.
		assertNull(splashWith(200, "2.0\"}"));
		assertEquals(2, ShadowToast.shownToastCount());
		noNetwork();
		assertNull(runSplash());
		assertEquals("Conncetion no Detected!", ShadowToast.getTextOfLatestToast());
	}

	verify typed(String password) {
		verify a = Robolectric.buildActivity(verify.class).setup().get();
		((EditText) a.findViewById(R.id.veri)).setText(password);
		a.findViewById(R.id.button1).performClick();
		return a;
	}

	@Test
	public void rightPasswordOpensMainActivity() {
		// The padded, mixed-case input is expected to be accepted.
		Intent i = shadowOf(typed("  Verify-Host.EXAMPLE ")).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		assertEquals("sudah", getmaids().getString("sudahlogin", null));
	}

	@Test
	public void wrongOrEmptyPasswordOrNoNetworkIsRefused() {
		// Both a wrong value and a blank one get the same refusal toast.
		for (String password : new String[] {"wrong", "  "}) {
			assertNull(shadowOf(typed(password)).getNextStartedActivity());
			assertEquals("Password no Match", ShadowToast.getTextOfLatestToast());
		}
		noNetwork();
		assertNull(shadowOf(typed("verify-host.example")).getNextStartedActivity());
		assertEquals("Network Not Available, Please Check your connection!", ShadowToast.getTextOfLatestToast());
		// A refused attempt must not store the login flag.
		assertNull(getmaids().getString("sudahlogin", null));
	}

	@Test
	public void storedLoginOpensMainActivityShowingInfo() {
		// commit() writes synchronously, so verify sees the flag as soon as it is created.
		getmaids().edit().putString("sudahlogin", "sudah").putString("info_head", "Hi").putString("info_body", "News").commit();
		verify v = Robolectric.buildActivity(verify.class).setup().get();
		Intent i = shadowOf(v).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), i.getComponent().getClassName());
		// The intent verify produced is passed on to MainActivity to check that it shows the
		// stored texts.
		MainActivity m = Robolectric.buildActivity(MainActivity.class, i).setup().get();
		assertEquals("Hi", ((TextView) m.findViewById(R.id.textView1)).getText().toString());
		assertEquals("News", ((TextView) m.findViewById(R.id.textView2)).getText().toString());
	}

	@Test
	public void updateShowsNoticeAndDownloadOpensLink() {
		// The extras mirror those that splash puts on the update intent.
		Intent extras = new Intent().putExtra("update_head", "New").putExtra("update_body", "Get it").putExtra("link_download", "http://dl.test/app");
		update a = Robolectric.buildActivity(update.class, extras).setup().get();
		assertEquals("New", ((TextView) a.findViewById(R.id.textView1)).getText().toString());
		assertEquals("Get it", ((TextView) a.findViewById(R.id.textView2)).getText().toString());
		a.findViewById(R.id.button1).performClick();
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("http://dl.test/app", i.getDataString());
	}
}
