package COM.IBM.NetworkStation.DesktopLauncher;

/**
 * A class loader that supplies the SecurityManager for the classes it loads.
 * AllSecurityManager asks every such loader on the stack.
 **/
public interface ClassLoaderWithSecurityManagerInterface {
  /**
   * AppletClassLoader answers with the static appletSecurityManager.
   */
  public SecurityManager getSecurityManager();
}
