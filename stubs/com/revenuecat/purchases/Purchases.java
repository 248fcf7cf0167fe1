// Stand-in for the RevenueCat billing service, so the app's purchase checks can run here. It
// answers unpaid: the account has no entitlement, the catalogue no offering, and the store takes
// no payment, until a test's own call to setEntitlement, setOfferings or setStoreTakesPayment.
package com.revenuecat.purchases;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.interfaces.MakePurchaseListener;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;
import com.revenuecat.purchases.interfaces.ReceivePurchaserInfoListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Purchases {

    private static Purchases sharedInstance;
    private static final Map<String, EntitlementInfo> account = new HashMap<>();
    private static Offerings offerings = new Offerings(null);
    private static boolean storeTakesPayment;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Does nothing here; RevenueCat turns its debug logging on or off.
     */
    public static void setDebugLogsEnabled(boolean enabled) {
    }

    /**
     * The API key is ignored here, while RevenueCat uses it to reach its servers.
     */
    public static void configure(Context context, String apiKey) {
        sharedInstance = new Purchases();
    }

    public static Purchases getSharedInstance() {
        return sharedInstance;
    }

    /** For tests: gives the account an entitlement, active or lapsed. */
    public static void setEntitlement(String id, boolean active) {
        account.put(id, new EntitlementInfo(active));
    }

    /** For tests: the catalogue that getOfferings answers with. */
    public static void setOfferings(Offerings catalogue) {
        offerings = catalogue;
    }

    /** For tests: whether purchasePackage is paid for. */
    public static void setStoreTakesPayment(boolean takesPayment) {
        storeTakesPayment = takesPayment;
    }

    /** For tests: back to an empty account, an empty catalogue and a store that takes no payment. */
    public static void reset() {
        account.clear();
        offerings = new Offerings(null);
        storeTakesPayment = false;
    }

    public void getPurchaserInfo(final ReceivePurchaserInfoListener listener) {
        final PurchaserInfo info = new PurchaserInfo(new EntitlementInfos(account));
        mainHandler.post(() -> listener.onReceived(info));
    }

    public void getOfferings(final ReceiveOfferingsListener listener) {
        final Offerings catalogue = offerings;
        mainHandler.post(() -> listener.onReceived(catalogue));
    }

    /**
     * Only rereads this class's account; RevenueCat instead asks Google Play for the user's past
     * purchases.
     */
    public void restorePurchases(ReceivePurchaserInfoListener listener) {
        getPurchaserInfo(listener);
    }

    /**
     * Grants the entitlement at once with no billing screen; RevenueCat launches the Google Play
     * purchase flow.
     */
    public void purchasePackage(Activity activity, Package packageToPurchase, final MakePurchaseListener listener) {
        if (!storeTakesPayment || packageToPurchase == null) {
            final PurchasesError error = new PurchasesError();
            mainHandler.post(() -> listener.onError(error, false));
            return;
        }
        final Purchase purchase;
        try {
            purchase = new Purchase(new JSONObject()
                    .put("productId", packageToPurchase.getIdentifier())
                    .put("purchaseState", 1)
                    .put("purchaseTime", System.currentTimeMillis()).toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        account.put(packageToPurchase.getEntitlementId(), new EntitlementInfo(true));
        final PurchaserInfo info = new PurchaserInfo(new EntitlementInfos(account));
        mainHandler.post(() -> listener.onCompleted(purchase, info));
    }
}
