// Stand-in for ProGuard's annotation KeepName (proguard.annotation, not served by any registry reached here):
// it only marks code for the shrinker, and is kept in class files.
package proguard.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.CLASS)
public @interface KeepName {
}
