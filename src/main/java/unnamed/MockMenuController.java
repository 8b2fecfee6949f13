/*
 * Runs an overlay debug menu that controls mock recording, mock playback, navigation simulation,
 * lane-level commands, emergency-state toggles and map render debugging. createMenu builds the
 * item tree and registers the controller twice: as the menu's click listener, so taps arrive in
 * onMenuItemClick, and as the MockRecordController listener, so the SimulatorListener callbacks
 * arrive here. Most state lives in the shared MockManager recordController. Its flags, such as
 * isRecording, isPlaying, screenshotLogEnabled, pendingRequest, simulatorActive and
 * laneNaviActive, decide which action a tap may run, and the handlers keep the menu's check marks
 * in step with them. All status text goes through showMessage into an optional overlay view. A
 * file or options dialog opens only when the dialog field is null or its dialog is not showing.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.amap.AppInterfaces;
import com.amap.api.services.support.RenderScaleResultToast;
import com.amap.api.services.support.MockScreenshotCallback;
import com.amap.api.services.support.TripleConcat;
import com.amap.api.services.a.MockDebugSwitchStore;
import com.amap.api.services.support.EngineBusinessDataSaver;
import com.amap.api.services.support.MockEngineDebugHelper;
import com.amap.api.services.support.AnyThreadToast;
import com.amap.api.services.support.MockMenuDialogDismissListener;
import com.amap.api.services.a.MockMenuDismissListener;
import com.amap.api.services.a.PreferenceBooleanReader;
import com.amap.api.services.support.BackgroundScheduler;
import com.amap.api.services.support.AssistantMenuItem;
import com.amap.api.services.support.SuffixFileFilter;
import com.amap.bundle.horus.view.HorusAssistantMenu;
import com.amap.bundle.horus.view.HorusDebugInfoView;
import com.autonavi.ae.gmap.AMapController;
import com.autonavi.jni.ae.gmap.GLMapEngine;
import com.autonavi.jni.eyrie.amap.tbt.mock.MockFace;
import com.autonavi.jni.eyrie.amap.tbt.simulator.NaviSimulatorFace;
import com.autonavi.jni.eyrie.amap.tbt.simulator.SimulatorLocGnss;
import com.autonavi.map.core.IMapManager;
import com.autonavi.map.fragmentcontainer.page.DoNotUseTool;
import com.autonavi.map.util.GLMapViewScreenshot;
import com.cynetia.navisdk.utils.AdapterEnv;
import com.cynetia.solution.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class MockMenuController implements HorusAssistantMenu.MenuListener, SimulatorListener {
    
    /**
     * Static controller used by the close action, item 54. It is created there from AdapterEnv's
     * activity when still null; no other code in this class assigns it.
     */
    public static MockMenuController instance;
    
    /**
     * The Activity passed to the constructor. It is used to build the menu, the overlay view and
     * every dialog, and to check overlay permission.
     */
    public final Context context;
    /**
     * Status lines keyed by slot. Slot 0 holds general status, slot 1 holds the simulator progress
     * line, and onErrorReported may use any slot it is given. A new message replaces the earlier
     * one in the same slot, so the overlay shows one line per slot.
     */
    public final HashMap<Integer, String> messageMap = new HashMap<>();
    /**
     * Render scale changed by items 70 and 71; changeMapScale keeps it between 0.1 and 10.
     */
    public float mapScale = 1.0f;
    /**
     * These five flags, together with horizontalMatch and verticalMatch below, belong to items 59,
     * 60, 61, 63 and 64. Turning one on clears the other four, so at most one is true after any
     * tap.
     */
    public boolean bEmergentSpeedUp = false;
    public boolean bEmergentSlowDown = false;
    public boolean bEmergentUTurn = false;
    public boolean horizontalMatch = false;
    public boolean verticalMatch = false;
    /**
     * Most recent dialog opened from the menu. Handlers check isShowing on it so that a second tap
     * does not stack another dialog on top.
     */
    public AlertDialog dialog;
    /**
     * Built once by createMenu and cleared by the close action. Callbacks and click handlers call
     * setItemChecked on it directly, so they rely on createMenu having run first.
     */
    public HorusAssistantMenu menu;
    /**
     * Optional overlay that shows the showMessage text. It exists only when the debug-window
     * preference is on, which is why every use checks it for null.
     */
    public HorusDebugInfoView debugInfoView;
    /**
     * One formatter shared by every status line, so timestamps look the same everywhere; it uses
     * the default locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "MM-dd HH:mm:ss", Locale.getDefault());
    
    public MockMenuController(Activity activity) {
        // Only the context is stored here; the menu and overlay are built later, when createMenu
        // is called.
        context = activity;
    }
    
    @Override
    public void onLocationUpdate(int i, int i2, int i3, Date date) {
        // Writes into slot 0 the formatted date, the current playbackRatio to one decimal, and the
        // three integers under the token, mainType and subType labels. Any earlier slot 0 status
        // is replaced.
        showMessage(String.format(Locale.getDefault(),
                        "\u6b63\u5728\u56de\u653e:%s \u901f\u5ea6:%.1f\ntoken:%d, mainType:%d, subType:%d",
                        dateFormat.format(date), MockManager.getInstance().recordController.playbackRatio,
                        i, i2, i3),
                0);
    }
    
    @Override
    public void onTimeUpdate(int i, int i2, int i3, Date date) {
        // Uses the same slot 0 as onLocationUpdate and the same three integer labels, but leaves
        // out the playback ratio. Whichever callback fires last wins the slot.
        showMessage(String.format(Locale.getDefault(),
                        "\u6b63\u5728\u5f55\u5236:%s\ntoken:%d, mainType:%d, subType:%d",
                        dateFormat.format(date), i, i2, i3),
                0);
    }
    
    @Override
    public void onPauseChanged(boolean z) {
        // Mirrors the flag onto item 21, the checkable item in the group with id 20, whose initial
        // state comes from isPlaying in createMenu.
        menu.setItemChecked(21, z);
        // On false, a fixed notice is shown through AnyThreadToast and also stored in slot 0, then
        // hideDebugInfo runs. On true, only the check mark changes.
        if (!z) {
            AnyThreadToast.show("mock\u56de\u653e\u7ed3\u675f\uff01");
            showMessage("mock\u56de\u653e\u7ed3\u675f\uff01", 0);
            hideDebugInfo();
        }
    }
    
    @Override
    public void onPlayStateChanged(boolean z) {
        // Mirrors the flag onto item 11, the checkable item that createMenu starts from
        // isRecording. On false, slot 0 and the overlay are updated but no toast is shown.
        menu.setItemChecked(11, z);
        if (!z) {
            showMessage("mock\u5f55\u5236\u7ed3\u675f\uff01", 0);
            hideDebugInfo();
        }
    }
    
    @Override
    public void onStatusText(String str) {
        // The same text goes to two places: slot 0 of the overlay and AnyThreadToast.
        showMessage(str, 0);
        AnyThreadToast.show(str);
    }
    
    @Override
    public void onMessage(String str) {
        // Handled exactly like onStatusText.
        showMessage(str, 0);
        AnyThreadToast.show(str);
    }
    
    @Override
    public void onErrorReported(String str, int i) {
        // The caller picks the slot. An error in any slot other than 0 sits beside the current
        // status instead of replacing it.
        showMessage(str, i);
    }
    
    @Override
    public void onSimulatorRunning(SimulatorLocGnss gnss) {
        String locType;
        // The first tick seen while screenshotLogEnabled is false adopts the run. It sets the
        // flag, turns system location off, clears pendingRequest, unchecks item 36 and checks item
        // 31. Later ticks skip this block, and stopSimulation, which acts only when the flag is
        // set, can then end the run.
        if (!MockManager.getInstance().recordController.screenshotLogEnabled) {
            showMessage("\u6b63\u5728\u8fdb\u884c\u6a21\u62df\u5bfc\u822a...", 0);
            MockRecordController recordController = MockManager.getInstance().recordController;
            recordController.screenshotLogEnabled = true;
            AppInterfaces.getLocationService().enableUseSystemLocation(false);
            recordController.pendingRequest = false;
            menu.setItemChecked(36, false);
            menu.setItemChecked(31, MockManager.getInstance().recordController.screenshotLogEnabled);
        }
        Locale locale = Locale.getDefault();
        MockManager.getInstance().recordController.getClass();
        Object[] objArr = new Object[8];
        objArr[0] = dateFormat.format(new Date(gnss.date));
        // Turns sourceType into a label. Values 0 and 1 each have their own text, and any other
        // value falls back to a third text.
        switch (gnss.sourceType) {
            case 0:
                locType = "GPS";
                break;
            case 1:
                locType = "\u7f51\u7edc\u70b9";
                break;
            default:
                locType = "\u672a\u77e5";
                break;
        }
        objArr[1] = locType;
        // Progress as a float percentage. For example, index 49 of count 200 gives 24.5, printed
        // as 24.5%. Because the division is done in float, a count of 0 gives infinity or NaN
        // instead of throwing.
        objArr[2] = (((float) gnss.index) * 100.0f) / ((float) gnss.count);
        // The newline is passed as a format argument, so speed, course and coordinates land on a
        // second line of the same slot.
        objArr[3] = "\n";
        objArr[4] = gnss.speed;
        objArr[5] = gnss.course;
        objArr[6] = gnss.longitude;
        objArr[7] = gnss.latitude;
        // Slot 1 keeps the simulator line apart from the slot 0 status, so both show at once in
        // the overlay.
        showMessage(String.format(locale, "\u6a21\u5bfc:%s %s %.1f%%%s%.1f,%.1f,(%f,%f)", objArr), 1);
        // The last tick has index count - 1. From there the overlay is handed to showSlogan and
        // stopSimulation runs; that clears the running flags only if NaviSimulatorFace.stop
        // reports success.
        if (gnss.index >= gnss.count - 1) {
            hideDebugInfo();
        }
        if (gnss.index >= gnss.count - 1) {
            stopSimulation();
        }
    }
    
    /**
     * Stores the text in its slot, then rebuilds the whole overlay text from every slot, each
     * followed by a newline. Slot order follows HashMap iteration, not the order messages arrived.
     * With no overlay the text is still kept and appears in the rebuild after an overlay exists. A
     * null charSequence throws NullPointerException at toString.
     */
    public final void showMessage(CharSequence charSequence, Integer i) {
        messageMap.put(i, charSequence.toString());
        MockManager.getInstance().recordController.getClass();
        String str = "";
        // Each call rebuilds from an empty string, so a replaced slot's old text never lingers in
        // the output.
        for (String str2 : messageMap.values()) {
            str = TripleConcat.concat(str, str2, "\n");
        }
        HorusDebugInfoView horusDebugInfoView = debugInfoView;
        if (horusDebugInfoView != null) {
            horusDebugInfoView.setText(str);
        }
    }
    
    /**
     * Does nothing when there is no overlay; otherwise it passes 2000 to showSlogan. The stored
     * messages stay in messageMap and return with the next showMessage.
     */
    public final void hideDebugInfo() {
        HorusDebugInfoView horusDebugInfoView = debugInfoView;
        if (horusDebugInfoView != null) {
            horusDebugInfoView.showSlogan(2000);
        }
    }
    
    /**
     * Acts only while screenshotLogEnabled is set, so a second call after a successful stop does
     * nothing.
     */
    public final void stopSimulation() {
        MockRecordController recordController;
        if (MockManager.getInstance().recordController.screenshotLogEnabled) {
            recordController = MockManager.getInstance().recordController;
            recordController.getClass();
            // Network location and intelligent speed are turned off while the run is still
            // flagged, before the simulator stops.
            if (MockManager.getInstance().recordController.screenshotLogEnabled) {
                NaviSimulatorFace.setNetworkLocOn(false);
            }
            recordController = MockManager.getInstance().recordController;
            if (recordController.screenshotLogEnabled) {
                recordController.simulatorActive = false;
                NaviSimulatorFace.setIntelligentSpeed(recordController.simulatorActive);
            }
            // The running flags are cleared only when stop reports success, so after a failed stop
            // the next call tries again. The lines below still hand location back and uncheck the
            // simulator items either way.
            if (NaviSimulatorFace.stop()) {
                recordController.screenshotLogEnabled = false;
                recordController.pendingRequest = false;
            }
            // Gives system signal and location back to the location service, undoing the
            // enableUseSystemLocation(false) made when the run started.
            AppInterfaces.getLocationService().enableUseSystemSignal(true);
            AppInterfaces.getLocationService().enableUseSystemLocation(true);
            // Unchecks items 31 and 36 to show the stopped run, 37 because network location was
            // turned off above, and 38 because intelligent speed was turned off above.
            menu.setItemChecked(31, false);
            menu.setItemChecked(36, false);
            menu.setItemChecked(37, false);
            menu.setItemChecked(38, false);
            showMessage("\u6a21\u62df\u5bfc\u822a\u7ed3\u675f\uff01", 0);
            hideDebugInfo();
        }
    }
    
    @Override
    public void onMenuItemClick(View view, AssistantMenuItem item) {
        // Dispatches on the item id assigned in createMenu. Most branches read recordController
        // again through MockManager on each access, so they always see the latest shared flags.
        // Ids the switch does not list fall to the default and are ignored.
        switch (item.id) {
            case 11:
                // Item 11 toggles recording. While recording it disables the mock record; while
                // isPlaying is set it refuses with a notice; otherwise it starts a new recording.
                if (MockManager.getInstance().recordController.isRecording) {
                    MockManager.getInstance().recordController.getClass();
                    MockFace.setMockRecordEnable(false);
                    return;
                } else if (MockManager.getInstance().recordController.isPlaying) {
                    AnyThreadToast.show("\u6b63\u5728Mock\u56de\u653e\uff0c\u8bf7\u5148\u505c\u6b62\u56de\u653e\u518d\u5f55\u5236!");
                    return;
                } else {
                    // The video option is read from a boolean preference that defaults to false.
                    // It is applied through configureRecording before recording is enabled.
                    boolean readBoolean = PreferenceBooleanReader.getBoolean("SharedPreferences", "com_amap_bundle_horus_mock_record_video", false);
                    MockManager.getInstance().recordController.getClass();
                    MockRecordController.configureRecording(readBoolean);
                    MockManager.getInstance().recordController.getClass();
                    MockFace.setMockRecordEnable(true);
                    return;
                }
            case 12:
                MockManager.getInstance().recordController.getClass();
                // Adds one marker record with the fixed arguments 66, 0 and an empty string, then
                // shows a confirmation. It does not check isRecording first.
                MockFace.addMockRecord(66, 0, "");
                AnyThreadToast.show("\u6253\u70b9\u6210\u529f");
                return;
            case 21:
                // Item 21 stops playback while it runs. Otherwise it refuses while recording or
                // while the simulator flag is set, and opens the .mock selector only when no
                // dialog is showing.
                if (!MockManager.getInstance().recordController.isPlaying) {
                    if (MockManager.getInstance().recordController.isRecording) {
                        AnyThreadToast.show("\u6b63\u5728Mock\u5f55\u5236\uff0c\u8bf7\u5148\u505c\u6b62\u5f55\u5236\u518d\u56de\u653e!");
                        return;
                    }
                    if (MockManager.getInstance().recordController.screenshotLogEnabled) {
                        AnyThreadToast.show("mock\u56de\u653e\u548c\u6a21\u62df\u5bfc\u822a\u4e0d\u80fd\u540c\u65f6\u8fdb\u884c!");
                        return;
                    }
                    if (dialog == null || !dialog.isShowing()) {
                        // The mock folder is created if missing. If mkdirs fails, exists stays
                        // false and the selector opens with an empty list.
                        File mockFolder = new File(MockFace.getMockFolderPath());
                        if (!mockFolder.exists()) {
                            mockFolder.mkdirs();
                        }
                        ArrayList mockPaths = new ArrayList();
                        if (mockFolder.exists()) {
                            // Only names ending in .mock are listed. A null or empty listing
                            // leaves mockPaths empty, and the selector still opens.
                            File[] mockFiles = mockFolder.listFiles(new SuffixFileFilter(".mock"));
                            if (mockFiles != null && mockFiles.length > 0) {
                                // newest entries first: the listing is added in reverse order
                                for (int index = mockFiles.length - 1; index >= 0; index--) {
                                    mockPaths.add(mockFiles[index].getAbsolutePath());
                                }
                            }
                        }
                        dialog = MockDialogs.showFileSelector(context, "\u9009\u62e9mock\u6587\u4ef6", mockPaths, new MockPlaybackStarter());
                        dialog.setOnDismissListener(new MockMenuDialogDismissListener(this));
                        return;
                    }
                    return;
                } else {
                    MockManager.getInstance().recordController.getClass();
                    MockFace.stopMockPlayback();
                    return;
                }
            // Pause and resume are sent to MockFace without checking isPlaying first.
            case 22:
                MockManager.getInstance().recordController.getClass();
                MockFace.pauseMockPlayback();
                return;
            case 23:
                MockManager.getInstance().recordController.getClass();
                MockFace.resumeMockPlayback();
                return;
            case 24:
                // Speeds playback in steps of 0.1 below 1.0 and steps of 1.0 from 1.0 upward. For
                // example, 0.5 becomes 0.6 and 1.0 becomes 2.0, and anything past 10.0 is capped
                // at 10.0.
                if (MockManager.getInstance().recordController.isPlaying) {
                    MockRecordController recordController = MockManager.getInstance().recordController;
                    if (recordController.playbackRatio < 1.0f) {
                        recordController.playbackRatio += 0.1f;
                    } else {
                        recordController.playbackRatio += 1.0f;
                    }
                    if (recordController.playbackRatio > 10.0f) {
                        recordController.playbackRatio = 10.0f;
                    }
                    // The new ratio is pushed to MockFace. The onLocationUpdate status line also
                    // reads it, so the overlay shows it on the next callback.
                    MockFace.setMockPlaybackRatio(recordController.playbackRatio);
                    AnyThreadToast.show(String.format(Locale.getDefault(), "\u56de\u653e\u901f\u5ea6:%.1f", MockManager.getInstance().recordController.playbackRatio));
                    return;
                }
                AnyThreadToast.show("mock\u56de\u653e\u8fd8\u6ca1\u5f00\u59cb\uff0c\u5148\u8bd5\u8bd5\u70b9\u51fb\u52a0\u8f7d");
                return;
            case 25:
                // Slows playback in steps of 1.0 above 1.0 and steps of 0.1 at or below it. For
                // example, 2.0 becomes 1.0, 1.0 becomes 0.9 and 1.5 becomes 0.5, and any result at
                // or below 0.1 is held at 0.1.
                if (MockManager.getInstance().recordController.isPlaying) {
                    MockRecordController recordController2 = MockManager.getInstance().recordController;
                    if (recordController2.playbackRatio > 1.0f) {
                        recordController2.playbackRatio -= 1.0f;
                    } else {
                        recordController2.playbackRatio -= 0.1f;
                    }
                    if (recordController2.playbackRatio <= 0.1f) {
                        recordController2.playbackRatio = 0.1f;
                    }
                    MockFace.setMockPlaybackRatio(recordController2.playbackRatio);
                    AnyThreadToast.show(String.format(Locale.getDefault(), "\u56de\u653e\u901f\u5ea6:%.1f", MockManager.getInstance().recordController.playbackRatio));
                    return;
                }
                AnyThreadToast.show("mock\u56de\u653e\u8fd8\u6ca1\u5f00\u59cb\uff0c\u5148\u8bd5\u8bd5\u70b9\u51fb\u52a0\u8f7d");
                return;
            case 31:
                // Item 31 is refused during playback, stops a run that is already going, and
                // otherwise starts a new run directly.
                if (MockManager.getInstance().recordController.isPlaying) {
                    AnyThreadToast.show("mock\u56de\u653e\u548c\u6a21\u62df\u5bfc\u822a\u4e0d\u80fd\u540c\u65f6\u8fdb\u884c");
                    return;
                } else if (MockManager.getInstance().recordController.screenshotLogEnabled) {
                    stopSimulation();
                    return;
                } else {
                    showMessage("\u6b63\u5728\u8fdb\u884c\u6a21\u62df\u5bfc\u822a...", 0);
                    MockManager manager = MockManager.getInstance();
                    MockManager.getInstance().recordController.getClass();
                    // getSpeed is read first, so a positive speed left from an earlier run is kept
                    // for the new one.
                    float simulatorSpeed = NaviSimulatorFace.getSpeed();
                    MockRecordController simulatorState = manager.recordController;
                    simulatorState.getClass();
                    // no speed set yet: pick a default by path type
                    if (simulatorSpeed <= 0.0f) {
                        // Worked case: path type 3 starts at 5, and path type 7 falls through to
                        // the default 90.
                        switch (NaviSimulatorFace.getPathType()) {
                            case 2:
                                simulatorSpeed = 15.0f;
                                break;
                            case 3:
                                simulatorSpeed = 5.0f;
                                break;
                            default:
                                simulatorSpeed = 90.0f;
                                break;
                        }
                    }
                    // screenshotLogEnabled takes the start result, so a failed start leaves it
                    // false. System location is turned off only when the start succeeded.
                    boolean started = NaviSimulatorFace.start(simulatorSpeed);
                    simulatorState.screenshotLogEnabled = started;
                    if (started) {
                        AppInterfaces.getLocationService().enableUseSystemLocation(false);
                    }
                    // Clearing pendingRequest allows the speed, network and intelligent-speed
                    // items (34, 35, 37 and 38) for this run.
                    simulatorState.pendingRequest = false;
                    // A failed start is reported the same way as a finished run: end text in slot
                    // 0, then hideDebugInfo.
                    if (!MockManager.getInstance().recordController.screenshotLogEnabled) {
                        showMessage("\u6a21\u62df\u5bfc\u822a\u7ed3\u675f\uff01", 0);
                        hideDebugInfo();
                    }
                    // Item 36 is unchecked and item 31 mirrors the flag, so only the item that
                    // started this run shows as checked.
                    menu.setItemChecked(36, false);
                    menu.setItemChecked(31, MockManager.getInstance().recordController.screenshotLogEnabled);
                    return;
                }
            // Pause and resume go straight to the simulator without checking whether a run is
            // active.
            case 32:
                MockManager.getInstance().recordController.getClass();
                NaviSimulatorFace.pause();
                return;
            case 33:
                MockManager.getInstance().recordController.getClass();
                NaviSimulatorFace.resume();
                return;
            case 34:
                // Manual speed steps are refused while pendingRequest or simulatorActive is set.
                if (MockManager.getInstance().recordController.pendingRequest) {
                    AnyThreadToast.show("loc\u6587\u4ef6\u52a0\u8f7d\u4e0d\u652f\u6301\u52a0\u901f!");
                    return;
                } else if (MockManager.getInstance().recordController.simulatorActive) {
                    AnyThreadToast.show("\u667a\u80fd\u901f\u5ea6\u6a21\u62df\u4e2d\uff0c\u4e0d\u652f\u6301\u52a0\u901f\uff01");
                    return;
                } else {
                    MockManager.getInstance().recordController.getClass();
                    float simulatorSpeed2 = NaviSimulatorFace.getSpeed();
                    // The step grows with the current speed: 2 for speeds up to 10, 5 above 10 up
                    // to 30, and 10 above 30. For example, a speed of 25 is raised by 5.
                    if (simulatorSpeed2 <= 10.0f) {
                        simulatorSpeed2 = 2.0f;
                    } else if (simulatorSpeed2 <= 30.0f) {
                        simulatorSpeed2 = 5.0f;
                    } else {
                        simulatorSpeed2 = 10.0f;
                    }
                    NaviSimulatorFace.speedUp(simulatorSpeed2);
                    MockManager.getInstance().recordController.getClass();
                    // The notice reads the speed back from the simulator instead of adding the
                    // step itself, so it shows the speed after speedUp.
                    AnyThreadToast.show(String.format(Locale.getDefault(), "\u901f\u5ea6:%.1f", new Object[]{Float.valueOf(NaviSimulatorFace.getSpeed())}));
                    return;
                }
            case 35:
                if (MockManager.getInstance().recordController.pendingRequest) {
                    AnyThreadToast.show("loc\u6587\u4ef6\u52a0\u8f7d\u4e0d\u652f\u6301\u51cf\u901f!");
                    return;
                } else if (MockManager.getInstance().recordController.simulatorActive) {
                    AnyThreadToast.show("\u667a\u80fd\u901f\u5ea6\u6a21\u62df\u4e2d\uff0c\u4e0d\u652f\u6301\u51cf\u901f\uff01");
                    return;
                } else {
                    MockManager.getInstance().recordController.getClass();
                    float simulatorSpeed3 = NaviSimulatorFace.getSpeed();
                    // Uses the same step table as item 34. For example, a speed of 40 is lowered
                    // by 10 and a speed of 8 by 2.
                    float f = simulatorSpeed3 <= 10.0f ? 2.0f : simulatorSpeed3 <= 30.0f ? 5.0f : 10.0f;
                    NaviSimulatorFace.speedDown(f);
                    MockManager.getInstance().recordController.getClass();
                    AnyThreadToast.show(String.format(Locale.getDefault(), "\u901f\u5ea6:%.1f", new Object[]{Float.valueOf(NaviSimulatorFace.getSpeed())}));
                    return;
                }
            case 36:
                // Item 36 stops a run the same way item 31 does. To start, it lists .loc files for
                // NaviSimulatorCallback instead of starting directly. Unlike the mock folder, a
                // missing loc folder is not created, so the list is then empty.
                if (MockManager.getInstance().recordController.isPlaying) {
                    AnyThreadToast.show("mock\u56de\u653e\u548c\u6a21\u62df\u5bfc\u822a\u4e0d\u80fd\u540c\u65f6\u8fdb\u884c");
                    return;
                } else if (MockManager.getInstance().recordController.screenshotLogEnabled) {
                    stopSimulation();
                    return;
                } else if (dialog == null || !dialog.isShowing()) {
                    ArrayList arrayList = new ArrayList();
                    File file = new File(NaviSimulatorFace.getLocFolderPath());
                    if (file.exists()) {
                        File[] listFiles = file.listFiles(new SuffixFileFilter(".loc"));
                        if (listFiles != null && listFiles.length > 0) {
                            // Files are added from the last listFiles entry to the first, the same
                            // reversal used for the .mock list.
                            for (int length = listFiles.length - 1; length >= 0; length--) {
                                arrayList.add(listFiles[length].getAbsolutePath());
                            }
                        }
                    }
                    dialog = MockDialogs.showFileSelector(context, "\u9009\u62e9loc\u6587\u4ef6", arrayList, new NaviSimulatorCallback(this));
                    dialog.setOnDismissListener(new MockMenuDismissListener(this));
                    return;
                } else {
                    return;
                }
            case 37:
                // The new value is the opposite of the current network-location state and is
                // applied only while the simulator flag is set. The check mark reads the state
                // back, so with no run it keeps whatever state it already had.
                if (MockManager.getInstance().recordController.pendingRequest) {
                    AnyThreadToast.show("loc\u6587\u4ef6\u52a0\u8f7d\u4e0d\u652f\u6301\u7f51\u7edc\u5b9a\u4f4d!");
                    return;
                }
                boolean z;
                MockManager instance2 = MockManager.getInstance();
                MockManager.getInstance().recordController.getClass();
                if (NaviSimulatorFace.isNetworkLocOn()) {
                    z = false;
                } else {
                    z = true;
                }
                if (instance2.recordController.screenshotLogEnabled) {
                    NaviSimulatorFace.setNetworkLocOn(z);
                }
                menu.setItemChecked(37, NaviSimulatorFace.isNetworkLocOn());
                return;
            case 38:
                if (MockManager.getInstance().recordController.pendingRequest) {
                    AnyThreadToast.show("loc\u6587\u4ef6\u52a0\u8f7d\u4e0d\u652f\u6301\u667a\u80fd\u901f\u5ea6\uff01");
                    return;
                } else if (!MockManager.getInstance().recordController.screenshotLogEnabled) {
                    AnyThreadToast.show("\u6a21\u5bfc\u8fd8\u6ca1\u5f00\u59cb\uff0c\u5148\u8bd5\u8bd5\u70b9\u51fb\u52a0\u8f7d");
                    return;
                } else {
                    boolean z2 = !MockManager.getInstance().recordController.simulatorActive;
                    MockRecordController speedState = MockManager.getInstance().recordController;
                    if (speedState.screenshotLogEnabled) {
                        speedState.simulatorActive = z2;
                        NaviSimulatorFace.setIntelligentSpeed(speedState.simulatorActive);
                    }
                    menu.setItemChecked(38, MockManager.getInstance().recordController.simulatorActive);
                    return;
                }
            case 41:
                MockRecordController recordController3;
                // Item 41 toggles lane-level mode: it sends command 1 when laneNaviActive is set
                // and command 0 when it is not, then flips the flag. Items 42 to 47 act only while
                // the flag is set.
                if (MockManager.getInstance().recordController.laneNaviActive) {
                    recordController3 = MockManager.getInstance().recordController;
                    recordController3.getClass();
                    NaviSimulatorFace.setLaneNaviCommand(1);
                    recordController3.laneNaviActive = false;
                    AnyThreadToast.show("\u9000\u51fa\u8f66\u9053\u7ea7\u5bfc\u822a");
                } else {
                    recordController3 = MockManager.getInstance().recordController;
                    recordController3.getClass();
                    NaviSimulatorFace.setLaneNaviCommand(0);
                    recordController3.laneNaviActive = true;
                    AnyThreadToast.show("\u8fdb\u5165\u8f66\u9053\u7ea7\u5bfc\u822a");
                }
                menu.setItemChecked(41, MockManager.getInstance().recordController.laneNaviActive);
                return;
            case 42:
                // Items 42 to 45 each send one command, 2 to 5 in order, and only while
                // laneNaviActive is set; otherwise the same hint notice is shown.
                if (MockManager.getInstance().recordController.laneNaviActive) {
                    MockManager.getInstance().recordController.getClass();
                    NaviSimulatorFace.setLaneNaviCommand(2);
                    AnyThreadToast.show("\u5de6\u79fb\u4e00\u4e2a\u8f66\u9053");
                    return;
                }
                AnyThreadToast.show("\u6ca1\u6709\u8fdb\u5165\u8f66\u9053\u7ea7\u5bfc\u822a\uff0c\u8bf7\u70b9\u51fb\u8fdb\u5165\u6309\u94ae\u540e\u518d\u8bd5\u8bd5");
                return;
            case 43:
                if (MockManager.getInstance().recordController.laneNaviActive) {
                    MockManager.getInstance().recordController.getClass();
                    NaviSimulatorFace.setLaneNaviCommand(3);
                    AnyThreadToast.show("\u53f3\u79fb\u4e00\u4e2a\u8f66\u9053");
                    return;
                }
                AnyThreadToast.show("\u6ca1\u6709\u8fdb\u5165\u8f66\u9053\u7ea7\u5bfc\u822a\uff0c\u8bf7\u70b9\u51fb\u8fdb\u5165\u6309\u94ae\u540e\u518d\u8bd5\u8bd5");
                return;
            case 44:
                if (MockManager.getInstance().recordController.laneNaviActive) {
                    MockManager.getInstance().recordController.getClass();
                    NaviSimulatorFace.setLaneNaviCommand(4);
                    AnyThreadToast.show("rtk\u4fe1\u53f7\u5f02\u5e38\u6d4b\u8bd5");
                    return;
                }
                AnyThreadToast.show("\u6ca1\u6709\u8fdb\u5165\u8f66\u9053\u7ea7\u5bfc\u822a\uff0c\u8bf7\u70b9\u51fb\u8fdb\u5165\u6309\u94ae\u540e\u518d\u8bd5\u8bd5");
                return;
            case 45:
                if (MockManager.getInstance().recordController.laneNaviActive) {
                    MockManager.getInstance().recordController.getClass();
                    NaviSimulatorFace.setLaneNaviCommand(5);
                    AnyThreadToast.show("rtk\u89d2\u6807\u5f02\u5e38\u6d4b\u8bd5");
                    return;
                }
                AnyThreadToast.show("\u6ca1\u6709\u8fdb\u5165\u8f66\u9053\u7ea7\u5bfc\u822a\uff0c\u8bf7\u70b9\u51fb\u8fdb\u5165\u6309\u94ae\u540e\u518d\u8bd5\u8bd5");
                return;
            case 46:
                // Toggles recordingPaused, sending command 6 to set it and 7 to clear it. Without
                // lane mode only the hint is shown, and the check mark still mirrors the unchanged
                // flag.
                if (MockManager.getInstance().recordController.laneNaviActive) {
                    MockRecordController recordController4;
                    if (MockManager.getInstance().recordController.recordingPaused) {
                        recordController4 = MockManager.getInstance().recordController;
                        recordController4.getClass();
                        NaviSimulatorFace.setLaneNaviCommand(7);
                        recordController4.recordingPaused = false;
                        AnyThreadToast.show("\u7eb5\u5411\u5339\u914d\u5173\u95ed");
                    } else {
                        recordController4 = MockManager.getInstance().recordController;
                        recordController4.getClass();
                        NaviSimulatorFace.setLaneNaviCommand(6);
                        recordController4.recordingPaused = true;
                        AnyThreadToast.show("\u7eb5\u5411\u5339\u914d\u5f00\u542f");
                    }
                } else {
                    AnyThreadToast.show("\u6ca1\u6709\u8fdb\u5165\u8f66\u9053\u7ea7\u5bfc\u822a\uff0c\u8bf7\u70b9\u51fb\u8fdb\u5165\u6309\u94ae\u540e\u518d\u8bd5\u8bd5");
                }
                menu.setItemChecked(46, MockManager.getInstance().recordController.recordingPaused);
                return;
            case 47:
                // Follows the same pattern as item 46, using autoPlayEnabled and commands 8 to set
                // and 9 to clear.
                if (MockManager.getInstance().recordController.laneNaviActive) {
                    MockRecordController recordController5;
                    if (MockManager.getInstance().recordController.autoPlayEnabled) {
                        recordController5 = MockManager.getInstance().recordController;
                        recordController5.getClass();
                        NaviSimulatorFace.setLaneNaviCommand(9);
                        recordController5.autoPlayEnabled = false;
                        AnyThreadToast.show("\u6a2a\u5411\u5339\u914d\u5173\u95ed");
                    } else {
                        recordController5 = MockManager.getInstance().recordController;
                        recordController5.getClass();
                        NaviSimulatorFace.setLaneNaviCommand(8);
                        recordController5.autoPlayEnabled = true;
                        AnyThreadToast.show("\u6a2a\u5411\u5339\u914d\u5f00\u542f");
                    }
                } else {
                    AnyThreadToast.show("\u6ca1\u6709\u8fdb\u5165\u8f66\u9053\u7ea7\u5bfc\u822a\uff0c\u8bf7\u70b9\u51fb\u8fdb\u5165\u6309\u94ae\u540e\u518d\u8bd5\u8bd5");
                }
                menu.setItemChecked(47, MockManager.getInstance().recordController.autoPlayEnabled);
                return;
            case 50:
                // Opens the options dialog with a DialogListener bound to this controller, unless
                // a dialog is already showing.
                if (dialog == null || !dialog.isShowing()) {
                    dialog = MockDialogs.showMockOptions(context, new DialogListener(this));
                    dialog.setOnDismissListener(new MockMenuDismissListener(this));
                    return;
                }
                return;
            case 52:
                //截屏
                MockEngineDebugHelper instance3 = MockEngineDebugHelper.getInstance();
                instance3.getClass();
                // The capture starts while holding the screenshot singleton's monitor, so it is
                // serialized with any other code that locks the same instance.
                // MockScreenshotCallback is built around the debug helper.
                IMapManager mapManager = DoNotUseTool.getMapManager();
                GLMapViewScreenshot instance4 = GLMapViewScreenshot.getInstance();
                MockScreenshotCallback screenCapture = new MockScreenshotCallback(instance3);
                synchronized (instance4) {
                    instance4.captureMapView(mapManager, screenCapture);
                    return;
                }
            case 53:
                MockEngineDebugHelper instance5 = MockEngineDebugHelper.getInstance();
                instance5.getClass();
                // When no map engine exists yet, the tap does nothing.
                GLMapEngine glMapEngine = AMapController.getInstance().getGLMapEngine();
                if (glMapEngine != null) {
                    // resolve device and engine ids once, then cache them
                    if (MockEngineDebugHelper.engineId == 0) {
                        int[] validDevices = glMapEngine.GetValidDevices();
                        if (validDevices != null && validDevices.length > 0) {
                            MockEngineDebugHelper.renderDevice = validDevices[0];
                        }
                        // With no valid device, the renderDevice stored earlier is used for the
                        // engine lookup. If that lookup yields no ids, engineId stays 0 and both
                        // lookups are tried again on the next tap.
                        int[] engineIDs = glMapEngine.getEngineIDs(MockEngineDebugHelper.renderDevice);
                        if (engineIDs != null && engineIDs.length > 0) {
                            MockEngineDebugHelper.engineId = engineIDs[0];
                        }
                    }
                    int engineId = MockEngineDebugHelper.engineId;
                    if (engineId != 0) {
                        // Asks the engine for business data with key 1006 and zero extra
                        // arguments. The buffer is saved only when value1 is positive and the
                        // buffer is non-null, and the save is scheduled on BackgroundScheduler
                        // with no delay so the click handler returns at once.
                        GLMapEngine.MapParameter businessData = glMapEngine.getBusinessDataParamater(engineId, 1006, 0, 0, 0, 0);
                        if (businessData != null && businessData.value1 > 0) {
                            ByteBuffer value = businessData.value;
                            if (value != null) {
                                BackgroundScheduler.schedule(new EngineBusinessDataSaver(instance5, value), 0L);
                            }
                        }
                    }
                }
                return;
            case 54:
                // Tears down the controller held in the static instance, which is not necessarily
                // this object. If none exists yet, one is created just to be torn down.
                MockDebugSwitchStore.onMenuClosed();
                try {
                    if (instance == null) {
                        instance = new MockMenuController(AdapterEnv.getActivity());
                    }
                    MockMenuController controller = instance;
                    if (controller.menu != null) {
                        // The listener is cleared before the menu is destroyed, so
                        // recordController callbacks stop reaching this controller.
                        MockManager.getInstance().recordController.listener = null;
                        controller.menu.destroy();
                        controller.menu = null;
                    }
                    if (controller.debugInfoView != null) {
                        controller.debugInfoView.removeDebugView();
                        controller.debugInfoView = null;
                    }
                    // Only a dialog that is showing is dismissed and cleared; a hidden one stays
                    // referenced.
                    if (controller.dialog != null && controller.dialog.isShowing()) {
                        controller.dialog.dismiss();
                        controller.dialog = null;
                    }
                } catch (Throwable throwable) {
                    // Any failure inside the try is printed and swallowed instead of being passed
                    // on to the menu.
                    throwable.printStackTrace();
                }
                return;
            case 55:
                // Opens the map options dialog, which takes no result listener, unless another
                // dialog is showing.
                if (dialog == null || !dialog.isShowing()) {
                    dialog = MockDialogs.showMapMockOptions(context);
                    dialog.setOnDismissListener(new MockMenuDismissListener(this));
                    return;
                }
                return;
            case 59:
                // Toggles one emergency state and clears the other four, then syncs the menu. The
                // state code is 5 when on and 0 when off, so tapping twice sends 5 and then 0.
                // Items 60, 61, 63 and 64 follow the same pattern with codes 6, 1, 101 and 100.
                bEmergentSpeedUp = !bEmergentSpeedUp;
                bEmergentSlowDown = false;
                bEmergentUTurn = false;
                horizontalMatch = false;
                verticalMatch = false;
                syncMenuFlags();
                if (bEmergentSpeedUp) {
                    MockManager.getInstance().setState(5);
                    return;
                } else {
                    MockManager.getInstance().setState(0);
                    return;
                }
            case 60:
                bEmergentSlowDown = !bEmergentSlowDown;
                bEmergentSpeedUp = false;
                bEmergentUTurn = false;
                horizontalMatch = false;
                verticalMatch = false;
                syncMenuFlags();
                if (bEmergentSlowDown) {
                    MockManager.getInstance().setState(6);
                    return;
                } else {
                    MockManager.getInstance().setState(0);
                    return;
                }
            case 61:
                bEmergentUTurn = !bEmergentUTurn;
                bEmergentSpeedUp = false;
                bEmergentSlowDown = false;
                horizontalMatch = false;
                verticalMatch = false;
                syncMenuFlags();
                if (bEmergentUTurn) {
                    MockManager.getInstance().setState(1);
                    return;
                } else {
                    MockManager.getInstance().setState(0);
                    return;
                }
            case 63:
                horizontalMatch = !horizontalMatch;
                bEmergentUTurn = false;
                bEmergentSpeedUp = false;
                bEmergentSlowDown = false;
                verticalMatch = false;
                syncMenuFlags();
                if (horizontalMatch) {
                    MockManager.getInstance().setState(101);
                    return;
                } else {
                    MockManager.getInstance().setState(0);
                    return;
                }
            case 64:
                verticalMatch = !verticalMatch;
                bEmergentUTurn = false;
                bEmergentSpeedUp = false;
                bEmergentSlowDown = false;
                horizontalMatch = false;
                syncMenuFlags();
                if (verticalMatch) {
                    MockManager.getInstance().setState(100);
                    return;
                } else {
                    MockManager.getInstance().setState(0);
                    return;
                }
            case 70:
                // Each tap moves mapScale by 0.05, upward for item 70 and downward for item 71.
                changeMapScale(0.05f);
                return;
            case 71:
                changeMapScale(-0.05f);
                return;
            default:
                return;
        }
    }
    
    /**
     * Writes all five exclusive flags to their items, so the flags a click handler cleared are
     * also unchecked on the menu.
     */
    public final void syncMenuFlags() {
        menu.setItemChecked(59, bEmergentSpeedUp);
        menu.setItemChecked(60, bEmergentSlowDown);
        menu.setItemChecked(61, bEmergentUTurn);
        menu.setItemChecked(63, horizontalMatch);
        menu.setItemChecked(64, verticalMatch);
    }
    
    /**
     * On API 23 and later, nothing is built without overlay permission, and the debug window is
     * left alone too. The tree is built only once; later calls only refresh the debug window.
     */
    public final void createMenu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            return;
        }
        if (menu == null) {
            int normalIcon = R.drawable.horus_menu_normal;
            // Each checkable item takes its initial state from the current shared flags, so a
            // rebuilt menu matches any recording, playback or simulation already running.
            AssistantMenuItem rootItem = new AssistantMenuItem(0, "Mock", normalIcon, false, "Mock", normalIcon, -1);
            int pressedIcon = R.drawable.horus_menu_pressed;
            AssistantMenuItem recordGroup = new AssistantMenuItem(10, pressedIcon, "\u5f55\u5236");
            recordGroup.children.add(new AssistantMenuItem(MockManager.getInstance().recordController.isRecording, "\u5f00\u59cb", 11, "\u505c\u6b62"));
            recordGroup.children.add(new AssistantMenuItem(12, "\u6253\u70b9"));
            rootItem.children.add(recordGroup);
            AssistantMenuItem playbackGroup = new AssistantMenuItem(20, pressedIcon, "\u56de\u653e");
            playbackGroup.children.add(new AssistantMenuItem(MockManager.getInstance().recordController.isPlaying, "\u52a0\u8f7d", 21, "\u505c\u6b62"));
            playbackGroup.children.add(new AssistantMenuItem(22, "\u6682\u505c"));
            playbackGroup.children.add(new AssistantMenuItem(23, "\u6062\u590d"));
            playbackGroup.children.add(new AssistantMenuItem(24, "\u52a0\u901f"));
            playbackGroup.children.add(new AssistantMenuItem(25, "\u51cf\u901f"));
            rootItem.children.add(playbackGroup);
            AssistantMenuItem simulatorGroup = new AssistantMenuItem(30, pressedIcon, "\u6a21\u5bfc");
            // Items 36 and 31 both start from screenshotLogEnabled; the handlers later uncheck 36
            // whenever 31 changes.
            simulatorGroup.children.add(new AssistantMenuItem(MockManager.getInstance().recordController.screenshotLogEnabled, "loc", 36, "\u505c\u6b62"));
            simulatorGroup.children.add(new AssistantMenuItem(MockManager.getInstance().recordController.screenshotLogEnabled, "\u52a0\u8f7d", 31, "\u505c\u6b62"));
            simulatorGroup.children.add(new AssistantMenuItem(32, "\u6682\u505c"));
            simulatorGroup.children.add(new AssistantMenuItem(33, "\u6062\u590d"));
            simulatorGroup.children.add(new AssistantMenuItem(MockManager.getInstance().recordController.simulatorActive, "\u667a\u80fd\u5f00", 38, "\u667a\u80fd\u5173"));
            simulatorGroup.children.add(new AssistantMenuItem(34, "\u52a0\u901f"));
            simulatorGroup.children.add(new AssistantMenuItem(35, "\u51cf\u901f"));
            MockManager.getInstance().recordController.getClass();
            boolean isNetworkLocOn = NaviSimulatorFace.isNetworkLocOn();
            simulatorGroup.children.add(new AssistantMenuItem(isNetworkLocOn, "\u7f51\u7edc\u70b9\u5f00", 37, "\u7f51\u7edc\u70b9\u5173"));
            rootItem.children.add(simulatorGroup);
            AssistantMenuItem emergencyGroup = new AssistantMenuItem(58, pressedIcon, "\u6025\u901f");
            emergencyGroup.children.add(new AssistantMenuItem(bEmergentSpeedUp, "\u6025\u52a0\u901f", 59, "\u53d6\u6d88"));
            emergencyGroup.children.add(new AssistantMenuItem(bEmergentSlowDown, "\u6025\u51cf\u901f", 60, "\u53d6\u6d88"));
            emergencyGroup.children.add(new AssistantMenuItem(bEmergentUTurn, "\u6025\u8f6c\u5f2f", 61, "\u53d6\u6d88"));
            rootItem.children.add(emergencyGroup);
            AssistantMenuItem laneGroup = new AssistantMenuItem(40, pressedIcon, "\u8f66\u9053\u7ea7");
            laneGroup.children.add(new AssistantMenuItem(MockManager.getInstance().recordController.laneNaviActive, "\u8fdb\u5165", 41, "\u9000\u51fa"));
            laneGroup.children.add(new AssistantMenuItem(42, "\u5de6\u79fb"));
            laneGroup.children.add(new AssistantMenuItem(43, "\u53f3\u79fb"));
            laneGroup.children.add(new AssistantMenuItem(44, "\u4fe1\u53f7\u5f02\u5e38"));
            laneGroup.children.add(new AssistantMenuItem(45, "\u89d2\u6807\u5f02\u5e38"));
            laneGroup.children.add(new AssistantMenuItem(MockManager.getInstance().recordController.recordingPaused, "\u7eb5\u5411\u5f00", 46, "\u7eb5\u5411\u5173"));
            laneGroup.children.add(new AssistantMenuItem(MockManager.getInstance().recordController.autoPlayEnabled, "\u6a2a\u5411\u5f00", 47, "\u6a2a\u5411\u5173"));
            rootItem.children.add(laneGroup);
            rootItem.children.add(new AssistantMenuItem(50, "\u8bbe\u7f6e"));
            AssistantMenuItem renderGroup = new AssistantMenuItem(51, pressedIcon, "\u6e32\u67d3");
            renderGroup.children.add(new AssistantMenuItem(53, "\u72b6\u6001\u5feb\u7167"));
            renderGroup.children.add(new AssistantMenuItem(52, "\u622a\u56fe"));
            renderGroup.children.add(new AssistantMenuItem(55, "\u8bbe\u7f6e"));
            renderGroup.children.add(new AssistantMenuItem(70, "\u653e\u5927"));
            renderGroup.children.add(new AssistantMenuItem(71, "\u7f29\u5c0f"));
            rootItem.children.add(renderGroup);
            AssistantMenuItem closeItem = new AssistantMenuItem(54, pressedIcon, "\u5173\u95ed");
            rootItem.children.add(closeItem);
            // Registering this controller on recordController sends the SimulatorListener
            // callbacks here; the close action clears the registration again.
            menu = new HorusAssistantMenu(context, rootItem);
            menu.setMenuListener(this);
            MockManager.getInstance().recordController.listener = this;
        }
        updateDebugWindow();
    }
    
    public final void updateDebugWindow() {
        // The overlay is created once, when permission is present and the debug-window preference
        // (default false) is on. Turning the preference off later does not remove an overlay that
        // already exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)) {
            if (PreferenceBooleanReader.getBoolean("SharedPreferences", "com_amap_bundle_horus_debug_window", false)) {
                if (debugInfoView == null) {
                    debugInfoView = new HorusDebugInfoView(context);
                }
            }
        }
    }
    
    public final void changeMapScale(float f) {
        // Clamps the scale to 0.1 to 10. For example, 1.0 plus 0.05 gives 1.05, 9.98 plus 0.05
        // gives 10, and 0.12 minus 0.05 gives 0.1. The stored scale changes even when no map
        // engine exists.
        float f2 = mapScale + f;
        mapScale = f2;
        if (f2 > 10.0f) {
            mapScale = 10.0f;
        } else {
            if (f2 < 0.1f) {
                mapScale = 0.1f;
            }
        }
        MockEngineDebugHelper engineHelper = MockEngineDebugHelper.getInstance();
        float scale = mapScale;
        engineHelper.getClass();
        GLMapEngine glMapEngine = AMapController.getInstance().getGLMapEngine();
        if (glMapEngine != null) {
            // renderDevice is refreshed from the first valid device on every call; with no valid
            // device, the value stored earlier is used.
            int[] validDevices = glMapEngine.GetValidDevices();
            if (validDevices != null && validDevices.length > 0) {
                MockEngineDebugHelper.renderDevice = validDevices[0];
            }
            // Render time is reset only when the engine reports that the scale changed. The scale
            // and that result are then posted to the helper's main handler through
            // RenderScaleResultToast.
            boolean scaleChanged = AMapController.getInstance().renderDeviceContextScaleChanged(MockEngineDebugHelper.renderDevice, scale);
            if (scaleChanged) {
                AMapController.getInstance().resetRenderTime(MockEngineDebugHelper.renderDevice);
            }
            engineHelper.mainHandler.post(new RenderScaleResultToast(scale, scaleChanged));
        }
    }
}
