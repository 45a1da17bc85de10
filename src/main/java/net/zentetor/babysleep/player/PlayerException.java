/*
 * Checked exception carrying a media player error message for the analytics log.
 */
package net.zentetor.babysleep.player;

public class PlayerException extends Exception {

    PlayerException(String message) {
        super(message);
    }

}
