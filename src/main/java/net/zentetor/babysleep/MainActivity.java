/*
 * Hosts the home screen. It takes the SoundController and TimerController from ModuleManager and
 * wires the sound selector, the voice bubbles, the play button, the timer panel and the settings
 * panel to them. Small listener classes call back into package-private methods such as onPlayClick
 * and onVoiceClick, and each of these ends by rereading soundController.isActive() to set the play
 * button's text. The timer controller reports ticks and the finish to this activity while it is
 * registered, from onCreate until onDestroy. Ad removal works through RemoveAdsActivity's
 * overridden hooks and the settings panel.
 */
package net.zentetor.babysleep;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.relaxfm.babysleep.R;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.zentetor.babysleep.analytics.events.AnalyticsEvent;
import net.zentetor.babysleep.analytics.events.AnalyticsScreen;
import net.zentetor.babysleep.analytics.events.EventParam;
import net.zentetor.babysleep.modules.ModuleManager;
import net.zentetor.babysleep.modules.SoundController;
import net.zentetor.babysleep.modules.TimerController;
import net.zentetor.babysleep.sounds.Sku;
import net.zentetor.babysleep.sounds.Sound;
import net.zentetor.babysleep.sounds.VoiceSound;
import net.zentetor.babysleep.ui.RateDialog;
import net.zentetor.babysleep.ui.SettingsView;
import net.zentetor.babysleep.ui.SoundSelector;
import net.zentetor.babysleep.ui.TimerView;
import net.zentetor.babysleep.utils.Analytics;
import net.zentetor.babysleep.utils.Browser;
import net.zentetor.babysleep.utils.LocaleHelper;
import net.zentetor.babysleep.utils.Prefs;

public class MainActivity extends RemoveAdsActivity implements SoundSelector.SoundSelectionListener,
        TimerView.TimerListener, SettingsView.SettingsListener, TimerController.TimerListener {

    static final String TERMS_URL = "https://policy.example/terms";
    private static final String LULLABIES_PACKAGE = "net.zentetor.lullabies";

    AdView adView;
    SettingsView settingsPopUp;
    private TimerView timerView;
    private TextView playButton;
    private TextView timeLeft;
    /**
     * Holds one bubble per VoiceSound, in enum order. addVoiceBubbles fills it and markVoice reads
     * it.
     */
    private final Map<VoiceSound, View> voiceBubbles = new EnumMap<>(VoiceSound.class);
    private SoundController soundController;
    private TimerController timerController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        soundController = ModuleManager.getInstance().getSoundController();
        timerController = ModuleManager.getInstance().getTimerController();

        new SoundSelector(findViewById(R.id.box_sounds), this).select(soundController.getSoundCategory());
        addVoiceBubbles(findViewById(R.id.box_voices));
        markVoice(soundController.getSoundPreset());

        // playButton must be assigned before any call to showPlayState, and every listener that
        // leads to one is set after this line.
        playButton = findViewById(R.id.btn_play);
        playButton.setOnClickListener(new PlayClickListener(this));
        showPlayState();

        // timeLeft is assigned before the onTick call below, which writes to it.
        timeLeft = findViewById(R.id.txt_time_left);
        timerView = new TimerView(findViewById(R.id.timer_panel), this);
        findViewById(R.id.btn_timer).setOnClickListener(new TimerClickListener(this));
        settingsPopUp = new SettingsView(findViewById(R.id.settings_panel), this);
        findViewById(R.id.btn_three_dots).setOnClickListener(new ThreeDotsClickListener(this));

        adView = findViewById(R.id.ad_view);
        adView.setAdListener(new MainAdListener(this));
        // No ad is requested once ads are removed; onPurchaseLost requests one later if the
        // removal is lost.
        if (!isAdsRemoved()) {
            loadAd();
        }

        timerController.addListener(this);
        // A timer that is already running gets its remaining time shown at once, instead of
        // waiting for the next tick.
        if (timerController.isRunning()) {
            onTick(timerController.getRemainingSeconds());
        }
        Analytics.trackScreen(AnalyticsScreen.HOME_SCREEN);
        // Only a fresh create counts as a launch, so a recreate (for example after a language
        // change) does not count twice.
        if (savedInstanceState == null) {
            RateDialog.onLaunch(this);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with addListener in onCreate, so the controller stops reporting to this activity
        // once it is destroyed.
        timerController.removeListener(this);
        super.onDestroy();
    }

    private void loadAd() {
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void addVoiceBubbles(ViewGroup box) {
        int size = getResources().getDimensionPixelSize(R.dimen.voice_bubble_size);
        for (VoiceSound voice : VoiceSound.values()) {
            View bubble = new View(this);
            bubble.setBackgroundResource(voice.getColorResId());
            bubble.setOnClickListener(new VoiceClickListener(this, voice));
            // A width of 0 with weight 1 makes the bubbles share the row equally. Each bubble gets
            // a quarter of its size as a margin on both sides, for example 10 px for a size of 40
            // px.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, size, 1f);
            params.setMargins(size / 4, 0, size / 4, 0);
            box.addView(bubble, params);
            voiceBubbles.put(voice, bubble);
        }
    }

    /**
     * The selected preset is drawn opaque, the others faded. Null fades them all.
     */
    private void markVoice(VoiceSound selected) {
        for (Map.Entry<VoiceSound, View> entry : voiceBubbles.entrySet()) {
            entry.getValue().setAlpha(entry.getKey() == selected ? 1f : 0.4f);
        }
    }

    /**
     * Only one voice preset plays at a time. Tapping the current preset removes it and leaves none
     * selected; tapping another replaces the current one and starts playback if it is stopped.
     */
    void onVoiceClick(VoiceSound voice) {
        VoiceSound current = soundController.getSoundPreset();
        if (voice == current) {
            // The same tap is logged as two events, the repeated selection and the cancel.
            Analytics.logEvent(AnalyticsEvent.SAME_HUMAN_SOUND_SELECTED, voice.getKey());
            Analytics.logEvent(AnalyticsEvent.HUMAN_SOUND_CANCELLED, voice.getKey());
            soundController.removeSound(voice);
            markVoice(null);
        } else {
            Analytics.logEvent(AnalyticsEvent.HUMAN_SOUND_SELECTED, voice.getKey());
            if (current != null) {
                soundController.removeSound(current);
            }
            soundController.addSound(voice);
            startIfInactive();
            markVoice(voice);
        }
        showPlayState();
    }

    @Override
    public void onSoundChanged(Sound newSound, Sound oldSound) {
        Analytics.logEvent(AnalyticsEvent.SOUND_SELECTED, newSound.getKey());
        // oldSound is null when no sound was selected before, so there is nothing to remove.
        if (oldSound != null) {
            soundController.removeSound(oldSound);
        }
        soundController.addSound(newSound);
        startIfInactive();
        showPlayState();
    }

    @Override
    public void onSoundDeselected(Sound sound) {
        Analytics.logEvent(AnalyticsEvent.SOUND_DESELECTED, sound.getKey());
        soundController.removeSound(sound);
        showPlayState();
    }

    private void startIfInactive() {
        if (!soundController.isActive()) {
            soundController.start();
        }
    }

    void onPlayClick() {
        if (soundController.isActive()) {
            Analytics.logEvent(AnalyticsEvent.PAUSE_CLICKED);
            soundController.stop();
        } else {
            Analytics.logEvent(AnalyticsEvent.PLAY_CLICKED);
            soundController.start();
        }
        showPlayState();
    }

    private void showPlayState() {
        playButton.setText(soundController.isActive() ? R.string.pause : R.string.play);
    }

    void onTimerClick() {
        Analytics.logEvent(AnalyticsEvent.TIMER_CLICKED);
        timerView.show();
    }

    @Override
    public void onTimerSelected(long millis) {
        Analytics.logEvent(AnalyticsEvent.TIMER_SELECTED);
        // The timer takes whole seconds and drops the fraction: 1500 ms becomes 1 second.
        timerController.start((int) (millis / 1000));
    }

    @Override
    public void onInfiniteSelected() {
        Analytics.logEvent(AnalyticsEvent.TIMER_CANCELLED);
        timerController.cancel();
        timeLeft.setText("");
    }

    @Override
    public void onTick(int ticksLeft) {
        // Splits the seconds into hours, minutes and seconds. 3725 shows as 1:02:05; 125 has no
        // hours and shows as 2:05.
        int hours = ticksLeft / 3600;
        int minutes = ticksLeft / 60 % 60;
        int seconds = ticksLeft % 60;
        timeLeft.setText(hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%d:%02d", minutes, seconds));
    }

    @Override
    public void onFinish() {
        playButton.setText(R.string.play);
        timeLeft.setText("");
    }

    @Override
    public void onLanguageClick() {
        LocaleHelper.showLanguageDialog(this);
    }

    @Override
    public void onTermsClick() {
        // Logged with the label "settings" and no extra parameters.
        Analytics.logEvent(AnalyticsEvent.TERMS_OF_USE_CLICKED, "settings", new EventParam[0]);
        Browser.openUrl(this, TERMS_URL);
    }

    @Override
    public void onRemoveAdsClick() {
        Analytics.logEvent(AnalyticsEvent.REMOVE_ADS_CLICKED);
        queryAdFree();
    }

    @Override
    public void onMoreLullabiesClick() {
        Analytics.logEvent(AnalyticsEvent.MORE_LULLABIES_CLICKED);
        // Browser.openUrl logs the failure when no app can open the store link.
        Browser.openUrl(this, "market://details?id=" + LULLABIES_PACKAGE);
    }

    /**
     * Gives RemoveAdsActivity the product to sell.
     */
    @Override
    protected Sku getAdFreeSku() {
        return Sku.AD_FREE;
    }

    /**
     * Gives RemoveAdsActivity the preference that stores whether ads are removed.
     */
    @Override
    protected Prefs.Pref<Boolean> getAdsRemovedPref() {
        return Prefs.ADS_REMOVED;
    }

    @Override
    protected void onAdFreePurchased(SkuDetails skuDetails) {
        // Shows the price from skuDetails on the settings panel's remove-ads item.
        settingsPopUp.setRemoveAdsPrice(skuDetails.getPrice());
    }

    @Override
    protected void onPurchaseRestored() {
        Analytics.logEvent(AnalyticsEvent.REMOVE_ADS_PURCHASED_OR_RESTORED);
        adView.setVisibility(View.GONE);
        // Refreshes the panel so that it reflects the changed ad state.
        settingsPopUp.refresh();
    }

    @Override
    protected void onPurchaseLost() {
        Analytics.logEvent(AnalyticsEvent.REMOVE_ADS_LOST);
        loadAd();
        settingsPopUp.refresh();
    }
}
