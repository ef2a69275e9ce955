/*
 * Shows an update notice whose heading and body text come from the launching Intent's extras, and
 * opens the supplied download link in an external viewer when the button is pressed. onCreate
 * reads all three extras once into fields, and the click listener later uses the stored link. The
 * activity therefore expects to be started with an Intent that carries extras.
 */
package com.quarilin.onepiec.subwayadventur;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("NewApi")
public class update extends Activity {
	TextView headinfo,bodyinfo;
	Button download;
	String head,body,link;
	Bundle extras;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		// Must come before setContentView, because window features cannot be requested once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		              
		        super.onCreate(savedInstanceState);
		 
		        
		        setContentView(R.layout.update);
		        
		        
		      
		        headinfo = (TextView) findViewById(R.id.textView1);
		        bodyinfo = (TextView) findViewById(R.id.textView2);
		        download = (Button) findViewById(R.id.button1);
		        extras = getIntent().getExtras();
			     head =extras.getString("update_head");
		        body =extras.getString("update_body");
		        link =extras.getString("link_download");
		        
		        headinfo.setText(head);
		        bodyinfo.setText(body);
		       
		     
		        download.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {       
		            	
		            	// The raw link is shown as a toast before it is opened.
		            	Toast.makeText(update.this, link, Toast.LENGTH_LONG).show();
		           
		           // ACTION_VIEW lets the system choose an app that can handle the parsed URI.
		           Intent i = new Intent(Intent.ACTION_VIEW);
		           i.setData(Uri.parse(link));
		           startActivity(i);
		           // Finishing removes this notice from the back stack, so returning from the
		           // viewer does not show it again.
		           finish();
		        
		            }
		            
		            
		           
		        });
		        
		    }
	
	}
