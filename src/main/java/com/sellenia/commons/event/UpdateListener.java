package com.sellenia.commons.event;

public interface UpdateListener {
    void stateUpdated();
}
