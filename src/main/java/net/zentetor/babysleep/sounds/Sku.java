package net.zentetor.babysleep.sounds;

import java.util.ArrayList;
import java.util.List;

public enum Sku {
    AD_FREE("net.zentetor.babysleep.add_free");

    private String id;

    Sku(String id) {
        this.id = id;
    }

    /**
     * Linear scan; an unknown id, or null, gives null rather than an exception.
     */
    public static Sku fromId(String id) {
        for (Sku s : Sku.values()) {
            if (s.getId().equals(id)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Returns a new list in declaration order, here holding one id.
     */
    public static List<String> allIds() {
        List<String> result = new ArrayList<String>();
        for (Sku s : Sku.values()) {
            result.add(s.getId());
        }
        return result;
    }

    public String getId() {
        return id;
    }
}
