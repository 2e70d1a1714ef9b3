package COM.IBM.NetworkStation.net;

import java.io.IOException;

/**
 * A client socket that always connects directly, without SOCKS.
 */
public class noSocksSocketImpl extends PlainSocketImpl
{
	/**
	 * socksProxyHost is ignored, so this socket never goes through SOCKS.
	 */
	protected void create(boolean stream) throws IOException
	{
		createDirect();
	}
}
