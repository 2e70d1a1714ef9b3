package COM.IBM.NetworkStation.DesktopLauncher;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

class URLServer
{
  private static final String copyrightStatement = 
    "Copyright (c) 1997 Example Corp. All rights Reserved.";

  ServerSocket serverSock;

	// Maintain this machine's address in network address format. 
	// It is used in part to determine if a connection request has originated
	// from the local machine.
	static InetAddress localHost = null;

        //Counter of pending client requests. It is incremented when
        //a client request is accepted and decremented only after
        //the request is fulfilled.
        private static int pendingClientRequests =0;
        static  int PendingClientRequests(){ return pendingClientRequests;}
        static synchronized void PendingClientRequestsDecrement(){ pendingClientRequests--;}

  URLServer(int wellKnownAddress)
  {
	if(localHost == null)
	{
		try {localHost = InetAddress.getLocalHost();}
		catch (IOException e)
		{System.out.println("AppletLauncher: Could not get this machine's hostname.");}

		if(localHost != null)
		{
			byte b[] = localHost.getAddress();
			// A loopback or all-zero address cannot tell this machine apart from a remote one, so
			// localHost is cleared and the check below accepts loopback only.
			if(	(b[0] == 127 && b[1] == 0 && b[2] == 0 && b[3] == 1) || 
				(b[0] == 0 && b[1] == 0 && b[2] == 0 && b[3] == 0) )
			{
				System.out.println("AppletLauncher: The local IP address is 'localhost'.");
				localHost = null;
			}
			else 
				System.out.println("AppletLauncher: Local hostname is: " + localHost.toString()); 
		}
	}

	// Backlog of 10 queued connections; without a listening socket there is nothing to serve, so
	// the process exits.
	try{serverSock = new ServerSocket(wellKnownAddress, 10);}
	catch (IOException e)
	{
    		System.out.println("AppletLauncher: IOException opening server socket: " + e);
    		System.out.println("\tAppletLauncher exiting.");
    		System.exit(0);
	}
  }

  String getURL()
  {
    Socket receivingSocket = null;
    InputStream in = null;
    String requestString = "";

    // Each pass accepts one connection; rejected or unreadable connections undo their count and
    // loop, so only a connection that was read returns.
    for(;;) // keep fetching URL addresses until a non-null one has been read
    {
	// start a shutdown monitor for this request
	Thread jsm = new Thread(new JavaShutdownMonitor(false));  
	jsm.start();

    	try
    	{
    		receivingSocket = serverSock.accept();
    		// Each path that does not return must decrement this count before continuing.
    		pendingClientRequests++;
    	} // accept
    	catch (IOException e)
    	{
      		System.out.println("AppletLauncher: IOException in Socket.accept(): "+ e);
      		System.out.println("\tAppletLauncher (Java) exiting.");
      		System.exit(0);
    	} // catch

	// Only checks that the peer address can be obtained; on failure the connection is dropped and
	// uncounted.
	try{receivingSocket.getInetAddress();}
	catch(Exception e)
	{
		System.out.println("AppletLauncher: Unable to get the host name of the client making a request.");
		System.out.println("\tIgnoring the client request.");
		try {receivingSocket.close(); }
		catch(IOException ioe){
			System.out.println("AppletLauncher: Exception " + e.toString() + " when closing a socket");
		}
		pendingClientRequests--; 
		continue;
	}

	boolean SECURITY_ON =true;
	byte b[] = receivingSocket.getInetAddress().getAddress(); 
	InetAddress clientAddress = receivingSocket.getInetAddress();

	if(	SECURITY_ON == true && //security check.
		!(b[0] == 127 && b[1] == 0 && b[2] == 0 && b[3] == 1) && // not localhost
		(localHost == null || !clientAddress.equals(localHost)) ) // not this machine
	{
		System.out.println("AppletLauncher: Connection rejected from " 
			+ receivingSocket.toString() 
			+ " since it is not from the local system!");
		try {receivingSocket.close(); }
		catch(IOException e){System.out.println("AppletLauncher: Exception " + e.toString() + " when closing a socket");}
		pendingClientRequests--;
		continue; // accept ANOTHER socket request!
	} // if

    	try
    	{
    		in = receivingSocket.getInputStream();
    	} // try
    	catch (IOException e)
    	{
      		System.out.println("AppletLauncher: IOException trying to get an InputStream: "+ e);
		try {receivingSocket.close(); }
		catch(IOException ioe){System.out.println("AppletLauncher: Exception " + ioe.toString() + " when closing a socket");}
		pendingClientRequests--;
		continue;
    	} // catch

   	 try 
   	 {
  		// Reads bytes as single chars until end of stream (-1) or a zero byte, so a NUL ends the
  		// request.
  		for( int c = in.read(); c > 0; c = in.read() ) 
    			requestString += (char) c;

      		receivingSocket.close();
      		in.close();
    	} // try
    	catch(IOException e)
    	{
      		System.out.println("AppletLauncher: IOException while reading stream from client.");
		try {receivingSocket.close(); }
		catch(IOException ioe){System.out.println("AppletLauncher: Exception " + ioe.toString() + " when closing a socket");}
		requestString = "";
		pendingClientRequests--;
		continue;
    	} // catch

    	// requestString is never null here, so the first accepted, readable connection always
    	// returns, even with an empty string.
    	if(requestString != null)
    		return requestString;
    	else
		pendingClientRequests--;
     } // for
  } // getURL
} // class URLServer
