/*
 * Tests RegistrationActivity against the server that WithServer starts. The tests cover a
 * successful sign-up, each field's validation error, the refusal of a login, e-mail or phone that
 * is already taken, and the network error from 404 answers or a stopped server. fill() types all
 * five fields and presses buttonREG. hasError compares a field's error with the string resource,
 * so the checks follow the resources rather than fixed wording.
 */
package com.selnenor.egecalc;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationTest extends WithServer {
    private final RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();

    private void fill(String login, String password, String replPassword, String email, String phone) {
        field(R.id.getLogin).setText(login);
        field(R.id.getPassword).setText(password);
        field(R.id.getPasswordRepl).setText(replPassword);
        field(R.id.getEmail).setText(email);
        field(R.id.getPhone).setText(phone);
        activity.findViewById(R.id.buttonREG).performClick();
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    private boolean hasError(int id, int error) {
        // String.valueOf turns a null error into "null", so a field without an error never matches
        // a resource.
        return activity.getString(error).equals(String.valueOf(field(id).getError()));
    }

    @Test
    public void registrationStoresTheLoginAsUserName() throws InterruptedException {
        // On success the activity finishes and stores the login under User/userName, which is
        // where the comments screen looks for a registered user.
        fill("anna", "secret", "secret", "anna@mail.ru", "9001234567");
        waitFor(activity::isFinishing);
        assertEquals("Регистрация завершена", ShadowToast.getTextOfLatestToast());
        assertEquals("anna", activity.getSharedPreferences("User", Context.MODE_PRIVATE).getString("userName", ""));
    }

    @Test
    public void fieldRulesShowTheirErrors() {
        // With every field empty, the three text fields get the required error, while the empty
        // e-mail and phone fail their format checks instead.
        fill("", "", "", "", "");
        assertTrue(hasError(R.id.getLogin, R.string.error_field_required));
        assertTrue(hasError(R.id.getPassword, R.string.error_field_required));
        assertTrue(hasError(R.id.getPasswordRepl, R.string.error_field_required));
        assertTrue(hasError(R.id.getEmail, R.string.error_invalid_email));
        assertTrue(hasError(R.id.getPhone, R.string.error_invalid_phone));

        // Each value breaks one rule: a two-letter login, a four-letter password, a repeat that
        // differs from it, an e-mail without @ and a twelve-digit phone. The activity must stay
        // open.
        fill("an", "abcd", "abce", "anna.mail.ru", "123456789012");
        assertTrue(hasError(R.id.getLogin, R.string.error_invalid_Login));
        assertTrue(hasError(R.id.getPassword, R.string.error_invalid_password));
        assertTrue(hasError(R.id.getPasswordRepl, R.string.error_incorrect_repl));
        assertTrue(hasError(R.id.getEmail, R.string.error_invalid_email));
        assertTrue(hasError(R.id.getPhone, R.string.error_invalid_phone));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void takenLoginEmailAndPhoneAreRefused() throws InterruptedException {
        // Registers anna first. Each later fill reuses exactly one of her three values, so each
        // refusal can point to only one field.
        fill("anna", "secret", "secret", "anna@mail.ru", "9001234567");
        waitFor(activity::isFinishing);

        fill("anna", "secret", "secret", "boris@mail.ru", "9007654321");
        waitFor(() -> hasError(R.id.getLogin, R.string.error_usles_login));
        fill("boris", "secret", "secret", "anna@mail.ru", "9007654321");
        waitFor(() -> hasError(R.id.getEmail, R.string.error_usles_email));
        fill("boris", "secret", "secret", "boris@mail.ru", "9001234567");
        waitFor(() -> hasError(R.id.getPhone, R.string.error_usles_phone));
    }

    @Test
    public void errorStatusShowsNetworkError() throws Exception {
        // With every request answered by a 404, registration must show the network-error toast and
        // keep the screen open.
        serveOnlyErrors();
        fill("anna", "secret", "secret", "anna@mail.ru", "9001234567");
        waitFor(() -> "Ошибка сети".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noServerShowsNetworkErrorAndTheArrowCloses() throws InterruptedException {
        // With the server stopped, the call cannot connect. This must also give the network-error
        // toast and leave the activity running.
        server.stop();
        fill("anna", "secret", "secret", "anna@mail.ru", "9001234567");
        waitFor(() -> "Ошибка сети".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // The home arrow in the action bar must finish the activity even after a failed attempt.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }
}
