/*
 * Member-less marker annotation retained only in source, not in class files.
 */
package com.autonavi.bundle.uitemplate.page;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AbstractSlidablePage$PageState {
}
