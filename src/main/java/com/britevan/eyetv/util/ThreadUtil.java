package com.britevan.eyetv.util;

/**
 * Thread helpers that swallow InterruptedException. The interrupted state is restored, so a
 * caller's loop can still see it.
 */
public final class ThreadUtil {

	private ThreadUtil() {
	}

	/** Returns true when the sleep was interrupted. */
	public static boolean sleep(long millis) {
		try {
			Thread.sleep(millis);
			return false;
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return true;
		}
	}

	public static boolean sleepInterruptibly(long millis) { return sleep(millis); }

	/** Waits up to millis for the thread to end; a null thread returns at once. */
	public static void join(Thread thread, long millis) {
		if (null == thread) return;
		try {
			thread.join(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public static void joinThread(Thread thread, long millis) { join(thread, millis); }

	public static void waitFor(Thread thread, long millis) { join(thread, millis); }

	/** Asks the thread to stop by interrupting it; a null thread is ignored. */
	public static void stopThread(Thread thread) {
		if (null != thread) thread.interrupt();
	}

	public static void interruptThread(Thread thread) { stopThread(thread); }
}
