package com.autonavi.minimap.ajx3.widget.view.timepicker;

import android.widget.TimePicker;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.core.EventInfo;
import com.autonavi.minimap.ajx3.widget.view.Container;

/**
 * The "datepicker" view of AJX pages: a time picker that reports each change as a "change" event
 * with the chosen hour and minute.
 */
public class TimePickerView extends Container {
    private final IAjxContext mAjxContext;

    public TimePickerView(IAjxContext context) {
        super(context);
        mAjxContext = context;
        TimePicker picker = new TimePicker(context.getNativeContext());
        picker.setIs24HourView(true);
        picker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                EventInfo event = new EventInfo.Builder()
                        .setEventName("change")
                        .setNodeId(mProperty.getNodeId())
                        .addContent("hour", hourOfDay)
                        .addContent("minute", minute)
                        .build();
                mAjxContext.invokeJsEvent(event);
            }
        });
        addView(picker);
    }
}
