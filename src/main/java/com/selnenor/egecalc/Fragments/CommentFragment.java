/*
 * Shows the comments stored on a server for one university and lets a registered user post a new
 * one. The university name is read from the "Univer" preferences once, when the view is built.
 * Every request body is that name, the user name and the message, serialized together to JSON by
 * Gson. onResume fetches the list with a blank user and message. The button posts and then
 * fetches, or only fetches when the text is empty, or shows a registration dialog when no user
 * name is saved.
 */
package com.selnenor.egecalc.Fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selnenor.egecalc.API.APIS.CreatCommAPI;
import com.selnenor.egecalc.API.APIS.GetCommAPI;
import com.selnenor.egecalc.API.StructClass.Comment;
import com.selnenor.egecalc.API.StructClass.CreatComm;
import com.selnenor.egecalc.API.StructClass.Info;
import com.selnenor.egecalc.ListAdapters.CommentAdapter;
import com.selnenor.egecalc.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class CommentFragment extends Fragment {

    /**
     * APP_PREFERENCES and APP_PREFERENCES_NAME locate the saved user name; the other two locate
     * the saved university name in a separate preferences file.
     */
    public static final String APP_PREFERENCES = "User";
    public static final String APP_PREFERENCES_NAME = "userName";
    public static final String APP_PREFERENCES_UN = "Univer";
    public static final String APP_PREFERENCES_NAME_UN = "Name";

    /**
     * Reassigned in the click handler, so after the first press it points to the user preferences
     * rather than the university ones.
     */
    SharedPreferences mSettings;
    /**
     * Stays empty if no university was saved, and every request is then made with an empty
     * university name.
     */
    String universityName = "";
    String message = "";

    private ListView listView;
    private TextInputEditText editText;
    private ImageButton button;
    private TextView textView;

    private View rootView;

    /**
     * Replaced by the response body on each successful plain fetch rather than filled in place.
     */
    private List<Comment> list = new ArrayList<>();
    Gson gson = new Gson();
    DialogFragment dialogFragment;
    private CommentAdapter adapter;
    /**
     * Only the most recent call of each kind is kept here, and that is what onDestroy cancels.
     */
    Call<List<Comment>> getCall;
    Call<Info> sendCall;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.comments, container, false);
        listView = rootView.findViewById(R.id.commsList);
        editText = rootView.findViewById(R.id.comment);
        button = rootView.findViewById(R.id.imageButton);
        textView = rootView.findViewById(R.id.aboutUniv);

        // Read once here, so a university chosen later is not seen until the view is created
        // again.
        mSettings = getActivity().getSharedPreferences(APP_PREFERENCES_UN, Context.MODE_PRIVATE);
        universityName = mSettings.getString(APP_PREFERENCES_NAME_UN, "");
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read on every press, so registering while this screen is open takes effect
                // without recreating it.
                mSettings = getActivity().getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE);
                String userName = mSettings.getString(APP_PREFERENCES_NAME, "");
                message = editText.getText().toString();
                // Built before the checks so that one JSON body serves both the posting branch and
                // the fetch-only branch.
                CreatComm creatComm = new CreatComm(userName, universityName, message);
                // A missing user name falls back to the default "", which leads to the
                // registration dialog below.
                if (!userName.equals("")) {
                    // Non-empty text posts the comment and reloads the list; empty text skips
                    // posting and only reloads.
                    if (!message.equals("")) {
                        // Text exactly equal to one of these three lowercase words sends nothing
                        // and reloads nothing; the comparison is case-sensitive, so "Select"
                        // passes.
                        if (!message.equals("select") && !message.equals("drop") && !message.equals("delete")) {
                            String dat = gson.toJson(creatComm);
                            sendCall = CreatCommAPI.getApi().creatComm(dat);
                            // The fetch below is enqueued straight after this post without waiting
                            // for it, and the two complete independently.
                            sendCall.enqueue(new Callback<Info>() {
                                @Override
                                public void onResponse(Call<Info> call, Response<Info> response) {
                                    // Retrofit gives a null body for a non-2xx status, so such a
                                    // response goes to onFailure and shows the same network-error
                                    // toast.
                                    if (response.body() == null) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    // The input is cleared only after the server answered with a
                                    // body; on failure the typed text stays for another try.
                                    editText.setText("");
                                    // The fragment may have been detached while the call was
                                    // pending, and getActivity() would then be null.
                                    if (isAdded()) {
                                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Комментарий отправлен", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                }

                                @Override
                                public void onFailure(Call<Info> call, Throwable t) {
                                    if (isAdded()) {
                                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Ошибка сети", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                }
                            });
                            // The fetch reuses the posting body, so the server receives the user
                            // and message along with the university.
                            getCall = GetCommAPI.getApi().getComm(dat);
                            getCall.enqueue(new Callback<List<Comment>>() {
                                @Override
                                public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                                    if (response.body() == null) {
                                        onFailure(call, new HttpException(response));
                                        return;
                                    }
                                    listView.setVerticalScrollBarEnabled(false);
                                    // A new adapter is built for each response instead of updating
                                    // the old one; the cast requires the body to be an ArrayList.
                                    adapter = new CommentAdapter(getActivity().getApplicationContext(), (ArrayList<Comment>) response.body());
                                    listView.setAdapter(adapter);
                                }

                                @Override
                                public void onFailure(Call<List<Comment>> call, Throwable t) {
                                    if (isAdded()) {
                                        Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Ошибка сети", Toast.LENGTH_SHORT);
                                        toast.setGravity(Gravity.CENTER, 0, 0);
                                        toast.show();
                                    }
                                }
                            });
                        }
                    } else
                    {
                        // With empty text this still sends the user name and an empty message, the
                        // same shape onResume sends except for the user name.
                        String dat = gson.toJson(creatComm);
                        getCall = GetCommAPI.getApi().getComm(dat);
                        getCall.enqueue(new Callback<List<Comment>>() {
                            @Override
                            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                                // Assigned before the null check, so a response without a body
                                // leaves the field null until the next successful fetch.
                                list = response.body();
                                if (list == null) {
                                    onFailure(call, new HttpException(response));
                                    return;
                                }
                                listView.setVerticalScrollBarEnabled(false);
                                adapter = new CommentAdapter(getContext(), (ArrayList<Comment>) list);
                                listView.setAdapter(adapter);
                            }

                            @Override
                            public void onFailure(Call<List<Comment>> call, Throwable t) {
                                if (isAdded()) {
                                    Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Ошибка сети", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                            }
                        });
                    }
                } else {

                    // Shown under the tag "infoReg1"; nothing is sent or fetched in this case.
                    dialogFragment = new RegistrErrorDialog();
                    dialogFragment.show(getFragmentManager(), "infoReg1");
                }
            }
        });
        return rootView;
    }

    /**
     * Cancels the most recent pending fetch and post; the null checks cover a fragment destroyed
     * before any call was made.
     */
    public void onDestroy()
    {
        super.onDestroy();
        if(getCall != null)
            getCall.cancel();
        if(sendCall != null)
            sendCall.cancel();
    }

    /**
     * Reloads the list each time the fragment resumes, so returning to this screen shows the
     * server's current comments.
     */
    public void onResume()
    {
        super.onResume();
        // Only the university name is filled in for this fetch; the user and message are empty
        // strings.
        CreatComm creatComm = new CreatComm("",universityName, "");
        String dat = gson.toJson(creatComm);
        getCall = GetCommAPI.getApi().getComm(dat);
        getCall.enqueue(new Callback<List<Comment>>() {
            @Override
            public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                list = response.body();
                if (list == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Same display steps as the two fetch paths in the click handler: hidden scrollbar
                // and a fresh adapter over the new list.
                listView.setVerticalScrollBarEnabled(false);
                adapter = new CommentAdapter(getContext(), (ArrayList<Comment>) list);
                listView.setAdapter(adapter);
            }

            @Override
            public void onFailure(Call<List<Comment>> call, Throwable t) {
                if (isAdded()) {
                    Toast toast = Toast.makeText(getActivity().getApplicationContext(), "Ошибка сети", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });
    }
}
