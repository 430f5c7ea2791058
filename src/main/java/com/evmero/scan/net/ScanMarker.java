package com.evmero.scan.net;

/**
 * 空的标记接口
 */
public interface ScanMarker {
}
