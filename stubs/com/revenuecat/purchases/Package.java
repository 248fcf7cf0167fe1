// Stand-in for the RevenueCat billing service: a package of an offering, and the entitlement that
// buying it grants.
package com.revenuecat.purchases;

public class Package {

    public static final String LIFETIME = "$rc_lifetime";
    public static final String MONTHLY = "$rc_monthly";

    private final String identifier;
    private final String entitlementId;

    /**
     * Unlike RevenueCat's Package, this one carries the entitlement it grants.
     */
    public Package(String identifier, String entitlementId) {
        this.identifier = identifier;
        this.entitlementId = entitlementId;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getEntitlementId() {
        return entitlementId;
    }
}
