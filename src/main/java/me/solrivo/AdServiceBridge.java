/*
 * Exposes a React Native module that starts several ad SDKs, shows their ads when JavaScript asks,
 * and reports each SDK's state back through device events. JavaScript calls initialize first,
 * which stores every id and key plus the blockedFrameworks map and then runs initFrameworks;
 * refresh marks ads unavailable and runs the same start-up again. show routes an integer
 * challengeType to one SDK's show method. SDK callbacks answer with AD_AVAILABILITY_CHANGED
 * carrying the same challengeType, AD_META_INFO_CHANGED for Kwizzad metadata, and UPDATE_USER,
 * which is usually delayed 2.5 seconds after an ad closes or rewards. All state lives in fields of
 * this one module instance, which the SDK callbacks read and replace.
 */
package me.solrivo;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyAdOptions;
import com.adcolony.sdk.AdColonyAppOptions;
import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyReward;
import com.adcolony.sdk.AdColonyRewardListener;
import com.adcolony.sdk.AdColonyZone;
import com.appnext.ads.fullscreen.RewardedVideo;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.fyber.Fyber;
import com.fyber.ads.AdFormat;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.RequestError;
import com.fyber.requesters.RewardedVideoRequester;
import com.kwizzad.Configuration;
import com.kwizzad.IPlacementModel;
import com.kwizzad.Kwizzad;
import com.kwizzad.model.PlacementModel;
import com.kwizzad.model.events.AdResponseEvent;
import com.kwizzad.model.events.Reward;
import com.kwizzad.property.RxSubscriber;
import com.mobvista.msdk.MobVistaSDK;
import com.mobvista.msdk.out.MVRewardVideoHandler;
import com.mobvista.msdk.out.MobVistaSDKFactory;
import com.mobvista.msdk.out.RewardVideoListener;
import com.nativex.monetization.MonetizationManager;
import com.nativex.monetization.enums.AdEvent;
import com.nativex.monetization.listeners.OnAdEventV2;
import com.nativex.monetization.listeners.SessionListener;
import com.nativex.monetization.mraid.AdInfo;
import com.supersonic.mediationsdk.logger.SupersonicError;
import com.supersonic.mediationsdk.model.Placement;
import com.supersonic.mediationsdk.sdk.OfferwallListener;
import com.supersonic.mediationsdk.sdk.RewardedVideoListener;
import com.supersonic.mediationsdk.sdk.Supersonic;
import com.supersonic.mediationsdk.sdk.SupersonicFactory;
import com.supersonicads.sdk.agent.SupersonicAdsAdvertiserAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

/**
 * The module itself serves as Fyber's RequestCallback, Supersonic's rewarded video and offerwall
 * listener, and NativeX's session and ad event listener, so those SDKs call straight back into
 * this instance. AdColony, Facebook, Kwizzad, Mobvista and Appnext instead get anonymous listeners
 * built inside their init methods.
 */
public class AdServiceBridge extends ReactContextBaseJavaModule implements
        RequestCallback,
        RewardedVideoListener, OfferwallListener,
        SessionListener, OnAdEventV2 {

    /**
     * challengeType codes shared with JavaScript: show receives them, and every availability and
     * meta event carries them. The numbering skips 4 and 5, so an array indexed by these codes
     * would have gaps.
     */
    private static final int SUPER_SONIC_REWARDED_VIDEO = 0;
    private static final int SUPER_SONIC_OFFER_WALL = 1;
    private static final int FYBER_REWARDED_VIDEO = 2;
    private static final int FYBER_OFFER_WALL = 3;
    private static final int NATIVE_X_REWARDED_VIDEO = 6;
    private static final int NATIVE_X_OFFER_WALL = 7;
    private static final int KWIZZ_AD = 8;
    private static final int AD_COLONY_NON_REWARDED_VIDEO = 9;
    private static final int AD_COLONY_REWARDED_VIDEO = 10;
    private static final int FACEBOOK_INTERSTITIAL = 11;
    private static final int MOBVISTA_APP_WALL = 12;
    private static final int MOBVISTA_REWARDED_VIDEO = 13;
    private static final int APPNEXT_REWARDED_VIDEO = 14;

    /**
     * Becomes true at the first Fyber rewarded video request. From then on a show request fetches
     * a new video rather than reusing fyberIntentRW, and onAdAvailable plays the new one as soon
     * as it arrives. refresh sets it back to false.
     */
    private Boolean isFyberRewardedVideoPlayedOnce = false;
    /**
     * Intents delivered by Fyber's onAdAvailable and started by fyberShowOW and fyberShowRW. They
     * stay null until Fyber reports a fill.
     */
    private Intent fyberIntentOW;
    private Intent fyberIntentRW;
    /**
     * Maps each framework name to a boolean. initFrameworks skips any framework whose value is
     * true.
     */
    private ReadableMap blockedFrameworks;
    private ReactApplicationContext mReactContext;
    private Supersonic supersonicInstance;
    private String fyberAppId;
    private String fyberSecurityToken;
    private String superSonicAppId;
    private String nativeXAppId;
    private String userId;
    private String kwizzAdApiKey;
    /**
     * One fixed Kwizzad placement id, used for the request, the state subscription, prepare, the
     * placement lookup and the ad view.
     */
    private String KWIZZ_AD_PLACEMENT_ID = "default";
    private String adColonyAppId;
    private String adColonyZoneIdNonRewarded;
    private String adColonyZoneIdRewarded;
    /**
     * AdColony ads held from onRequestFilled until they are shown. A later fill for the same zone
     * replaces them.
     */
    private AdColonyInterstitial adColonyNonRewardedVideo;
    private AdColonyInterstitial adColonyRewardedVideo;
    private String facebookPlacementIdInterstitial;
    /**
     * The current Facebook interstitial. facebookInit destroys it and builds a new one after each
     * dismissal and on each refresh.
     */
    private InterstitialAd facebookInterstitialAd;
    private String mobvistaApiKey;
    private String mobvistaAppId;
    private String mobvistaAppWallUnitId;
    private String mobvistaRewardedVideoUnitId;
    private String mobvistaRewardedVideoRewardId;
    /**
     * Created in mobvistaInit and null before that; mobvistaShowRW checks for null.
     */
    private MVRewardVideoHandler mobvistaRW;
    private String appnextPlacementId;
    /**
     * Created in appnextInit and null before that; appnextShowRW checks for null.
     */
    private RewardedVideo appnextRewardedAd;

    /**
     * The context is kept so the module can reach the current Activity and the JavaScript event
     * emitter. getCurrentActivity can return null, so most methods check it before use.
     */
    public AdServiceBridge(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        // The name JavaScript uses to find this module among the native modules.
        return "AdService";
    }

    /**
     * Must run before show or refresh, because it fills every field that the init and show methods
     * read. blockedFrameworks must hold a boolean for each of the eight names that initFrameworks
     * looks up.
     */
    @ReactMethod
    public void initialize(ReadableMap params) {
        this.fyberAppId = params.getString("fyberAppId");
        this.fyberSecurityToken = params.getString("fyberSecurityToken");
        this.superSonicAppId = params.getString("superSonicAppId");
        this.userId = params.getString("userId");
        this.nativeXAppId = params.getString("nativeXAppId");
        this.kwizzAdApiKey= params.getString("kwizzAdApiKey");
        this.adColonyAppId= params.getString("adColonyAppId");
        this.adColonyZoneIdNonRewarded= params.getString("adColonyZoneIdNonRewarded");
        this.adColonyZoneIdRewarded= params.getString("adColonyZoneIdRewarded");
        this.facebookPlacementIdInterstitial= params.getString("facebookPlacementIdInterstitial");
        this.mobvistaApiKey= params.getString("mobvistaApiKey");
        this.mobvistaAppId= params.getString("mobvistaAppId");
        this.mobvistaAppWallUnitId= params.getString("mobvistaAppWallUnitId");
        this.mobvistaRewardedVideoUnitId= params.getString("mobvistaRewardedVideoUnitId");
        this.mobvistaRewardedVideoRewardId= params.getString("mobvistaRewardedVideoRewardId");
        this.appnextPlacementId = params.getString("appnextPlacementId");
        this.blockedFrameworks = params.getMap("blockedFrameworks");

        initFrameworks();
    }

    @ReactMethod
    public void show(ReadableMap params) {
        // The code from JavaScript picks both the SDK and the ad format. A code that matches no
        // case, such as 4 or 5, does nothing.
        int challengeType = params.getInt("challengeType");

        switch(challengeType) {
            case SUPER_SONIC_REWARDED_VIDEO:
                superSonicShowRW();
                break;

            case SUPER_SONIC_OFFER_WALL:
                superSonicShowOW();
                break;

            // Fyber video goes through a show-or-request step instead of showing directly; see
            // fyberShowOrRequestRW.
            case FYBER_REWARDED_VIDEO:
                fyberShowOrRequestRW();
                break;

            case FYBER_OFFER_WALL:
                fyberShowOW();
                break;

            case NATIVE_X_REWARDED_VIDEO:
                nativeXShowRW();
                break;

            case NATIVE_X_OFFER_WALL:
                nativeXShowOW();
                break;

            case KWIZZ_AD:
                kwizzAdShow();
                break;

            case AD_COLONY_NON_REWARDED_VIDEO:
                adColonyShowNonRewarded();
                break;

            case AD_COLONY_REWARDED_VIDEO:
                adColonyShowRewarded();
                break;

            case FACEBOOK_INTERSTITIAL:
                facebookShowInterstitial();
                break;

            case MOBVISTA_APP_WALL:
                mobvistaShowAW();
                break;

            case MOBVISTA_REWARDED_VIDEO:
                mobvistaShowRW();
                break;

            case APPNEXT_REWARDED_VIDEO:
                appnextShowRW();
                break;
        }
    }

    /**
     * Emits unavailable for every type except the two NativeX codes, then restarts each unblocked
     * SDK, whose callbacks report availability again. Clearing the Fyber flag lets the next Fyber
     * video request play the intent that was cached.
     */
    @ReactMethod
    public void refresh() {
        this.isFyberRewardedVideoPlayedOnce = false;
        this.setAdAvailability(SUPER_SONIC_REWARDED_VIDEO, false);
        this.setAdAvailability(SUPER_SONIC_OFFER_WALL, false);
        this.setAdAvailability(FYBER_REWARDED_VIDEO, false);
        this.setAdAvailability(FYBER_OFFER_WALL, false);
        this.setAdAvailability(KWIZZ_AD, false);
        this.setAdAvailability(AD_COLONY_NON_REWARDED_VIDEO, false);
        this.setAdAvailability(AD_COLONY_REWARDED_VIDEO, false);
        this.setAdAvailability(FACEBOOK_INTERSTITIAL, false);
        this.setAdAvailability(MOBVISTA_APP_WALL, false);
        this.setAdAvailability(MOBVISTA_REWARDED_VIDEO, false);
        this.setAdAvailability(APPNEXT_REWARDED_VIDEO, false);

        initFrameworks();
    }

    /*
     * FYBER CODE
     */

    private void fyberInit() {
        // Fyber needs an Activity. With no Activity nothing starts and Fyber sends no availability
        // events.
        final Activity activity = mReactContext.getCurrentActivity();
        if (activity != null) {
            Fyber.with(this.fyberAppId, activity)
                    .withUserId(this.userId)
                    .withSecurityToken(this.fyberSecurityToken)
                    .start();
            // Requests one offer wall and one rewarded video. Both answers arrive in onAdAvailable
            // or onAdNotAvailable on this instance.
            OfferWallRequester.create(this).request(activity);
            requestFyberRW();
        }
    }

    private void fyberShowOW() {
        final Activity activity = mReactContext.getCurrentActivity();
        if (this.fyberIntentOW != null && activity != null) {
            // Request code 0 marks the offer wall; fyberShowRW uses 1 for the video.
            activity.startActivityForResult(this.fyberIntentOW, 0);
        }
    }

    private void fyberShowRW() {
        final Activity activity = mReactContext.getCurrentActivity();
        if (this.fyberIntentRW != null && activity != null) {
            activity.startActivityForResult(this.fyberIntentRW, 1);
        }
    }

    /**
     * Trace: the first call sets the flag and plays the intent fetched during fyberInit. The
     * second call reports the video unavailable and requests a new one; when onAdAvailable
     * receives it, the flag is true, so it plays at once. Every later call takes that second path
     * until refresh clears the flag.
     */
    private void fyberShowOrRequestRW() {
        if (this.isFyberRewardedVideoPlayedOnce) {
            this.setAdAvailability(FYBER_REWARDED_VIDEO, false);
            this.requestFyberRW();
        } else {
            this.isFyberRewardedVideoPlayedOnce = true;
            this.fyberShowRW();
        }
    }

    private void requestFyberRW() {
        final Activity activity = mReactContext.getCurrentActivity();
        // Captured so the Runnable can pass the module, not itself, as the request callback.
        final AdServiceBridge bridge = this;

        if (activity != null) {
            // we need to execute the following code on the ui context
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The request runs on the UI thread through runOnUiThread.
                    RewardedVideoRequester.create(bridge).request(activity);
                }
            });
        }
    }

    /** @internal */
    @Override
    public void onAdAvailable(Intent intent) {
        // The AdFormat read from the intent shows which request it answers. The intent is stored
        // per format for the show methods.
        final AdFormat adFormat = AdFormat.fromIntent(intent);
        switch(adFormat) {
            case OFFER_WALL:
                this.fyberIntentOW = intent;
                this.setAdAvailability(FYBER_OFFER_WALL, true);
                break;

            case REWARDED_VIDEO:
                this.fyberIntentRW = intent;
                // When the flag is set, the user already asked for this video, so it plays as soon
                // as it arrives.
                if (this.isFyberRewardedVideoPlayedOnce) {
                    this.fyberShowRW();
                }
                // Availability is reported true even when the video has just been shown
                // automatically.
                this.setAdAvailability(FYBER_REWARDED_VIDEO, true);
                break;
        }
    }

    /** @internal */
    @Override
    public void onAdNotAvailable(AdFormat adFormat) {
        switch(adFormat) {
            case OFFER_WALL:
                this.setAdAvailability(FYBER_OFFER_WALL, false);
                break;
            case REWARDED_VIDEO:
                this.setAdAvailability(FYBER_REWARDED_VIDEO, false);
                break;
        }
    }

    /** @internal */
    @Override
    public void onRequestError(RequestError requestError) {
    }

    /*
     * SUPERSONIC CODE
     */

    private void superSonicInit() {
        // Registers this instance for both listener types, starts both formats with the app id and
        // user id, and then emits the availability the SDK reports at once. Later changes arrive
        // through onVideoAvailabilityChanged and the offerwall init callbacks.
        this.supersonicInstance = SupersonicFactory.getInstance();
        SupersonicAdsAdvertiserAgent.getInstance().reportAppStarted(mReactContext);
        this.supersonicInstance.setRewardedVideoListener(this);
        this.supersonicInstance.setOfferwallListener(this);
        this.supersonicInstance.initRewardedVideo(mReactContext.getCurrentActivity(), this.superSonicAppId, this.userId);
        this.supersonicInstance.initOfferwall(mReactContext.getCurrentActivity(), this.superSonicAppId, this.userId);
        this.setAdAvailability(SUPER_SONIC_REWARDED_VIDEO, this.supersonicInstance.isRewardedVideoAvailable());
        this.setAdAvailability(SUPER_SONIC_OFFER_WALL, this.supersonicInstance.isOfferwallAvailable());
    }

    private void superSonicShowRW() {
        // supersonicInstance stays null until superSonicInit has run, for example when
        // supersonicads is blocked; the request is then ignored. superSonicShowOW follows the same
        // rule.
        if (this.supersonicInstance != null) {
            this.supersonicInstance.showRewardedVideo();
        }
    }

    private void superSonicShowOW() {
        if (this.supersonicInstance != null) {
            this.supersonicInstance.showOfferwall();
        }
    }

    @Override
    public void onVideoAvailabilityChanged(boolean available) {
        // The SDK's availability flag is passed to JavaScript as it is.
        this.setAdAvailability(SUPER_SONIC_REWARDED_VIDEO, available);
    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onRewardedVideoInitSuccess() {

    }

    @Override
    public void onRewardedVideoInitFail(SupersonicError supersonicError) {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Every close, rewarded or not, asks JavaScript to refresh the user 2.5 seconds later.
        // onRewardedVideoAdRewarded itself emits nothing.
        updateUserAfterTimeout();
    }

    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onRewardedVideoAdRewarded(Placement placement) {

    }

    @Override
    public void onRewardedVideoShowFail(SupersonicError supersonicError) {

    }

    @Override
    public void onOfferwallInitSuccess() {
        // Offerwall availability follows only the init result and the check made in
        // superSonicInit. Opening or closing the wall does not change it.
        this.setAdAvailability(SUPER_SONIC_OFFER_WALL, true);
    }

    @Override
    public void onOfferwallInitFail(SupersonicError supersonicError) {
        this.setAdAvailability(SUPER_SONIC_OFFER_WALL, false);
    }

    @Override
    public void onOfferwallClosed() {
        // Closing the offerwall is the only offerwall event that leads to UPDATE_USER, after the
        // same 2.5 second delay.
        updateUserAfterTimeout();
    }

    @Override
    public void onOfferwallOpened() {

    }

    @Override
    public void onOfferwallShowFail(SupersonicError supersonicError) {

    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // Returns false for every credit notification. Credits are not counted here.
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFail(SupersonicError supersonicError) {

    }

    /*
     * NATIVE X CODE
     */

    private void nativeXInit() {
        // The session result arrives in createSessionCompleted, and ads are fetched only after
        // that.
        MonetizationManager.createSession(mReactContext, this.nativeXAppId, this.userId, this);
    }

    private void nativeXShowRW() {
        final Activity activity = mReactContext.getCurrentActivity();
        // This placement name must match the strings fetched in createSessionCompleted and matched
        // in onEvent; the offer wall method below follows the same rule.
        final String adType = "Video Android";

        if (activity != null) {
            // Reported unavailable before showing. DISMISSED later starts a new fetch, and FETCHED
            // reports the placement available again.
            this.setAdAvailability(NATIVE_X_REWARDED_VIDEO, false);
            MonetizationManager.showAd(activity, adType, null);
        }
    }

    private void nativeXShowOW() {
        final Activity activity = mReactContext.getCurrentActivity();
        final String adType = "Offerwall Android";

        if (activity != null) {
            this.setAdAvailability(NATIVE_X_OFFER_WALL, false);
            MonetizationManager.showAd(activity, adType, null);
        }
    }

    @Override
    public void createSessionCompleted(boolean isSuccessfull, boolean containsOffers, String network) {
        // On success both placements are fetched with this instance as their event listener. On
        // failure both are reported unavailable.
        if (isSuccessfull) {
            final Activity activity = mReactContext.getCurrentActivity();

            if (activity != null) {
                MonetizationManager.fetchAd(activity, "Video Android", this);
                MonetizationManager.fetchAd(activity, "Offerwall Android", this);
            }
        } else {
            this.setAdAvailability(NATIVE_X_REWARDED_VIDEO, false);
            this.setAdAvailability(NATIVE_X_OFFER_WALL, false);
        }
    }

    @Override
    public void onEvent(AdEvent adEvent, AdInfo adInfo, String s) {
        // The placement name is mapped back to a challengeType. Events for any other placement are
        // ignored, and so are all events while there is no Activity.
        String placementName = adInfo.getPlacement();
        final Activity activity = mReactContext.getCurrentActivity();

        if (activity != null) {
            int adType;
            switch (placementName) {
                case "Video Android":
                    adType = NATIVE_X_REWARDED_VIDEO;
                    break;

                case "Offerwall Android":
                    adType = NATIVE_X_OFFER_WALL;
                    break;

                default:
                    return;
            }

            // ALREADY_FETCHED and FETCHED mean available; ERROR and NO_AD mean unavailable.
            // EXPIRED also fetches again at once. AD_CONVERTED emits UPDATE_USER with no delay.
            switch (adEvent) {
                case ALREADY_FETCHED:
                    this.setAdAvailability(adType, true);
                    break;
                case FETCHED:
                    this.setAdAvailability(adType, true);
                    break;
                case ERROR:
                    this.setAdAvailability(adType, false);
                    break;
                case EXPIRED:
                    this.setAdAvailability(adType, false);
                    MonetizationManager.fetchAd(activity, placementName, this);
                    break;
                case AD_CONVERTED:
                    this.updateUser();
                    break;
                // Dismissal only fetches again. Availability turns true when the fetch reports
                // FETCHED.
                case DISMISSED:
                    MonetizationManager.fetchAd(activity, placementName, this);
                    break;
                case NO_AD:
                    this.setAdAvailability(adType, false);
                    break;
            }
        }
    }

    /*
     * KWIZZ AD CODE
     */

    private void kwizzAdInit() {
        // Kwizzad is configured with the API key and user id, and then one ad is requested for the
        // fixed placement.
        Configuration config = new Configuration.Builder()
                .applicationContext(mReactContext)
                .apiKey(this.kwizzAdApiKey)
                .build();

        Kwizzad.init(config);
        Kwizzad.getUserData().setUserId(this.userId);
        Kwizzad.requestAd(this.KWIZZ_AD_PLACEMENT_ID);

        final AdServiceBridge bridge = this;

        // Every state change of the placement goes to onKwizzAdEvent. Each call of kwizzAdInit,
        // including the one made by refresh, adds another subscription.
        RxSubscriber.subscribe(this, Kwizzad.placementState(this.KWIZZ_AD_PLACEMENT_ID).observe(), new Action1<PlacementModel.State>() {
            @Override
            public void call(PlacementModel.State placementState) {
                bridge.onKwizzAdEvent(placementState);
            }
        });
    }

    private void kwizzAdShow() {
        final Activity currentActivity = mReactContext.getCurrentActivity();

        if (currentActivity != null) {
            // Cleared before the dialog opens. DISMISSED requests a new ad, and AD_READY reports
            // it available again.
            this.setAdAvailability(KWIZZ_AD, false);
            Kwizzad.createAdViewBuilder()
                    .setPlacementId(this.KWIZZ_AD_PLACEMENT_ID)
                    .setCustomParameter("userId", this.userId)
                    .dialogFragment()
                    .show(currentActivity.getFragmentManager(), "ad");
        }
    }

    /**
     * Runs as a cycle: RECEIVED_AD leads to prepare with the current Activity, AD_READY sends
     * metadata and availability, DISMISSED requests the next ad, GOAL_REACHED emits UPDATE_USER at
     * once, and NOFILL reports unavailable. Other states are ignored.
     */
    private void onKwizzAdEvent(PlacementModel.State placementState) {
        switch (placementState.adState) {
            case NOFILL:
                this.setAdAvailability(KWIZZ_AD, false);
                break;
            case RECEIVED_AD:
                Kwizzad.prepare(this.KWIZZ_AD_PLACEMENT_ID, this.mReactContext.getCurrentActivity());
                break;
            case AD_READY:
                IPlacementModel placement = Kwizzad.getPlacementModel(this.KWIZZ_AD_PLACEMENT_ID);
                AdResponseEvent adResponse = placement.getAdResponse();
                Iterable<Reward> rewards = placement.getRewards();
                // Only the first reward is used. With no rewards it is null and no metadata is
                // sent.
                Reward firstReward = rewards.iterator().hasNext() ? rewards.iterator().next() : null;
                String headline = adResponse.getHeadLine();
                String text = adResponse.getTeaser();
                String imageUrl = adResponse.squaredThumbnailURL();
                // Metadata is emitted only when the reward, headline, teaser and thumbnail URL are
                // all present. Availability is reported true either way.
                if (firstReward != null && headline != null && text != null && imageUrl != null) {
                    int credits = firstReward.amount;
                    this.setAdMetaInfo(KWIZZ_AD, credits, headline, text, imageUrl);
                }
                this.setAdAvailability(KWIZZ_AD, true);
                break;
            case DISMISSED:
                this.setAdAvailability(KWIZZ_AD, false);
                Kwizzad.requestAd(KWIZZ_AD_PLACEMENT_ID);
                break;
            case GOAL_REACHED:
                this.updateUser();
                break;
        }
    }

    /*
     * ADCOLONY CODE
     */

    private void adColonyInit() {
        // AdColony needs an Activity. Without one neither zone is configured or requested.
        final Activity activity = mReactContext.getCurrentActivity();

        if (activity != null) {
            AdColonyAppOptions appOptions = new AdColonyAppOptions()
                    .setUserID(this.userId);

            // Both zone ids are configured in one call. The listener below tells the zones apart
            // only by comparing with adColonyZoneIdNonRewarded.
            AdColony.configure(activity, appOptions, this.adColonyAppId, this.adColonyZoneIdNonRewarded, this.adColonyZoneIdRewarded);

            AdColony.setRewardListener(new AdColonyRewardListener() {
               @Override
               public void onReward(AdColonyReward reward)   {
                   // Any AdColony reward leads to UPDATE_USER 2.5 seconds later.
                   updateUserAfterTimeout();
               }
            });

            // Both dialogs are turned off. The same options object is reused for the first
            // requests and for every re-request.
            final AdColonyAdOptions adOptions = new AdColonyAdOptions()
                    .enableConfirmationDialog(false)
                    .enableResultsDialog(false);

            AdColonyInterstitialListener listener = new AdColonyInterstitialListener() {
                @Override
                public void onRequestFilled(AdColonyInterstitial ad) {
                    // Example: a fill whose zone id equals adColonyZoneIdNonRewarded is stored as
                    // the non-rewarded ad and reported under code 9. A fill from
                    // adColonyZoneIdRewarded, or from any other zone, is stored as the rewarded ad
                    // under code 10.
                    if (ad.getZoneID().equals(adColonyZoneIdNonRewarded)) {
                        adColonyNonRewardedVideo = ad;
                        setAdAvailability(AD_COLONY_NON_REWARDED_VIDEO, true);
                    } else {
                        adColonyRewardedVideo = ad;
                        setAdAvailability(AD_COLONY_REWARDED_VIDEO, true);
                    }
                }

                @Override
                public void onRequestNotFilled(AdColonyZone zone) {
                    if (zone.getZoneID().equals(adColonyZoneIdNonRewarded)) {
                        setAdAvailability(AD_COLONY_NON_REWARDED_VIDEO, false);
                    } else {
                        setAdAvailability(AD_COLONY_REWARDED_VIDEO, false);
                    }
                }

                @Override
                public void onClosed(AdColonyInterstitial ad) {
                    // A closed ad is replaced by requesting the same zone again with this
                    // listener. The fill reports availability once more.
                    AdColony.requestInterstitial(ad.getZoneID(), this, adOptions);
                }

                @Override
                public void onExpiring(AdColonyInterstitial ad) {
                    // An expiring ad is reported unavailable and its zone is requested again. The
                    // held ad object stays in place until the next fill replaces it.
                    if (ad.getZoneID().equals(adColonyZoneIdNonRewarded)) {
                        setAdAvailability(AD_COLONY_NON_REWARDED_VIDEO, false);
                    } else {
                        setAdAvailability(AD_COLONY_REWARDED_VIDEO, false);
                    }
                    AdColony.requestInterstitial(ad.getZoneID(), this, adOptions);
                }
            };

            AdColony.requestInterstitial(adColonyZoneIdNonRewarded, listener, adOptions);
            AdColony.requestInterstitial(adColonyZoneIdRewarded, listener, adOptions);
        }
    }

    private void adColonyShowNonRewarded() {
        // adColonyNonRewardedVideo is set only by onRequestFilled, so nothing is shown until a fill
        // has been reported. Availability is cleared before the show so the same ad is not
        // offered twice.
        this.setAdAvailability(AD_COLONY_NON_REWARDED_VIDEO, false);
        if (this.adColonyNonRewardedVideo != null) {
            this.adColonyNonRewardedVideo.show();
        }
    }

    private void adColonyShowRewarded() {
        // adColonyRewardedVideo is set only by onRequestFilled, so nothing is shown until a fill
        // has been reported.
        this.setAdAvailability(AD_COLONY_REWARDED_VIDEO, false);
        if (this.adColonyRewardedVideo != null) {
            this.adColonyRewardedVideo.show();
        }
    }

    /*
     * FACEBOOK CODE (Interstitial)
     */

    private void facebookInit() {
        // Destroys the previous interstitial before creating a new one, because this runs again
        // after each dismissal and on refresh.
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.destroy();
        }

        this.facebookInterstitialAd = new InterstitialAd(mReactContext, this.facebookPlacementIdInterstitial);
        this.facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                setAdAvailability(FACEBOOK_INTERSTITIAL, false);
                // After a dismissal a new ad is created and loaded, and onAdLoaded reports it
                // available.
                facebookInit();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load error reports unavailable and does not retry. A new load happens only on
                // refresh.
                setAdAvailability(FACEBOOK_INTERSTITIAL, false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                setAdAvailability(FACEBOOK_INTERSTITIAL, true);
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        this.facebookInterstitialAd.loadAd();
    }

    private void facebookShowInterstitial() {
        // Cleared before showing so JavaScript does not offer the same interstitial twice.
        this.setAdAvailability(FACEBOOK_INTERSTITIAL, false);
        if (this.facebookInterstitialAd != null) {
            this.facebookInterstitialAd.show();
        }
    }

    /*
     * MOBVISTA CODE (App Wall, Rewarded Video)
     */

    private void mobvistaInit() {
        Activity activity = mReactContext.getCurrentActivity();
        // The SDK is initialised with a configuration map built from the app id and API key before
        // anything is preloaded or loaded.
        MobVistaSDK mobvistaSdk = MobVistaSDKFactory.getMobVistaSDK();
        final Map<String,String> mobvistaMap = mobvistaSdk.getMVConfigurationMap(this.mobvistaAppId,this.mobvistaApiKey);
        mobvistaSdk.init(mobvistaMap, mReactContext);
        Map<String, Object> preloadMap = new HashMap<String, Object>();
        // The preload uses the app wall unit id, and the layout_type value is passed as it is.
        preloadMap.put("layout_type", 3);
        preloadMap.put("unit_id", this.mobvistaAppWallUnitId);
        mobvistaSdk.preload(preloadMap);
        // The app wall is reported available one second later whatever the preload result is,
        // because no preload callback is used here.
        this.setTimeout(new Runnable() {
            @Override
            public void run() {
                setAdAvailability(MOBVISTA_APP_WALL, true);
            }
        }, 1000);

        // The handler is bound to the current Activity at init time. Load results reach the
        // listener below.
        this.mobvistaRW = new MVRewardVideoHandler(activity, this.mobvistaRewardedVideoUnitId);
        this.mobvistaRW.setRewardVideoListener(new RewardVideoListener() {
            @Override
            public void onVideoLoadSuccess() {
                setAdAvailability(MOBVISTA_REWARDED_VIDEO, true);
            }

            @Override
            public void onVideoLoadFail() {
                setAdAvailability(MOBVISTA_REWARDED_VIDEO, false);
            }

            @Override
            public void onAdShow() { }

            @Override
            public void onAdClose(boolean isCompleteView, String RewardName, float RewardAmout) {
                // Each close loads the next video and sends UPDATE_USER 2.5 seconds later, whether
                // or not the view was complete.
                mobvistaRW.load();
                updateUserAfterTimeout();
            }

            @Override
            public void onShowFail(String message) { }

            @Override
            public void onVideoAdClicked(String unitId) { }
        });

        this.mobvistaRW.load();
    }

    private void mobvistaShowAW() {
        try {
            // The wall Activity class is looked up by name at run time. Any failure, such as the
            // class not being found, is logged and not reported to JavaScript.
            Class<?> cls = Class.forName("com.mobvista.msdk.shell.MVActivity");
            Intent it = new Intent(mReactContext, cls);
            it.putExtra("unit_id", this.mobvistaAppWallUnitId);
            final Activity activity = mReactContext.getCurrentActivity();
            if (activity != null) {
                activity.startActivity(it);
            } else {
                // With no Activity the wall cannot open, so it is reported unavailable.
                this.setAdAvailability(MOBVISTA_APP_WALL, false);
            }
        } catch (Exception e) {
            Log.e("MVActivity","",e);
        }
    }

    private void mobvistaShowRW() {
        // If the video is not ready, it is reported unavailable and loaded. onVideoLoadSuccess
        // reports it available again. Nothing happens when Mobvista was not started.
        if (this.mobvistaRW == null) {
            return;
        }
        if (this.mobvistaRW.isReady() ) {
            this.mobvistaRW.show(this.mobvistaRewardedVideoRewardId);
        } else {
            this.setAdAvailability(MOBVISTA_REWARDED_VIDEO, false);
            this.mobvistaRW.load();
        }
    }

    /*
     * APPNEXT CODE (Rewarded Video)
     */

    private void appnextInit() {
        // The SDK is initialised before the rewarded video object is created.
        Appnext.init(mReactContext);

        this.appnextRewardedAd = new RewardedVideo(mReactContext, this.appnextPlacementId);
        this.appnextRewardedAd.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String s) {
                setAdAvailability(APPNEXT_REWARDED_VIDEO, true);
            }
        });
        this.appnextRewardedAd.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                // Opening clears availability. The close callback then loads the next ad, and
                // adLoaded reports it available.
                setAdAvailability(APPNEXT_REWARDED_VIDEO, false);
            }
        });
        this.appnextRewardedAd.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                // Reloads after every close and sends UPDATE_USER 2.5 seconds later. The reward
                // fields, including the transaction id, stay as they were set at init.
                appnextRewardedAd.loadAd();
                updateUserAfterTimeout();
            }
        });
        this.appnextRewardedAd.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String s) {
                setAdAvailability(APPNEXT_REWARDED_VIDEO, false);
            }
        });
        this.appnextRewardedAd.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
            }
        });
        this.appnextRewardedAd.setOnVideoEndedCallback(new OnVideoEnded() {
            @Override
            public void videoEnded() {
            }
        });
        // The timestamp is two-digit day, month, four-digit year, hour (00-23), minute and second,
        // in the device's default time zone.
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("ddMMyyyyHHmmss");
        String time = df.format(c.getTime());

        this.appnextRewardedAd.setRewardsUserId(this.userId);
        // The transaction id is the user id, a hyphen and the init timestamp, so every ad shown
        // until the next init or refresh carries the same id.
        this.appnextRewardedAd.setRewardsTransactionId(this.userId + "-" + time);
        this.appnextRewardedAd.setRewardsRewardTypeCurrency("credits");
        // The currency name and the amount "30" are fixed strings.
        this.appnextRewardedAd.setRewardsAmountRewarded("30");

        this.appnextRewardedAd.loadAd();
    }

    private void appnextShowRW() {
        // If the ad is not loaded, it is reported unavailable and loaded. adLoaded reports it
        // available again. Nothing happens when Appnext was not started.
        if (this.appnextRewardedAd == null) {
            return;
        }
        if (this.appnextRewardedAd.isAdLoaded()) {
            this.appnextRewardedAd.showAd();
        } else {
            this.setAdAvailability(APPNEXT_REWARDED_VIDEO, false);
            this.appnextRewardedAd.loadAd();
        }
    }

    /*
     * SHARED CODE
     */

    private DeviceEventManagerModule.RCTDeviceEventEmitter getEventEmitter() {
        // Looks up the JavaScript-side emitter on each call. Every event in this module goes
        // through it.
        return this.mReactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class);
    }

    /**
     * The one availability event that JavaScript listens for. For example,
     * setAdAvailability(KWIZZ_AD, true) emits AD_AVAILABILITY_CHANGED with isAvailable true and
     * challengeType 8.
     */
    private void setAdAvailability(int challengeType, boolean isAvailable) {
        WritableMap eventData = Arguments.createMap();
        eventData.putBoolean("isAvailable", isAvailable);
        eventData.putInt("challengeType", challengeType);
        this.getEventEmitter().emit("AD_AVAILABILITY_CHANGED", eventData);
    }

    /*
     * META INFO INTERFACE CODE
     */

    private void setAdMetaInfo(int challengeType, int credits, String headline, String text, String imageUrl) {
        // Only onKwizzAdEvent calls this. The payload pairs the challengeType with the reward
        // amount and the ad's headline, teaser and square thumbnail URL.
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("challengeType", challengeType);
        eventData.putInt("credits", credits);
        eventData.putString("headline", headline);
        eventData.putString("text", text);
        eventData.putString("imageUrl", imageUrl);
        this.getEventEmitter().emit("AD_META_INFO_CHANGED", eventData);
    }

    /*
     * INTERNAL UPDATE USER CODE
     */

    private void updateUser() {
        // The payload is empty. The event only tells JavaScript to reload the user.
        this.getEventEmitter().emit("UPDATE_USER", Arguments.createMap());
    }

    private void updateUserAfterTimeout() {
        // The 2500 ms delay is used after closes and rewards. NativeX conversions and Kwizzad
        // goals call updateUser directly with no delay.
        this.setTimeout(new Runnable() {
            @Override
            public void run() {
                updateUser();
            }
        }, 2500);
    }

    /*
     * HELPER FUNC
     */

    private void setTimeout(Runnable runnable, int timeout){
        // A Handler built with no argument posts to the Looper of the thread that calls
        // setTimeout, so the Runnable runs later on that same thread.
        new Handler().postDelayed(runnable, timeout);
    }

    /**
     * Starts the SDKs in a fixed order, and a true flag skips one. Each call runs every unblocked
     * init again, so refresh creates new listener objects and SDK handles each time.
     */
    private void initFrameworks() {
        if (!this.blockedFrameworks.getBoolean("fyber")) {
            this.fyberInit();
        }
        if (!this.blockedFrameworks.getBoolean("supersonicads")) {
            this.superSonicInit();
        }
        if (!this.blockedFrameworks.getBoolean("nativex")) {
            this.nativeXInit();
        }
        if (!this.blockedFrameworks.getBoolean("kwizzad")) {
            this.kwizzAdInit();
        }
        if (!this.blockedFrameworks.getBoolean("adcolony")) {
            this.adColonyInit();
        }
        if (!this.blockedFrameworks.getBoolean("facebook")) {
            this.facebookInit();
        }
        if (!this.blockedFrameworks.getBoolean("mobvista")) {
            this.mobvistaInit();
        }
        if (!this.blockedFrameworks.getBoolean("appnext")) {
            this.appnextInit();
        }
    }
}
