/*
 * Plain mutable record of a streaming box's name, IP, MAC, tuners and system version, each
 * starting as an empty string; toString labels it RalinkDeviceInfo.
 */
package com.evmero.device;

/**
 * 网络流媒体盒子设备信息（统一管理数据信息）
 *
 */
public class DeviceInfo {
	public String name = "";
	public String ip = "";
	public String mac = "";
	public String tuners="";
	public String systemVer="";

	@Override
	public String toString() {
		return "RalinkDeviceInfo{" +
				"name='" + name + '\'' +
				", ip='" + ip + '\'' +
				", mac='" + mac + '\'' +
				", tuners='" + tuners + '\'' +
				", systemVer='" + systemVer + '\'' +
				'}';
	}
}
