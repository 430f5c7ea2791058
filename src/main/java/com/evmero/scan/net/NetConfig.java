/*
 * Holds one shared buffer size, 3 MiB, as a mutable static value.
 */
package com.evmero.scan.net;

public class NetConfig {
	public static int bufferSize= 3*1024*1024;
}
