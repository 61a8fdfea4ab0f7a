/*
 * Holds a room name and its checkbox state.
 */
package com.quavador.xtsmart.bean;

/**
 * A room offered for a new home, checked when it is to be created with the home.
 */
public class FamilyAddBean {
    public String room;
    /**
     * The only field changed after construction, so the list toggles rooms in place.
     */
    public boolean selected;

    public FamilyAddBean(String room, boolean selected) {
        this.room = room;
        this.selected = selected;
    }

    public String getRoom() {
        return room;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
