/*
 * Shows the logo in an undecorated window at 100,175 for about five seconds, then disposes the
 * window and its hidden owner frame. run is used on a launcher thread, or directly from main
 * before the JVM exits.
 */
package COM.IBM.NetworkStation.DesktopLauncher;

import java.awt.Frame;

/**
 * JavaLogo is the class that handles showing the java logo.
 **/

class JavaLogo implements Runnable {

  private static final String copyrightStatement =
    "Copyright (c) 1997 IBM Corp. All rights Reserved.";

  public static void main(String argv[]) {

    String logoFileString;

    logoFileString = System.getProperty("java.home")+
    System.getProperty("file.separator")+"javacpa0.gif";

    JavaLogo me = new JavaLogo(logoFileString); 
    me.run();
    System.exit (0);
  }

  public JavaLogo(String logoFile) {
    // dummyFrame's field initializer runs before this constructor body, so the owner frame exists
    // here.
    logoWindow = new LogoWindow(dummyFrame,logoFile);
  }


  Frame dummyFrame = new Frame();
  LogoWindow logoWindow;

  public void run() {

    if (!logoWindow.usableWindow())
      return;

    /**
     * move logo to its position and show it for five seconds.
     **/
    logoWindow.move(100,175);
    logoWindow.show();
    long time=0L;
    time = System.currentTimeMillis();
    // After an interrupt the loop sleeps again for whatever remains, so the window stays up the
    // full 5000 ms.
    while (System.currentTimeMillis() < time + 5000) {
      try {
        Thread.sleep(time+5000-System.currentTimeMillis());
      } catch (InterruptedException ie) {
      }
    }
    logoWindow.dispose();
    logoWindow = null;
    dummyFrame.dispose();
    dummyFrame = null;
  }
}
