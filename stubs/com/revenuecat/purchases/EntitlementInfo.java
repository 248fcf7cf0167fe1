// Stand-in for the RevenueCat billing service: one entitlement of the account.
package com.revenuecat.purchases;

public class EntitlementInfo {

    private final boolean active;

    public EntitlementInfo(boolean active) {
        this.active = active;
    }

    public boolean isActive() {
        return active;
    }
}
