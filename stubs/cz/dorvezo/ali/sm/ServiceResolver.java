// Stand-in for the softphone SDK's service registry as a service sees it while it starts (outside code that can't be had).
package cz.dorvezo.ali.sm;

public interface ServiceResolver<S> {
  <T extends S> T get(Class<T> type);
}
