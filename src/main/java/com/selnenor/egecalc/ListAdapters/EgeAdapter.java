/*
 * Shows one ListForEge per ball_list row in a list view. getView reuses a recycled row when one is
 * given and fetches the item through getListForEge and getItem. It then writes the special,
 * disvipl, univers, ball and money values into the row, with "?" where ball or money is zero. The
 * list is held by reference, so every call reads its current contents.
 */
package com.selnenor.egecalc.ListAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnenor.egecalc.API.StructClass.ListForEge;
import com.selnenor.egecalc.R;

import java.util.ArrayList;

public class EgeAdapter extends BaseAdapter {
    private Context ctx;
    private LayoutInflater inflater;
    private ArrayList<ListForEge> objects;

    public EgeAdapter(Context context, ArrayList<ListForEge> product) {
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
            view = inflater.inflate(R.layout.ball_list, parent, false);
        }

        ListForEge p = getListForEge(position);

        ((TextView) view.findViewById(R.id.napr)).setText(p.getSpecial()+ "");
        ((TextView) view.findViewById(R.id.disciplins)).setText(p.getDisvipl() + "");
        ((TextView) view.findViewById(R.id.university)).setText(p.getUnivers());

        // A ball of 0 is shown as "?", and 240 as "240". Both branches rewrite the field, so a
        // recycled row never keeps the previous item's value.
        if (p.getBall()==0)
            ((TextView) view.findViewById(R.id.balls)).setText("?");
        else ((TextView) view.findViewById(R.id.balls)).setText(p.getBall() + "");

        // Money is compared as text, so only the exact string "0" becomes "?"; "0.0" or " 0" would
        // be shown as is.
        if (p.getMoney().equals("0"))
            ((TextView) view.findViewById(R.id.zp)).setText("?");
        else ((TextView) view.findViewById(R.id.zp)).setText(p.getMoney() + "");

        return view;
    }

    ListForEge getListForEge(int position) {
        return ((ListForEge) getItem(position));
    }
}
