/*
 * Loads the specialities for the university whose name was last saved under the Univer/Name
 * preferences, which UniversityFragment writes when a row is tapped. onCreateView reads that name,
 * wraps it in a Univers, turns it into JSON with Gson and sends it through SpecialAPI. The
 * asynchronous reply fills the list through SpecialityAdapter. A missing body and a failed request
 * both end in a network error toast, and onDestroy cancels the request so a late reply is dropped.
 */
package com.selnenor.egecalc.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selnenor.egecalc.API.APIS.SpecialAPI;
import com.selnenor.egecalc.API.StructClass.Speciality;
import com.selnenor.egecalc.Data.ClassUniversity;
import com.selnenor.egecalc.Data.Univers;
import com.selnenor.egecalc.ListAdapters.SpecialityAdapter;
import com.selnenor.egecalc.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SpecialityFragment extends Fragment{

    ListView listView;
    private List<Speciality> Spec = new ArrayList<>();
    private View v;
    ArrayList<ClassUniversity> rait = new ArrayList<>();
    Gson gson = new Gson();
    Call<List<Speciality>> call;
    SpecialityAdapter adapter;
    SharedPreferences mSettings;
    TextView textView;

    public static final String APP_PREFERENCES = "Univer";
    public static final String APP_PREFERENCES_NAME = "Name";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v= inflater.inflate(R.layout.content_about_university,container,false);
        listView = v.findViewById(R.id.specialityB);
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
        // The default is an empty string when no university has been chosen yet, and the request
        // is still sent with it.
        String universName = mSettings.getString(APP_PREFERENCES_NAME, "");

        // Only the name comes from storage; percent and salary are sent as 0.
        Univers univers = new Univers(universName, 0, 0);

        String universJson = gson.toJson(univers);

        call = SpecialAPI.getApi().getSp(universJson);

        call.enqueue(new Callback<List<Speciality>>() {
            @Override
            public void onResponse(Call<List<Speciality>> call, Response<List<Speciality>> response) {

                    // An error status gives a null body, which is routed into onFailure so both
                    // failure paths show the same toast.
                    Spec = response.body();
                    if (Spec == null) {
                        onFailure(call, new HttpException(response));
                        return;
                    }

                    listView.setVerticalScrollBarEnabled(false);

                    adapter = new SpecialityAdapter(getContext(),(ArrayList) Spec);

                    listView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<Speciality>> call, Throwable t) {

                // The reply can arrive after the fragment is detached, when getActivity would
                // return null.
                if (isAdded()) {

                    Toast.makeText(getActivity().getApplicationContext(), "Ошибка сети", Toast.LENGTH_SHORT).show();

                }

            }
        });

        // The view is returned before the reply arrives, so the list stays empty until onResponse
        // sets the adapter.
        return v;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops onResponse from touching a destroyed view; Retrofit then reports the
        // cancel through onFailure, which the isAdded check covers. call is null if no view was
        // ever created.
        if (call != null)
            call.cancel();

    }

    @Override
    public void onResume() {
        super.onResume();
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

    }
}
