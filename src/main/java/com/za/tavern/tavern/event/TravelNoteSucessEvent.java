package com.za.tavern.tavern.event;

/**
 * Posted when a travel note has been published or saved as a draft; the note's earlier steps close.
 */
public class TravelNoteSucessEvent {
}
