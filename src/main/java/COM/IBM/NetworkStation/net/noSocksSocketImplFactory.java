/*
 * Supplies socket implementations, choosing between two kinds by a public flag each time a socket
 * is created.
 */
package COM.IBM.NetworkStation.net;

import java.net.SocketImplFactory;

public class noSocksSocketImplFactory implements SocketImplFactory
{
	/**
	 * Read on every createSocketImpl call, so a change affects only later sockets; defaults to
	 * false.
	 */
	public boolean noSocks=false;

	public java.net.SocketImpl createSocketImpl()
	{
		if(noSocks)
		{
			return new noSocksSocketImpl();
		}
		else
			return new PlainSocketImpl();
	}
}
