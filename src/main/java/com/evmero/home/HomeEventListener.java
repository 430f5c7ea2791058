package com.evmero.home;

/**
 * 底屏home键监听--分发处理
 * 
 */
public interface HomeEventListener {
	/**
	 * 物理键点击
	 */
	void onHomePressed();

	/**
	 * 物理键长按
	 */
	void onHomeLongPressed();
}
