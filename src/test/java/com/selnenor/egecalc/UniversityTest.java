/*
 * Tests the university list that MainActivity shows: the order and format of its rows, the network
 * error, a rebuilt fragment view, and a tap that stores a university and opens
 * AboutUniversityActivity with its specialities and comments. startList() waits until the list has
 * an adapter, which marks the server's answer as arrived.
 */
package com.selnenor.egecalc;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class UniversityTest extends WithServer {

    private ListView startList() throws InterruptedException {
        ListView list = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.raitingList);
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void startListsUniversitiesHighestSalaryFirst() throws InterruptedException {
        ListView list = startList();
        // Three universities come back, in falling salary: 70000, 50000, 45000. Percent and salary
        // are shown with "%" and "р" added, so 70000 becomes "70000р".
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Московский государственный университет", text(first, R.id.uni));
        assertEquals("85%", text(first, R.id.raitProc));
        assertEquals("70000р", text(first, R.id.raitZp));
        assertEquals("50000р", text(list.getAdapter().getView(1, null, list), R.id.raitZp));
        assertEquals("45000р", text(list.getAdapter().getView(2, null, list), R.id.raitZp));
    }

    @Test
    public void startWithoutServerShowsNetworkError() throws InterruptedException {
        // The server is stopped before the activity starts, so the first request fails to connect.
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "Ошибка сети".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void errorStatusShowsNetworkError() throws Exception {
        // A 404 answer must give the same network-error toast as a server that is down.
        serveOnlyErrors();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "Ошибка сети".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void recreatedViewListsEachUniversityOnce() throws InterruptedException {
        MainActivity main = (MainActivity) startList().getContext();
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Detaching and attaching the fragment destroys and rebuilds its view, so the list loads
        // again. The count of 3 shows that the new load does not add to the rows from the first
        // load.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        ListView list = main.findViewById(R.id.raitingList);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void tapOpensThatUniversitysSpecialitiesAndComments() throws InterruptedException {
        ListView list = startList();
        // Position 2 is the third row, the one with the lowest salary. Clicking it stores its name
        // under Univer/Name and starts AboutUniversityActivity.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals("Томский государственный университет", list.getContext()
                .getSharedPreferences("Univer", Context.MODE_PRIVATE).getString("Name", ""));
        Intent intent = shadowOf((MainActivity) list.getContext()).getNextStartedActivity();
        assertEquals(AboutUniversityActivity.class.getName(), intent.getComponent().getClassName());

        // Builds the next screen from the intent that was started, as the system would.
        AboutUniversityActivity about = Robolectric.buildActivity(AboutUniversityActivity.class, intent).setup().get();
        // The specialities fragment is found by its tag, and its view is the ListView itself.
        ListView specialities = (ListView) about.getSupportFragmentManager().findFragmentByTag("specialities").getView();
        waitFor(() -> specialities.getAdapter() != null);
        assertEquals(2, specialities.getAdapter().getCount());
        assertEquals("Физика", text(specialities.getAdapter().getView(0, null, specialities), R.id.naprav));
        // Row 0 shows its score, 215. Row 1 has no known score or salary, so both are shown as
        // "?".
        assertEquals("215", text(specialities.getAdapter().getView(0, null, specialities), R.id.balls_1));
        assertEquals("?", text(specialities.getAdapter().getView(1, null, specialities), R.id.balls_1));
        assertEquals("?", text(specialities.getAdapter().getView(1, null, specialities), R.id.salary));
        // Checks only that the comment list exists; CommentTest covers what it contains.
        assertNotNull(about.findViewById(R.id.commsList));
    }
}
