/*
 * Serves launch requests one at a time and shows the applets of web pages. run takes each request
 * string from a URLServer. A string that parses as a URL goes to showPage, and any other string
 * goes to StartSetupClass. showPage reads the page with the Swing HTML parser into one lower-case
 * keyed table per APPLET tag, and each table becomes an AppletWindow. That window builds a class
 * path from the code base and archives, loads the applet through its own AppletClassLoader, then
 * runs init and start. The static applets and streams tables are shared by every viewer, and
 * setServerPort must come before run.
 */
package COM.IBM.NetworkStation.DesktopLauncher;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.AWTEvent;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * AppletViewer serves the launch requests of local clients on its socket
 * port.  A request that is a URL names a page: every applet of that page
 * is shown in a window of its own.  Any other request starts a setup
 * program.  AppletViewer is also the AppletContext of the applets.
 **/
public class AppletViewer implements Runnable, AppletContext {

  /**
   * The security manager that AppletClassLoader hands to AllSecurityManager
   * for applet code.
   **/
  static SecurityManager appletSecurityManager = new SecurityManager();

  /**
   * Shared by all viewers: an applet is added after init and show, and removed when its window
   * closes. getApplet, getApplets and countApplets all read this list.
   */
  private static Vector applets = new Vector();
  /**
   * A null stream removes the key instead of being stored, because a Hashtable rejects null values
   * with a NullPointerException.
   */
  private static Hashtable streams = new Hashtable();
  /**
   * Read only when run starts, so it must be set before the thread runs.
   */
  private int serverPort;

  public void setAppletProperties() {
    System.setProperty("browser", "DesktopLauncher");
    System.setProperty("browser.version", "1.1");
  }

  public void setServerPort(int port) {
    serverPort = port;
  }

  public void setAppletSecurityManager() {
    // Two new SecurityManager instances are passed here, while appletSecurityManager is a third,
    // separate one reached through AppletClassLoader.
    System.setSecurityManager(new AllSecurityManager(new SecurityManager(),
                                                     new SecurityManager()));
  }

  /**
   * returns the number of applets shown and not closed.
   **/
  public static int countApplets() {
    return applets.size();
  }

  /**
   * serves one launch request after the other.
   **/
  public void run() {
    URLServer server = new URLServer(serverPort);
    for (;;) {
      // Each loop pass serves exactly one request, so requests never overlap.
      String request = server.getURL();
      try {
        URL url = null;
        try {
          // A request with no protocol, such as "/Sample a b" or the empty string, throws here and
          // leaves url null.
          url = new URL(request);
        } catch (MalformedURLException e) {
        }
        if (url == null)
          new StartSetupClass(request);
        else
          showPage(url);
      } catch (Throwable e) {
        // Catching Throwable keeps the loop alive: a missing page such as file:/no/such.html only
        // prints its FileNotFoundException.
        System.out.println("AppletViewer: "+request+": "+e);
      }
      // Sits outside the try, so the count drops once for every request, whether it failed or not.
      URLServer.PendingClientRequestsDecrement();
    }
  }

  /**
   * shows every applet of the page.
   **/
  void showPage(URL page) throws Exception {
    final Vector tags = new Vector();
    InputStreamReader in = new InputStreamReader(page.openStream());
    try {
      // The third argument true makes the parser ignore charset declarations in the page.
      new ParserDelegator().parse(in, new HTMLEditorKit.ParserCallback() {
        // Holds the table of the open APPLET tag, and is null outside one, so PARAM tags outside
        // an applet are dropped.
        Hashtable tag;
        public void handleStartTag(HTML.Tag t, MutableAttributeSet a, int pos) {
          if (t == HTML.Tag.APPLET) {
            tag = new Hashtable();
            for (Enumeration e = a.getAttributeNames(); e.hasMoreElements();) {
              Object name = e.nextElement();
              // Attribute names are lower-cased, so CODE and code both end up as "code".
              tag.put(name.toString().toLowerCase(), a.getAttribute(name).toString());
            }
            tags.addElement(tag);
          }
        }
        public void handleSimpleTag(HTML.Tag t, MutableAttributeSet a, int pos) {
          // A PARAM without NAME is skipped, and one without VALUE stores the string "null".
          // Because the names are lower-cased into the same table, a PARAM named width replaces
          // the width attribute.
          if (t == HTML.Tag.PARAM && tag != null && a.getAttribute(HTML.Attribute.NAME) != null)
            tag.put(a.getAttribute(HTML.Attribute.NAME).toString().toLowerCase(),
                    String.valueOf(a.getAttribute(HTML.Attribute.VALUE)));
        }
        public void handleEndTag(HTML.Tag t, int pos) {
          if (t == HTML.Tag.APPLET)
            tag = null;
        }
      }, true);
    } finally {
      // The reader is closed before any window is made, even when parsing throws.
      in.close();
    }
    // Windows are made in page order. If one throws, the later applets are not shown and the
    // exception reaches run.
    for (int i = 0; i < tags.size(); i++)
      new AppletWindow((Hashtable) tags.elementAt(i), page);
  }

  public AudioClip getAudioClip(URL url) {
    return Applet.newAudioClip(url);
  }

  public Image getImage(URL url) {
    return Toolkit.getDefaultToolkit().getImage(url);
  }

  public Applet getApplet(String name) {
    // Returns the first applet whose "name" parameter matches exactly; an applet without one never
    // matches.
    for (int i = 0; i < applets.size(); i++) {
      Applet applet = (Applet) applets.elementAt(i);
      if (name.equals(applet.getParameter("name")))
        return applet;
    }
    return null;
  }

  public Enumeration getApplets() {
    // Enumerates the live shared Vector, not a copy.
    return applets.elements();
  }

  public void showDocument(URL url) {
    System.out.println("AppletViewer: showDocument "+url);
  }

  public void showDocument(URL url, String target) {
    System.out.println("AppletViewer: showDocument "+url+" in "+target);
  }

  public void showStatus(String status) {
    System.out.println("AppletViewer: showStatus "+status);
  }

  public void setStream(String key, InputStream stream) throws IOException {
    if (stream == null)
      streams.remove(key);
    else
      streams.put(key, stream);
  }

  public InputStream getStream(String key) {
    return (InputStream) streams.get(key);
  }

  public Iterator getStreamKeys() {
    return streams.keySet().iterator();
  }

  /**
   * AppletWindow shows one applet, loaded from its code base by an
   * AppletClassLoader, and is the applet's stub.
   **/
  class AppletWindow extends Frame implements AppletStub {
    Hashtable tag;
    URL documentBase;
    URL codeBase;
    Applet applet;
    /**
     * True only from just before start until the window starts closing.
     */
    boolean active;

    AppletWindow(Hashtable appletTag, URL page) throws Exception {
      // The frame title is the code attribute, which is read back as the class name.
      super((String) appletTag.get("code"));
      tag = appletTag;
      documentBase = page;
      String code = getTitle();
      String base = (String) tag.get("codebase");
      if (base == null)
        base = ".";
      codeBase = new URL(page, base.endsWith("/") ? base : base+"/");
      Vector urls = new Vector();
      urls.addElement(codeBase);
      String archive = getParameter("archive");
      // The archive value is split on commas and spaces, and each archive is resolved against the
      // code base, which stays first. For example, "a.jar, b.jar" gives the code base, then code
      // base/a.jar, then code base/b.jar.
      StringTokenizer archives = new StringTokenizer(archive == null ? "" : archive, ", ");
      while (archives.hasMoreTokens())
        urls.addElement(new URL(codeBase, archives.nextToken()));
      URL[] path = new URL[urls.size()];
      urls.copyInto(path);
      // "pkg/Foo.class" becomes "pkg/Foo" here and then "pkg.Foo" below.
      if (code.endsWith(".class"))
        code = code.substring(0, code.length()-6);
      // A new loader for each applet keeps the classes of different applets apart. newInstance
      // needs a public no-argument constructor.
      applet = (Applet) new AppletClassLoader(path).loadClass(
                 code.replace('/', '.')).newInstance();
      // Enabling window events lets processWindowEvent see WINDOW_CLOSING without a listener.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      add(applet);
      // A missing width or height makes parseInt throw NumberFormatException, so the applet is
      // never shown or registered.
      setSize(Integer.parseInt(getParameter("width")),
              Integer.parseInt(getParameter("height")));
      // The stub is set before init so that getParameter already works inside init.
      applet.setStub(this);
      applet.init();
      show();
      applets.addElement(applet);
      active = true;
      applet.start();
    }

    protected void processWindowEvent(WindowEvent e) {
      super.processWindowEvent(e);
      // The applet is stopped and destroyed before its window is disposed and it leaves the shared
      // list. Then a JavaShutdownMonitor thread starts with false.
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
        active = false;
        applet.stop();
        applet.destroy();
        dispose();
        applets.removeElement(applet);
        Thread monitor = new Thread(new JavaShutdownMonitor(false));
        monitor.start();
      }
    }

    public boolean isActive() {
      return active;
    }

    public URL getDocumentBase() {
      return documentBase;
    }

    public URL getCodeBase() {
      return codeBase;
    }

    public String getParameter(String name) {
      // Lower-casing the name makes parameter lookup case-insensitive, matching how showPage
      // stored the keys.
      return (String) tag.get(name.toLowerCase());
    }

    public AppletContext getAppletContext() {
      return AppletViewer.this;
    }

    public void appletResize(int width, int height) {
      setSize(width, height);
    }
  }
}
