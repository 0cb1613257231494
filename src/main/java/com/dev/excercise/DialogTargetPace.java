package com.dev.excercise;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Dialog that returns a pace target as a string with result code 1; there is no cancel path, so
 * every save finishes the screen.
 */
public class DialogTargetPace extends Activity {
	EditText dailogEdit;
	TextView saveDailog;
	TextView changeTEXT;
	String idactivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// The activity id is read before super.onCreate; getIntent already works at that point.
		Intent i = getIntent();
		if (i != null) {
			idactivity=i.getStringExtra("activityid");
		}
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.dialog_target_pace);
	    dailogEdit=(EditText) findViewById(R.id.dialog_edit);
	    saveDailog=(TextView) findViewById(R.id.dialog_savebut);
	    changeTEXT=(TextView) findViewById(R.id.dialog_text);
	    saveDailog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				
				// The entered text is returned as typed (trimmed) with no numeric check, so
				// callers must parse it themselves.
				if (!dailogEdit.getText().toString().trim().matches("")) {

					Intent intent=new Intent();
					intent.putExtra("target", dailogEdit.getText().toString().trim());
					setResult(1, intent);
					finish();
					
				} else {
					if (TextUtils.isEmpty(dailogEdit.getText().toString().trim())) {
						// An empty entry returns a target of "0"
						Intent intent=new Intent();
						intent.putExtra("target", "0");
						setResult(1, intent);
						finish();
					}

				}
			}
		});
	    
	    
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
