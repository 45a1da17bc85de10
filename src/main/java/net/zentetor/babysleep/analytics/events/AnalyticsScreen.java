package net.zentetor.babysleep.analytics.events;

/**
 * Screen names for analytics. getName returns the display text.
 */
public enum AnalyticsScreen {

    HOME_SCREEN("Home Screen"),
    WELCOME_SCREEN("Welcome Screen");

    private String name;

    AnalyticsScreen(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
