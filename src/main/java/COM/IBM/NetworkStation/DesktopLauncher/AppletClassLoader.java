package COM.IBM.NetworkStation.DesktopLauncher;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * AppletClassLoader loads the classes of one applet from its code base and
 * archives, and hands AllSecurityManager the applet security manager.
 **/
class AppletClassLoader extends URLClassLoader
    implements ClassLoaderWithSecurityManagerInterface {

  AppletClassLoader(URL[] urls) {
    super(urls);
  }

  /**
   * Every class this loader defines answers with the one shared applet security manager, not a
   * manager of its own.
   */
  public SecurityManager getSecurityManager() {
    return AppletViewer.appletSecurityManager;
  }
}
