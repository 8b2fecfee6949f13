/*
 * Floating, draggable window that lists location log lines newest-first and offers controls for
 * the log source, GPS filtering and RTK mocking. addLog posts each message to the UI thread and
 * stamps it with an HH:mm:ss.SSS time. It then either inserts the entry at the top of logs or,
 * while the user is touching the list, parks it in pendingLogs until a later addLog finds the list
 * released. The radio group and RTK checkbox read and write flags on LocationManagerProxy, while
 * the GPS checkbox only forwards its state to the registered LocationLogListener. Dragging moves
 * the window through the WindowManager using the params given to setLayoutParams, and the close
 * icon calls the OnCloseListener.
 */
package com.amap.bundle.location.floatview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.services.support.LocationServiceImpl;
import com.amap.location.sdk.fusion.LocationManagerProxy;
import com.cynetia.solution.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.LocationLogFloatViewManager;

public class LocationLogFloatView extends LinearLayout implements View.OnClickListener {

    /**
     * Displayed entries, newest at index 0; each is a timestamp and a message joined by "@#&". The
     * adapter holds this same list, so any insert or clear here shows after notifyDataSetChanged.
     */
    public List<String> logs = new ArrayList<>();
    public ListView logListView;
    public LogAdapter adapter;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Resolved during field initialization, which runs after super(context), so getContext()
     * already returns the context here.
     */
    public WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    /**
     * Raw screen coordinates of the previous drag event; each move applies only the difference
     * since this point.
     */
    public int lastX;
    public int lastY;
    public RadioGroup sourceRadioGroup;
    public CheckBox filterGpsCheckBox;
    public CheckBox mockRtkCheckBox;
    public OnCloseListener onCloseListener;
    public SimpleDateFormat timeFormat;
    /**
     * Entries collected while the list is being touched, merged into logs by the next addLog whose
     * runnable finds the list untouched.
     */
    public List<String> pendingLogs = new ArrayList<>();
    public LocationLogFloatViewManager.LocationLogListener locationLogListener;
    /**
     * Written by the list's touch listener and read in addLog's posted runnable, both of which run
     * on the UI thread.
     */
    public boolean listTouched;


    public LocationLogFloatView(Context context) {
        super(context);
        initView();
    }

    public class LogAdapter extends BaseAdapter {
        public List<String> items;
        public LayoutInflater inflater;

        public LogAdapter(Context context, List<String> items) {
            this.items = items;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // 如果缓存convertView为空，则需要创建View
            if (convertView == null) {
                holder = new ViewHolder();
                // 根据自定义的Item布局加载布局
                convertView = inflater.inflate(R.layout.location_list_item, null);
                holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
                holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);

                // 将设置好的布局保存到缓存中，并将其设置在Tag里，以便后面方便取出Tag
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // "@#&" contains no regex metacharacters, so split treats it literally. An entry whose
            // message itself contains "@#&" yields more than two parts, and its row's texts are
            // left as they were, which for a recycled view means the text of another entry.
            String[] item = items.get(position).split("@#&");
            if(item.length == 2){
                holder.timeView.setText(item[0]+" : ");
                holder.contentView.setText(item[1]);
            }
            return convertView;
        }

        // ListView Item的View对象
        public final class ViewHolder {
            public TextView contentView;
            public TextView timeView;
        }
    }

    public void addLog(final String info) {
        // Posting moves the list mutation onto the UI thread, so callers on other threads do not
        // touch logs directly. The timestamp is taken when the runnable runs, not when addLog is
        // called.
        logListView.post(new Runnable() {
            @Override
            public void run() {
                // While a finger is on the list, new entries are held back so the rows do not
                // shift under the user.
                if (listTouched) {
                    pendingLogs.add(timeFormat.format(new Date()) + "@#&" + info);
                } else {
                    // Each pending entry is inserted at index 0 in buffer order, so the newest
                    // ends on top: pending [a, b] gives logs [b, a, ...], and then the current
                    // entry goes above b.
                    for (String log : pendingLogs) {
                        logs.add(0, log);
                    }
                    logs.add(0, timeFormat.format(new Date()) + "@#&" + info);
                    adapter.notifyDataSetChanged();
                    // Returns the list to the top so the newest entry is visible.
                    logListView.smoothScrollToPosition(0);
                    pendingLogs.clear();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (onCloseListener != null) {
                    onCloseListener.onClose();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Must be given the params the view was added with before the first drag, because the move
     * handler writes to layoutParams.x and y.
     */
    public void setLayoutParams(WindowManager.LayoutParams params) {
        this.layoutParams = params;
    }

    public final void initView() {
        View view = View.inflate(getContext(), R.layout.location_layout_float_view, this);
        logListView = view.findViewById(R.id.lv_location_log);
        sourceRadioGroup = view.findViewById(R.id.rg_log);
        // LocationServiceImpl.getInstance() is called before every LocationManagerProxy.getInstance() call in this class;
        // keep that pairing.
        LocationServiceImpl.getInstance();
        LocationManagerProxy locationService = LocationManagerProxy.getInstance();
        // The initial selection mirrors the proxy's debug-log flag. The checked-change listener is
        // registered further down, so this check neither clears logs nor shows a toast.
        sourceRadioGroup.check(locationService.isDebugLogEnable() ? R.id.rb_sdk_log : R.id.rb_engine_log);
        filterGpsCheckBox = view.findViewById(R.id.cb_filter_gps);
        mockRtkCheckBox = view.findViewById(R.id.cb_mock_rtk);
        adapter = new LogAdapter(getContext(), logs);
        logListView.setAdapter(adapter);
        ImageView close = view.findViewById(R.id.iv_close);
        close.setOnClickListener(this);

        LocationServiceImpl.getInstance();
        // This is also set before the RTK listener is attached, so restoring the state neither
        // calls enableRTKMock nor shows a toast.
        mockRtkCheckBox.setChecked(LocationManagerProxy.getInstance().isRTKMockEnable());
        TextView signalCode = view.findViewById(R.id.signal_code);
        TextView signalView = view.findViewById(R.id.signal_info);
        // Dragging anywhere on the root view moves the window. On each move, x gains the current
        // raw X minus lastX: with lastX 100 and raw X 130, 30 is added to layoutParams.x and lastX
        // becomes 130. Returning true consumes the gesture.
        view.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // 手指移动的时候更新悬浮窗的位置
                        int dx = (int) event.getRawX();
                        int dy = (int) event.getRawY();
                        layoutParams.x += dx - lastX;
                        layoutParams.y += dy - lastY;

                        lastX = dx;
                        lastY = dy;
                        windowManager.updateViewLayout(LocationLogFloatView.this, layoutParams);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        logListView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // DOWN and MOVE mark the list as touched; any other action, such as UP or CANCEL,
                // clears the flag. Buffered entries appear only on the next addLog, not at the
                // moment of release.
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                    listTouched = true;
                } else {
                    listTouched = false;
                }
                // Returning false leaves the event to the ListView, so it still scrolls.
                return false;
            }
        });

        sourceRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean isSdk = checkedId == R.id.rb_sdk_log;
                Toast.makeText(getContext(), isSdk ? "切为SDK日志" : "切为引擎日志", Toast.LENGTH_SHORT).show();
                // Switching the source empties the displayed list, then turns the proxy's debug
                // logging on only when the SDK button is chosen.
                logs.clear();
                adapter.notifyDataSetChanged();
                LocationServiceImpl.getInstance();
                LocationManagerProxy.getInstance().setDebugLogEnable(isSdk);
            }
        });
        filterGpsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no listener set, the checkbox toggles with no callback and no toast.
                if (locationLogListener != null) {
                    locationLogListener.onFilterGpsChanged(isChecked);
                    Toast.makeText(getContext(), isChecked ? "过滤GPS" : "不过滤GPS", Toast.LENGTH_SHORT)
                            .show();
                }
            }
        });

        mockRtkCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LocationServiceImpl.getInstance();
                // The toast tells the user the change takes effect only after a restart.
                LocationManagerProxy.getInstance().enableRTKMock(isChecked);
                Toast.makeText(getContext(), isChecked ? "启用模拟RTK 重启生效！" : "禁用模拟RTK 重启生效！", Toast.LENGTH_SHORT)
                        .show();
            }
        });
        // Created at the end of initView, which the constructor runs, so the format exists before
        // any addLog runnable can use it.
        timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");
    }

    public void setLocationLogListener(LocationLogFloatViewManager.LocationLogListener locationLogListener) {
        this.locationLogListener = locationLogListener;
    }

    public void setOnClickFloatView(OnCloseListener listener) {
        this.onCloseListener = listener;
    }

    public interface OnCloseListener {
        void onClose();
    }

    /**
     * Reads the radio group itself, so the result follows the current on-screen choice rather than
     * the proxy's flag.
     */
    public boolean isSdkLogSelected() {
        return sourceRadioGroup.getCheckedRadioButtonId() == R.id.rb_sdk_log;
    }
}
