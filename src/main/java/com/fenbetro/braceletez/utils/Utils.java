/*
 * Shows a connectivity dialog that any caller supplying an IDialog can reuse; the positive button
 * opens system settings, and Retry checks connectivity again.
 */
package com.fenbetro.braceletez.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenbetro.braceletez.R;
import com.fenbetro.braceletez.interfaces.IDialog;

public class Utils {


    public static void showInternetDialog(final Context context, final IDialog iDialog) {
        AlertDialog.Builder internetConnectionDialog = new AlertDialog.Builder(context);
        internetConnectionDialog.setTitle(context.getString(R.string.internet_connection_title));
        internetConnectionDialog.setMessage(context.getString(R.string.internet_connection_message));
        // The dialog cannot be cancelled, so the user has to pick one of its buttons, and either
        // button dismisses it.
        internetConnectionDialog.setCancelable(false);
        internetConnectionDialog.setPositiveButton(context.getString(R.string.internet_connection_button), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // The dialog is gone when the user returns from settings; in MainActivity,
                // onResume then checks connectivity again.
                context.startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
            }
        });
        internetConnectionDialog.setNeutralButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // When online, control passes to the IDialog callback; otherwise a fresh dialog
                // appears, so Retry repeats until a connection is found.
                if (ConnectivityHelper.isInternetConnected(context)) {
                   iDialog.internetConnectingNextFragment();
                } else {
                   showInternetDialog(context, iDialog);
                }
            }
        });
        AlertDialog alert = internetConnectionDialog.create();
        alert.show();

    }
}
