/*
 * Single-method callback an owner implements to trigger an SMS send.
 */
package com.elsario.ui.register;

public interface SendSMSListener {
	void doSendSMS();
}
