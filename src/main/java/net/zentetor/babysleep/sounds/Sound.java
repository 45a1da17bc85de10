package net.zentetor.babysleep.sounds;

import com.relaxfm.babysleep.R;

import net.zentetor.babysleep.player.SoundInfo;

public enum Sound implements SoundInfo {

    RAIN(R.raw.rain, R.drawable.ic_rain, "rain", 3800),
    FOREST(R.raw.forest, R.drawable.ic_forest, "forest", 3800),
    OCEAN(R.raw.ocean, R.drawable.ic_ocean, "ocean", 3800),
    WIND(R.raw.wind, R.drawable.ic_wind, "wind", 3800),
    CREEK(R.raw.creek, R.drawable.ic_creek, "creek", 3800),
    NIGHT(R.raw.night, R.drawable.ic_night, "night", 3800),
    FIRE(R.raw.fire, R.drawable.ic_fire, "fire", 3800),
    /**
     * The key, the raw file and the constant name all differ here, so lookups must pass "heart".
     */
    HEART(R.raw.heart_beat, R.drawable.ic_heart, "heart", 0),
    CAR(R.raw.car, R.drawable.ic_car, "car", 3800),
    BUS(R.raw.bus, R.drawable.ic_bus, "bus", 3800),
    TRAIN(R.raw.train, R.drawable.ic_train, "train", 3800),
    PLANE(R.raw.airplane, R.drawable.ic_plane, "plane", 3800),
    RADIO(R.raw.radio, R.drawable.ic_radio, "radio", 3800),
    CLOCK(R.raw.clock, R.drawable.ic_clock, "clock", 0),
    WASHING_MACHINE(R.raw.washing_machine, R.drawable.ic_washing_machine, "washing_machine", 3800),
    VACUUM_CLEANER(R.raw.vacuum_cleaner, R.drawable.ic_vacuum_cleaner, "vacuum_cleaner", 3800),
    HAIR_DRYER(R.raw.hair_dryer, R.drawable.ic_hair_dryer, "hair_dryer", 3800),
    SHOWER(R.raw.shower, R.drawable.ic_shower, "shower", 3800),
    FAN(R.raw.fan, R.drawable.ic_fan, "fan", 3800),
    CAT(R.raw.cat_purring, R.drawable.ic_cat, "cat_purring", 1500),
    WHITE_NOISE(R.raw.white_noise, R.drawable.ic_white_noise, "white_noise", 3800),
    BROWN_NOISE(R.raw.brown_noise, R.drawable.ic_brown_noise, "brown_noise", 3800),
    PINK_NOISE(R.raw.pink_noise, R.drawable.ic_pink_noise, "pink_noise", 3800),
    LULLABY_1(R.raw.lullaby_1, R.drawable.ic_lullaby_1,"lullaby_1", 0),
    LULLABY_2(R.raw.lullaby_2, R.drawable.ic_lullaby_2,"lullaby_2", 0),
    LULLABY_3(R.raw.lullaby_3, R.drawable.ic_lullaby_3,"lullaby_3", 0),
    LULLABY_4(R.raw.lullaby_4, R.drawable.ic_lullaby_4,"lullaby_4", 0);

    private int rawResId;
    private int iconResId;
    private String key;
    /**
     * Most sounds use 3800, HEART, CLOCK and the lullabies use 0, and CAT uses 1500; the value is
     * only handed out by getOffset.
     */
    private long offset;

    private Sound(int rawResId, int iconResId, String key, long offset) {
        this.rawResId = rawResId;
        this.iconResId = iconResId;
        this.key = key;
        this.offset = offset;
    }

    /**
     * Scans every constant and keeps the last match, returning null when none matches. Keys here
     * are unique, so there is at most one match. Matching is on the key, not the constant name:
     * "cat_purring" gives CAT, but "cat" gives null. A null argument also gives null, because
     * equals is called on each stored key.
     */
    public static Sound fromKey(String soundKey) {
        Sound result = null;
        for (Sound s : Sound.values()) {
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

    public int getIconResId() {
        return iconResId;
    }
}
