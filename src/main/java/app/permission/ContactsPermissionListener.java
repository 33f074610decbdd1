/*
 * Contacts callback: onContactsResult(true) reports a denial without prompting, and false reports
 * a declined prompt.
 */
package app.permission;

public abstract interface ContactsPermissionListener
  extends PermissionListener 
{
  public abstract void onContactsGranted();
  
  public abstract void onContactsResult(boolean permanentlyDenied);
}
