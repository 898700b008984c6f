package com.pelritro.easydecision;

/**
 * 广告加载事件
 */
public class LoadAdEvent {
}
