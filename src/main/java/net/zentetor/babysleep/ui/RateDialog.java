/*
 * Keeps a launch count and a don't-show flag in its own preferences file, "rate_dialog", apart
 * from Prefs. The three dialog buttons receive the same editor to write their choice through. The
 * count reads 0 before the first launch, so the fifth launch is the first that reaches 5 and
 * prompts.
 */
package net.zentetor.babysleep.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;

import com.relaxfm.babysleep.R;

/**
 * Counts launches and, from the fifth on, asks for a rating until the user rates or declines.
 */
public final class RateDialog {

    private static final long LAUNCHES_UNTIL_PROMPT = 5;

    private RateDialog() {
    }

    public static void onLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("rate_dialog", Context.MODE_PRIVATE);
        // Once this flag is set, launches are no longer counted.
        if (prefs.getBoolean("key_dont_show_again", false)) {
            return;
        }
        long launchCount = prefs.getLong("key_launch_count", 0L) + 1;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("key_launch_count", launchCount);
        // commit writes the new count before the dialog opens. The prompt then appears on every
        // launch from the fifth on, until a button's listener changes the stored values.
        editor.commit();
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            new AlertDialog.Builder(context)
                    .setTitle(R.string.rate_title)
                    .setMessage(R.string.rate_message)
                    .setPositiveButton(R.string.rate_now, new RateAppListener(editor, context))
                    .setNeutralButton(R.string.rate_later, new ResetLaunchCountListener(editor))
                    .setNegativeButton(R.string.rate_never, new DontShowAgainListener(editor))
                    .show();
        }
    }
}
