/*
 * RecyclerView adapter base where each row is a data binding inflated from layoutItemId and filled
 * by the subclass's bindData. setDataList swaps the whole list and redraws every row. Each row's
 * click listener reads the holder's current adapter position at tap time and reports the item at
 * that position.
 */
package com.sylaza.vietmobi.music.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sylaza.vietmobi.music.base.callback.OnRecyclerViewItemClick;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose rows are bindings of layoutItemId(). A tap on a row reports its item and position.
 */
public abstract class BaseRecyclerAdapter<T, B extends ViewDataBinding> extends RecyclerView.Adapter<BaseRecyclerAdapter.BindingHolder<B>> {

    protected Context context;
    /**
     * Never null, because setDataList replaces null with an empty list.
     */
    protected List<T> dataList = new ArrayList<>();
    private OnRecyclerViewItemClick<T> onRecyclerViewItemClick;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public void setDataList(List<T> dataList) {
        // The caller's list is kept, not copied, so later changes to it must be followed by a
        // notify call.
        this.dataList = dataList != null ? dataList : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClick<T> onRecyclerViewItemClick) {
        this.onRecyclerViewItemClick = onRecyclerViewItemClick;
    }

    protected abstract void bindData(B binding, T data, int position);

    protected abstract int layoutItemId();

    @NonNull
    @Override
    public BindingHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutItemId(), parent, false);
        return new BindingHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull BindingHolder<B> holder, int position) {
        T data = dataList.get(position);
        bindData(holder.binding, data, position);
        // Set on every bind, replacing the previous listener of a recycled row.
        holder.binding.getRoot().setOnClickListener(v -> {
            // The position is read at tap time rather than at bind time, so items inserted since
            // binding do not shift the report. NO_POSITION, seen while a row is being removed, is
            // ignored.
            int pos = holder.getAdapterPosition();
            if (onRecyclerViewItemClick != null && pos != RecyclerView.NO_POSITION) {
                onRecyclerViewItemClick.onItemClick(dataList.get(pos), pos);
            }
        });
        // Applies the bindings now, so the row is measured with its data instead of on the next
        // frame.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public static class BindingHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final B binding;

        public BindingHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
