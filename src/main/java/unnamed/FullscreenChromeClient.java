/*
 * Routes WebView chrome events to SafeWebView hooks, answers page camera and microphone requests
 * through Android runtime permissions, and swaps the WebView for a fullscreen container when the
 * page shows a custom view. A permission request flows from page resources to parallel permission
 * and resource lists, then to the permission service, whose result is mapped back to the resources
 * to grant. Fullscreen state lives in isFullscreen, which is shared by onShowCustomView and
 * onHideCustomView. Both do nothing until setFullscreenContainer has supplied a container.
 */
package unnamed;

import android.Manifest;
import android.util.Pair;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.valdevia.android.permission.api.IPermissionResultCallback;
import com.valdevia.android.permission.api.IPermissionService;
import com.valdevia.android.permission.api.PermissionResult;
import com.valdevia.widget.webview.inner.SafeWebView;

import java.util.ArrayList;
import java.util.List;

public class FullscreenChromeClient extends WebChromeClient {

    /**
     * Hidden while a custom view is fullscreen and made visible again on hide.
     */
    public WebView webView;
    /**
     * True from an accepted onShowCustomView until the matching onHideCustomView, so repeated show
     * or hide calls take no action.
     */
    public boolean isFullscreen;
    public FrameLayout fullscreenContainer;
    /**
     * Optional; told true on entering fullscreen and false on leaving it.
     */
    public FullscreenListener listener;

    public FullscreenChromeClient(WebView webView) {
        this.webView = webView;
    }

    public void setListener(FullscreenListener listener) {
        this.listener = listener;
    }


    public void setFullscreenContainer(FrameLayout fullscreenContainer) {
        this.fullscreenContainer = fullscreenContainer;
    }
    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        // A SafeWebView gets the prompt first, and a true return means it has handled the prompt
        // and its result; otherwise the default handling runs.
        if (view instanceof SafeWebView) {
            SafeWebView safeWebView = (SafeWebView) view;
            if (safeWebView.handleJsPrompt(view, url, message, defaultValue, result)) {
                return true;
            }
        }
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // Only a SafeWebView is notified of title changes; for other WebView types the event is
        // dropped.
        if (view instanceof SafeWebView) {
            SafeWebView safeWebView = (SafeWebView) view;
            safeWebView.onWebViewStateChanged(view);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (view instanceof SafeWebView) {
            SafeWebView safeWebView = (SafeWebView) view;
            safeWebView.onWebViewStateChanged(view);
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        String[] resources = request.getResources();
        // A null or empty resource array cannot be mapped, so the request is denied at once.
        if (resources == null || resources.length < 1) {
            request.deny();
            return;
        }
        Pair<List<String>, List<String>> requestList = mapResourcesToPermissions(resources);
        // Only video and audio capture are mapped, so a request for other resources alone is
        // denied; in a mixed request the unmapped resources are not granted.
        if (requestList.first.isEmpty()) {
            request.deny();
            return;
        }
        final String[] permissions = listToArray(requestList.first);
        final String[] grantResources = listToArray(requestList.second);
        IPermissionService service = ServiceLocator.getDefaultImpl(IPermissionService.class);
        // If every mapped permission is already held, the resources are granted without asking the
        // user.
        if (service.hasSelfPermission(permissions)) {
            request.grant(grantResources);
        } else {
            service.requestPermission(permissions, new IPermissionResultCallback() {
                @Override
                public void onResult(PermissionResult result) {
                    // Partial answers grant a subset: for a video plus audio request where only
                    // CAMERA is granted, the grant is just RESOURCE_VIDEO_CAPTURE.
                    if (result.isAllAccept()) {
                        request.grant(grantResources);
                    } else if (result.isAllDenied()) {
                        request.deny();
                    } else {
                        List<String> resourceList = mapPermissionsToResources(result.getGrantedPermissions());
                        String[] grantedResources = listToArray(resourceList);
                        request.grant(grantedResources);
                    }
                }
            });
        }
    }

    /**
     * mapResourcesToPermissions -> <permission, resource>
     */
    public final Pair<List<String>, List<String>> mapResourcesToPermissions(String[] resources) {
        // Builds two lists in step, so the permission at index i belongs to the resource at index
        // i. Unrecognised resources are skipped and duplicates are kept. For example, audio
        // capture plus one other resource gives ([RECORD_AUDIO], [RESOURCE_AUDIO_CAPTURE]).
        List<String> permissionList = new ArrayList<>();
        List<String> resourceList = new ArrayList<>();
        for (String resource : resources) {
            if (PermissionRequest.RESOURCE_VIDEO_CAPTURE.equals(resource)) {
                permissionList.add(Manifest.permission.CAMERA);
                resourceList.add(resource);
            } else if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(resource)) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
                resourceList.add(resource);
            }
        }
        return new Pair<>(permissionList, resourceList);
    }

    /**
     * list to array
     */
    public final String[] listToArray(List<String> list) {
        // The array is sized to the list, so an empty list gives an empty array.
        return list.toArray(new String[list.size()]);
    }

    /**
     * mapPermission to resource
     */
    public final List<String> mapPermissionsToResources(List<String> permissions) {
        // This is the reverse of mapResourcesToPermissions; null or empty input gives an empty
        // list, and permissions other than CAMERA and RECORD_AUDIO are dropped.
        List<String> resources = new ArrayList<>();
        if (permissions != null && !permissions.isEmpty()) {
            for (String permission : permissions) {
                if (Manifest.permission.CAMERA.equals(permission)) {
                    resources.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
                } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                    resources.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
                }
            }
        }
        return resources;
    }


    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (fullscreenContainer == null) {
            return;
        }
        // A second show while already fullscreen is ignored, so the new view is not added.
        if (!isFullscreen) {
            webView.setVisibility(View.GONE);
            fullscreenContainer.setVisibility(View.VISIBLE);
            fullscreenContainer.addView(view);
            isFullscreen = true;
            if (listener != null) {
                listener.onToggle(true);
            }
        }
    }

    @Override
    public void onHideCustomView() {
        if (fullscreenContainer == null) {
            return;
        }
        if (isFullscreen) {
            webView.setVisibility(View.VISIBLE);
            fullscreenContainer.setVisibility(View.GONE);
            // Removing every child discards the custom view that onShowCustomView added.
            fullscreenContainer.removeAllViews();
            isFullscreen = false;
            if (listener != null) {
                listener.onToggle(false);
            }
        }
    }

}
