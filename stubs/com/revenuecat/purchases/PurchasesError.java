// Stand-in for the RevenueCat billing service: a failed call, such as a purchase the store refused.
package com.revenuecat.purchases;

/**
 * Carries no code or message, unlike RevenueCat's PurchasesError, which has both.
 */
public class PurchasesError {
}
