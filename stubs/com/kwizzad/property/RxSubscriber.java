// Stand-in for the Kwizzad SDK: it is the client of an ad service that is not rebuilt.
package com.kwizzad.property;

import rx.Observable;
import rx.functions.Action1;

public class RxSubscriber {
    public static <T> void subscribe(Object owner, Observable<T> observable, Action1<T> action) {
        observable.subscribe(action);
    }
}
