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
import android.widget.Button;
import android.widget.EditText;

import com.dev.excercise.beanClasses.RouteListBean;

import java.util.ArrayList;

/**
 * Dialog-styled screen that asks for a new route name and returns it through setResult with result
 * code 2, refusing names already in the list passed in.
 */
public class DialogRouteName extends Activity {
	EditText dailogEdit;
	Button saveDailog;
	Button cancelDailog;
	ArrayList<RouteListBean> arrayListsend=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A fully transparent background, so only the layout's own dialog box shows over the
		// previous screen.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setFinishOnTouchOutside(false);
		// requestWindowFeature has to run before content is set, so these window calls come ahead
		// of super.onCreate and setContentView.
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.dialog_route_nmae);
		Intent i = getIntent();
		if (i != null) {
			// Expects a "newbundle" extra holding the existing routes under "serialarray"; if it
			// is absent, b is null and the next line throws.
			Bundle b =i.getBundleExtra("newbundle");
			arrayListsend=(ArrayList<RouteListBean>) b.getSerializable("serialarray");
			System.out.println("dialogsize===="+arrayListsend.size());
		}
	    dailogEdit=(EditText) findViewById(R.id.dialog_edit);
	    saveDailog=(Button) findViewById(R.id.dialog_savebut);
	    cancelDailog=(Button) findViewById(R.id.dialog_rejectbut);
	   
	    
	    
	    saveDailog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				
				// A name that is blank after trimming is rejected here, so the else branch only
				// ever sees empty input.
				if (!dailogEdit.getText().toString().trim().matches("")) {
					boolean nameExists=false;
					for (int i=0 ; i<arrayListsend.size();i++){
						// Exact, case-sensitive match on the trimmed text: "Home" and "home" count
						// as different routes.
						if (arrayListsend.get(i).getName().equals(dailogEdit.getText().toString().trim())) {
						   nameExists=true;
							break;	  
						}
					}
					if (nameExists) {
						dailogEdit.setError("Existing Route Name");
						
					}else{
						Intent intent=new Intent();
						intent.putExtra("target", dailogEdit.getText().toString().trim());
						// Status "1" marks a saved name; the cancel path sends "0" with an empty
						// target under the same result code 2.
						intent.putExtra("status", "1");
						setResult(2, intent);
						finish();
					}
				} else {
					if (TextUtils.isEmpty(dailogEdit.getText().toString().trim())) {
						dailogEdit.setError("Please enter a route name");
					}

				}
			}
		});
	    cancelDailog.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				
				Intent intent=new Intent();
				intent.putExtra("target", "");
				intent.putExtra("status", "0");
				setResult(2, intent);
				finish();
				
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
