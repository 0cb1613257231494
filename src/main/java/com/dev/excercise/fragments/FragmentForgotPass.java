/*
 * Shows a forgot-password screen with one email field and one button. A click on the button
 * reaches this fragment's onClick, which checks the trimmed text and only then passes it to
 * ApiManager's getForgotPasword request, with this fragment as the caller. onCreateView must run
 * initUi before setListener, because setListener uses the button that initUi looks up.
 */
package com.dev.excercise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.dev.excercise.R;
import com.dev.excercise.baseClasses.BaseFragment;
import com.dev.excercise.networkTask.ApiManager;
import com.dev.excercise.utilities.UtilsClass;

public class FragmentForgotPass extends BaseFragment{
    public static String TAG="ForgotPAs";
    /**
     * Sets the bundle as the fragment's arguments only when it is non-null, so a null bundle
     * leaves the fragment with no arguments.
     */
    public static FragmentForgotPass getInstance(Bundle bundle) {
        FragmentForgotPass myFragment = new FragmentForgotPass();
        if (bundle != null)
            myFragment.setArguments(bundle);
        return myFragment;
    }
    Button for_but;
    EditText emilEdit;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forgot_pass, null);
        initUi(view);
        setListener();
        restoreActionBar("Forgot Password",true,1);
        enableBackButton();
        return view;
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {

            default:break;
        }
        return super.onOptionsItemSelected(item);
    }




    @Override
    public void onClick(View view) {
        // The checks run in order. An empty or whitespace-only entry, such as "  ", trims to ""
        // and gets the fill-in error. A non-empty entry that fails UtilsClass.isEmailValid gets
        // the format error. Only text that passes both checks is sent.
        if (emilEdit.getText().toString().trim().matches("")) {
            emilEdit.setError("Please fill user email");
        } else if (!UtilsClass.isEmailValid(emilEdit.getText().toString().trim())) {
            emilEdit.setError("Please enter valid email.");
        } else {
            callServiceForgotPass();
        }
    }
    private void callServiceForgotPass() {
        // The text is trimmed again here, so the value sent is the same one that was validated.
        ApiManager.getInstance().getForgotPasword(this, emilEdit.getText().toString().trim());

    }
    @Override
    protected void initUi(View view) {
        for_but=(Button)view.findViewById(R.id.but_forgot);
        emilEdit=(EditText)view.findViewById(R.id.edit_forgot);
    }

    @Override
    protected void setValueOnUi() {

    }

    @Override
    protected void setListener() {
        for_but.setOnClickListener(this);
    }

    @Override
    public boolean onBackPressedListener() {
        return false;
    }


}
