// Stand-in for the RevenueCat billing service: the catalogue of offerings, one of them current.
package com.revenuecat.purchases;

import java.util.HashMap;
import java.util.Map;

public class Offerings {

    private final Offering current;
    private final Map<String, Offering> all = new HashMap<>();

    /** The current offering may be null; every offering given is found by its identifier. */
    public Offerings(Offering current, Offering... others) {
        this.current = current;
        if (current != null) {
            all.put(current.getIdentifier(), current);
        }
        for (Offering offering : others) {
            all.put(offering.getIdentifier(), offering);
        }
    }

    public Offering get(String identifier) {
        return all.get(identifier);
    }

    public Offering getCurrent() {
        return current;
    }
}
