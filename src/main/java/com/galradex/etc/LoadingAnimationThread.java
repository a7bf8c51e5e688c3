/*
 * Background thread whose only work is to post message 0 to the popup's handler, which starts the
 * animations.
 */
package com.galradex.etc;

class LoadingAnimationThread extends Thread {
	private final CustPopup.createLoadingAniPopup popup;
	
	LoadingAnimationThread(final CustPopup.createLoadingAniPopup popup) {
		this.popup = popup;
	}
	@Override
	public void run() {
		super.run();
		popup.handler.sendEmptyMessage(0);
	}
}
