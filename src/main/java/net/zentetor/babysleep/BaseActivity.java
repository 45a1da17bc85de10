package net.zentetor.babysleep;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import net.zentetor.babysleep.utils.Analytics;
import net.zentetor.babysleep.utils.LocaleHelper;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        boolean appInitialized = App.initialize(newBase.getApplicationContext());
        // A true result from App.initialize is only logged through Analytics as an
        // IllegalStateException naming this class; it is never thrown, so the activity still
        // starts.
        if (appInitialized) {
            Exception e = new IllegalStateException("App needed to be initialized from " + getClass().getSimpleName());
            Analytics.logException(e);
        }
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }
}
