package com.ixtano.wuliu.activity.db.eventbus;

/**
 * Event payload carrying the phone number to call.
 */
public class CallPhoneNumberEntity {
    public String phoneNumber;
}
