package net.zentetor.babysleep.analytics.events;

public enum AnalyticsEvent {
    SOUND_SELECTED("Sound selected"),
    SOUND_DESELECTED("Sound deselected"),
    HUMAN_SOUND_SELECTED("Human sound selected"),
    SAME_HUMAN_SOUND_SELECTED("Same human sound selected"),
    HUMAN_SOUND_CANCELLED("Human sound cancelled"),
    TIMER_SELECTED("Timer selected"),
    TIMER_CANCELLED("Timer cancelled"),
    TIMER_FINISHED("Timer finished"),
    PAUSE_CLICKED("Pause clicked"),
    PLAY_CLICKED("Play clicked"),
    TIMER_CLICKED("Timer clicked"),
    BUBBLE_CLICKED("Bubble clicked"),
    REMOVE_ADS_CLICKED("Remove ads clicked"),
    TERMS_OF_USE_CLICKED("Terms of use clicked"),
    MORE_LULLABIES_CLICKED("More lullabies clicked"),
    ADS_REMOVED("Ads removed"),
    THREE_DOTS_CLICKED("Three dots clicked"),
    LANG_DIALOG_SHOWN("Lang dialog shown"),
    LANG_SELECTED("Lang selected"),
    REMOVE_ADS_WELCOME_ERROR("Remove ads - welcome screen error"),
    REMOVE_ADS_RESTORED_FROM_WELCOME("Remove ads restored from welcome screen"),
    REMOVE_ADS_LOST_FROM_WELCOME("Remove ads lost from welcome screen"),
    REMOVE_ADS_ERROR("Remove ads error"),
    REMOVE_ADS_USER_CANCELLED("Remove ads user cancelled"),
    REMOVE_ADS_LOST("Remove ads purchase lost"),
    REMOVE_ADS_PURCHASED_OR_RESTORED("Remove ads purchased or restored"),
    IN_APP_PURCHASE_BAD_SIGNATURE("In app purchase bad signature"),
    QUERY_PURCHASES_ERROR("Query purchases error");

    /**
     * Set once by the constructor; the label's wording can differ from the constant name, as with
     * REMOVE_ADS_LOST and "Remove ads purchase lost", so it is not derived from name().
     */
    private String label;

    AnalyticsEvent(String label) {
        this.label = label;
    }

    /**
     * getLabel and getText return the same string, so callers can use either one.
     */
    public String getLabel() {
        return label;
    }

    public String getText() {
        return label;
    }
}
