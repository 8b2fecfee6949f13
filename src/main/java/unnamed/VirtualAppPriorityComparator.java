/*
 * Sorts classes by the priority in their VirtualApp annotation, lower priority first.
 */
package unnamed;

import com.autonavi.annotation.VirtualApp;

import java.util.Comparator;

/**
 * 根据VirtualApp 注解的优先级排列虚应用的
 *
 */
public class VirtualAppPriorityComparator implements Comparator<Class<?>> {

    @Override
    public int compare(Class<?> lhs, Class<?> rhs) {
        // A null class, or a class without the annotation, compares equal to anything.
        if (null == lhs || null == rhs) {
            return 0;
        }
        VirtualApp lhsVirtualApp = lhs.getAnnotation(VirtualApp.class);
        VirtualApp rhsVirtualApp = rhs.getAnnotation(VirtualApp.class);
        if (null == lhsVirtualApp || null == rhsVirtualApp) {
            return 0;
        }
        // For example, priorities 3 and 7 give -1, so the class with 3 sorts first.
        if (lhsVirtualApp.priority() > rhsVirtualApp.priority()) {
            return 1;
        } else if (lhsVirtualApp.priority() < rhsVirtualApp.priority()) {
            return -1;
        } else {
            return 0;
        }
    }
}
