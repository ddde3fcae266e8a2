/*
 * Tracks the subscriptions of one presenter so they can all be dropped together. add collects
 * Subscriptions into a CompositeSubscription. clear unsubscribes them and removes each entry of
 * the local map from the shared SubscriptionManager singleton.
 */
package com.torvelio.base.baserx;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class RxManager {
    public SubscriptionManager rxSubscriptions = SubscriptionManager.getInstance();

    private Map<String, Observable<?>> subscriptions = new HashMap<>();
    private CompositeSubscription compositeSubscription;

    public RxManager() {
        compositeSubscription = new CompositeSubscription();
    }

    public void clear() {
        // CompositeSubscription.clear unsubscribes and forgets the members but leaves the
        // composite usable, so add still works after clear.
        compositeSubscription.clear();
        for (Map.Entry<String, Observable<?>> entry : subscriptions.entrySet()) {
            rxSubscriptions.removeSubscription(entry.getKey(), entry.getValue());
        }
    }

    public void add(Subscription s) {
        compositeSubscription.add(s);
    }


}
