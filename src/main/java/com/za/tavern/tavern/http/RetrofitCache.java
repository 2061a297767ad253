/*
 * Builds a stream of JSON strings that can replay a disk-cached copy ahead of the network result.
 * load wraps a DiskCache lookup in a Flowable that runs on the io scheduler and is observed on the
 * Android main thread. When cacheOnline is true, it concatenates the lookup ahead of the caller's
 * source. Otherwise it returns the source alone and never reads the cache.
 */
package com.za.tavern.tavern.http;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.DiskCache;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RetrofitCache {
    public static Flowable<String> load(final Context context, final String cacheKey, Flowable<String> source,
                                        boolean cacheOnline) {
        final Flowable<String> networkFlowable = source;
        Flowable<String> cacheFlowable = Flowable.create(new FlowableOnSubscribe<String>() {

            @Override
            public void subscribe(FlowableEmitter<String> e) throws Exception {
                String json = DiskCache.getInstance(context).get(cacheKey);
                // A missing or empty entry completes without emitting, so concat moves straight on
                // to the network source.
                if (!TextUtils.isEmpty(json)) {
                    e.onNext(json);
                    e.onComplete();
                } else {
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER) // 背压模式
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        if (!cacheOnline) {
            return networkFlowable;
        }

        return Flowable.concat(cacheFlowable, networkFlowable);
    }
}
