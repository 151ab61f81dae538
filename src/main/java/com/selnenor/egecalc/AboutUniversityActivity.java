package com.selnenor.egecalc;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows the specialities and the comments of the university that UniversityFragment stored.
 */
public class AboutUniversityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_university);
    }
}
