// Stand-in for the android-startup library's @MultipleProcess (not served by any registry reached
// here): names the processes in which a startup task runs.
package com.rousetime.android_startup.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MultipleProcess {
    String[] process();
}
