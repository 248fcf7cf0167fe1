// Stand-in for the RevenueCat billing service: one offering and its packages.
package com.revenuecat.purchases;

import java.util.Arrays;
import java.util.List;

public class Offering {

    private final String identifier;
    private final List<Package> availablePackages;

    public Offering(String identifier, Package... availablePackages) {
        this.identifier = identifier;
        this.availablePackages = Arrays.asList(availablePackages);
    }

    public String getIdentifier() {
        return identifier;
    }

    public List<Package> getAvailablePackages() {
        return availablePackages;
    }

    public Package getLifetime() {
        return find(Package.LIFETIME);
    }

    public Package getMonthly() {
        return find(Package.MONTHLY);
    }

    private Package find(String identifier) {
        for (Package available : availablePackages) {
            if (available.getIdentifier().equals(identifier)) {
                return available;
            }
        }
        return null;
    }
}
