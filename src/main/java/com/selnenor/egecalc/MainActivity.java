/*
 * Launcher activity that puts a UniversityFragment into the content frame the first time it is
 * created.
 */
package com.selnenor.egecalc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.selnenor.egecalc.Fragments.UniversityFragment;

/**
 * The launcher: shows the universities.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment only on a fresh start. After a recreation the fragment manager
        // restores the old fragment, and adding it again would put a second list on top.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, UniversityFragment.newInstance()).commit();
    }
}
