/*
 * Keeps one AudioPlayer per sound key and drives them together. The running flag records whether
 * the mix is playing, so a sound added while running starts at once and one added while paused
 * waits for start. Adding a key that is already present does nothing and keeps the existing player
 * and volume. pause fades every player out, while stopAfter gives each player a timed fade-stop
 * and then drops the map.
 */
package net.zentetor.babysleep.player;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SoundMixer {

    private Context context;
    private PlayerFactory playerFactory;
    private boolean running = false;
    private Map<String, AudioPlayer> players = new HashMap<>();

    public SoundMixer(Context context, PlayerFactory playerFactory) {
        this.context = context;
        this.playerFactory = playerFactory;
    }

    public void addSound(SoundInfo soundInfo, int volume) {
        if (!players.containsKey(soundInfo.getKey())) {
            AudioPlayer player = playerFactory.create(context,
                                                      soundInfo.getResId(),
                                                      soundInfo.getOffset());
            player.setVolume(volume);
            players.put(soundInfo.getKey(), player);
            if (running) {
                player.start();
            }
        }
    }

    public void start() {
        running = true;
        for (AudioPlayer player : players.values()) {
            player.start();
        }
    }

    public void removeSound(SoundInfo soundInfo) {
        if (players.containsKey(soundInfo.getKey())) {
            // The removed player is stopped, which releases its MediaPlayers.
            AudioPlayer player = players.remove(soundInfo.getKey());
            player.stop();
        }
    }

    public void pause() {
        running = false;
        for (AudioPlayer player : players.values()) {
            player.fadeOut();
        }
    }

    public void stopAfter(long millis) {
        running = false;
        for (AudioPlayer player : players.values()) {
            player.stopAfter(millis);
        }
        players = null;
    }

}
