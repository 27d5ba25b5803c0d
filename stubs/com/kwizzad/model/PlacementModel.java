// Stand-in for the Kwizzad SDK: it is the client of an ad service that is not rebuilt.
package com.kwizzad.model;

import com.kwizzad.IPlacementModel;
import com.kwizzad.model.events.AdResponseEvent;
import com.kwizzad.model.events.Reward;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/** One placement: its state, and the placeholder test ad that it holds. */
public class PlacementModel implements IPlacementModel {
    public enum AdState {
        NOFILL, RECEIVED_AD, AD_READY, DISMISSED, GOAL_REACHED
    }

    public static class State {
        public final AdState adState;

        State(AdState adState) {
            this.adState = adState;
        }
    }

    private final BehaviorSubject<State> state = BehaviorSubject.create();
    /**
     * Every placement holds one fixed reward of 25 and the fixed ad below; Kwizzad takes both from
     * its server.
     */
    private final List<Reward> rewards = new ArrayList<Reward>(Arrays.asList(new Reward(25)));

    public void setAdState(AdState adState) {
        this.state.onNext(new State(adState));
    }

    /** Gives the current state at once, then each later one. */
    public Observable<State> observe() {
        return this.state;
    }

    @Override
    public AdResponseEvent getAdResponse() {
        return new AdResponseEvent("Test ad headline", "Test ad teaser", "test-ad-thumbnail.png");
    }

    @Override
    public List<Reward> getRewards() {
        return this.rewards;
    }
}
