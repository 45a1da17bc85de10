/*
 * Dialog button that stores key_dont_show_again as true and then closes the dialog; with a null
 * editor it only closes. commit writes synchronously, so the flag is saved before dismiss.
 */
package net.zentetor.babysleep.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class DontShowAgainListener implements DialogInterface.OnClickListener {


    final SharedPreferences.Editor editor;

    DontShowAgainListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (editor != null) {
            editor.putBoolean("key_dont_show_again", true);
            editor.commit();
        }
        dialog.dismiss();
    }
    
}
