package com.za.tavern.tavern.event;

/**
 * Posted when a WeChat payment has succeeded.
 */
public class WxPayEvent {
}
