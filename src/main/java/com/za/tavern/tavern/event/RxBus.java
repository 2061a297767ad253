package com.za.tavern.tavern.event;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * A small event bus: send delivers an object, on the sender's thread, to every subscriber of its type.
 * unSubcribe drops all subscriptions.
 */
public class RxBus {

    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void send(Object event) {
        bus.onNext(event);
    }

    public <T> void subscribe(Class<T> type, Consumer<T> consumer) {
        subscriptions.add(bus.ofType(type).subscribe(consumer));
    }

    public void unSubcribe() {
        subscriptions.clear();
    }
}
