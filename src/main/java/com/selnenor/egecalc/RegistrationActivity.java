/*
 * Shows a registration form, checks its five fields on the device, and sends the new account to
 * the server in a background task. The button handler calls attemptRegistr. That method marks
 * every failing field and focuses the last one; if all fields pass, it starts a UserRegTask,
 * unless one is already running. The task turns an Account into JSON, calls the registration
 * endpoint off the main thread, and stores the server's status text in ERROR. onPostExecute then
 * either saves the login and closes the screen, or maps the status text to a field error or a
 * toast.
 */
package com.selnenor.egecalc;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selnenor.egecalc.API.APIS.RegistrationAPI;
import com.selnenor.egecalc.API.StructClass.Account;
import com.selnenor.egecalc.API.StructClass.Info;
import com.selnenor.egecalc.Fragments.CommentFragment;
import com.r0adkll.slidr.Slidr;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;

import retrofit2.Response;

public class RegistrationActivity extends AppCompatActivity {
    // UI references.
    private EditText mLoginView;
    private EditText mPasswordView;
    private EditText mReplPasswordView;
    private EditText mEmailView;
    private EditText mPhoneView;
    /**
     * Non-null while a registration request is running; it is cleared when the task finishes or is
     * cancelled.
     */
    private UserRegTask mAuthTask = null;

    /**
     * Written by the background task and read in onPostExecute to choose which error to show. It
     * holds either the server's reply text or the text of an IOException.
     */
    public String ERROR = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Slidr lets the user close this activity with a swipe gesture.
        Slidr.attach(this);
        setSupportActionBar(toolbar);

        // Set up the form.
        mLoginView = findViewById(R.id.getLogin);
        mPasswordView = findViewById(R.id.getPassword);
        mReplPasswordView = findViewById(R.id.getPasswordRepl);
        mEmailView = findViewById(R.id.getEmail);
        mPhoneView = findViewById(R.id.getPhone);
        Button mRegButt = findViewById(R.id.buttonREG);

        mRegButt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    attemptRegistr();
                } catch (UnsupportedEncodingException | NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        });
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen and returns to the previous activity.
        if(item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    private void attemptRegistr() throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // Stops a second tap from starting a parallel request while one is still running.
        if(mAuthTask != null){
            return;
        }
        // Reset errors.
        mEmailView.setError(null);
        mPasswordView.setError(null);
        mReplPasswordView.setError(null);
        mLoginView.setError(null);
        mPhoneView.setError(null);
        // Store values at the time of the registration attempt.
        String login = mLoginView.getText().toString();
        String password = mPasswordView.getText().toString();
        String replPassword = mReplPasswordView.getText().toString();
        String phone = mPhoneView.getText().toString();
        String email = mEmailView.getText().toString();

        // The checks run in the order password, repeat, login, email, phone. Each failure sets its
        // own error and overwrites focusView, so focus ends on the last invalid field. Example:
        // with a short password and a 12-character phone, both fields show errors and the phone
        // field gets focus.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid password.
        if (TextUtils.isEmpty(password)) {
            mPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
            cancel = true;
        } else if (!isPasswordValid(password)) {
            mPasswordView.setError(getString(R.string.error_invalid_password));
            focusView = mPasswordView;
            cancel = true;
        }
        // The mismatch is tested first, so the empty check only runs when both passwords match.
        // For example, two empty fields get the required-field message. Errors on the repeat field
        // still move focus to the main password field.
        if(!password.equals(replPassword)) {
            mReplPasswordView.setError(getString(R.string.error_incorrect_repl));
            focusView = mPasswordView;
            cancel = true;
        } else if(TextUtils.isEmpty(replPassword)) {
            mReplPasswordView.setError(getString(R.string.error_field_required));
            focusView = mPasswordView;
            cancel = true;
        }
        // Check for a valid login.
        if (TextUtils.isEmpty(login)) {
            mLoginView.setError(getString(R.string.error_field_required));
            focusView = mLoginView;
            cancel = true;
        } else if (!isLoginValid(login)) {
            mLoginView.setError(getString(R.string.error_invalid_Login));
            focusView = mLoginView;
            cancel = true;
        }
        if(!isEmailValid(email)) {
            mEmailView.setError(getString(R.string.error_invalid_email));
            focusView = mEmailView;
            cancel = true;
        }
        else if (TextUtils.isEmpty(email)) {
            mEmailView.setError(getString(R.string.error_field_required));
            focusView = mEmailView;
            cancel = true;
        }
        if(!isPhoneValid(phone)) {
            mPhoneView.setError(getString(R.string.error_invalid_phone));
            focusView = mPhoneView;
            cancel = true;
        }
        else if (TextUtils.isEmpty(phone)) {
            mPhoneView.setError(getString(R.string.error_field_required));
            focusView = mPhoneView;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt registration and focus the last
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Kick off a background task to register the user.
            mAuthTask = new UserRegTask(login, password, email, Long.valueOf(phone));
            // execute runs doInBackground on a worker thread and onPostExecute on the UI thread;
            // until then the task stays in mAuthTask and blocks new attempts.
            mAuthTask.execute((Void) null);
        }
    }



    private boolean isEmailValid(String email) {
        return email.contains("@") && !email.contains("select") && !email.contains("drop") && !email.contains("delete");
    }

    private boolean isLoginValid(String login) {
        // Requires at least 3 characters and no spaces. The words select, drop and delete are
        // rejected only when they make up the whole login, unlike the substring test used for
        // email.
        return login.length() > 2 && !login.contains(" ") && !login.equals("select") && !login.equals("drop") && !login.equals("delete");
    }

    private boolean isPhoneValid(String phone) {
        // Checks length only: 10 or 11 characters pass. Example: "9161234567" (10 characters)
        // passes, but "+79161234567" (12 characters) fails.
        return phone.length() > 9 && phone.length() < 12;
    }

    private boolean isPasswordValid(String password) {
        // Requires at least 5 characters, and the password must not be exactly one of the three
        // listed words.
        return password.length() > 4 && !password.equals("select") && !password.equals("drop") && !password.equals("delete");
    }

    @SuppressLint("StaticFieldLeak")
    public class UserRegTask extends AsyncTask<Void, Void, Boolean> {
        String mLogin, mPassword, mEmail;
        long mPhone;
        private boolean mflag = false;
        Gson gson = new Gson();
        Account acc;

        UserRegTask(String login, String password, String email, long phone) {
            mLogin = login;
            mPassword = password;
            mEmail = email;
            mPhone = phone;

            // The Account is built once, on the UI thread; doInBackground only serializes it.
            acc = new Account(mLogin,mPassword,mEmail,mPhone);

        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // The JSON text becomes the path argument of the registration call.
            String user = gson.toJson(acc);
            String s = "";
            try {
                // execute() makes the call synchronously, which is possible here because
                // doInBackground runs off the main thread.
                Response<Info> response = RegistrationAPI.getApi().Registr(user).execute();
                // An error status comes with no body and leaves s empty, a network error.
                if (response.body() != null)
                    s = response.body().getInformation();
            }catch (IOException e){
                // On a network failure, s becomes the exception's text. That text matches none of
                // the cases in onPostExecute, so it ends in the default toast.
                s += e;
                e.printStackTrace();
            }
            ERROR = s;
            // Only the exact reply "successful" counts as success; any other text, including an
            // empty one, is treated as failure.
            return s.equals("successful");
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            // Cleared first so the user can try again after a failure.
            mAuthTask = null;
            if (success) {
                // Stores the login in private mode under the preference file and key that
                // CommentFragment defines.
                getSharedPreferences(CommentFragment.APP_PREFERENCES, MODE_PRIVATE).edit().putString(CommentFragment.APP_PREFERENCES_NAME, mLogin).apply();
                finish();
                Toast toast = Toast.makeText(getBaseContext(), "Регистрация завершена", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // Maps the server's exact error strings to the matching field and focuses it. Any
                // other text, such as an exception message or an empty string, falls to the
                // default network-error toast.
                switch (ERROR) {
                    case "error username": {
                        mLoginView.setError(getString(R.string.error_usles_login));
                        mLoginView.requestFocus();
                        break;
                    }
                    case "error mail": {
                        mEmailView.setError(getString(R.string.error_usles_email));
                        mEmailView.requestFocus();
                        break;
                    }
                    case "error phone": {
                        mPhoneView.setError(getString(R.string.error_usles_phone));
                        mPhoneView.requestFocus();
                        break;
                    }
                    default: {
                        Toast toast = Toast.makeText(getBaseContext(), "Ошибка сети", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        break;
                    }
                }
            }
        }

        @Override
        protected void onCancelled() {
            // Also cleared on cancel, so a cancelled task does not block later attempts in
            // attemptRegistr.
            mAuthTask = null;
        }
    }
}
