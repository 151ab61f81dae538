/*
 * Binds ClassUniversity entries to rait_list rows of a list view. Each row gets the name, the proc
 * value and the money text, with "?" standing in for money equal to "0". getCount, getItem and
 * getRaiting all read the list passed to the constructor, which is stored by reference rather than
 * copied.
 */
package com.selnenor.egecalc.ListAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnenor.egecalc.Data.ClassUniversity;
import com.selnenor.egecalc.R;

import java.util.ArrayList;

public class RaitingAdapter extends BaseAdapter {


    Context ctx;
    LayoutInflater inflater;
    ArrayList<ClassUniversity> objects;

    public RaitingAdapter(Context context, ArrayList<ClassUniversity> product) {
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
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.rait_list, parent, false);
        }
          ClassUniversity user = getRaiting(position);
         ((TextView) view.findViewById(R.id.uni)).setText(user.getName()+"");
        ((TextView) view.findViewById(R.id.raitProc)).setText(user.getProc() + "");
        // Only the exact string "0" is replaced by "?"; any other money text, such as "52000", is
        // shown unchanged, and both branches overwrite the recycled field.
        if (user.getMoney().equals("0"))
              ((TextView) view.findViewById(R.id.raitZp)).setText("?");
        else ((TextView) view.findViewById(R.id.raitZp)).setText(user.getMoney());

        return view;
    }
    ClassUniversity getRaiting(int position) {
        return ((ClassUniversity) getItem(position));
    }
}
