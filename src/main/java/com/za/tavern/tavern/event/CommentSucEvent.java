package com.za.tavern.tavern.event;

/**
 * Posted when a comment on a travel note has been sent.
 */
public class CommentSucEvent {
}
