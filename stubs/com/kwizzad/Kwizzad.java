// Stand-in for the Kwizzad SDK: it is the client of an ad service that is not rebuilt.
package com.kwizzad;

import android.app.Activity;
import android.app.FragmentManager;

import com.kwizzad.model.PlacementModel;

import java.util.HashMap;
import java.util.Map;

public class Kwizzad {
    private static final Map<String, PlacementModel> placements = new HashMap<String, PlacementModel>();
    private static String apiKey;

    public static void init(Configuration configuration) {
        apiKey = configuration.apiKey;
        placements.clear();
    }

    public static UserData getUserData() {
        return new UserData();
    }

    /** Fills the placement when init had an api key. */
    public static void requestAd(String placementId) {
        // Decides fill from the api key at once, unlike Kwizzad, which requests the ad over the
        // network.
        boolean filled = apiKey != null && !apiKey.isEmpty();
        placementState(placementId).setAdState(filled ? PlacementModel.AdState.RECEIVED_AD : PlacementModel.AdState.NOFILL);
    }

    public static void prepare(String placementId, Activity activity) {
        placementState(placementId).setAdState(PlacementModel.AdState.AD_READY);
    }

    public static PlacementModel placementState(String placementId) {
        if (!placements.containsKey(placementId)) {
            placements.put(placementId, new PlacementModel());
        }
        return placements.get(placementId);
    }

    public static IPlacementModel getPlacementModel(String placementId) {
        return placementState(placementId);
    }

    public static AdViewBuilder createAdViewBuilder() {
        return new AdViewBuilder();
    }

    public static class UserData {
        public void setUserId(String userId) {
        }
    }

    public static class AdViewBuilder {
        private String placementId;

        public AdViewBuilder setPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public AdViewBuilder setCustomParameter(String key, Object value) {
            return this;
        }

        /** The ad's dialog: showing it plays the whole ad. */
        public AdViewBuilder dialogFragment() {
            return this;
        }

        public void show(FragmentManager fragmentManager, String tag) {
            // Shows nothing and jumps straight to the reached goal and dismissal, unlike Kwizzad,
            // which displays the ad first.
            placementState(this.placementId).setAdState(PlacementModel.AdState.GOAL_REACHED);
            placementState(this.placementId).setAdState(PlacementModel.AdState.DISMISSED);
        }
    }
}
