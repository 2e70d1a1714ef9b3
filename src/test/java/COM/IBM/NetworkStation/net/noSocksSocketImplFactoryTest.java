/*
 * Tests PlainSocketImpl behaviour through noSocksSocketImplFactory, which is installed once for
 * the class. The first test checks that a plain Socket goes to a SOCKS server when socksProxyHost
 * is set and connects directly once noSocks is true. It also checks that an HTTP request still
 * works with the factory installed. The second test checks that a read timeout set on the socket
 * is applied. noSocks is shared state, so each test sets it as it needs.
 */
package COM.IBM.NetworkStation.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import org.junit.BeforeClass;
import org.junit.Test;

/** Sockets made through the installed factory; it can be installed once a JVM. */
public class noSocksSocketImplFactoryTest {
  /**
   * Static and shared by both tests, which change its noSocks field.
   */
  static noSocksSocketImplFactory factory = new noSocksSocketImplFactory();

  @BeforeClass
  public static void install() throws IOException {
    // Socket.setSocketImplFactory can only be called once in a JVM; a second call throws
    // SocketException.
    Socket.setSocketImplFactory(factory);
  }

  @Test
  public void connectsThroughSocksUnlessNoSocks() throws Exception {
    ServerSocket socks = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
    ServerSocket target = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
    System.setProperty("socksProxyHost", "127.0.0.1");
    System.setProperty("socksProxyPort", "" + socks.getLocalPort());
    // The connect runs on another thread because it waits for a SOCKS reply that never comes. Its
    // IOException after the server closes is ignored.
    Thread client = new Thread(() -> {
      try (Socket socket = new Socket()) {
        socket.connect(target.getLocalSocketAddress(), 5000);
      } catch (IOException e) {
      }
    });
    client.start();
    try (Socket fromClient = socks.accept()) {
      // A SOCKS version 5 request begins with the byte 5.
      assertEquals(5, fromClient.getInputStream().read());
    }
    client.join();

    // The socket connects directly even though socksProxyHost is still set.
    factory.noSocks = true;
    try (Socket socket = new Socket(); Socket peer = connect(socket, target)) {
      socket.getOutputStream().write(7);
      assertEquals(7, peer.getInputStream().read());
    }
    System.clearProperty("socksProxyHost");
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", exchange -> {
      exchange.sendResponseHeaders(200, 5);
      exchange.getResponseBody().write("hello".getBytes());
      exchange.close();
    });
    server.start();
    HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/").openConnection();
    // The five response bytes come back as "hello".
    assertEquals("hello", new String(connection.getInputStream().readAllBytes()));
    server.stop(0);
  }

  @Test
  public void readTimesOut() throws Exception {
    // Resets the shared state, so this test behaves the same in either order. No proxy host means
    // create takes the direct path.
    factory.noSocks = false;
    System.clearProperty("socksProxyHost");
    ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
    try (Socket socket = new Socket(); Socket peer = connect(socket, silent)) {
      // The silent server never writes, so after 200 ms the read throws SocketTimeoutException.
      socket.setSoTimeout(200);
      assertThrows(SocketTimeoutException.class, () -> socket.getInputStream().read());
    }
  }

  /**
   * Returns the accepted peer, so the try-with-resources in the caller closes both ends.
   */
  private static Socket connect(Socket socket, ServerSocket server) throws IOException {
    socket.connect(server.getLocalSocketAddress());
    return server.accept();
  }
}
