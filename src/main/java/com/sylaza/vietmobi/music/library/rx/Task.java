package com.sylaza.vietmobi.music.library.rx;

/**
 * Work for {@link RxJava2#execute(Task)}: onPreExecute and updateUI run on the main thread,
 * preIO on an IO thread.
 */
public abstract class Task<T> {
    public void onPreExecute() {
    }

    public abstract T preIO();

    public abstract void updateUI(T data);
}
