/*
 * show calls refresh first, so a subclass can update the content before it becomes visible; hide
 * does not refresh. Both change the visibility of the container and of the indicator view named by
 * the subclass at once. Children that have their own click listeners take their taps, so only taps
 * on the container close it.
 */
package net.zentetor.babysleep.ui;

import android.view.View;
import android.view.ViewGroup;

/**
 * A panel shown over the screen together with its indicator. A tap on the panel's own background
 * hides it.
 */
public abstract class OverlayPanel {

    private final ViewGroup container;

    public OverlayPanel(ViewGroup container) {
        this.container = container;
        container.setOnClickListener(new HideClickListener(this));
    }

    public View getView() {
        return container;
    }

    public void show() {
        refresh();
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void refresh() {
    }

    private void setVisibility(int visibility) {
        container.setVisibility(visibility);
        // The indicator is looked up from the root view, so it may sit outside the container, but
        // its id must exist in that hierarchy.
        container.getRootView().findViewById(getIndicatorId()).setVisibility(visibility);
    }

    protected abstract int getIndicatorId();
}
