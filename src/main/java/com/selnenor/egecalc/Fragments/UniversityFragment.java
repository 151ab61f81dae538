/*
 * Shows every university from UniversityApi as a list ranked by salary, and a tap opens
 * AboutUniversityActivity for the chosen one. onCreateView sends the request, and the reply is
 * sorted, turned into ClassUniversity display rows kept in rait, and handed to RaitingAdapter. The
 * click handler set in onResume reads rait by position, so row order in the list and in rait must
 * stay the same. Before opening the activity it stores the tapped name under the same preference
 * keys that SpecialityFragment reads.
 */
package com.selnenor.egecalc.Fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selnenor.egecalc.API.APIS.UniversityApi;
import com.selnenor.egecalc.AboutUniversityActivity;
import com.selnenor.egecalc.Data.ClassUniversity;
import com.selnenor.egecalc.Data.Univers;
import com.selnenor.egecalc.ListAdapters.RaitingAdapter;
import com.selnenor.egecalc.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UniversityFragment extends Fragment {


    ListView listView;

    public static final String APP_PREFERENCES = "Univer";
    public static final String APP_PREFERENCES_NAME = "Name";
    public static final String DATA = "data";

    SharedPreferences mSettings;

    ArrayList<ClassUniversity> rait = new ArrayList<>();
    RaitingAdapter adapter;

    List<Univers> list = new ArrayList<>();

    TextView textView;

    View v;


    /**
     * Creates the fragment with no arguments bundle; all of its data comes from the network
     * request.
     */
    public static UniversityFragment newInstance(){
        return new UniversityFragment();
    }

    Call<List<Univers>> call;

    @Nullable
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        v= inflater.inflate(R.layout.raiting_fragment,container,false);


        listView = v.findViewById(R.id.raitingList);

        call = UniversityApi.getApi().getAllUn();

        call.enqueue(new Callback<List<Univers>>() {
            @Override
            public void onResponse(Call<List<Univers>> call, Response<List<Univers>> response) {

                list = response.body();
                // An error status comes with no body: shown as a network error.
                if (list == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }

                // highest salary first
                Collections.sort(list, new Comparator<Univers>() {
                    @Override
                    public int compare(Univers s1, Univers s2) {
                        // Integer.compare avoids the overflow a subtraction could hit. For
                        // salaries 30000 and 50000 it computes compare(50000, 30000), which is
                        // positive, so 50000 is placed first.
                        return Integer.compare(s2.getSalary(),s1.getSalary());
                    }
                });

                // Each row becomes display strings: percent 85 gives "85%" and salary 50000 gives
                // "50000р". rait is refilled here, as a recreated view sends the request again.
                rait.clear();
                for (Univers m : list){
                    rait.add(new ClassUniversity(m.getName(),m.getPercent()+"%", m.getSalary()+"р"));
                }

                listView.setVerticalScrollBarEnabled(false);

                // requireNonNull throws if the fragment was detached before the reply, since
                // getContext then returns null.
                adapter = new RaitingAdapter(Objects.requireNonNull(getContext()),rait);


                listView.setAdapter(adapter);

            }

            @Override
            public void onFailure(Call<List<Univers>> call, Throwable t) {

                // Guards getActivity, which is null once the fragment is no longer attached.
                if (isAdded()) {
                    Toast.makeText(getActivity().getApplicationContext(), "Ошибка сети", Toast.LENGTH_SHORT).show();
                }

            }
        });

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling keeps a late reply from reaching the destroyed view.
        if (call != null){
            call.cancel();
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);

        // The listener is replaced on each resume; listView is already set because onCreateView
        // runs before onResume.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                SharedPreferences.Editor editor = mSettings.edit();
                // position indexes rait, which matches the adapter's rows because the same list is
                // passed to RaitingAdapter.
                editor.putString(APP_PREFERENCES_NAME, String.valueOf(rait.get(position).getName()));
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so the next screen that reads Name sees the new value.
                editor.apply();

                Intent intent = new Intent(getActivity(), AboutUniversityActivity.class);
                startActivity(intent);
            }
        });
    }
}
