// Stand-in for the RevenueCat billing service: the account's entitlements at one moment.
package com.revenuecat.purchases;

public class PurchaserInfo {

    private final EntitlementInfos entitlements;

    public PurchaserInfo(EntitlementInfos entitlements) {
        this.entitlements = entitlements;
    }

    public EntitlementInfos getEntitlements() {
        return entitlements;
    }
}
