package net.zentetor.babysleep.sounds;

import com.relaxfm.babysleep.R;

public enum SoundCategory {

    NATURE(R.drawable.text_nature, Sound.RAIN, Sound.FOREST, Sound.OCEAN, Sound.WIND, Sound.CREEK, Sound.NIGHT, Sound.FIRE, Sound.HEART),
    TRANSPORT(R.drawable.text_transport, Sound.CAR, Sound.BUS, Sound.TRAIN, Sound.PLANE),
    /**
     * The listing order here, not the declaration order in Sound, decides what callers see; CLOCK
     * and RADIO are swapped.
     */
    HOUSEHOLD(R.drawable.text_household, Sound.WASHING_MACHINE, Sound.VACUUM_CLEANER, Sound.CLOCK, Sound.RADIO,
            Sound.HAIR_DRYER, Sound.FAN, Sound.SHOWER, Sound.CAT),
    WHITE_NOISE(R.drawable.text_white_noise, Sound.WHITE_NOISE, Sound.BROWN_NOISE, Sound.PINK_NOISE),
    LULLABIES(R.drawable.text_lullabies, Sound.LULLABY_1, Sound.LULLABY_2, Sound.LULLABY_3, Sound.LULLABY_4);

    private int iconResId;
    private Sound[] sounds;

    private SoundCategory(int iconResId, Sound... sounds) {
        this.iconResId = iconResId;
        this.sounds = sounds;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * Returns the stored array itself, so writing into it changes the category for every caller.
     */
    public Sound[] getSounds() {
        return sounds;
    }
}
