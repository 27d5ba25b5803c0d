// Stand-in for the Kwizzad SDK: it is the client of an ad service that is not rebuilt.
package com.kwizzad;

import com.kwizzad.model.events.AdResponseEvent;
import com.kwizzad.model.events.Reward;

import java.util.List;

public interface IPlacementModel {
    AdResponseEvent getAdResponse();

    List<Reward> getRewards();
}
