package com.sellenia.modelservice;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Gives each domain object its model id: the same id for the same object, a new one for a new
 * object.
 */
public class DomainToModelIdMapper {
    private final Map<Object, Long> ids = new IdentityHashMap<>();

    public synchronized long getModelId(Object domainObject) {
        return this.ids.computeIfAbsent(domainObject, each -> (long) this.ids.size() + 1);
    }
}
