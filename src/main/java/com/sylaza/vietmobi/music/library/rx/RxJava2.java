package com.sylaza.vietmobi.music.library.rx;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxJava2 {
    private static final String TAG = "RxJava2";

    /**
     * Call on the main thread. RxJava 2 does not carry null items, so the result travels in a
     * holder and a null result still reaches updateUI.
     */
    public static <T> void execute(final Task<T> task) {
        task.onPreExecute();
        Observable.fromCallable(() -> new Result<>(task.preIO()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> task.updateUI(result.value),
                        throwable -> Log.e(TAG, "task failed", throwable));
    }

    private static class Result<T> {
        final T value;

        Result(T value) {
            this.value = value;
        }
    }
}
