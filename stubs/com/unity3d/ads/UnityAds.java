// Stand-in for the Unity Ads service, so the app's interstitial can run here. Nothing is ready
// before initialize; initialize makes the game's placements ready, and show plays
// one through to its end at once, telling every listener.
package com.unity3d.ads;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class UnityAds {

    public enum UnityAdsError { SHOW_ERROR }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    /** The placement that a new game's ad settings have. */
    private static final List<String> PLACEMENTS = Arrays.asList("video");

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static boolean initialized;

    private UnityAds() {
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    /**
     * The game id and test mode are ignored and initialize always succeeds here, while Unity Ads
     * contacts its servers and can fail.
     */
    public static void initialize(Activity activity, String gameId, boolean testMode) {
        initialized = true;
        for (String placementId : PLACEMENTS) {
            for (IUnityAdsListener listener : listeners) {
                listener.onUnityAdsReady(placementId);
            }
        }
    }

    public static boolean isReady(String placementId) {
        return initialized && PLACEMENTS.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsStart(placementId);
        }
        for (IUnityAdsListener listener : listeners) {
            listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
        }
    }
}
