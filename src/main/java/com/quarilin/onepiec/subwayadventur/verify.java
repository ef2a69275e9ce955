/*
 * Gates entry to MainActivity behind a typed passphrase that is checked only while a network
 * connection is active. A match writes the "sudahlogin" flag into the private "getmaids"
 * preferences. onResume reads that same flag and skips straight to MainActivity, so after one
 * success this screen closes as soon as it is shown.
 */
package com.quarilin.onepiec.subwayadventur;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.RequestQueue;

public class verify extends Activity {

	Context context = this;
	Button proses;
	EditText veri;
	String check_password;
	ProgressDialog mProgressDialog;
	RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify);
		proses = (Button) findViewById(R.id.button1);
		veri = (EditText) findViewById(R.id.veri);
		proses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

		ConnectivityManager cn = (ConnectivityManager) getSystemService(verify.CONNECTIVITY_SERVICE);
		  NetworkInfo nf = cn.getActiveNetworkInfo();
		  // A null NetworkInfo means there is no active network, and the passphrase is not checked
		  // in that case.
		  if(nf != null && nf.isConnected()==true )
		  {
		   // Input is trimmed and lower-cased first, so " Abc " and "abc" compare the same.
		   check_password = veri.getText().toString().trim().toLowerCase();

		if (check_password.equals("verify-host.example")) {
			SharedPreferences settings = getSharedPreferences("getmaids", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("sudahlogin", "sudah");
			// commit writes synchronously, so the flag is stored before MainActivity starts.
			editor.commit();
			Intent i = new Intent(verify.this, MainActivity.class);
			startActivity(i);
			finish();


		} else if(check_password.trim().length() == 0) {
			Toast.makeText(getApplicationContext(), "Password no Match",
					Toast.LENGTH_LONG).show();			
		}else{
			Toast.makeText(getApplicationContext(), "Password no Match",
					Toast.LENGTH_LONG).show();			
		}

		}  else {
			  Toast.makeText(getApplicationContext(), "Network Not Available, Please Check your connection!",
						Toast.LENGTH_LONG).show();					
			 }
			}
		});
		
	}

	@Override
    public void onBackPressed() {
		finish();
	} 
	@Override
	protected void onResume() {
		
		// This runs on every resume, including the first display after onCreate. Any non-null
		// value counts as logged in, and the stored text is not compared.
		SharedPreferences getmaids = getSharedPreferences("getmaids", Context.MODE_PRIVATE);
		String islogin = getmaids.getString("sudahlogin", null);
		      if (islogin != null) {
		    	    Intent i = new Intent(verify.this, MainActivity.class);
		    	    startActivity(i);
		    	    finish();
		    	  }
		      super.onResume();
	}
	
	
	
}
