/*
 * Bundles the three callbacks the service needs: network access for fetching the model and config,
 * logging, and service events. asyncLoad refuses a config unless all three are non-null. log()
 * also skips quietly while no log delegate is stored.
 */
package com.dalberen.securitydefence.service;

import com.dalberen.securitydefence.delegate.ILogDelegate;
import com.dalberen.securitydefence.delegate.INetworkDelegate;
import com.dalberen.securitydefence.delegate.ISecurityServiceDelegate;

/**
 * 服务需要的代理
 */
public class SecurityDefenceDelegate {

    /**
     * 对外提供网络请求接口
     */
    public INetworkDelegate networkDelegate;

    /**
     * 日志记录接口
     */
    public ILogDelegate logDelegate;

    /**
     * 服务代理接口
     */
    public ISecurityServiceDelegate serviceDelegate;

    public SecurityDefenceDelegate(INetworkDelegate networkDelegate, ILogDelegate logDelegate, ISecurityServiceDelegate serviceDelegate) {
        this.networkDelegate = networkDelegate;
        this.logDelegate = logDelegate;
        this.serviceDelegate = serviceDelegate;
    }
}
