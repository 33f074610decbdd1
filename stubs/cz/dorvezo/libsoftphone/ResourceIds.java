// Stand-in for the softphone SDK's resource ids (outside code that can't be had): the foreground services'
// notification icon is the system's call icon.
package cz.dorvezo.libsoftphone;

public final class ResourceIds {
  private ResourceIds() {}

  public static final class drawable {
    public static final int small_icon_dummy = android.R.drawable.stat_sys_phone_call;
  }
}
