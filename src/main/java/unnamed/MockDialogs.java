/*
 * Builds the mock and debug settings dialogs: a file picker that turns a list of paths into
 * selectable rows, two switch panels backed by one shared preference store, and a date-time
 * picker. Each builder inflates a layout, fills its views, attaches listener objects and shows an
 * AlertDialog that tapping outside cannot close. The switch panels set every switch from stored
 * booleans before attaching listeners, so opening a panel fires none of them. The map panel also
 * forwards each change to a numbered engine debug slot. The date picker is kept in a static field,
 * and no new one is built while that field is set.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.amap.api.services.a.MockDebugSwitchStore;
import com.amap.api.services.support.MockEngineDebugHelper;
import com.amap.api.services.support.UiThreadPoster;
import com.amap.bundle.mapstorage.MapSharePreference;
import com.autonavi.widget.switchview.SwitchButton;
import com.cynetia.navisdk.BuildConfig;
import com.cynetia.solution.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class MockDialogs {
    /**
     * Formats to minute precision on a 24-hour clock in the device's default locale, so a time of
     * half past three in the afternoon shows its time part as 15:30.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    // --------- 日期选择弹窗引用 ----------
    public static AlertDialog datePickerDialog;

    // --------- 文件选择器数据模型 ----------
    public static final class MockFileItem {
        /**
         * Only the last path segment, shown as the row label.
         */
        public String fileName;
        /**
         * Full path exactly as given in the list passed to showFileSelector.
         */
        public String filePath;
        /**
         * Selection flag that getView reads to choose the checked or unchecked icon; every item
         * starts false.
         */
        public boolean isMocked;
    }

    // --------- 回调接口 ----------
    public interface FileSelectCallback { void onFileSelected(String filePath, long mockTimeMs); }
    public interface DateTimeCallback { void onDateTimeSelected(long timeMillis); }
    public interface SwitchCallback { void onToggled(boolean checked); }

    // --------- 列表适配器 ----------
    public static class FileListAdapter extends ArrayAdapter<MockFileItem> {
        /**
         * Passes 0 as the layout resource because getView below inflates its own row layout; the
         * default ArrayAdapter row view would need a real resource, so getView must stay
         * overridden.
         */
        public FileListAdapter(@NonNull Context context, List<MockFileItem> fileInfos) {
            super(context, 0, fileInfos);
        }
        @NonNull @Override
        public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            // Rows use the view holder pattern: a new row is inflated once, its two child views
            // are cached in a holder stored as the tag, and a recycled row gets its holder back
            // from the tag instead of searching the view tree again. This works only because every
            // row reaching this adapter was inflated here, so each tag is a FileItemViewHolder.
            final FileItemViewHolder holder;
            View view;
            if(convertView == null) {
                holder = new FileItemViewHolder();
                // Inflating against parent with attachToRoot false applies the list's layout
                // params without adding the row, since the ListView adds it itself.
                view = LayoutInflater.from(getContext()).inflate(R.layout.horus_mock_file_selector_item, parent, false);
                holder.nameText = view.findViewById(R.id.mock_file_name);
                holder.checkIcon = view.findViewById(R.id.mock_file_check);
                view.setTag(holder);
            }else{
                view = convertView;
                holder = (FileItemViewHolder) view.getTag();
            }
            MockFileItem info = getItem(position);
            // A null item leaves the row, possibly a recycled one, showing whatever it displayed
            // last.
            if(null != info) {
                holder.nameText.setText(info.fileName);
                // Both branches set an icon, so a recycled row never keeps the previous item's
                // check state.
                if(info.isMocked) {
                    holder.checkIcon.setImageResource(R.drawable.select_mock_window);
                }else{
                    holder.checkIcon.setImageResource(R.drawable.select_un_mock_window);
                }
            }
            return view;
        }
    }

    /**
     * Cache of one row's label and check icon, kept as the tag of that row's view.
     */
    public static final class FileItemViewHolder {
        public TextView nameText;
        public ImageView checkIcon;
    }

    // --------- 顶层方法 ----------
    public static AlertDialog showFileSelector(Context context, String title, ArrayList<String> fileList, FileSelectCallback callback) {
        ArrayList<MockFileItem> fileItems = new ArrayList<>();
        // A null fileList throws NullPointerException here; an empty list gives a dialog with no
        // rows.
        for(String path : fileList) {
            MockFileItem fi = new MockFileItem();
            // For example, the path logs/run1.dat gives the name run1.dat.
            fi.fileName = new File(path).getName();
            fi.filePath = path;
            fi.isMocked = false;
            fileItems.add(fi);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.horus_mock_file_selector_layout, null);
        ListView fileList2 = view.findViewById(R.id.mock_file_list);
        final TextView playbackTimeView = view.findViewById(R.id.mock_playback_time);
        final FileListAdapter adapter = new FileListAdapter(context, fileItems);
        fileList2.setOnItemClickListener(new SingleSelectItemListener(fileItems, adapter));
        playbackTimeView.setOnClickListener(new DateTagClickListener(context));
        fileList2.setAdapter(adapter);

        // show() creates the dialog, displays it and returns it, so the settings below apply to a
        // dialog that is already on screen.
        AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle(title)
                .setView(view)
                .setPositiveButton("确定", new FileConfirmListener(fileItems, view, callback))
                .setNegativeButton("取消", new FileCancelListener())
                .setNeutralButton("上传", new FileSelectClickListener(context, fileItems))
                .show();
        // Tapping outside no longer closes the dialog; the buttons and the back key still do.
        dialog.setCanceledOnTouchOutside(false);

        UiThreadPoster.post(new LayoutRequestTask(view));
        return dialog;
    }

    /**
     * All fifteen switches are set from the shared preference store before any gets a listener, so
     * restoring saved states triggers no listener. Only the debug window toggle is given
     * dialogListener, which lets that one switch reach the caller.
     */
    public static AlertDialog showMockOptions(Context context, final DialogListener dialogListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.horus_mock_op_layout, null);
        SwitchButton recordButton   = view.findViewById(R.id.mock_record_enable_video);
        SwitchButton playbackButton = view.findViewById(R.id.mock_playback_enable_video);
        SwitchButton enableCase     = view.findViewById(R.id.mock_case_enable);
        SwitchButton enableSystemLogScreenShot = view.findViewById(R.id.mock_case_use_system_logScreenshot);
        SwitchButton websocketButton= view.findViewById(R.id.mock_websocket_enable);
        SwitchButton debugWindow         = view.findViewById(R.id.mock_show_debug_window);
        SwitchButton debugDynamicScaleWindow  = view.findViewById(R.id.horus_show_dynamic_scale_debug);
        SwitchButton useLocalTTS = view.findViewById(R.id.horus_use_local_tts_event);
        SwitchButton cameraDebugView    = view.findViewById(R.id.mock_show_camera_debug_info);
        SwitchButton cardDebugView    = view.findViewById(R.id.mock_show_card_debug_info);
        SwitchButton showDrawAllTexture    = view.findViewById(R.id.mock_show_draw_all_texture);
        SwitchButton useDebugModecollisionres = view.findViewById(R.id.horus_collisionres_debug);
        SwitchButton tbtLogSwitch = view.findViewById(R.id.tbt_log_switch);
        SwitchButton useRecordConfigSwitch = view.findViewById(R.id.use_record_config_switch);
        SwitchButton alcLogDebugSwitch = view.findViewById(R.id.alc_log_debug_switch);

        // Both switch panels read the store named SharedPreferences, and every key defaults to
        // false when absent except the one for the last switch below.
        SharedPreferences sharedPreferences = new MapSharePreference("SharedPreferences").sharedPrefs();
        recordButton.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_mock_record_video", false));
        playbackButton.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_mock_playback_video", false));
        enableCase.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_mock_case", false));
        enableSystemLogScreenShot.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_mock_use_system_logscreenshot", false));
        websocketButton.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_mock_websocket", false));
        debugWindow.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_debug_window", false));
        debugDynamicScaleWindow.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_dynamic_scale_debug", false));
        useLocalTTS.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_mock_use_local_tts", false));
        cameraDebugView.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_camera_debug", false));
        cardDebugView.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_card_debug", false));
        showDrawAllTexture.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_draw_all_texture", false));
        useDebugModecollisionres.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_mock_collisionres_debug", false));//碰撞剔除
        tbtLogSwitch.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_mock_tbt_log_switch", false));
        boolean isUseRecordConfigSwitch = sharedPreferences.getBoolean("com_amap_bundle_horus_use_record_config_switch", false);
        useRecordConfigSwitch.setChecked(isUseRecordConfigSwitch);
        // The default depends on the build: with ENGINE_BUILD_TYPE 0 the switch starts off when
        // nothing is stored, and any other value starts it on; a stored value always takes
        // precedence.
        alcLogDebugSwitch.setChecked(sharedPreferences.getBoolean("com_amap_bundle_horus_mock_alc_log_debug_switch",BuildConfig.ENGINE_BUILD_TYPE != 0));


        recordButton.setOnCheckedChangeListener(new SwitchCheckListener());
        playbackButton.setOnCheckedChangeListener(new ScreenRecordingToggleListener());
        enableCase.setOnCheckedChangeListener(new CaseToggle());
        enableSystemLogScreenShot.setOnCheckedChangeListener(new SystemLogScreenshotToggle());
        websocketButton.setOnCheckedChangeListener(new WebSocketToggle());
        // The only listener given dialogListener, so this toggle is the one that can call back
        // into the code that opened the panel.
        debugWindow.setOnCheckedChangeListener(new  DebugWindowToggle(dialogListener));
        debugDynamicScaleWindow.setOnCheckedChangeListener(new  DynamicScaleDebugToggle());
        cameraDebugView.setOnCheckedChangeListener(new CameraDebugToggle());
        cardDebugView.setOnCheckedChangeListener(new CardDebugToggle());
        showDrawAllTexture.setOnCheckedChangeListener(new DrawAllTextureToggle());
        useLocalTTS.setOnCheckedChangeListener(new LocalTtsToggle());
        useDebugModecollisionres.setOnCheckedChangeListener(new DebugModeCheckListener());
        tbtLogSwitch.setOnCheckedChangeListener(new TbtLogToggle());
        useRecordConfigSwitch.setOnCheckedChangeListener(new RecordConfigToggle());
        alcLogDebugSwitch.setOnCheckedChangeListener(new DebugLogSwitchListener());


        AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("设置").setView(view)
                .setPositiveButton("关闭", new MockOptionsCloseListener())
                .show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Every switch is set from preferences before its listener is attached; each listener forwards
     * the new state both to MockDebugSwitchStore and to MockEngineDebugHelper under a fixed numeric slot.
     */
    public static AlertDialog showMapMockOptions(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.map_mock_op_layout, null);
        SwitchButton collisionView = view.findViewById(R.id.mock_debug_setting_collision);
        SwitchButton cardView      = view.findViewById(R.id.mock_debug_setting_card);
        SwitchButton roadNameView  = view.findViewById(R.id.mock_debug_setting_road_name);
        SwitchButton poibuildingView  = view.findViewById(R.id.mock_debug_setting_poi_building);
        SwitchButton pointInfoView = view.findViewById(R.id.mock_debug_setting_point_info);
        SwitchButton disableRecommendView = view.findViewById(R.id.mock_debug_setting_disable_recommend);
        SwitchButton disableSmartView = view.findViewById(R.id.mock_debug_setting_disable_smart);
        SwitchButton disableOthersView = view.findViewById(R.id.mock_debug_setting_disable_others);

        SharedPreferences sharedPreferences = new MapSharePreference("SharedPreferences").sharedPrefs();
        // Every key here defaults to false, so with nothing stored all eight switches start off.
        collisionView.setChecked(      sharedPreferences.getBoolean("com_amap_bundle_horus_mock_debug_collision_enable", false));
        cardView.setChecked(           sharedPreferences.getBoolean("com_amap_bundle_horus_mock_debug_card_enable", false));
        roadNameView.setChecked(       sharedPreferences.getBoolean("com_amap_bundle_horus_mock_debug_road_name_enable", false));
        poibuildingView.setChecked(       sharedPreferences.getBoolean("com_amap_bundle_horus_mock_debug_road_name_enable", false));
        pointInfoView.setChecked(

                sharedPreferences.getBoolean("com_amap_bundle_horus_mock_debug_point_info_enable", false));
        disableRecommendView.setChecked(
                sharedPreferences.getBoolean("com_amap_bundle_horus_mock_debug_disable_recommend", false));
        disableSmartView.setChecked(
                sharedPreferences.getBoolean("com_amap_bundle_horus_mock_debug_disable_smart", false));
        disableOthersView.setChecked(
                sharedPreferences.getBoolean("com_amap_bundle_horus_mock_debug_disable_others", false));

        // Slot numbers used by these listeners: collision 3, card 1, road name 2, POI building 4,
        // point info 11, and the three disable switches 12, 13 and 14; the value sent is 1 when
        // checked and 0 when not.
        collisionView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockDebugSwitchStore.setCollisionEnable(isChecked);
                MockEngineDebugHelper.getInstance().setDebugOption(3, isChecked?1:0);
            }
        });

        cardView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockDebugSwitchStore.setCardEnable(isChecked);
                MockEngineDebugHelper.getInstance().setDebugOption(1, isChecked?1:0);
            }
        });

        roadNameView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockDebugSwitchStore.setRoadNameEnable(isChecked);
                MockEngineDebugHelper.getInstance().setDebugOption(2, isChecked?1:0);
            }
        });
        poibuildingView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockDebugSwitchStore.setPoiBuildingEnable(isChecked);
                MockEngineDebugHelper.getInstance().setDebugOption(4, isChecked?1:0);
            }
        });

        pointInfoView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockDebugSwitchStore.setPointInfoEnable(isChecked);
                MockEngineDebugHelper.getInstance().setDebugOption(11, isChecked?1:0);
            }
        });

        disableRecommendView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockDebugSwitchStore.setDisableRecommend(isChecked);
                MockEngineDebugHelper.getInstance().setDebugOption(12, isChecked?1:0);
            }
        });

        disableSmartView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockDebugSwitchStore.setDisableSmart(isChecked);
                MockEngineDebugHelper.getInstance().setDebugOption(13, isChecked?1:0);
            }
        });

        disableOthersView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                MockDebugSwitchStore.setDisableOthers(isChecked);
                MockEngineDebugHelper.getInstance().setDebugOption(14, isChecked?1:0);
            }
        });

        // Only slots 11 to 14 get the stored values pushed to MockEngineDebugHelper when the dialog opens; slots 1 to
        // 4 are updated only when a switch changes.
        MockEngineDebugHelper.getInstance().setDebugOption(11, sharedPreferences.getBoolean("com_amap_bundle_horus_mock_debug_point_info_enable", false)?1:0);
        MockEngineDebugHelper.getInstance().setDebugOption(12, sharedPreferences.getBoolean("com_amap_bundle_horus_mock_debug_disable_recommend", false)?1:0);
        MockEngineDebugHelper.getInstance().setDebugOption(13, sharedPreferences.getBoolean("com_amap_bundle_horus_mock_debug_disable_smart", false)?1:0);
        MockEngineDebugHelper.getInstance().setDebugOption(14, sharedPreferences.getBoolean("com_amap_bundle_horus_mock_debug_disable_others", false)?1:0);

        // Closing only dismisses, because each switch already sent its change to the store and the
        // helper when it moved.
        AlertDialog dialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                .setTitle("设置")
                .setView(view)
                .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Builds and shows the picker only while datePickerDialog is null. A call made while the field
     * is still set returns without showing anything, so that call's initTimeInMillis and callback
     * are ignored and the callback from the first call stays in use.
     */
    public static void showDatePicker(Context context, long initTimeInMillis, DateTimeCallback callback) {
        if(null == datePickerDialog){
            View view = LayoutInflater.from(context).inflate(R.layout.horus_mock_date_pick_layout, null);
            DatePicker datePicker = view.findViewById(R.id.mock_date_picker);
            TimePicker timePicker = view.findViewById(R.id.mock_time_picker);
            // Calendar uses the default time zone, so the pickers show local wall-clock time for
            // initTimeInMillis.
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(initTimeInMillis);
            // Calendar.MONTH is zero-based, the same as DatePicker.init expects, so it passes
            // through unchanged; the null argument attaches no date-change listener.
            datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), null);
            // HOUR_OF_DAY runs from 0 to 23, matching the 24-hour view set just below, so an
            // evening hour of 21 shows as 21 rather than 9.
            timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
            timePicker.setIs24HourView(true);
            datePickerDialog = new AlertDialog.Builder(context, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                    .setTitle("选择mock日期时间")
                    .setView(view)
                    .setPositiveButton("确定", new DateConfirmListener(callback, datePicker, timePicker))
                    .setNegativeButton("取消", new DateCancelListener())
                    .show();
            datePickerDialog.setCanceledOnTouchOutside(false);
            // The dismiss listener runs however the dialog closes, whether by either button or by
            // the back key.
            datePickerDialog.setOnDismissListener(new DialogDismissListener());
        }
    }
}
