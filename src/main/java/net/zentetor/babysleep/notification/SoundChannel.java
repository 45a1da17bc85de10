/*
 * Defines the app's notification channels as enum constants and registers them with the system.
 * createChannels builds one NotificationChannel per constant. It resolves the name from a string
 * resource, turns on vibration and public lockscreen visibility, and attaches a sound only when
 * the constant carries a sound resource. The finished list is then registered in a single
 * NotificationManager call.
 */
package net.zentetor.babysleep.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;

import com.relaxfm.babysleep.R;

import java.util.ArrayList;
import java.util.List;

public enum SoundChannel {
    /**
     * The constant uses the three-argument constructor, so its sound resource is -1 and
     * createChannels attaches no sound to it.
     */
    SOUNDS("channel_sounds", NotificationManager.IMPORTANCE_LOW, R.string.soothing_sounds);

    private String channelId;
    private int importance;
    private int nameRes;
    private int soundRes;

    SoundChannel(String channelId, int importance, int nameRes) {
        // -1 is the "no sound" marker that createChannels checks before building a sound URI.
        this(channelId, importance, nameRes, -1);
    }

    SoundChannel(String channelId, int importance, int nameRes, int soundRes) {
        this.channelId = channelId;
        this.importance = importance;
        this.nameRes = nameRes;
        this.soundRes = soundRes;
    }

    /** Create all the required NotificationChannels in one go.
     *
     * @param context a Context
     * @param packageName the name of the package, needed to load a sound
     */
    public static void createChannels(Context context, String packageName) {
        List<NotificationChannel> channelList = new ArrayList<>();

        for (SoundChannel channelEnum : SoundChannel.values()) {
            String channelName = context.getResources().getString(channelEnum.getNameRes());

            NotificationChannel channel = new NotificationChannel(channelEnum.getId(),
                    channelName,
                    channelEnum.getImportance());
            channel.enableVibration(true);

            int soundRes = channelEnum.getSoundRes();
            if (soundRes != -1) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION).build();
                channel.setSound(Uri.parse("android.resource://"
                        + packageName
                        + "/" + soundRes), attributes);
            }

            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);

            channelList.add(channel);
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // NotificationChannel and createNotificationChannels exist only from API 26, so this
        // method must be called on such devices.
        notificationManager.createNotificationChannels(channelList);
    }

    public int getSoundRes() {
        return soundRes;
    }

    public int getImportance() {
        return importance;
    }

    public int getNameRes() {
        return nameRes;
    }

    public String getId() {
        return channelId;
    }

}
