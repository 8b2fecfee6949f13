package com.autonavi.widget.ui;

/**
 * 置上此标志的Page，当响应/监听 主题切换或深浅切换 事件时，将会被跳过更新本页内按钮样式。
 */
public interface IThemeModeChangeSkipFlag {
}
