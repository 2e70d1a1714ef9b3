/*
 * Tests the launcher end to end. Each test starts a child process through Launcher, sends it
 * requests over its socket, and waits for the lines it prints. The covered cases are argument
 * handling, setup programs, rejected sender addresses, idle exit and sandboxed applets, and the
 * process is destroyed after each test.
 */
package COM.IBM.NetworkStation.DesktopLauncher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;

/** The launcher's jobs, each through a child launcher that gets requests over its socket. */
public class DesktopLauncherTest {
  private Launcher launcher;

  @After
  public void stop() {
    // Null when the constructor failed; otherwise the child is killed even after a failure so it
    // frees its port.
    if (launcher != null)
      launcher.process.destroy();
  }

  @Test
  public void startSetsPropertiesAndListens() throws Exception {
    // The bad port "x" comes before the -dtl_port that Launcher appends, so the warning is printed
    // while the launcher still listens on the free port.
    launcher = new Launcher("-dtl_port", "x", "-socksh", "h", "-socksp", "1080", "-smtp", "m", "-nntp", "n", "some.Missing");
    String out = launcher.waitFor("Could not find class some.Missing", 1);
    assertTrue(out.contains("x is not a valid integer as a socket port number (>0).\n"
        + "\tDesktopLauncher will use the default port for listening. (5555)."));
    assertTrue(out.contains("Will use port " + launcher.port + " as the DesktopLauncher socket port."));
    // The surrounding newlines make sure each property sits on a line of its own.
    for (String property : new String[] {"socksProxyHost=h", "socksProxyPort=1080", "socksProxySet=true", "mail.host=m", "nntp.server=n"})
      assertTrue(property, out.contains("\n" + property + "\n"));
    // The empty request is not a URL, so it takes the setup path and prints two spaces where the
    // request would be.
    launcher.send("", "127.0.0.1");
    launcher.waitFor("StartSetupClass: Got  as the launch request.", 10);
  }

  @Test
  public void setupProgramRunsWithoutExiting() throws Exception {
    launcher = new Launcher();
    launcher.send("/Sample a b", "127.0.0.1");
    // The setup program runs, but its System.exit is refused.
    launcher.waitFor("Sample: [a, b]\nAllSecurityManager.checkExit(): Caller was not from the DesktopLauncher package.  Not allowing exit!", 10);
    // An unknown class fails, yet the next request is still served.
    launcher.send("no.Such", "127.0.0.1");
    launcher.waitFor("ClassNotFoundException", 10);
    launcher.send("Sample c", "127.0.0.1");
    launcher.waitFor("Sample: [c]", 10);
  }

  @Test
  public void rejectsOtherAddresses() throws Exception {
    launcher = new Launcher();
    launcher.send("/Sample remote", "127.0.0.2");
    launcher.waitFor("since it is not from the local system!", 10);
    launcher.send("/Sample local", "127.0.0.1");
    // The local request is only served after the rejected one, so the missing "remote" text shows
    // the rejected request never reached setup.
    assertFalse(launcher.waitFor("Sample: [local]", 10).contains("remote as the launch request"));
  }

  @Test
  public void exitsWhenIdle() throws Exception {
    launcher = new Launcher();
    // Without any request the launcher exits after SHUTDOWN_DELAY. Its milliseconds are turned
    // into seconds and 30 seconds of margin are added.
    launcher.waitFor("AllSecurityManager.checkExit(): Allowing JVM exit.", JavaShutdownMonitor.SHUTDOWN_DELAY / 1000 + 30);
    assertTrue(launcher.process.waitFor(10, TimeUnit.SECONDS));
  }

  @Test
  public void showsAppletsSandboxed() throws Exception {
    launcher = new Launcher();
    launcher.send(new File("src/samples/applet/page.html").toURI().toString(), "127.0.0.1");
    // Both applets print their text, and their file read and exit are denied by
    // AccessControlException.
    launcher.waitFor("SampleApplet: Hello from the first applet\nSampleApplet: The second applet\n"
        + "SampleApplet: java.security.AccessControlException: access denied (\"java.io.FilePermission\" \"/etc/hostname\" \"read\")\n"
        + "SampleApplet: java.security.AccessControlException: access denied (\"java.lang.RuntimePermission\" \"exitVM.1\")", 20);
    // A missing page is printed as an error, and the following setup request still runs.
    launcher.send("file:/no/such.html", "127.0.0.1");
    launcher.waitFor("AppletViewer: file:/no/such.html: java.io.FileNotFoundException", 10);
    launcher.send("Sample next", "127.0.0.1");
    launcher.waitFor("Sample: [next]", 10);
  }
}
