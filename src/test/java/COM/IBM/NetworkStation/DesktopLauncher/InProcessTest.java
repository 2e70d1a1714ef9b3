/*
 * Tests the launcher's parts directly in the test JVM. It covers setInCheck refusing callers,
 * message formatting, reading a StringBuffer as a stream, the logo window, and showing a page and
 * then closing one of its applet windows. The applet list is static, so the applet counts assume
 * no other applet is live in this JVM.
 */
package COM.IBM.NetworkStation.DesktopLauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import org.junit.Test;

/** The parts that run in the test JVM, with no security manager installed. */
public class InProcessTest {

  @Test
  public void setInCheckRefusesCallersThatAreNoSystemSecurityManager() {
    // Both a direct call and a call from a loaded subclass must throw SecurityException.
    assertThrows(SecurityException.class, () -> new AllSecurityManager(null, null).setInCheck(true));
    assertThrows(SecurityException.class, () -> new LoadedSecurityManager().setInCheckItself());
  }

  /** A security manager loaded by a class loader, as this test's classes are. */
  static class LoadedSecurityManager extends AllSecurityManager {
    LoadedSecurityManager() { super(null, null); }
    /**
     * Calls the protected setInCheck from within a subclass instead of from the test.
     */
    void setInCheckItself() { setInCheck(true); }
  }

  @Test
  public void messagesFillTheirArguments() {
    JREMsgHandler messages = new JREMsgHandler("TestMessages");
    // One argument fills only the first slot of message three. A missing key gives two spaces
    // rather than null or an exception.
    assertEquals("7- -", messages.getMsg("three", 7));
    assertEquals("a-b-c", messages.getMsg("three", "a", "b", "c"));
    assertEquals("  ", messages.getMsg("missing"));
  }

  @Test
  public void inputStreamStringBufferReadsTheBuffer() throws IOException {
    // Trace: read gives 'a', read(bytes, 1, 3) copies "bcd" into bytes[1..3], and skip(10) skips
    // only the two bytes "ef" that are left. After that, both kinds of read return -1.
    InputStreamStringBuffer in = new InputStreamStringBuffer(new StringBuffer("abcdef"));
    byte[] bytes = new byte[5];
    assertEquals('a', in.read());
    assertEquals(3, in.read(bytes, 1, 3));
    assertEquals("bcd", new String(bytes, 1, 3));
    assertEquals(2, in.skip(10));
    assertEquals(-1, in.read());
    assertEquals(-1, in.read(bytes, 0, 1));
    assertThrows(IOException.class, () -> new InputStreamStringBuffer(null));
  }

  @Test
  public void logoShowsOnlyALoadedImage() {
    // A window built from a found image is usable, and run clears it to null; a missing image
    // gives an unusable window.
    JavaLogo logo = new JavaLogo("jre/javacpa0.gif");
    assertTrue(logo.logoWindow.usableWindow());
    logo.run();
    assertNull(logo.logoWindow);
    assertFalse(new JavaLogo("no/such.gif").logoWindow.usableWindow());
  }

  @Test
  public void closingAnAppletWindowStopsAndDestroysIt() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Output is captured because destroy prints, and the finally block puts System.out back.
    System.setOut(new PrintStream(printed, true));
    try {
      AppletViewer viewer = new AppletViewer();
      // The page holds two applets, and the first has name "first" and text "one".
      viewer.showPage(getClass().getResource("/twice.html"));
      assertEquals(2, AppletViewer.countApplets());
      Applet first = viewer.getApplet("first");
      assertTrue(first.getClass().getClassLoader() instanceof AppletClassLoader);
      assertTrue(first.isActive());
      // The applet was added straight to its AppletWindow, so its parent is that frame.
      Frame window = (Frame) first.getParent();
      // dispatchEvent handles the event synchronously, so the checks below can see the effects of
      // closing right away.
      window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
      assertFalse(first.isActive());
      assertFalse(window.isDisplayable());
      assertEquals(1, AppletViewer.countApplets());
      assertTrue(printed.toString().contains("SampleApplet: destroyed one"));
    } finally {
      System.setOut(out);
    }
  }
}
