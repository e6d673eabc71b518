package com.sylaza.vietmobi.music.base;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.afollestad.appthemeengine.ATE;
import com.sylaza.vietmobi.music.library.utilitys.Helpers;

/**
 * Activity bound to the layout getLayoutId(). onCreate sets the content, then runs initView() and
 * initData().
 */
public abstract class BaseActivity<B extends ViewDataBinding> extends com.sylaza.vietmobi.music.library.activities.BaseActivity {

    protected B binding;
    /**
     * No Google Play services cast support here, so the cast mini controller is never added.
     */
    protected boolean playServicesAvailable = false;

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initView();
        // initView has read the theme preference, so an activity that customizes its theme gets it
        // now; fragments inflated from here on use it.
        ATE.apply(this, Helpers.getATEKey(this));
        initData();
    }

    /**
     * True while fragment transactions may still be committed: not finishing and state not saved.
     */
    public boolean isActiveMoveScreen() {
        return !isFinishing() && !getSupportFragmentManager().isStateSaved();
    }

    /**
     * Replaces the content of containerId with fragment. It may be called off the main thread; the
     * transaction is committed on it.
     */
    public void replaceFragment(Fragment fragment, String tag, int containerId) {
        runOnUiThread(() -> {
            if (isFinishing()) return;
            getSupportFragmentManager().beginTransaction()
                    .replace(containerId, fragment, tag)
                    .commitAllowingStateLoss();
        });
    }

    public void showCastMiniController() {
    }

    public void hideCastMiniController() {
    }
}
