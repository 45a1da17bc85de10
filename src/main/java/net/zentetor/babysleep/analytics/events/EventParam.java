package net.zentetor.babysleep.analytics.events;

public class EventParam {
    public enum EventParamType {
        /**
         * Each type carries a fixed number, read through getValue.
         */
        LICENSE_TYPE(1);

        private final int value;

        EventParamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public EventParamType getLicenseType() {
        throw null;
    }

    @Override
    public String toString() {
        throw null;
    }
}
