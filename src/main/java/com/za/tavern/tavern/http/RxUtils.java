/*
 * Reads a JSON string from the disk cache under key, reaching the cache through the application
 * context. If an entry is found, fastjson parses it into the given model class, and the result is
 * emitted once before completing. A missing or empty entry completes with no item.
 */
package com.za.tavern.tavern.http;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.DiskCache;
import cn.droidlover.xdroidmvp.net.IModel;

import com.alibaba.fastjson.JSONObject;
import com.za.tavern.tavern.base.MyApp;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class RxUtils {

    /**
     * No scheduler is set, so the read runs on whichever thread subscribes; the raw Flowable
     * return type leaves callers to cast items.
     */
    public static <T extends IModel> Flowable rxCreateDiskObservable(final String key, final Class<T> clazz) {
        return Flowable.create(new FlowableOnSubscribe<T>() {
            @Override
            public void subscribe(FlowableEmitter<T> e) throws Exception {
                String json = DiskCache.getInstance(MyApp.getContext())
                        .get(key);
                if (!TextUtils.isEmpty(json)) {
                    T body = JSONObject.parseObject(json, clazz);
                    e.onNext(body);
                    e.onComplete();
                } else {
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER);
    }

}
