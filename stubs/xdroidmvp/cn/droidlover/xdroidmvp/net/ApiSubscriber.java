/*
 * Stand-in for XDroidMvp's ApiSubscriber (not served by any registry): delivers a reply to onSuccess and
 * any failure, sorted into a NetError, to onFail. Written from the app's callers.
 */
package cn.droidlover.xdroidmvp.net;

import io.reactivex.subscribers.ResourceSubscriber;

public abstract class ApiSubscriber<T> extends ResourceSubscriber<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(NetError.of(e));
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFail(NetError error);
}
