package com.autonavi.core.network.inter;

/**
 * 对应Stats的打点阶段,用于Stats统计使用
 */
public interface RequestPhase  {
}
