package com.selnenor.egecalc;

import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start on this machine, with Robolectric as its host: the stand-in server runs, the
 * launcher MainActivity goes through its lifecycle, and the university rows it shows are printed.
 * Run with: mvn test -Dtest=StartApp
 */
public class StartApp extends WithServer {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.raitingList);
        waitFor(() -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println(text(row, R.id.uni) + " | " + text(row, R.id.raitProc) + " | " + text(row, R.id.raitZp));
        }
    }
}
