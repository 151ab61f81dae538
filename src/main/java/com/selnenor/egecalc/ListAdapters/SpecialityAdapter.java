/*
 * Fills spec_list rows of a list view from the Speciality items in the caller's list. getView
 * reuses or inflates a row and fetches the item via getSpeciality. It then sets the common_name,
 * ege, ball and salary values, showing "?" where ball or salary is zero. Counts and items come
 * straight from that list on every call.
 */
package com.selnenor.egecalc.ListAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnenor.egecalc.API.StructClass.Speciality;
import com.selnenor.egecalc.R;

import java.util.ArrayList;

public class SpecialityAdapter extends BaseAdapter {
    private Context ctx;
    private LayoutInflater inflater;
    private ArrayList<Speciality> objects;

    public SpecialityAdapter(Context context, ArrayList<Speciality> product) {
        ctx = context;
        inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        objects = product;
    }

    // кол-во элементов
    @Override
    public int getCount() {
        return objects.size();
    }

    // элемент по позиции
    @Override
    public Object getItem(int position) {
        return objects.get(position);
    }

    // id по позиции
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.spec_list, parent, false);
        }

        Speciality p = getSpeciality(position);

        ((TextView) view.findViewById(R.id.naprav)).setText(p.getCommon_name() + "");
        ((TextView) view.findViewById(R.id.disciplines)).setText(p.getEge() + "");

        // A ball of 0 becomes "?". Any other value is appended to "" so setText gets text, so 198
        // shows as "198".
        if (p.getBall()==0)
            ((TextView) view.findViewById(R.id.balls_1)).setText("?");
        else ((TextView) view.findViewById(R.id.balls_1)).setText(p.getBall() + "");


        // Salary is checked as a number, unlike the string check on money in the other adapters.
        // Both branches write the field, so a reused row never shows a stale salary.
        if (p.getSalary()==0)
            ((TextView) view.findViewById(R.id.salary)).setText("?");
        else ((TextView) view.findViewById(R.id.salary)).setText(p.getSalary() + "");




        return view;
    }

    Speciality getSpeciality(int position) {
        return ((Speciality) getItem(position));
    }
}
