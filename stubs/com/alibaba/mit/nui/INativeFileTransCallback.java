// Stand-in for the speech SDK's INativeFileTransCallback (its native engine is not to be had here): only the members the project calls.
package com.alibaba.mit.nui;

public interface INativeFileTransCallback {
}
