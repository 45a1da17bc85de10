/*
 * Common controls for one looping sound: start, stop, fade, volume and timed stop.
 */
package net.zentetor.babysleep.player;

public interface AudioPlayer {
    void start();
    void stop();
    void fadeOut();
    void setVolume(int volume);
    void stopAfter(long millis);
}
