package com.amap.api.services.support;

import unnamed.IPageBack;

/**
 * The page back service.
 */
public final class PageBackImpl implements IPageBack {
}
