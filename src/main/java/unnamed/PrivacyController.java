/*
 * Runs the privacy consent step on the splash activity. When consent was already given, it opens
 * the main page and finishes the activity; otherwise it draws the splash layout and shows the
 * agreement dialog. Agreement is remembered in shared preferences, and the SP_FIRST_REQUESTED flag
 * written there is what isFirstRequested reads on later starts. openMain keeps the main page from
 * opening twice for one controller.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.valdevia.android.localstorage.api.interfaces.ILocalStorage;
import com.valdevia.android.localstorage.api.interfaces.ILocalStorageService;
import com.valdevia.android.localstorage.api.namespace.SharePreferenceName;
import com.valdevia.android.pages.api.IPagesService;
import com.valdevia.android.privacy.R;
import com.valdevia.widget.immersionbar.ImmersionBar;

public class PrivacyController {

    public final AppContext host;

    public boolean mainOpened = false;
    public BaseDialogView dialog;

    public PrivacyController(AppContext host) {
        this.host = host;
    }

    public void start(AudioHost audioHost) {
        showPrivacyDialog(audioHost);
    }

    public final void showPrivacyDialog(AudioHost audioHost) {

        // True once onAgree has stored SP_FIRST_REQUESTED as false, so the dialog is skipped after
        // consent.
        if (isFirstRequested()) {
            openMain(audioHost);
            audioHost.getActivity().finish();
            return;
        }

        // The splash layout is inflated into layer 20000 of the record host, and the dialog is
        // attached to that layout's cl_root view.
        ViewGroup container = audioHost
                .getRecordHost()
                .getLayer(20000);
        LayoutInflater.from(audioHost.getActivity()).inflate(R.layout.activity_splash_new, container, true);
        ImmersionBar.with(audioHost.getActivity())
                .statusBarDarkFont(true)
                .navigationBarEnable(false)
                .init();

        audioHost.getActivity().findViewById(R.id.iv_icon).setBackground(host.getConfig().getIconDrawable(audioHost.getActivity()));
        ((AppCompatTextView)audioHost.getActivity().findViewById(R.id.tv_app_name)).setText(host.getConfig().getAppName(audioHost.getActivity()));

        dialog = ViewFactory.create(audioHost.getActivity(), container.findViewById(R.id.cl_root),audioHost.getConfig(), new BaseDialogView.Callback2() {
            @Override
            public void onAgree() {

                // 同意需要做的事

                // 1. 赋值同意隐私协议
                ILocalStorage storage = ((ILocalStorageService) ServiceLookup.getDefaultImpl(
                        ILocalStorageService.class))
                        .get(SharePreferenceName.SharedPreferences.toString());
                // Stores the major.minor prefix of versionName from toVersionCode, next to the
                // agreed flag and the cleared SP_FIRST_REQUESTED.
                storage.putString(PRIVACY_AGREED_VERISON_CODE, toVersionCode(
                        host.getConfig().getStringConfig("versionName")));
                storage.putBoolean(PRIVACY_AGREED_FLAG, true);
                storage.putBoolean("SP_FIRST_REQUESTED", false);
                host.getConfig().setPrivacyAgreed(true);

                // 2. 第三方初始化
                ServiceLookup.getDefaultImpl(ActivityLifecycleListener.class).onCreate();

                // 3. 启动首页并关闭闪屏页
                openMain(audioHost);
                // Third-party initialisation runs before the main page opens, and the splash
                // activity is finished last.
                audioHost.getActivity().finish();
            }

            @Override
            public void onDisagree() {
                // 对于不同意的情况 此次忽略
            }
        });
        dialog.show();
    }

    public final void openMain(AudioHost audioHost) {
        // Only the first call on a controller opens the main page; later calls do nothing.
        if (!mainOpened) {
            mainOpened = true;
            ServiceLookup.getDefaultImpl(IPagesService.class).onOpenMain(audioHost.getActivity(), null);
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public static boolean isFirstRequested() {

        ILocalStorage storage = ((ILocalStorageService) ServiceLookup.getDefaultImpl(
                ILocalStorageService.class))
                .get(SharePreferenceName.SharedPreferences.toString());

        // A missing key defaults to true, which makes the result false on a fresh install.
        return !storage.getBoolean("SP_FIRST_REQUESTED", true);
    }

    /**
     * Keeps the first two dot-separated parts: 10.2.3 gives 10.2, a single part such as 7 is
     * returned unchanged, and null gives an empty string.
     */
    public static String toVersionCode(String versionCode) {
        if (versionCode == null) return "";
        String prefix = "";
        String version_split[] = versionCode.split("\\.");
        if (version_split != null && version_split.length >= 2) {
            for (int version = 0; version < 2; version++) {
                prefix += version_split[version] + (version == 0 ? "." : "");
            }
        } else {
            prefix = versionCode;
        }
        return prefix;
    }

    private static final String PRIVACY_AGREED_VERISON_CODE = "privacy_agreed_versioncode";
    private static final String PRIVACY_AGREED_FLAG = "privacy_agreed_flag";
}
