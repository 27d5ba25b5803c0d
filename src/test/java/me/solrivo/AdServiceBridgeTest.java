/*
 * Runs AdServiceBridge under Robolectric with the stubbed ad SDKs and checks, per challenge type,
 * which events each JS call sends and which activities it starts. setUp builds the module through
 * AdServiceExample.start with an emitter that records every event as a string. The helpers clear
 * that record, run one call or advance the main looper, and return a copy. Tests call initialize
 * first, then show or refresh, and compare the events with exact lists or subsets.
 */
package me.solrivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.kwizzad.IPlacementModel;
import com.kwizzad.Kwizzad;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.mraid.AdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdServiceBridgeTest {
    /**
     * Lenient JSON that org.json accepts, with unquoted keys and single quotes; every id is
     * non-empty and nothing is blocked. Tests derive variants by replacing text: replace("false",
     * "true") blocks all eight frameworks, and replacing one quoted id with '' empties just that
     * id.
     */
    private static final String PARAMS = "{userId:'u', fyberAppId:'f', fyberSecurityToken:'t', superSonicAppId:'s',"
            + " nativeXAppId:'n', kwizzAdApiKey:'k', adColonyAppId:'a', adColonyZoneIdNonRewarded:'z9',"
            + " adColonyZoneIdRewarded:'z10', facebookPlacementIdInterstitial:'p', mobvistaApiKey:'mk',"
            + " mobvistaAppId:'ma', mobvistaAppWallUnitId:'wall', mobvistaRewardedVideoUnitId:'mv',"
            + " mobvistaRewardedVideoRewardId:'mr', appnextPlacementId:'x', blockedFrameworks:{fyber:false,"
            + " supersonicads:false, nativex:false, kwizzad:false, adcolony:false, facebook:false,"
            + " mobvista:false, appnext:false}}";

    /**
     * Events of the current step in order: an availability event as type and flag, e.g. "9 false",
     * any other event by its name only.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * Kept across calls; only a newer AD_META_INFO_CHANGED replaces it.
     */
    private ReadableMap metaInfo;
    private Activity activity;
    private NativeModule module;

    @Before
    public void setUp() {
        // A fresh resumed activity per test, so activities started in one test never show up in
        // another.
        this.activity = Robolectric.buildActivity(Activity.class).setup().get();
        this.module = AdServiceExample.start(this.activity, new DeviceEventManagerModule.RCTDeviceEventEmitter() {
            @Override
            public void emit(String eventName, Object data) {
                // Every event is expected to carry a ReadableMap; any other data would fail this
                // cast.
                ReadableMap map = (ReadableMap) data;
                if (eventName.equals("AD_AVAILABILITY_CHANGED")) {
                    events.add(map.getInt("challengeType") + " " + map.getBoolean("isAvailable"));
                } else {
                    events.add(eventName);
                }
                if (eventName.equals("AD_META_INFO_CHANGED")) {
                    metaInfo = map;
                }
            }
        });
    }

    /** Calls the module as JS does and gives the events that the call sent. */
    private List<String> call(String line) throws Exception {
        // Cleared first so the result holds only events sent during this call; delayed ones are
        // collected later through runLooper.
        this.events.clear();
        AdServiceExample.call(this.module, line);
        // A copy, so the next clear leaves the returned list intact.
        return new ArrayList<String>(this.events);
    }

    private List<String> show(int challengeType) throws Exception {
        return this.call("show {challengeType:" + challengeType + "}");
    }

    private List<String> runLooper(long millis) {
        this.events.clear();
        // Moves the main looper's clock forward by millis and runs what falls due, which pins a
        // delay to the millisecond: after 2499 ms no UPDATE_USER has come, one more millisecond
        // brings it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return new ArrayList<String>(this.events);
    }

    private int nextRequestCode() {
        // Takes the oldest unread activity started for result; with none it is null and this
        // throws NullPointerException.
        return shadowOf(this.activity).getNextStartedActivityForResult().requestCode;
    }

    @Test
    public void packageGivesOneModuleNamedAdService() {
        List<NativeModule> modules = new AdServicePackage().createNativeModules(
                new ReactApplicationContext(this.activity.getApplication()));
        assertEquals(1, modules.size());
        assertEquals("AdService", modules.get(0).getName());
    }

    @Test
    public void blockedFrameworkIsNotStarted() throws Exception {
        // All eight frameworks blocked: initialize plus the seven shows send only the three false
        // events below, and no type turns true.
        List<String> sent = this.call("initialize " + PARAMS.replace("false", "true"));
        for (int challengeType : new int[] {0, 1, 9, 10, 11, 13, 14}) {
            sent.addAll(this.show(challengeType));
        }
        assertEquals(Arrays.asList("9 false", "10 false", "11 false"), sent);
        // Only fyber blocked: type 0 still turns available, while types 2 and 3 send no event at
        // all.
        sent = this.call("initialize " + PARAMS.replace("fyber:false", "fyber:true"));
        assertTrue(sent.contains("0 true"));
        assertFalse(sent.contains("2 true") || sent.contains("2 false") || sent.contains("3 true") || sent.contains("3 false"));
    }

    @Test
    public void refreshClearsAvailabilityButNativeXAndStartsAgain() throws Exception {
        this.call("initialize " + PARAMS);
        // The first eleven events clear every type except 6 and 7, in ascending order; the rest
        // come from starting again and include 2, 6, 8 and 14 turning true.
        List<String> sent = this.call("refresh");
        assertEquals(Arrays.asList("0 false", "1 false", "2 false", "3 false", "8 false", "9 false", "10 false",
                "11 false", "12 false", "13 false", "14 false"), sent.subList(0, 11));
        assertTrue(sent.subList(11, sent.size()).containsAll(Arrays.asList("2 true", "6 true", "8 true", "14 true")));
    }

    @Test
    public void unknownChallengeTypeChangesNothing() throws Exception {
        this.call("initialize " + PARAMS);
        // Types 4 and 99 send nothing and, as the next check shows, start no activity.
        assertEquals(Arrays.asList(), this.show(4));
        assertEquals(Arrays.asList(), this.show(99));
        assertNull(shadowOf(this.activity).getNextStartedActivityForResult());
    }

    @Test
    public void emptyIdsLeaveEveryTypeUnavailable() throws Exception {
        // Empties every quoted value; the blockedFrameworks flags are unquoted and stay false, so
        // every framework runs with empty ids.
        String params = PARAMS.replaceAll(":'[^']*'", ":''");
        assertFalse(this.call("initialize " + params).toString().contains(" true"));
        this.show(3);
        this.show(2);
        assertNull(shadowOf(this.activity).getNextStartedActivityForResult());
        // With empty ids, showing 13 or 14 sends its false event twice.
        assertEquals(Arrays.asList("13 false", "13 false"), this.show(13));
        assertEquals(Arrays.asList("14 false", "14 false"), this.show(14));
    }

    @Test
    public void fyberShowsOfferWallAndRewardedVideo() throws Exception {
        assertTrue(this.call("initialize " + PARAMS).containsAll(Arrays.asList("2 true", "3 true")));
        this.show(3);
        // Type 3 starts its activity with request code 0 and type 2 with code 1.
        assertEquals(0, this.nextRequestCode());
        this.show(2);
        assertEquals(1, this.nextRequestCode());
        // Another show of type 2 sends false then true, and again starts with code 1.
        assertEquals(Arrays.asList("2 false", "2 true"), this.show(2));
        assertEquals(1, this.nextRequestCode());
    }

    @Test
    public void supersonicUpdatesUserOnlyAfter2500Milliseconds() throws Exception {
        assertTrue(this.call("initialize " + PARAMS).containsAll(Arrays.asList("0 true", "1 true")));
        // Type 0 sends nothing at once; its UPDATE_USER comes exactly 2500 ms later, and type 1's
        // within the same span.
        assertEquals(Arrays.asList(), this.show(0));
        assertFalse(this.runLooper(2499).contains("UPDATE_USER"));
        assertTrue(this.runLooper(1).contains("UPDATE_USER"));
        this.show(1);
        assertTrue(this.runLooper(2500).contains("UPDATE_USER"));
    }

    @Test
    public void nativeXShowConvertsAndFetchesAgain() throws Exception {
        assertTrue(this.call("initialize " + PARAMS).containsAll(Arrays.asList("6 true", "7 true")));
        // Types 6 and 7 send false, UPDATE_USER and true again, all within the show call.
        assertEquals(Arrays.asList("6 false", "UPDATE_USER", "6 true"), this.show(6));
        assertEquals(Arrays.asList("7 false", "UPDATE_USER", "7 true"), this.show(7));
    }

    @Test
    public void nativeXExpiryErrorNoAdAndOtherPlacements() throws Exception {
        this.call("initialize " + PARAMS);
        // The cast reaches onEvent so NativeX events can be fed by hand with chosen placement
        // names.
        AdServiceBridge bridge = (AdServiceBridge) this.module;
        this.events.clear();
        bridge.onEvent(AdEvent.EXPIRED, new AdInfo("Video Android"), "");
        // EXPIRED on "Video Android" sends 6 false then 6 true.
        assertEquals(Arrays.asList("6 false", "6 true"), this.events);
        this.events.clear();
        bridge.onEvent(AdEvent.ERROR, new AdInfo("Offerwall Android"), "");
        bridge.onEvent(AdEvent.NO_AD, new AdInfo("Video Android"), "");
        bridge.onEvent(AdEvent.FETCHED, new AdInfo("Banner Android"), "");
        // ERROR on "Offerwall Android" makes 7 unavailable, NO_AD on "Video Android" makes 6
        // unavailable, and FETCHED for an unknown placement sends nothing.
        assertEquals(Arrays.asList("7 false", "6 false"), this.events);
    }

    @Test
    public void kwizzadShowReachesGoalAndRequestsTheNextAd() throws Exception {
        assertTrue(this.call("initialize " + PARAMS).contains("8 true"));
        // A show sends false twice around UPDATE_USER, then new meta info, then true.
        assertEquals(Arrays.asList("8 false", "UPDATE_USER", "8 false", "AD_META_INFO_CHANGED", "8 true"), this.show(8));
    }

    @Test
    public void kwizzadSendsTheReadyAdsMetaInfo() throws Exception {
        assertTrue(this.call("initialize " + PARAMS).contains("AD_META_INFO_CHANGED"));
        // The placement model held under "default"; its fields are compared with the sent meta
        // info.
        IPlacementModel ad = Kwizzad.getPlacementModel("default");
        assertEquals(8, this.metaInfo.getInt("challengeType"));
        // credits is the first reward's amount, text the teaser and imageUrl the squared
        // thumbnail.
        assertEquals(ad.getRewards().get(0).amount, this.metaInfo.getInt("credits"));
        assertEquals(ad.getAdResponse().getHeadLine(), this.metaInfo.getString("headline"));
        assertEquals(ad.getAdResponse().getTeaser(), this.metaInfo.getString("text"));
        assertEquals(ad.getAdResponse().squaredThumbnailURL(), this.metaInfo.getString("imageUrl"));
        ad.getRewards().clear();
        // With the model's reward list emptied, the next show sends no AD_META_INFO_CHANGED.
        assertEquals(Arrays.asList("8 false", "UPDATE_USER", "8 false", "8 true"), this.show(8));
    }

    @Test
    public void adColonyRoutesByZoneAndRequestsAgainAfterShow() throws Exception {
        // Only the rewarded zone id is emptied: 9 turns true and is followed at once by 10 false,
        // and showing 10 then sends only 10 false.
        List<String> sent = this.call("initialize " + PARAMS.replace("'z10'", "''"));
        assertEquals(Arrays.asList("9 true", "10 false"), sent.subList(sent.indexOf("9 true"), sent.indexOf("9 true") + 2));
        assertEquals(Arrays.asList("10 false"), this.show(10));
        // initialize can run again and here makes both zones available.
        assertTrue(this.call("initialize " + PARAMS).containsAll(Arrays.asList("9 true", "10 true")));
        assertEquals(Arrays.asList("10 false", "10 true"), this.show(10));
        assertTrue(this.runLooper(2500).contains("UPDATE_USER"));
        assertEquals(Arrays.asList("9 false", "9 true"), this.show(9));
    }

    @Test
    public void facebookLoadsANewInterstitialAfterEachShow() throws Exception {
        assertTrue(this.call("initialize " + PARAMS).contains("11 true"));
        // Each show sends 11 false twice and then 11 true, and a second show does the same.
        assertEquals(Arrays.asList("11 false", "11 false", "11 true"), this.show(11));
        assertEquals(Arrays.asList("11 false", "11 false", "11 true"), this.show(11));
    }

    @Test
    public void mobvistaShowsAppWallAndRewardedVideo() throws Exception {
        List<String> sent = this.call("initialize " + PARAMS);
        assertTrue(sent.contains("13 true"));
        // Type 12 is not available right after initialize; it turns true within 1000 ms of looper
        // time, with no other event.
        assertFalse(sent.contains("12 true"));
        assertEquals(Arrays.asList("12 true"), this.runLooper(1000));
        this.show(12);
        // Type 12 starts a plain activity, not one for result, carrying the app-wall unit id from
        // PARAMS.
        Intent wall = shadowOf(this.activity).getNextStartedActivity();
        assertEquals("com.mobvista.msdk.shell.MVActivity", wall.getComponent().getClassName());
        assertEquals("wall", wall.getStringExtra("unit_id"));
        // Type 13 sends only 13 true during the show, then UPDATE_USER within 2500 ms.
        assertEquals(Arrays.asList("13 true"), this.show(13));
        assertTrue(this.runLooper(2500).contains("UPDATE_USER"));
    }

    @Test
    public void appnextShowLoadsTheNextAd() throws Exception {
        assertTrue(this.call("initialize " + PARAMS).contains("14 true"));
        // Type 14 turns false and back to true during the show, then UPDATE_USER follows within
        // 2500 ms.
        assertEquals(Arrays.asList("14 false", "14 true"), this.show(14));
        assertTrue(this.runLooper(2500).contains("UPDATE_USER"));
    }
}
