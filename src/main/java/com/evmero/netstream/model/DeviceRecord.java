/*
 * Plain mutable holder for a device name, address and read-only value, each starting null until
 * assigned.
 */
package com.evmero.netstream.model;

public class DeviceRecord{

	private String name;
	private String address;
	
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * 总是返回 null
	 * 
	 * @return
	 */
	public String getValue() {
		return value;
	}
	
}
