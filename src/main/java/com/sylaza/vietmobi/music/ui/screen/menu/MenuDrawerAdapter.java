/*
 * Recycler adapter that fills each drawer row's title and icon from a MenuItem, loading its rows
 * once in the constructor from the shared drawer item list.
 */
package com.sylaza.vietmobi.music.ui.screen.menu;

import android.content.Context;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.base.adapter.BaseRecyclerAdapter;
import com.sylaza.vietmobi.music.databinding.ItemMenuDrawerBinding;

public class MenuDrawerAdapter extends BaseRecyclerAdapter<MenuItem, ItemMenuDrawerBinding> {

    public MenuDrawerAdapter(Context context) {
        super(context);
        setDataList(MenuItem.drawerItemList(context));
    }

    @Override
    protected void bindData(ItemMenuDrawerBinding binding, MenuItem data, int position) {
        // A null entry leaves the recycled row showing whatever title and icon it had before.
        if (data != null) {
            binding.title.setText(data.title);
            binding.icon.setImageResource(data.icon);
        }
    }

    @Override
    protected int layoutItemId() {
        return R.layout.item_menu_drawer;
    }

}
