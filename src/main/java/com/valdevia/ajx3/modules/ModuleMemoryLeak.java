/*
 * Exposes two memory-leak tool calls to scripts: print asks MemoryLeakService to print memory
 * information, and start begins a memory trace tagged with a scene string. Both look up the
 * default service implementation on every call and return nothing.
 */
package com.valdevia.ajx3.modules;

import com.autonavi.minimap.ajx3.context.IAjxContext;
import com.autonavi.minimap.ajx3.modules.AbstractModule;
import com.autonavi.minimap.ajx3.modules.AjxMethod;
import com.autonavi.minimap.ajx3.modules.AjxModule;

import unnamed.MemoryLeakService;
import unnamed.ServiceLookup;

/**
 * 内存泄漏工具
 */
@AjxModule("memoryleak")
public class ModuleMemoryLeak extends AbstractModule {
    public static final String MODULE_NAME = "memoryleak";

    public ModuleMemoryLeak(IAjxContext context) {
        super(context);
    }

    @AjxMethod("print")
    public void print() {
        ServiceLookup.getDefaultImpl(MemoryLeakService.class).printMemory();
    }

    @AjxMethod("start")
    public void start(String scene) {
        ServiceLookup.getDefaultImpl(MemoryLeakService.class).startMemoryTrace(scene);
    }
}
