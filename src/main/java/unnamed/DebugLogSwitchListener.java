/*
 * Checkbox handler that stores the ALC debug-log flag. When the flag is switched on, it shows a
 * toast saying the change takes effect after a cold start.
 */
package unnamed;

import android.widget.CompoundButton;

import com.amap.bundle.utils.ui.ToastHelper;

public class DebugLogSwitchListener implements CompoundButton.OnCheckedChangeListener
{
	@Override
	public void onCheckedChanged(CompoundButton checkbox, boolean isChecked)
	{
		com.amap.api.services.a.MockDebugSwitchStore.setAlcLogDebug(isChecked);
		if (isChecked)
		{
			ToastHelper.showToast("ALC DEBUG日志已开启，冷启后生效");
		}
	}
}
