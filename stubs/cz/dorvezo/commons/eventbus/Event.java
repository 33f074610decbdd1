// Stand-in for the softphone SDK's event bus event type (outside code that can't be had).
package cz.dorvezo.commons.eventbus;

public interface Event {}
