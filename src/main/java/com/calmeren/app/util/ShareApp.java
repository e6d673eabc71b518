package com.calmeren.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Store and share intents: the app's store page, a share text with its link, the maker's other
 * apps and an update link.
 */
public class ShareApp {

    private static final String MARKET_DETAILS = "market://details?id=";
    private static final String WEB_DETAILS = "https://play.google.com/store/apps/details?id=";
    private static final String MARKET_SEARCH = "market://search?q=";
    private static final String WEB_SEARCH = "https://play.google.com/store/search?c=apps&q=";

    public static void rateApplication(Activity activity, String packageName) {
        openStore(activity, MARKET_DETAILS + packageName, WEB_DETAILS + packageName);
    }

    public static void shareApplication(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        CharSequence appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
        intent.putExtra(Intent.EXTRA_SUBJECT, appName.toString());
        intent.putExtra(Intent.EXTRA_TEXT, appName + ": " + WEB_DETAILS + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, appName));
    }

    /**
     * The store's search for apps by the name this app carries.
     */
    public static void moreApp(Activity activity) {
        String query = Uri.encode(activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        openStore(activity, MARKET_SEARCH + query + "&c=apps", WEB_SEARCH + query);
    }

    /**
     * Opens url; without one, the app's store page.
     */
    public static void updateApp(Activity activity, String url) {
        if (activity == null) return;
        if (EmptyUtils.isEmpty(url)) {
            rateApplication(activity, activity.getPackageName());
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * The store app's link, or the web page when no store app takes it.
     */
    private static void openStore(Activity activity, String marketUri, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }
}
