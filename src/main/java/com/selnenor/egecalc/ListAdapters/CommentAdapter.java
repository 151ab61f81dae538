/*
 * Feeds a list view with comment rows. The caller's list is kept by reference, so getCount and
 * getItem read its current contents on each call. getView inflates or reuses a comment_list row
 * and fills in the username, message, time and date of the Comment at that position.
 */
package com.selnenor.egecalc.ListAdapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnenor.egecalc.API.StructClass.Comment;
import com.selnenor.egecalc.R;

import java.util.ArrayList;

public class CommentAdapter extends BaseAdapter {


    Context ctx;
    LayoutInflater inflater;
    ArrayList<Comment> objects;

    public CommentAdapter(Context context, ArrayList<Comment> product) {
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
        // The id is just the position, so it changes whenever items are inserted, removed or
        // reordered.
        return position;
    }

    // пункт списка
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // используем созданные, но не используемые view
        View view = convertView;
        if (view == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // while leaving it to the list view to attach the row.
            view = inflater.inflate(R.layout.comment_list, parent, false);
        }
        Comment com = getComment(position);
        ((TextView) view.findViewById(R.id.atrUsername)).setText(com.getUsername() + "");
        ((TextView) view.findViewById(R.id.attrMessage)).setText(com.getMessage() + "");
        ((TextView) view.findViewById(R.id.attrTime)).setText(com.getTime());
        ((TextView) view.findViewById(R.id.attrDate)).setText(com.getDate());


        return view;
    }

    /**
     * Casts getItem's Object back to Comment; the position must lie between 0 and getCount() - 1,
     * or ArrayList.get throws.
     */
    Comment getComment(int position) {
        return ((Comment) getItem(position));
    }
}
