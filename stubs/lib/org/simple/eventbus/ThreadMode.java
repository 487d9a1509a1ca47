// Stand-in for AndroidEventBus's ThreadMode (an event-bus library not served by any registry
// here): the thread a subscriber is called on.
package org.simple.eventbus;

public enum ThreadMode {
    /** The main thread. */
    MAIN
}
