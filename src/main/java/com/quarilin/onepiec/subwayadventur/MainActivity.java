/*
 * Shows a heading and a body text that were saved earlier in the private "getmaids" preferences,
 * reading them once when the screen is created.
 */
package com.quarilin.onepiec.subwayadventur;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

public class MainActivity extends Activity {
	TextView headinfo,bodyinfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		headinfo = (TextView) findViewById(R.id.textView1);
		bodyinfo = (TextView) findViewById(R.id.textView2);
		SharedPreferences getmaids = getSharedPreferences("getmaids", Context.MODE_PRIVATE);
		// A missing key yields null, which leaves the text view empty.
		headinfo.setText(getmaids.getString("info_head", null));
		bodyinfo.setText(getmaids.getString("info_body", null));
	}
}
