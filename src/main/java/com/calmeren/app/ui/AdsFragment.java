/*
 * Hosts a native ad card from the fragment_ads_native layout and starts loading it once the view
 * exists. When the load result arrives, it posts a sticky ChangeAds event carrying this class name
 * and whether ads loaded, then sizes the card's media view from the screen height. The fragment is
 * registered with EventBus from onStart to onStop. The card's onDestroy is called from both
 * onDestroyView and onDetach.
 */
package com.calmeren.app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.calmeren.ads.R;
import com.calmeren.ads.databinding.FragmentAdsNativeBinding;
import com.calmeren.app.ads.LoadAdsNativeListener;
import com.calmeren.app.model.ChangeAds;
import com.calmeren.app.util.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AdsFragment extends Fragment {

    protected FragmentAdsNativeBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_ads_native, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.cardAds.loadAds(new LoadAdsNativeListener() {
            @Override
            public void onLoadAds(boolean isLoadAds) {
                // A result that arrives after the fragment has detached, or while its activity is
                // finishing, is dropped, so no event is posted and the binding is not touched.
                if (isDetached() || getActivity() == null) {
                    return;
                }
                if (getActivity().isFinishing())
                    return;

                // Posting sticky means a subscriber that registers later still receives the last
                // load result.
                EventBus.getDefault().postSticky(new ChangeAds(AdsFragment.class.getName(), isLoadAds));
                // The media height is 556/2218 of the screen height, multiplied before the integer
                // division. A 2218 px screen gives 556 px, and a 1600 px screen gives 889600 /
                // 2218 = 401 px.
                binding.cardAds.setHeightMediaView(((ScreenUtils.getScreenHeight(getContext()) * 556) / 2218));
            }

            @Override
            public void onClick() {

            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregister in onStop, because EventBus rejects
        // registering the same subscriber twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // EventBus registers only a class with a subscriber method.
    @Subscribe
    public void onChangeAds(ChangeAds changeAds) {
    }

    @Override
    public void onDetach() {
        // binding is null if onCreateView never ran, and the card may already have been destroyed
        // in onDestroyView before this runs.
        if (binding != null) {
            if (binding.cardAds != null) {
                binding.cardAds.onDestroy();
            }
        }
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            if (binding.cardAds != null) {
                binding.cardAds.onDestroy();
            }
        }
        super.onDestroyView();
    }
}
