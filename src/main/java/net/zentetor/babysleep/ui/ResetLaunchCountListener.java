/*
 * Dialog button that resets key_launch_count to 0 and then closes the dialog; with a null editor
 * it only closes. commit writes synchronously, so the value is saved before dismiss.
 */
package net.zentetor.babysleep.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

final class ResetLaunchCountListener implements DialogInterface.OnClickListener {


    final SharedPreferences.Editor editor;

    ResetLaunchCountListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (editor != null) {
            editor.putLong("key_launch_count", 0L);
            editor.commit();
        }
        dialog.dismiss();
    }

}
