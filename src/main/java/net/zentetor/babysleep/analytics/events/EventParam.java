package net.zentetor.babysleep.analytics.events;

public class EventParam {
    public enum EventParamType {
        /**
         * This is the only parameter type, and its numeric code 1 is what toString prints.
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

    private final EventParamType type;
    private final String value;

    public EventParam(EventParamType type, String value) {
        this.type = type;
        this.value = value;
    }

    public EventParamType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        // Uses the type's number, not its name: LICENSE_TYPE with the value "pro" gives "1: pro".
        return type.getValue() + ": " + value;
    }
}
