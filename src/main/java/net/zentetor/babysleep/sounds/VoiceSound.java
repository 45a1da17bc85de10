package net.zentetor.babysleep.sounds;

import com.relaxfm.babysleep.R;

import net.zentetor.babysleep.player.SoundInfo;

public enum VoiceSound implements SoundInfo {

    SHH_1(R.raw.shh_shh, R.color.bubble_color_light_blue, "shh_1", 0),
    SHH_2(R.raw.shh_shh_shh, R.color.bubble_color_purple, "shh_2", 0),
    /**
     * The key is "shh_shh_shh_shh_shh" rather than "shh_3", so fromKey("shh_3") returns null.
     */
    SHH_3(R.raw.shh_shh_shh_shh_shh, R.color.bubble_color_yellow, "shh_shh_shh_shh_shh", 0),

    HUM_MALE(R.raw.male_humming, R.color.bubble_color_dark_blue, "hum_male", 0),
    HUM_FEMALE(R.raw.female_humming, R.color.bubble_color_red, "hum_female", 0);

    /**
     * Holds a color resource, where Sound holds an icon drawable instead.
     */
    private int colorResId;
    private int rawResId;
    private String key;
    private long offset;

    /**
     * Every voice passes an offset of 0.
     */
    private VoiceSound(int rawResId, int colorResId, String key, long offset) {
        this.rawResId = rawResId;
        this.colorResId = colorResId;
        this.key = key;
        this.offset = offset;
    }

    /**
     * Same last-match scan as Sound.fromKey: it returns null when no key matches, including for a
     * null argument.
     */
    public static VoiceSound fromKey(String soundKey) {
        VoiceSound result = null;
        for (VoiceSound s : VoiceSound.values()) {
            if (s.getKey().equals(soundKey)) {
                result = s;
            }
        }
        return result;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public int getResId() {
        return rawResId;
    }

    @Override
    public long getOffset() {
        return offset;
    }

    public int getColorResId() {
        return colorResId;
    }
}
