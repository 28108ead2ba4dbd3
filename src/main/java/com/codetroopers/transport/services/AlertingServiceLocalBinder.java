/*
 * Binder returned by AlertingService.onBind; its constructor takes the service but stores nothing.
 */
package com.codetroopers.transport.services;

import android.os.Binder;

public class AlertingServiceLocalBinder extends Binder {

	@SuppressWarnings("unused")
	public AlertingServiceLocalBinder(AlertingService alertingService) {}

}
