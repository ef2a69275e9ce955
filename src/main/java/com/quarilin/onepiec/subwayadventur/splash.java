/*
 * Checks connectivity, downloads a JSON config with Volley and uses it to pick the next screen.
 * The response listener copies the JSON strings into fields, then branches on the version string:
 * it saves the info text to preferences and opens verify, or passes the update text and link to
 * update, or closes. A failed request or missing connection closes the splash with a toast
 * instead.
 */
package com.quarilin.onepiec.subwayadventur;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class splash extends Activity {
	String info_head,info_body,update_head,update_body,link_download,versi;
	int co,udah_10,xa,jumlahdata;
	private String json;
	private JSONArray users = null;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	Context context = this;
	String totals;
	private AdRequest adRequest;

    private InterstitialAd interstitial;


	

	@Override
	public void onCreate(Bundle savedInstanceState) {


		// Must run before setContentView, since window features cannot be requested once content
		// has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		cd = new ConnectionDetector(this);
		// Checked once at startup; when offline, the else branch ends the activity without sending
		// any request.
		isInternetPresent = cd.isConnectingToInternet(); // true or false

		if(isInternetPresent ){
		// The "config.url" system property overrides the URL when set; otherwise the default
		// address is fetched.
		StringRequest stringRequest = new StringRequest(System.getProperty("config.url", "https://game-config.example/game/op_adventure/index.json"),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						try {
							// Keys are read in order, so a JSONException stops at the first
							// missing key and leaves every later field unset (null on a fresh
							// instance).
							JSONObject jsontoDb = new JSONObject(response);
							 versi= jsontoDb.getString("versi_playstore");
							info_head = jsontoDb.getString("info_head");
						info_body = jsontoDb.getString("info_body");
						 update_head = jsontoDb.getString("update_head");
						update_body = jsontoDb.getString("update_body");
						link_download = jsontoDb.getString("link_download");
						users = jsontoDb.getJSONArray("anime_all");

						 } catch (JSONException e) {
							 e.printStackTrace();
						 }


						// Only the exact string "1.0" opens verify; a parse failure before the
						// download link, which update needs, shows "Server Busy"; any other value
						// goes to the update screen.
						if ("1.0".equals(versi)) {
							SharedPreferences.Editor editor = getSharedPreferences("getmaids", MODE_PRIVATE).edit();
							editor.putString("info_head", info_head);
							editor.putString("info_body", info_body);

							// commit writes synchronously, so the values are stored before verify
							// starts.
							editor.commit();
							Intent i = new Intent(splash.this, verify.class);
							startActivity(i);
							finish();
						}else if (link_download == null) {
							finish();
							Toast.makeText(splash.this,"Server Busy", Toast.LENGTH_LONG).show();
						}else{
							Intent i = new Intent(splash.this, update.class);
							i.putExtra("update_head",update_head);
							i.putExtra("update_body",update_body);
							i.putExtra("link_download",link_download);

							startActivity(i);
							finish();
						}

						}}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Any network or HTTP failure ends the splash with the same message as a bad
				// response.
				finish();
				Toast.makeText(splash.this,"Server Busy", Toast.LENGTH_LONG).show();
			}
		});

		// Volley delivers callbacks on the main thread, so the listeners can start activities and
		// show toasts directly.
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(stringRequest);}else{
			finish();
			Toast.makeText(splash.this,"Conncetion no Detected!", Toast.LENGTH_LONG).show();
		}


	}
	}
