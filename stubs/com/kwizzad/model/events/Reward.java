// Stand-in for the Kwizzad SDK: it is the client of an ad service that is not rebuilt.
package com.kwizzad.model.events;

public class Reward {
    public final int amount;

    public Reward(int amount) {
        this.amount = amount;
    }
}
