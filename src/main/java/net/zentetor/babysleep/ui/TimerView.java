/*
 * Sleep-timer overlay panel that maps each duration bubble's view id to a time in milliseconds,
 * plus an infinity bubble with no limit. The constructor binds a click listener to every mapped id
 * and to the infinity bubble. Each listener reports to the TimerListener and hides the panel.
 */
package net.zentetor.babysleep.ui;

import android.view.View;
import android.view.ViewGroup;

import com.relaxfm.babysleep.R;

import java.util.HashMap;
import java.util.Map;

public class TimerView extends OverlayPanel {

    private Map<Integer, Long> durations;
    final TimerListener listener;

    public interface TimerListener {
        void onTimerSelected(long millis);
        void onInfiniteSelected();
    }

    public TimerView(ViewGroup container, TimerListener listener) {
        super(container);
        this.listener = listener;
        bindBubbles(container);
    }

    final Map<Integer, Long> getDurations() {
        // Built on the first call and reused, so bindBubbles and every bubble click read the same
        // map.
        if (durations == null) {
            durations = new HashMap<>();
            // Each value is minutes × 60 × 1000, e.g. 45 min gives 2,700,000 ms. The L suffix
            // makes each product a long that matches the map's value type.
            durations.put(R.id.bubble_1m, 1 * 60 * 1000L);
            durations.put(R.id.bubble_5m, 5 * 60 * 1000L);
            durations.put(R.id.bubble_10m, 10 * 60 * 1000L);
            durations.put(R.id.bubble_15m, 15 * 60 * 1000L);
            durations.put(R.id.bubble_20m, 20 * 60 * 1000L);
            durations.put(R.id.bubble_30m, 30 * 60 * 1000L);
            durations.put(R.id.bubble_45m, 45 * 60 * 1000L);
            durations.put(R.id.bubble_1h, 60 * 60 * 1000L);
            durations.put(R.id.bubble_2h, 2 * 60 * 60 * 1000L);
            durations.put(R.id.bubble_4h, 4 * 60 * 60 * 1000L);
            durations.put(R.id.bubble_8h, 8 * 60 * 60 * 1000L);
        }
        return durations;
    }

    private void bindBubbles(ViewGroup container) {
        for (Integer bubbleId : getDurations().keySet()) {
            // Every mapped id must exist in the container, because a missing view would fail at
            // setOnClickListener.
            View bubble = container.findViewById(bubbleId);
            bubble.setOnClickListener(new BubbleClickListener(this, bubbleId));
        }
        View infinity = container.findViewById(R.id.bubble_infinity);
        infinity.setOnClickListener(new InfinityClickListener(this));
    }

    @Override
    protected int getIndicatorId() {
        return R.id.ic_timer_pressed;
    }

}
