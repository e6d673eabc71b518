package com.sylaza.vietmobi.music.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sylaza.vietmobi.music.R;
import com.sylaza.vietmobi.music.library.activities.BaseActivity;
import com.sylaza.vietmobi.music.library.fragments.SearchFragment;

/**
 * Fragment bound to the layout getLayoutId(). Details and searches open as children in the
 * layout's fl_detail, on the child back stack.
 */
public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {

    private static final String TAG_SEARCH = "search";

    protected B binding;
    /**
     * Set once this fragment's view has been destroyed, so a later onResume knows it is back.
     */
    protected boolean isDestroy;
    /**
     * The last text given to setTextChange; a search opened afterwards starts with it.
     */
    protected String textSearch = "";

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        isDestroy = true;
        super.onDestroyView();
    }

    /**
     * The hosting activity. Every screen of the app that hosts these fragments is a
     * library BaseActivity (MainActivity, NowPlayingActivity, SearchActivity).
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Blank text closes an open search child, so the caller's own list shows again.
     */
    public void setTextChange(String text) {
        textSearch = text != null ? text : "";
        if (textSearch.trim().isEmpty() && getCurrentChildFragment() instanceof SearchFragment) {
            getChildFragmentManager().popBackStackImmediate(TAG_SEARCH, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    public void addFragmentDetail(Fragment fragment) {
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.activity_fade_in, R.anim.activity_fade_out, R.anim.activity_fade_in, R.anim.activity_fade_out)
                .add(R.id.fl_detail, fragment, fragment.getClass().getName())
                .addToBackStack(null)
                .commit();
    }

    public void openSearchFragment(String type, long id) {
        openSearchFragment(type, id, null);
    }

    /**
     * Opens a SearchFragment of the given type ("songs", "albums", "albumdetail", ...) scoped to
     * id (-1 for none) in fl_detail and hands it the current text.
     */
    public void openSearchFragment(String type, long id, Bundle bundle) {
        SearchFragment searchFragment = new SearchFragment();
        Bundle args = new Bundle();
        if (bundle != null) {
            args.putAll(bundle);
        }
        args.putString("TYPE_SEARCH", type);
        args.putLong("TYPE_ID", id);
        searchFragment.setArguments(args);
        getChildFragmentManager().beginTransaction()
                .add(R.id.fl_detail, searchFragment, SearchFragment.class.getName())
                .addToBackStack(TAG_SEARCH)
                .commit();
        getChildFragmentManager().executePendingTransactions();
        if (searchFragment.isVisible()) {
            searchFragment.setTextChange(textSearch);
        }
    }

    /**
     * The top child in this fragment's fl_detail. Otherwise, for a host of pages (the tabs), the
     * shown page when that page has a child open, so back reaches it. Null when nothing is open.
     */
    public BaseFragment getCurrentChildFragment() {
        if (!isAdded()) {
            return null;
        }
        FragmentManager fm = getChildFragmentManager();
        Fragment child = fm.findFragmentById(R.id.fl_detail);
        if (child instanceof BaseFragment) {
            return (BaseFragment) child;
        }
        for (Fragment page : fm.getFragments()) {
            if (page instanceof BaseFragment && page.isMenuVisible()
                    && ((BaseFragment) page).getCurrentChildFragment() != null) {
                return (BaseFragment) page;
            }
        }
        return null;
    }

    /**
     * Closes the top child of fl_detail, if any.
     */
    public void onBackPressed() {
        if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
            getChildFragmentManager().popBackStack();
        }
    }
}
