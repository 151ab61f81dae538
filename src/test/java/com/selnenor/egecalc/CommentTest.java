/*
 * Tests the comments on AboutUniversityActivity against the server that WithServer starts. The
 * tests cover listing by university, posting as a registered user, an empty and a forbidden
 * message, HTTP error answers and the prompt to register. The helpers touch what the app reads:
 * the university under Univer/Name, the user under User/userName, the text in R.id.comment and the
 * send button R.id.imageButton. post() writes straight to the server through CreatCommAPI and does
 * not go through the screen, so a test can place comments before or after the screen opens.
 */
package com.selnenor.egecalc;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.selnenor.egecalc.API.APIS.CreatCommAPI;
import com.selnenor.egecalc.API.StructClass.CreatComm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentTest extends WithServer {
    private static final String MSU = "Московский государственный университет";

    /** Opens the university's screen as a tap on its row does, and waits for its comments. */
    private AboutUniversityActivity open(String university) throws InterruptedException {
        // Stored before the activity is built, as a tap on a university row would do, because the
        // activity takes its university from these preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("Univer", Context.MODE_PRIVATE).edit().putString("Name", university).apply();
        AboutUniversityActivity about = Robolectric.buildActivity(AboutUniversityActivity.class).setup().get();
        // A non-null adapter is taken as the sign that the first list of comments has arrived. If
        // that does not happen within five seconds, waitFor fails.
        waitFor(() -> comments(about).getAdapter() != null);
        return about;
    }

    private static ListView comments(AboutUniversityActivity about) {
        return about.findViewById(R.id.commsList);
    }

    private static void send(AboutUniversityActivity about, String message) {
        ((EditText) about.findViewById(R.id.comment)).setText(message);
        about.findViewById(R.id.imageButton).performClick();
    }

    private static void post(String user, String university, String message) throws IOException {
        // execute() runs synchronously on the test thread and its answer is ignored. So once it
        // returns, the server has already handled the comment.
        CreatCommAPI.getApi().creatComm(new Gson().toJson(new CreatComm(user, university, message))).execute();
    }

    private static void register(AboutUniversityActivity about, String user) {
        // Writes to the activity's own preferences. Tests call this after open() and the send
        // still succeeds, which shows the user is read when sending, not at start.
        about.getSharedPreferences("User", Context.MODE_PRIVATE).edit().putString("userName", user).apply();
    }

    @Test
    public void resumeListsThatUniversitysComments() throws Exception {
        // Two universities are seeded, so a count of 1 proves the list is filtered by the stored
        // name. Time and date are set by the server when posting, so only their shapes (HH:mm and
        // dd.MM.yyyy) are checked.
        post("anna", MSU, "Сильные преподаватели");
        post("boris", "Томский государственный университет", "Другой университет");
        ListView list = comments(open(MSU));
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("anna", text(row, R.id.atrUsername));
        assertEquals("Сильные преподаватели", text(row, R.id.attrMessage));
        assertTrue(text(row, R.id.attrTime).matches("\\d\\d:\\d\\d"));
        assertTrue(text(row, R.id.attrDate).matches("\\d\\d\\.\\d\\d\\.\\d{4}"));
    }

    @Test
    public void registeredUserPostsAndSeesTheServersList() throws InterruptedException {
        AboutUniversityActivity about = open(MSU);
        register(about, "anna");
        EditText field = about.findViewById(R.id.comment);
        send(about, "Первый");
        // Waiting for both the toast and the cleared field makes sure the first send has fully
        // finished before the second one starts.
        waitFor(() -> "Комментарий отправлен".equals(ShadowToast.getTextOfLatestToast()) && field.length() == 0);
        // The post and its refresh race: the second refresh comes after the first post.
        send(about, "Второй");
        waitFor(() -> comments(about).getAdapter().getCount() > 0);
        // Position 0 holds "Первый" whichever refresh is shown, because that comment was stored
        // before the second send and the test relies on the list keeping the order of posting.
        assertEquals("Первый", text(comments(about).getAdapter().getView(0, null, comments(about)), R.id.attrMessage));
    }

    @Test
    public void emptyMessageOnlyRefreshesAndAForbiddenWordDoesNothing() throws Exception {
        AboutUniversityActivity about = open(MSU);
        register(about, "anna");
        // boris's comment is posted after the screen opened. So the count reaching 1 shows that
        // sending an empty message reloads the list.
        post("boris", MSU, "Новый");
        send(about, "");
        waitFor(() -> comments(about).getAdapter().getCount() == 1);

        send(about, "drop");
        // The sleep and the idle give any answer time to come back. No toast, and the text still
        // in the field, show that the message was neither sent nor cleared.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("drop", ((EditText) about.findViewById(R.id.comment)).getText().toString());
    }

    @Test
    public void errorStatusShowsNetworkErrorAndNoSentComment() throws Exception {
        // Every request now gets a 404, so even the first load fails with the network-error toast
        // and the comment list never gets an adapter.
        serveOnlyErrors();
        RuntimeEnvironment.getApplication().getSharedPreferences("Univer", Context.MODE_PRIVATE).edit().putString("Name", MSU).apply();
        AboutUniversityActivity about = Robolectric.buildActivity(AboutUniversityActivity.class).setup().get();
        waitFor(() -> "Ошибка сети".equals(ShadowToast.getTextOfLatestToast()));
        register(about, "anna");
        // Clears the toast from the load, so the count below covers only what the send produces.
        ShadowToast.reset();
        send(about, "Привет");
        // Waits for two toasts after the send. With every answer a 404, neither may be the success
        // text, and the list must still have no adapter.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(ShadowToast.showedToast("Комментарий отправлен"));
        assertNull(comments(about).getAdapter());
    }

    @Test
    public void sendWithoutUserAsksToRegister() throws InterruptedException {
        // No register() call here, so no userName is stored. The send must then show
        // RegistrErrorDialog instead of posting.
        AboutUniversityActivity about = open(MSU);
        send(about, "Привет");
        // idle() runs the queued work on the main looper: first the showing of the dialog, then,
        // after the click, the start of the activity.
        shadowOf(getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
    }
}
