// Stand-in for the softphone SDK's network logger (outside code that can't be had).
package cz.dorvezo.libsoftphone.internal.service.network;

import cz.dorvezo.ali.Log;

final class NetworkLog {
  private NetworkLog() {}

  static Log createLog(Class<?> cls) { return new Log("Network").scopedFor(cls); }
}
