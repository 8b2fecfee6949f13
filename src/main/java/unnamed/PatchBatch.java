/*
 * Groups BundleInfo patch tasks and submits them together. addTask skips nulls and duplicates.
 * isAllFinished sets allDone, and appendPatchList reads it: the flag starts true, so appending
 * goes ahead unless a check has found an unfinished task. appendPatchList turns the tasks into a
 * JSON array of bundleName and fileName, queues it in Ajx3BundleDataManager and, unless the launch
 * switch is 1, submits it through AjxFileInfo. On failure each task is cancelled or rolled back,
 * depending on session state, and a report is sent.
 */
package unnamed;

import com.autonavi.jni.ajx3.platform.ackor.AjxFileInfo;
import com.autonavi.jni.ajx3.platform.ackor.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatchBatch {

	public boolean allDone = true;
	public List<BundleInfo> tasks = new ArrayList<>();

	public boolean runAll(){
		if(tasks.size() <=0){
			return true;
		}

		// Each task is cancelled when the session is invalid and rolled back otherwise, and the
		// list is then emptied. The method returns true in every case.
		for (BundleInfo t: tasks){
			if(AppSessionManager.INSTANCE.isSessionInvalidWithoutSaas()){
				t.cancel();
			}else{
				t.rollback();
			}
		}
		tasks.clear();
		return true;
	}

	public boolean appendPatchList(){

		if(tasks.size() <=0){
			return true;
		}

		if(!allDone){
			return false;
		}

		boolean needReport = false;
		JSONArray list = new JSONArray();
		boolean isStaticResource = false;
		for (BundleInfo t: tasks){
			if(t == null){
				continue;
			}
			// Both values are overwritten on each pass, so the last non-null task decides them.
			needReport = t.needReport;
			isStaticResource = (t.type == 2)? true : false;
			final JSONObject json = new JSONObject();
			try {
				json.put("bundleName",t.bundleName);
				json.put("fileName",t.fileName);
			} catch (JSONException e) {
				ImLog.logException(e);
			}
			list.put(json);
		}

		if(list.length() <=0){
			return false;
		}

		// With an invalid session and a last task of type 2, the method returns true before
		// anything is queued.
		if (AppSessionManager.INSTANCE.isSessionInvalidWithoutSaas() && isStaticResource) {
			return true;
		}

		Ajx3BundleDataManager.getInstance().getPendingPatchList().add(list.toString());
		Ajx3BundleDataManager.getInstance().getPendingPatchGroups().add(tasks);

		// Switch value 1 leaves the list queued but not submitted, and reports success.
		if (CloudConfigUtils.INSTANCE.getLaunchValidSwitch() == 1) {
			return true;
		}

		Parcel parcel = AjxFileInfo.addPatchList(list.toString());
		// Rewinds the parcel before reading the boolean result.
		parcel.reset();
		boolean b = parcel.readBoolean();
		if(!b){
			for (BundleInfo t: tasks){
				if(AppSessionManager.INSTANCE.isSessionInvalidWithoutSaas()){
					t.cancel();
				}else{
					t.rollback();
				}
			}
			Reporter.report(9, -1 ," Append fail for inner error.", needReport, Ajx3BundleDataManager.getInstance().requestTag);
		}
		return b;
	}

	public void addTask(BundleInfo task) {
		if(task!=null && !tasks.contains(task)){
			tasks.add(task);
		}
	}

	public boolean isAllFinished(){
		// True only for a non-empty list in which every task has state 4. An empty list gives
		// false.
		allDone = true;
		if(tasks.size() <=0){
			allDone = false;
			return false;
		}

		for (BundleInfo t : tasks) {
			if(t.state != 4){
				allDone = false;
				break;
			}
		}
		return allDone;
	}

	public void resetAll(){
		if(tasks.size() <=0){
			return;
		}
		// Resets each task but keeps it in the list.
		for (BundleInfo t: tasks){
			t.reset();
		}
	}

	@Override
	public String toString() {
		// Returns an empty string when there are no tasks or when no task produces JSON.
		if(tasks.size() <= 0){
			return "";
		}

		JSONArray result = new JSONArray();
		for (BundleInfo t: tasks) {
			if(t == null){
				continue;
			}
			JSONObject json = t.toJson();
			if(json != null) {
				result.put(json);
			}
		}

		if(result.length() > 0){
			return result.toString();
		}
		return "";
	}

}
