// Stand-in for the obfuscated colour lookup of the support library that the app calls
// (a_2.a(Context, int)). It is handed on to the real ContextCompat.getColor of
// com.android.support:support-compat.
package a.b.d.a;

import android.content.Context;
import android.support.v4.content.ContextCompat;

public class a_2 {

    private a_2() {
    }

    /**
     * The colour of a colour resource, for the context's theme.
     */
    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
