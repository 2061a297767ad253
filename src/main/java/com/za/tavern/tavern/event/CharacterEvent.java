package com.za.tavern.tavern.event;

/**
 * Posted when the room feature at the given position of its list has been picked.
 */
public class CharacterEvent {

    private final int position;

    public CharacterEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
