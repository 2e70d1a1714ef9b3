/*
 * Starts the launcher for the tests as a child process. The constructor reserves a free port by
 * opening and closing a ServerSocket, then starts java with the compiled classes and setup samples
 * appended to the boot class path. The caller's arguments are followed by that port, and a thread
 * copies every output line into a buffer. The constructor waits until the launcher reports its
 * shutdown monitor. waitFor polls that buffer, and send opens a connection from a chosen local
 * address.
 */
package COM.IBM.NetworkStation.DesktopLauncher;

import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Starts the launcher as the README does, in a child java process on a free port. */
class Launcher {
  final Process process;
  final int port;
  /**
   * A StringBuffer because the reader thread appends to it while test threads read it.
   */
  private final StringBuffer output = new StringBuffer();

  Launcher(String... args) throws Exception {
    // The port is closed again before the child starts, so the child can bind it.
    try (ServerSocket free = new ServerSocket(0)) {
      port = free.getLocalPort();
    }
    // The paths are relative to the working directory.
    List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
        "-Xbootclasspath/a:target/classes:target/samples/setup", "COM.IBM.NetworkStation.DesktopLauncher.DesktopLauncher"));
    command.addAll(Arrays.asList(args));
    // The port is added last, after the caller's own arguments.
    command.addAll(Arrays.asList("-dtl_port", "" + port));
    // Standard error is merged, so error messages can be waited for too.
    process = new ProcessBuilder(command).redirectErrorStream(true).start();
    new Thread(() -> {
      try (BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
        // Each line keeps a '\n', so tests can match text that spans several lines.
        for (String line; (line = in.readLine()) != null;)
          output.append(line).append('\n');
      } catch (IOException e) {
      }
    }).start();
    // Up to 30 seconds for the launcher to come up.
    waitFor("Running shutdown monitor.", 30);
  }

  /** Waits until the launcher has printed text and returns all that it printed. */
  String waitFor(String text, int seconds) throws InterruptedException {
    // Polls every 100 ms. Once the deadline has passed, the test fails and shows everything
    // printed so far.
    for (long end = System.currentTimeMillis() + seconds * 1000L; !output.toString().contains(text); Thread.sleep(100))
      if (System.currentTimeMillis() > end)
        fail("No \"" + text + "\" in:\n" + output);
    return output.toString();
  }

  /** Sends one launch request from the address from. */
  void send(String request, String from) throws IOException {
    try (Socket socket = new Socket()) {
      // The bound local address is the sender address the launcher sees, such as 127.0.0.2.
      socket.bind(new InetSocketAddress(from, 0));
      socket.connect(new InetSocketAddress("127.0.0.1", port));
      // The bytes use the platform charset and no terminator is written; the socket closes at the
      // end of the try block.
      socket.getOutputStream().write(request.getBytes());
    }
  }
}
