/*
 * Fakes upgrade progress on a background thread, raising the shared progress value in random steps
 * and posting it through handler3 until it reaches 90 or stopFlag is set.
 */
package com.evmero.netstreamair.fragment;

import com.evmero.netstream.util.Logger;

class ProgressSimulator   implements Runnable{
	final  NetStreamUpgradeFragment fragment ;
	ProgressSimulator(NetStreamUpgradeFragment  fragmentParm){
		fragment=fragmentParm ;
	}
	@Override
	public void run() {
		Logger.info(Logger.defaultTag, "NetStreamUpgradeFragment-evaluteTime="+fragment.upgradeTimeout);
		while (!fragment.stopFlag) {
			if(fragment.progress<90){
				// Each step adds 1 to 20: 20*random is below 20, 1 is added, and the result is
				// truncated.
				fragment.progress=(int)( fragment.progress+20*Math.random()+1);
				
				if(fragment.progress>90){
					fragment.progress=90 ;
				}
				fragment.sendProgressMessage(fragment.progress,fragment. handler3);
				try {
					// The sleep is random, up to two fifths of upgradeTimeout, e.g. 180000 gives 0
					// to 72000 ms.
					long sleepTime=(long)Math.floor(((fragment. upgradeTimeout/5)*2*Math.random()));
					Logger.info(Logger.defaultTag, "NetStreamUpgradeFragment-sleepTime="+sleepTime);
					Thread.sleep(sleepTime );
				} catch (InterruptedException e) {
					Logger.error(Logger.defaultTag, "NetStreamUpgradeFragment--startSimulateConnProgressBarThread", e);
				}
			
			}else {
				fragment.stopFlag=true ;
				
			}
		}
	}

}
