package com.za.tavern.tavern.event;

/**
 * Posted when the membership has been opened.
 */
public class OpenVipSuccessEvent {
}
