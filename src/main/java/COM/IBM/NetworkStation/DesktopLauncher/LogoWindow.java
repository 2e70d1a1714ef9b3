package COM.IBM.NetworkStation.DesktopLauncher;

import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * LogoWindow implements a simple window to display a logo/gif file.
 * This class does not implement any command buttons.  This class also does
 * not provide a mechanism to pass information back--other than a logo file
 * could not be found or a window opened.
 **/

class LogoWindow extends Window {

  private static final String copyrightStatement =
    "Copyright (c) 1997 IBM Corp. All rights Reserved.";

  private Image image;

  public boolean handleEvent(Event evt) {
    if (evt.id == Event.WINDOW_DESTROY) {
      hide();
    }
    // Returning false lets the event continue to be handled elsewhere.
    return false;
  }

  /**
   * LogoWindow constructor instantiates a Window but doesn't show one.
   * and puts a GIF file in the window but doesn't draw one.
   **/

  public LogoWindow(Frame parent, String gifFile) {

    // Window requires an owning Frame.
    super (parent); 

    // With no file name, usableWindow() stays false.
    if (gifFile == null) {
      image = null;
      System.out.println("LogoWindow: graphics image file name not supplied.");
    } else {
      image = Toolkit.getDefaultToolkit().getImage(gifFile);
      MediaTracker tracker = new MediaTracker(this);
      tracker.addImage(image,0);
      try {
        // Blocks the constructor until the image has loaded or failed.
        tracker.waitForAll();
      } catch (InterruptedException e) {
        System.out.println("LogoWindow: MediaTracker exception: "+e);
        image= null;
        return;
      }
      // Passing true starts loading if it has not begun. Any status other than COMPLETE leaves
      // image null, so usableWindow() returns false.
      int imageStatus=tracker.statusID(0,true);
      if (imageStatus!=MediaTracker.COMPLETE) {
        System.out.println("LogoWindow: logo (image) file was not loaded."+
                           "  Mediatracker status: "+imageStatus);
        image= null;
        return;
      }
      // The window takes the size of the image.
      resize(image.getWidth(this), image.getHeight(this));
    }
  }
  public void paint(Graphics g) {
    if (!usableWindow())
      return;
    g.drawImage(image,0,0,this);
  }

  public boolean usableWindow() {
    return (image != null);
  }
}
