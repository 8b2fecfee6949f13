package com.autonavi.minimap.offline.intent.inter.impl;

import com.autonavi.minimap.offline.intent.inter.IOfflineIntentDispatcherFactory;

/**
 * The offline feature's intent dispatcher factory.
 */
public class OfflineIntentDispatcherFactoryImpl implements IOfflineIntentDispatcherFactory {
}
