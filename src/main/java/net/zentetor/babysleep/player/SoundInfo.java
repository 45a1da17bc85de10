/*
 * Describes one sound: its map key, raw resource id and crossfade offset in ms.
 */
package net.zentetor.babysleep.player;

public interface SoundInfo {
    public String getKey();
    public int getResId();
    public long getOffset();
}
