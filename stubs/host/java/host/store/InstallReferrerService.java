// Stand-in for the store app's install-referrer service on the Robolectric device: installs the
// store package (com.android.vending) with its GetInstallReferrerService, records this app as
// installed from the store, and answers the service's one call (the referrer details of the
// asking package) with the install referrer it was given, as the store does over Binder.
package host.store;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

public class InstallReferrerService {

    public static final String STORE_PACKAGE = "com.android.vending";
    private static final String SERVICE = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
    private static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    /** The client asks for a store of at least this version. */
    private static final int STORE_VERSION = 83000000;

    /** Installs the store on the device, with this app installed from it through the referrer. */
    public static void install(Application app, String referrer) {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        PackageInfo store = new PackageInfo();
        store.packageName = STORE_PACKAGE;
        store.versionCode = STORE_VERSION;
        packages.installPackage(store);
        ComponentName service = new ComponentName(STORE_PACKAGE, SERVICE);
        packages.addServiceIfNotPresent(service);
        packages.addIntentFilterForService(service, new IntentFilter(ACTION));
        app.getPackageManager().setInstallerPackageName(app.getPackageName(), STORE_PACKAGE);
        long installedAt = System.currentTimeMillis() / 1000;
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(ACTION).setComponent(service), service,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        if (app.getPackageName().equals(request.getString("package_name"))) {
                            details.putString("install_referrer", referrer);
                            details.putLong("referrer_click_timestamp_seconds", installedAt);
                            details.putLong("install_begin_timestamp_seconds", installedAt);
                        }
                        return details;
                    }
                });
    }
}
