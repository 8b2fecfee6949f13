package unnamed;

import android.app.Application;

import com.valdevia.android.apm.api.IApmService;
import com.valdevia.android.apm.api.ILocationTracker;
import com.valdevia.android.apm.api.ITraceService;
import com.valdevia.android.apm.api.trace.bean.TraceErrorData;
import com.valdevia.android.apm.api.trace.bean.TraceLifecycleData;
import com.valdevia.android.apm.api.trace.bean.TracePerformanceData;

/**
 * The performance and trace component: starts the trace manager with the app's trace config
 * when the app is created, and hands the pages' trace records to it.
 */
public class ApmServiceImpl extends BaseService implements IApmService, ITraceService {
    public ILocationTracker locationTracker;

    public ApmServiceImpl(AppContext appEnvironment) {
        super(appEnvironment);
    }

    @Override
    public void onAppCreate() {
        super.onAppCreate();
        Application application = mAppContext.getApplication();
        TraceManager.INSTANCE.init(application, new TraceConfigFactory(mAppContext).createTraceConfig());
    }

    @Override
    public synchronized ILocationTracker getLocationTracker() {
        if (locationTracker == null) {
            locationTracker = new MockLocationDetector(mAppContext.getApplication(), null);
        }
        return locationTracker;
    }

    @Override
    public String getAppTraceId() {
        return TraceManager.INSTANCE.getSessionId();
    }

    @Override
    public void recordLifecycleData(TraceLifecycleData lifecycleData) {
        TraceManager.INSTANCE.recordLifecycleData(lifecycleData);
    }

    @Override
    public void recordPerformanceData(TracePerformanceData performanceData) {
        TraceManager.INSTANCE.recordPerformanceData(performanceData);
    }

    @Override
    public void recordErrorData(TraceErrorData errorData) {
        TraceManager.INSTANCE.recordErrorData(errorData);
    }

    @Override
    public void recordAjxOrJsData(String data) {
        TraceManager.INSTANCE.recordAjxOrJsData(data);
    }

    /** Counts the visit, so traces can tell a page's first load from later ones. */
    @Override
    public void onOpenPage(String url) {
        TraceManager.INSTANCE.incrementVisitCount(url);
    }
}
