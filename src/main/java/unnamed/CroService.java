package unnamed;

import com.valdevia.android.cro.api.inter.ICroDetectResultListener;
import com.valdevia.android.cro.api.ICroService;

/**
 * The app's content-risk (CRO) component: it hands the recording's sequence info and switches to
 * the CRO manager, which runs the detection on the recorded audio.
 */
public class CroService extends BaseService implements ICroService {

    public CroService(AppContext environment) {
        super(environment);
    }

    @Override
    public void init() {
        AsrRequestHelper.initialize(mAppContext);
    }

    @Override
    public void registerDetectResultListener(ICroDetectResultListener listener) {
        CroManager.getInstance().addDetectListener(listener);
    }

    @Override
    public void unregisterDetectResultListener(ICroDetectResultListener listener) {
        CroManager.getInstance().removeDetectListener(listener);
    }

    @Override
    public void setCurrentAudioRecordSequenceInfo(String sequenceID) {
        CroManager.getInstance().updateSample(sequenceID);
    }

    @Override
    public void setAudioRecordCRODisable(String sequenceID) {
        CroManager.getInstance().reportAudioRecordDisable(sequenceID);
    }
}
