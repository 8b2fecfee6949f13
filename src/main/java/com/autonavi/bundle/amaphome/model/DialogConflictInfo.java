package com.autonavi.bundle.amaphome.model;

import com.autonavi.bundle.amaphome.api.IDialogConflictMgr;

/**
 * A dialog waiting in the home page's dialog queue: who shows it, its priority and its tag.
 */
public class DialogConflictInfo {
    public final String source;
    public final int priority;
    public final String tag;
    public IDialogConflictMgr.IConflictCallback callback;

    public DialogConflictInfo(String source, int priority, String tag) {
        this.source = source;
        this.priority = priority;
        this.tag = tag;
    }
}
