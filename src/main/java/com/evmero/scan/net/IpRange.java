/*
 * Turns a dotted IPv4 address into the list of the other hosts that share its first three octets,
 * which are the scan's probe targets; a null or rejected address leaves all four octets zero.
 */
package com.evmero.scan.net;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 根据本机IPv4地址生成同网段的主机地址列表
 */
public class IpRange {
	private String address = null;
	private int[] octets;

	public IpRange(String address) {
		octets = new int[4];
		if(parse(address)) {
			this.address = address;
		} else {
			// parse may have stored some octets before rejecting a later one, so all four are
			// reset.
			octets[0] = 0;
			octets[1] = 0;
			octets[2] = 0;
			octets[3] = 0;
		}
	}

	public List listHosts() {
		List list = new ArrayList();

		for(int host = 1; host < 255; host++) {//1~254
			if(host != octets[3])//排除本身
				list.add(new String(Integer.toString(octets[0]) + "." +
						Integer.toString(octets[1]) + "." +
						Integer.toString(octets[2]) + "." +
						Integer.toString(host)));
		}
		return list;
	}

	public boolean parse(String address) {
		if(address == null)
			return false;
		StringTokenizer tokenizer = new StringTokenizer(address, ".");
		int cnt = tokenizer.countTokens();
		if(cnt == 4) {
			for(int i=0; i < cnt; i++) {
				// A token that is not a number throws NumberFormatException out of the
				// constructor.
				int octet = Integer.valueOf(tokenizer.nextToken()).intValue();
				if(octet > 254 || octet < 0) {
					return false;
				}
				octets[i] = octet;
			}
			return true;
		}
		return false;
	}
}
