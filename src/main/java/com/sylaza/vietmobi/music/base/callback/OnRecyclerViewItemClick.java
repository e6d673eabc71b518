/*
 * Callback taking the clicked item of type T and its position.
 */
package com.sylaza.vietmobi.music.base.callback;

public interface OnRecyclerViewItemClick<T> {
    void onItemClick(T item, int position);
}
