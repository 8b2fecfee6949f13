/*
 * Comparator for the executor's work queue: a smaller priority value sorts first.
 */
package unnamed;

import java.util.Comparator;

public final class PriorityComparator implements Comparator<Runnable> {
    @Override
    public final int compare(Runnable o1, Runnable o2) {
        // 两者都是 PriorityTask 时按优先级比较, 否则视为相等
        if (o1 instanceof PriorityTaskExecutor.PriorityTask && o2 instanceof PriorityTaskExecutor.PriorityTask) {
            // Subtraction puts the smaller priority first; for example, priorities 2 and 3 give
            // -1, so o1 is taken first.
            return ((PriorityTaskExecutor.PriorityTask) o1).priority - ((PriorityTaskExecutor.PriorityTask) o2).priority;
        }
        return 0;
    }
}
