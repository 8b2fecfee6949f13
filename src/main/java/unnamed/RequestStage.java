/*
 * Names the stages of a request as Begin/End pairs after Undefined, thirteen constants in all. The
 * int given to each constant is not stored, and it equals the constant's ordinal. allStages builds
 * a new array in declaration order on each call.
 */
package unnamed;

/**
 * 请求阶段枚举值
 */
public enum RequestStage {
    Undefined(0),
    AOSPreprocessStageBegin(1),
    AOSPreprocessStageEnd(2),
    HttpPreprocessBegin(3),
    HttpPreprocessEnd(4),
    OwnRequestBegin(5),
    OwnRequestEnd(6),
    SystemBegin(7),
    SystemEnd(8),
    AWCNBegin(9),
    AWCNEnd(10),
    RequestCallbackBegin(11),
    RequestCallbackEnd(12);

    RequestStage(int value) {
    }

    public static RequestStage[] allStages() {
        return new RequestStage[]{Undefined, AOSPreprocessStageBegin, AOSPreprocessStageEnd, HttpPreprocessBegin,
                HttpPreprocessEnd, OwnRequestBegin, OwnRequestEnd, SystemBegin, SystemEnd, AWCNBegin, AWCNEnd,
                RequestCallbackBegin, RequestCallbackEnd};
    }
}
