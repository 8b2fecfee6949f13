/*
 * Lifecycle contract for a network task: start, execute with optional context and view, finish,
 * plus accessors for tag, integer status and failure message.
 */
package unnamed;

import androidx.annotation.Nullable;

public interface NetworkTask extends BaseInterface, BaseLoader {
    /**
     * 任务启动时调用
     */
    void onStart();

    /**
     * 任务执行时调用
     */
    void onExecute(@Nullable TaskContext context, @Nullable PageView view);

    /**
     * 任务结束时调用
     */
    void onFinish();

    /**
     * 获取任务标识
     */
    String getTag();

    /**
     * 获取任务执行状态
     */
    int getStatus();

    /**
     * 获取任务执行失败信息
     */
    String getMessage();
}
