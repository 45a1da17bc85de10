package net.zentetor.babysleep.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.relaxfm.babysleep.R;

import net.zentetor.babysleep.utils.Analytics;

final class RateAppListener implements DialogInterface.OnClickListener {


    final SharedPreferences.Editor editor;
    final Context context;

    /**
     * @param context Context for starting the Play Store intent.
     */
    RateAppListener(SharedPreferences.Editor editor, Context context) {
        this.editor = editor;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saves the same flag as DontShowAgainListener, so rating counts as declining for good.
        if (editor != null) {
            editor.putBoolean("key_dont_show_again", true);
            editor.commit();
        }
        // Opens a market: link for this app's own package. If no app handles it, nothing opens
        // and no thanks are shown.
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="
                            + context.getPackageName())));
            Toast.makeText(context, context.getString(R.string.thank_you_for_5_stars), Toast.LENGTH_LONG).show();
        } catch (ActivityNotFoundException ex) {
            Analytics.logException(ex);
        }
        dialog.dismiss();
    }

}
