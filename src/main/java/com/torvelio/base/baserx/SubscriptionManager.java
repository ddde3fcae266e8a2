/*
 * Process-wide registry mapping a type key to a list of observables. removeSubscription deletes
 * one observable and drops the key once its list is empty, so the map never keeps empty lists.
 */
package com.torvelio.base.baserx;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 *
 * 订阅管理器
 */
public class SubscriptionManager {
    private static SubscriptionManager instance;
    /**
     * ConcurrentHashMap rejects null keys, so every type passed to removeSubscription must be
     * non-null.
     */
    private ConcurrentHashMap<Object, List<Object>> subscriptionMap = new ConcurrentHashMap<>();

    private SubscriptionManager() {

    }

    public static synchronized SubscriptionManager getInstance() {
        if (instance == null) {
            instance = new SubscriptionManager();
        }
        return instance;
    }

    /**
     * 集合是否为空
     */
    public static boolean isEmpty(Collection<Object> list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 取消订阅
     */
    public SubscriptionManager removeSubscription(Object type, Observable<?> subject) {
        // A null subject is a no-op; like every path, it returns the singleton so calls can be
        // chained.
        if (subject == null) {
            return getInstance();
        }
        List<Object> subjectList = subscriptionMap.get(type);
        if (subjectList != null) {
            // List.remove takes out only the first equal element, so a subject registered twice
            // needs two calls.
            subjectList.remove(subject);
            if (isEmpty(subjectList)) {
                subscriptionMap.remove(type);
            }
        }
        return getInstance();
    }
}
