/*
 * RxJava Observer base that forwards each emitted item to onResponse and any error to onFailure,
 * dropping the Throwable. It hands the subscription's Disposable to the subclass so the subclass
 * can dispose it later.
 */
package com.calmeren.app.data.network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one backend call: onResponse with the body, onFailure on any error.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        addDisposableManager(d);
    }

    @Override
    public void onNext(T t) {
        onResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        onFailure();
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onResponse(T t);

    protected abstract void onFailure();

    protected abstract void addDisposableManager(Disposable disposable);
}
