package com.britevan.eyetv.util;

/**
 * Fixed-size buffer of the latest entries. When full, adding drops the oldest; get(0) is the
 * oldest entry still held.
 */
public class RingBuffer {

	protected final Object[] entries;
	protected int start = 0;
	protected int count = 0;

	public RingBuffer(int capacity) {
		entries = new Object[capacity];
	}

	public synchronized void add(Object entry) {
		if (entries.length == 0) return;
		if (count < entries.length) {
			entries[(start + count) % entries.length] = entry;
			count++;
		} else {
			entries[start] = entry;
			start = (start + 1) % entries.length;
		}
	}

	public synchronized Object get(int index) {
		if (index < 0 || index >= count) throw new IndexOutOfBoundsException("index " + index + ", size " + count);
		return entries[(start + index) % entries.length];
	}

	public synchronized int size() {
		return count;
	}

	public synchronized void clear() {
		for (int i = 0; i < entries.length; i++) entries[i] = null;
		start = 0;
		count = 0;
	}
}
