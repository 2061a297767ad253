/*
 * Shaped as an RxJava retryWhen handler that fetches a new access token after authentication
 * failures. apply maps each upstream error. A NetError of type 2 starts a getToken request on the
 * base API, scheduled through XApi and bound to the lifecycle of the activity or fragment that was
 * passed in. When that request emits, retryWhen resubscribes upstream. Any other error is passed
 * on and ends the retry.
 */
package com.za.tavern.tavern.http;

import android.support.annotation.NonNull;

import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.za.tavern.tavern.base.BaseActivity;
import com.za.tavern.tavern.base.BaseLazyFragment;
import com.za.tavern.tavern.model.TokenBean;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.reactivestreams.Publisher;

public class RetryForToken implements
        Function<Flowable<? extends Throwable>, Flowable<?>> {

    /**
     * Each constructor sets only one of these two fields; the other stays null.
     */
    BaseLazyFragment lazyFragment;
    BaseActivity activity;

    public RetryForToken(BaseLazyFragment fragment) {
        lazyFragment = fragment;
    }

    public RetryForToken(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Flowable<?> apply(Flowable<? extends Throwable> f)
            throws Exception {

        return f.flatMap(new Function<Throwable, Publisher<?>>() {
            @Override
            public Publisher<?> apply(@NonNull Throwable throwable) throws Exception {
                if (throwable instanceof NetError) {
                    NetError netError = (NetError) throwable;
                    // type 2: authentication failed, fetch a new token
                    if (netError.getType() == 2) {
                        // The activity's lifecycle is used when one was given; otherwise the
                        // fragment's is used.
                        return RetrofitManager.getInstance()
                                .getApiService(URLConfig.BASE_API_URL)
                                .getToken("1", "234234")
                                .compose(XApi.<TokenBean>getScheduler())
                                .compose(activity == null ? lazyFragment.<TokenBean>bindToLifecycle() : activity.<TokenBean>bindToLifecycle())
                                .doOnNext(new Consumer<TokenBean>() {
                                    @Override
                                    public void accept(TokenBean tokenBean) throws Exception {
                                        System.out.println("access token refreshed");
                                    }
                                });
                    }
                }
                // Errors that are not NetErrors, and NetErrors of any other type, are emitted
                // again as errors, so retryWhen gives up with that error.
                return Flowable.error(throwable);
            }
        });
    }
}
