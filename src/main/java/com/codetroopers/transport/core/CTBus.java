/*
 * Otto event bus subclass whose post, register and unregister overrides each pass straight through
 * to Bus unchanged.
 */
package com.codetroopers.transport.core;

import com.squareup.otto.Bus;

public class CTBus extends Bus {
    @Override
    public void post(Object event) {
        super.post(event);
    }

    @Override
    public void register(Object subscriber) {
        super.register(subscriber);
    }

    @Override
    public void unregister(Object subscriber) {
        super.unregister(subscriber);
    }
}
