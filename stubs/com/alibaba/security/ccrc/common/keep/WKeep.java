// Stand-in for the content-security SDK's WKeep (its engine and service are not to be had here): only the members the project calls.
package com.alibaba.security.ccrc.common.keep;

public @interface WKeep {
}
