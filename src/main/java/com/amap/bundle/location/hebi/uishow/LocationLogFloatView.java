/*
 * Shows a draggable floating window that lists timestamped location log lines, newest first, with
 * controls to pick the log source, filter GPS and toggle mock RTK. Each line passed to addLog is
 * posted to the list view's message queue, stamped, and then either shown at once or held in
 * pendingLogs while a finger is on the list; held lines are flushed ahead of the next line.
 * Dragging the root view moves the window by rewriting the shared layout params and calling
 * updateViewLayout, so setLayoutParams must first receive the params the view was added with. The
 * static accessors let the anonymous listeners read and write the view's fields.
 */
package com.amap.bundle.location.hebi.uishow;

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

import com.amap.location.sdkh.AmapLocationService;
import com.autonavi.common.utils.DebugConstant;
import com.cynetia.solution.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.LocationLogFloatViewManager;

public class LocationLogFloatView extends LinearLayout implements View.OnClickListener
{
  public LogAdapter adapter;
  public WindowManager.LayoutParams layoutParams;
  public CloseListener closeListener;
  public LocationLogFloatViewManager.LocationLogListener logListener;
  public ListView logListView;
  public RadioGroup logTypeGroup;
  public CheckBox mockRtkCheckBox;
  public CheckBox filterGpsCheckBox;
  /**
   * Last raw screen position of the dragging finger in pixels, reset on every down and move so
   * each move applies only the delta since the previous event.
   */
  public int downX;
  public int downY;
  /**
   * Set by the list's touch listener on down or move and cleared on any other action; while it is
   * true, addLog buffers lines instead of redrawing under the finger.
   */
  public boolean listTouched;
  /**
   * Shown entries, newest at index 0, each stored as "time@#&text"; the adapter holds this same
   * list, so changes need notifyDataSetChanged.
   */
  public List<String> logs = new ArrayList();
  public List<String> pendingLogs = new ArrayList();
  public SimpleDateFormat timeFormat;
  /**
   * Field initializers run after super(context), so getContext() is already valid here.
   */
  public WindowManager windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);

  public LocationLogFloatView(Context context) {
    super(context);
    initView();
  }

  public static WindowManager.LayoutParams getWindowLayoutParams(LocationLogFloatView view) {
    return view.layoutParams;
  }

  public static LocationLogFloatViewManager.LocationLogListener getLocationLogListener(LocationLogFloatView view) {
    return view.logListener;
  }

  public static int getDownY(LocationLogFloatView view) {
    return view.downY;
  }

  public static LogAdapter getAdapter(LocationLogFloatView view) {
    return view.adapter;
  }

  /**
   * Returns the value it stored, as do the other setters, so callers can use it inline.
   */
  public static boolean setListTouched(LocationLogFloatView view, boolean touched) {
    view.listTouched = touched;
    return touched;
  }

  public static int setDownX(LocationLogFloatView view, int x) {
    view.downX = x;
    return x;
  }

  public static int getDownX(LocationLogFloatView view) {
    return view.downX;
  }

  public static List getLogs(LocationLogFloatView view) {
    return view.logs;
  }

  public static ListView getLogListView(LocationLogFloatView view) {
    return view.logListView;
  }

  public static int setDownY(LocationLogFloatView view, int y) {
    view.downY = y;
    return y;
  }

  public static boolean isListTouched(LocationLogFloatView view) {
    return view.listTouched;
  }

  public static SimpleDateFormat getTimeFormat(LocationLogFloatView view) {
    return view.timeFormat;
  }

  public static WindowManager getWindowManager(LocationLogFloatView view) {
    return view.windowManager;
  }

  public static List getPendingLogs(LocationLogFloatView view) {
    return view.pendingLogs;
  }

  /**
   * Timestamps are taken when the posted runnable runs, not when addLog is called.
   */
  public void addLog(final String paramString) {
    this.logListView.post(new Runnable() {
        @Override
        public void run() {
          // While the user touches the list, new entries are buffered instead of shown
          if (LocationLogFloatView.isListTouched(LocationLogFloatView.this)) {
            LocationLogFloatView.getPendingLogs(LocationLogFloatView.this).add(LocationLogFloatView.getTimeFormat(LocationLogFloatView.this).format(new Date()) + "@#&" + paramString);
          } else {
            // Each pending entry is inserted at index 0 in arrival order, so with pending [a, b]
            // and shown [x] the list becomes [b, a, x], and the new line then goes above b.
            Iterator localIterator = LocationLogFloatView.getPendingLogs(LocationLogFloatView.this).iterator();
            while (localIterator.hasNext()) {
              final String str = (String)localIterator.next();
              LocationLogFloatView.getLogs(LocationLogFloatView.this).add(0, str);
            }
            LocationLogFloatView.getLogs(LocationLogFloatView.this).add(0, LocationLogFloatView.getTimeFormat(LocationLogFloatView.this).format(new Date()) + "@#&" + paramString);
            LocationLogFloatView.getAdapter(LocationLogFloatView.this).notifyDataSetChanged();
            LocationLogFloatView.getLogListView(LocationLogFloatView.this).smoothScrollToPosition(0);
            // Cleared only after the flush, so buffered lines are added exactly once.
            LocationLogFloatView.getPendingLogs(LocationLogFloatView.this).clear();
          }
        }
      });
  }

  @Override
  public void onClick(View paramView)
  {
    int i = paramView.getId();
    // The close icon is the only view registered with this listener; nothing happens if no close
    // listener was set.
    if (i == R.id.iv_close) {
      if (this.closeListener != null)
        this.closeListener.onClose();
    }
  }

  public boolean isSdkLogSelected() {
    // True only when the SDK radio button is checked; the group starts on it only when the debug
    // constant is set.
    return this.logTypeGroup.getCheckedRadioButtonId() == R.id.rb_sdk_log;
  }

  public final void initView() {
    View localView = inflate(getContext(), R.layout.location_layout_float_view, this);
    this.logListView = ((ListView)localView.findViewById(R.id.lv_location_log));
    this.logTypeGroup = ((RadioGroup)localView.findViewById(R.id.rg_log));
    // Checked before the change listener is attached, so the initial choice neither clears the log
    // nor changes the service's debug logging.
    this.logTypeGroup.check(DebugConstant.DEBUG ? R.id.rb_sdk_log : R.id.rb_engine_log);
    this.filterGpsCheckBox = ((CheckBox)localView.findViewById(R.id.cb_filter_gps));
    this.mockRtkCheckBox = ((CheckBox)localView.findViewById(R.id.cb_mock_rtk));
    this.adapter = new LogAdapter(getContext(), this.logs);
    this.logListView.setAdapter(this.adapter);

    ((ImageView)localView.findViewById(R.id.iv_close)).setOnClickListener(this);


    // Likewise set before its listener exists, so reflecting the stored state does not call
    // enableRTKMock again.
    this.mockRtkCheckBox.setChecked(AmapLocationService.getInstance().isRTKMockEnable());
    final TextView signalCode = (TextView)localView.findViewById(R.id.signal_code);
    final TextView signalInfo = (TextView)localView.findViewById(R.id.signal_info);

    // Dragging the view moves the floating window
    localView.setOnTouchListener(new View.OnTouchListener()
    {
      @Override
      public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
      {
        switch (paramMotionEvent.getAction())
        {
        case MotionEvent.ACTION_MOVE:
          int i = (int)paramMotionEvent.getRawX();
          int j = (int)paramMotionEvent.getRawY();
          WindowManager.LayoutParams localLayoutParams1 = LocationLogFloatView.getWindowLayoutParams(LocationLogFloatView.this);
          int i1 = LocationLogFloatView.getWindowLayoutParams(LocationLogFloatView.this).x;
          int i2 = LocationLogFloatView.getDownX(LocationLogFloatView.this);
          // Worked case: window x 100, last raw x 300, new raw x 320 gives x 120, and 320 becomes
          // the new reference for the next move.
          localLayoutParams1.x = (i1 + (i - i2));
          WindowManager.LayoutParams localLayoutParams2 = LocationLogFloatView.getWindowLayoutParams(LocationLogFloatView.this);
          int i3 = LocationLogFloatView.getWindowLayoutParams(LocationLogFloatView.this).y;
          int i4 = LocationLogFloatView.getDownY(LocationLogFloatView.this);
          localLayoutParams2.y = (i3 + (j - i4));
          LocationLogFloatView.setDownX(LocationLogFloatView.this, i);
          LocationLogFloatView.setDownY(LocationLogFloatView.this, j);
          // Throws if the layout params were never set, because the fields above are read from
          // them.
          LocationLogFloatView.getWindowManager(LocationLogFloatView.this).updateViewLayout(LocationLogFloatView.this, LocationLogFloatView.getWindowLayoutParams(LocationLogFloatView.this));
          break;
        case MotionEvent.ACTION_DOWN:
          LocationLogFloatView.setDownX(LocationLogFloatView.this, (int)paramMotionEvent.getRawX());
          LocationLogFloatView.setDownY(LocationLogFloatView.this, (int)paramMotionEvent.getRawY());
        }
        // Consuming every event keeps the rest of the gesture coming to this listener, which move
        // tracking needs.
        return true;
      }
    });
    this.logListView.setOnTouchListener(new View.OnTouchListener()
    {
      @Override
      public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
      {
        switch (paramMotionEvent.getAction())
        {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
          // Marks the list as busy so incoming lines are buffered rather than scrolling it to the
          // top mid-gesture.
          LocationLogFloatView.setListTouched(LocationLogFloatView.this, true);
          break;
        case MotionEvent.ACTION_UP:
        default:
          // Up, cancel and any other action end the busy state; the next addLog then flushes the
          // buffer.
          LocationLogFloatView.setListTouched(LocationLogFloatView.this, false);
        }

        // Not consuming the event lets the ListView still scroll normally.
        return false;
      }
    });
    this.logTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
    {
      @Override
      public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt)
      {
        // Switching source clears shown entries so lines from the two sources are not mixed; the
        // toast text names the chosen source.
        boolean bool = paramInt == R.id.rb_sdk_log;
        Toast.makeText(LocationLogFloatView.this.getContext(), bool ? "切为SDK日志" : "切为引擎日志", Toast.LENGTH_SHORT).show();
        LocationLogFloatView.getLogs(LocationLogFloatView.this).clear();
        LocationLogFloatView.getAdapter(LocationLogFloatView.this).notifyDataSetChanged();
        // A true value selects the SDK log; pending lines are left in place.
        AmapLocationService.getInstance().setDebugLogEnable(bool);
      }
    });
    this.filterGpsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      @Override
      public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // Without a registered listener the box still toggles but nothing is told and no toast
        // appears.
        if (LocationLogFloatView.getLocationLogListener(LocationLogFloatView.this) != null) {
          LocationLogFloatView.getLocationLogListener(LocationLogFloatView.this).onFilterGpsChanged(paramBoolean);
          Toast.makeText(LocationLogFloatView.this.getContext(), paramBoolean ? "过滤GPS" : "不过滤GPS", Toast.LENGTH_SHORT).show();
        }
      }
    });
    this.mockRtkCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      @Override
      public void onCheckedChanged(CompoundButton paramCompoundButton, boolean paramBoolean) {
        // The toast says a restart is needed, so the change is only stored here.
        AmapLocationService.getInstance().enableRTKMock(paramBoolean);
        Toast.makeText(LocationLogFloatView.this.getContext(), paramBoolean ? "启用模拟RTK 重启生效！" : "禁用模拟RTK 重启生效！", Toast.LENGTH_SHORT).show();
      }
    });
    // Created last in initView, which runs in the constructor, so it exists before any addLog call
    // can use it.
    this.timeFormat = new SimpleDateFormat("HH:mm:ss.SSS");
  }

  /**
   * Overloads View.setLayoutParams for window params: it only stores the object, and the drag
   * handler later changes this same instance.
   */
  public void setLayoutParams(WindowManager.LayoutParams paramLayoutParams) {
    this.layoutParams = paramLayoutParams;
  }
  public void setLocationLogListener(LocationLogFloatViewManager.LocationLogListener paramLocationLogListener) {
    this.logListener = paramLocationLogListener;
  }

  public void setOnClickFloatView(CloseListener listener) {
    this.closeListener = listener;
  }

  public static abstract interface CloseListener
  {
    public abstract void onClose();
  }

  /**
   * Reads the view's shared log list directly, so its count and items follow every change to that
   * list.
   */
  public class LogAdapter extends BaseAdapter
  {
    public List<String> items;
    public LayoutInflater inflater;

    public LogAdapter(Context context, List<String> items)
    {
      this.items = items;
      this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount()
    {
      return this.items.size();
    }

    @Override
    public Object getItem(int paramInt) {
      return this.items.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt)
    {
      // Positions double as ids, so ids shift whenever a line is inserted at the top.
      return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
      Object localObject;
      // Rows are recycled; a new row gets a holder with its two text views cached in the tag,
      // which saves repeated lookups.
      if (paramView == null) {
        localObject = new ViewHolder();
        paramView = this.inflater.inflate(R.layout.location_list_item, null);
        ((ViewHolder) localObject).contentView = ((TextView)paramView.findViewById(R.id.tv_content));
        ((ViewHolder) localObject).timeView = ((TextView)paramView.findViewById(R.id.tv_time));
        paramView.setTag(localObject);
      } else {
        localObject = (ViewHolder)paramView.getTag();
      }
      // Each entry is stored as "<time>@#&<content>"
      String[] arrayOfString = ((String)this.items.get(paramInt)).split("@#&");
      // Only entries that split into exactly two parts set the row's text; time and content each
      // get their own text view.
      if (arrayOfString.length == 2) {
        ((ViewHolder) localObject).timeView.setText(arrayOfString[0] + " : ");
        ((ViewHolder) localObject).contentView.setText(arrayOfString[1]);
      }
      return paramView;
    }

    public final class ViewHolder
    {
      public TextView contentView;
      public TextView timeView;
    }
  }

    /**
     * Whether the float view is attached to a window and visible.
     */
    public boolean isShowing() {
        // Being added to the window manager gives the view a parent, and removing it clears that
        // parent again.
        return getParent() != null && getVisibility() == VISIBLE;
    }
}
