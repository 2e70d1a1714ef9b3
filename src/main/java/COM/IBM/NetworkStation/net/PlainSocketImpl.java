/*
 * Implements a client SocketImpl by delegating every call to an inner java.net.Socket. create
 * picks that socket from system properties read at that moment: a SOCKS proxy socket when
 * socksProxyHost is set, otherwise a plain channel socket. connect copies the resulting addresses
 * into the inherited SocketImpl fields. bind, listen and accept always throw, and only a few
 * options are mapped to the inner socket.
 */
package COM.IBM.NetworkStation.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketImpl;
import java.nio.channels.SocketChannel;

/**
 * A client socket that connects through the SOCKS server named by the
 * socksProxyHost and socksProxyPort properties, or directly when
 * socksProxyHost is not set.
 */
public class PlainSocketImpl extends SocketImpl
{
	/**
	 * Null until create runs, and every other method uses it.
	 */
	protected Socket socket;

	protected void create(boolean stream) throws IOException
	{
		// The properties are read on every create, so changing them affects only sockets made
		// afterwards. The port defaults to 1080, and a non-numeric port throws
		// NumberFormatException.
		String socksHost = System.getProperty("socksProxyHost");
		if(socksHost == null)
			createDirect();
		else
			socket = new Socket(new Proxy(Proxy.Type.SOCKS, new InetSocketAddress(socksHost,
				Integer.parseInt(System.getProperty("socksProxyPort", "1080")))));
	}

	/**
	 * A socket of a channel never comes back to the installed SocketImplFactory.
	 */
	protected void createDirect() throws IOException
	{
		socket = SocketChannel.open().socket();
	}

	protected void connect(String host, int port) throws IOException
	{
		// A timeout of 0 waits with no limit.
		connect(new InetSocketAddress(host, port), 0);
	}

	protected void connect(InetAddress host, int port) throws IOException
	{
		connect(new InetSocketAddress(host, port), 0);
	}

	protected void connect(SocketAddress endpoint, int timeout) throws IOException
	{
		socket.connect(endpoint, timeout);
		// Fills the inherited fields that SocketImpl's own getters and toString read.
		address = socket.getInetAddress();
		port = socket.getPort();
		localport = socket.getLocalPort();
	}

	protected void bind(InetAddress host, int port) throws IOException
	{
		// Only client use is supported; any server-side call fails with a SocketException.
		throw new SocketException("bind is not supported");
	}

	protected void listen(int backlog) throws IOException
	{
		throw new SocketException("listen is not supported");
	}

	protected void accept(SocketImpl s) throws IOException
	{
		throw new SocketException("accept is not supported");
	}

	protected InputStream getInputStream() throws IOException
	{
		return socket.getInputStream();
	}

	protected OutputStream getOutputStream() throws IOException
	{
		return socket.getOutputStream();
	}

	protected int available() throws IOException
	{
		return socket.getInputStream().available();
	}

	protected void close() throws IOException
	{
		socket.close();
	}

	protected void sendUrgentData(int data) throws IOException
	{
		socket.sendUrgentData(data);
	}

	public void setOption(int optID, Object value) throws SocketException
	{
		// SO_TIMEOUT takes an Integer, and the other two options take a Boolean. Any other option,
		// such as SO_LINGER, throws.
		if(optID == SO_TIMEOUT)
			socket.setSoTimeout(((Integer)value).intValue());
		else if(optID == TCP_NODELAY)
			socket.setTcpNoDelay(((Boolean)value).booleanValue());
		else if(optID == SO_KEEPALIVE)
			socket.setKeepAlive(((Boolean)value).booleanValue());
		else
			throw new SocketException("Option "+optID+" is not supported");
	}

	public Object getOption(int optID) throws SocketException
	{
		// SO_BINDADDR can be read but not set.
		if(optID == SO_TIMEOUT)
			return Integer.valueOf(socket.getSoTimeout());
		else if(optID == TCP_NODELAY)
			return Boolean.valueOf(socket.getTcpNoDelay());
		else if(optID == SO_KEEPALIVE)
			return Boolean.valueOf(socket.getKeepAlive());
		else if(optID == SO_BINDADDR)
			return socket.getLocalAddress();
		throw new SocketException("Option "+optID+" is not supported");
	}
}
