package net.zentetor.babysleep.player;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.PowerManager;

import net.zentetor.babysleep.utils.Analytics;

/**
 * Builds prepared MediaPlayers for raw resources. Callers must cope with a null result.
 */
public class MediaPlayerFactory {

    public static MediaPlayer create(Context context, int resId,
                                            boolean looping, MediaPlayer.OnErrorListener errorListener) {
        // Starting at zero failures allows exactly one retry.
        return createWithRetry(context, resId, looping, 0, errorListener);
    }

    /**
     * Creates a prepared MediaPlayer for the given raw resource, retrying once if creation fails.
     *
     * @param context       Used to open the raw resource and to set the wake mode.
     * @param looping       Whether rewind in the onCompletion callback is needed.
     * @param failedCount   Whenever the creation of a new MediaPlayer fails, this increases, and
     *                      once it reaches the max number, creation is given up.
     * @param errorListener The callback passed directly to setOnErrorListener.
     * @return A MediaPlayer object, or null if creation failed too many times.
     */
    private static MediaPlayer createWithRetry(Context context, int resId,
            boolean looping, int failedCount, MediaPlayer.OnErrorListener errorListener) {
        try {
            MediaPlayer player = new MediaPlayer();
            // The raw resource is a range inside the package file, so the offset and length must
            // be passed along with the descriptor.
            AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // AudioAttributes exist only from API 21, so older versions set the stream type
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                player.setAudioAttributes(new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .build());
            } else {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            player.prepare();
            // A partial wake lock keeps playback running with the screen off. This needs the
            // WAKE_LOCK permission.
            player.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
            player.setOnErrorListener(errorListener);
            if (looping) {
                player.setOnCompletionListener(new RewindOnCompletion());
            }
            return player;
        } catch (Exception ex) {
            Analytics.log("Number of failed attempts: " + failedCount);
            Analytics.logException(ex);
            // Any exception, including a missing resource, ends up here. The first failure retries
            // with count 1, and a second failure returns null.
            return failedCount < 1 ?
                    createWithRetry(context, resId, looping, failedCount + 1, errorListener) :
                    null;
        }
    }

}
