// Stand-in for the softphone SDK's event bus namespace (outside code that can't be had): events emitted in a
// namespace reach its subscribers and those of its parents; the root's parent is null.
package cz.dorvezo.commons.eventbus;

public interface Namespace {
  Namespace parent();
}
