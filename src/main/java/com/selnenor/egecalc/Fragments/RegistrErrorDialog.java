/*
 * Builds the alert that asks a user without a stored name to register before commenting. It has
 * one positive button, which starts RegistrationActivity. There is no negative button, so closing
 * the dialog any other way only dismisses it.
 */
package com.selnenor.egecalc.Fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.selnenor.egecalc.RegistrationActivity;

/**
 * Shown when an unregistered user tries to comment: it opens RegistrationActivity.
 */
public class RegistrErrorDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage("Чтобы оставлять комментарии, зарегистрируйтесь")
                .setPositiveButton("Регистрация", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getActivity() is the host activity while the dialog is attached.
                        // CommentTest.sendWithoutUserAsksToRegister checks that this click starts
                        // RegistrationActivity from that activity.
                        startActivity(new Intent(getActivity(), RegistrationActivity.class));
                    }
                })
                .create();
    }
}
