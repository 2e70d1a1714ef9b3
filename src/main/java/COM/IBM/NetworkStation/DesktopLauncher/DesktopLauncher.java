/*
 * Parses the launcher command line into a layered copy of the system properties. It creates an
 * instance of each class named on the command line or listed as a key in a bundled properties
 * resource, then hands the port to an AppletViewer and starts it on its own thread. The SOCKS,
 * SMTP and NNTP options write their property only when it is not already visible through that
 * copy, so values inherited from the system properties or set by an earlier option win. An
 * optional logo window runs on a separate thread while startup continues. The merged properties
 * replace the system properties before the security manager is installed and the viewer thread
 * starts.
 */
package COM.IBM.NetworkStation.DesktopLauncher;

import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * DesktopLauncher reads its command line options, instantiates the
 * class loaders listed in DTL_ClassLoaders.properties and on the command
 * line, sets the proxy and mail/news host properties and then starts the
 * AppletViewer server thread.
 **/

class DesktopLauncher {

  private static final String copyrightStatement =
    "Copyright (c) 1997 IBM Corp. All rights Reserved.";

  /**
   * This main method parses the command line arguments, sets up the
   * system properties and starts the applet viewer on its socket port.
   */
  public static void main (String argv[]) {
    System.out.println(DesktopLauncher.copyrightStatement);
    Class newClass = null;
    AppletViewer dtL = new AppletViewer ();
    dtL.setAppletProperties ();
    // Receives every instance created, first from command-line class names and then from the
    // resource's keys, in that order.
    java.util.Vector classLoaderVector = new java.util.Vector();
    java.util.Properties classLoaderProperties = new java.util.Properties();
    boolean showLogo = false;
    // Default listening port, kept when -dtl_port is absent, out of range, not a number or given
    // no value.
    int dtlPort = 5555;
    // Assigned only when -socksp carries a valid port; the property written to props is what is
    // checked later.
    int socksProxyPort;
    String socksProxyHost=null; 
    String smtpHost=null; 
    String nntpHost=null; 
    // The live system properties act as defaults. getProperty sees both existing system values,
    // such as a socksProxyHost given with -D, and anything put earlier. put writes only to this
    // new table, so nothing reaches the system until setProperties at the end.
    java.util.Properties props = new java.util.Properties(
                                   System.getProperties());
    
    try {
       // If the resource is missing the stream is null, and load throws a NullPointerException.
       // The handler below catches it, leaving classLoaderProperties empty, so the later
       // instantiation loop does nothing.
       java.io.InputStream classLoaderStream = ClassLoader.getSystemResourceAsStream(
           "COM/IBM/NetworkStation/DesktopLauncher/resources/DTL_ClassLoaders.properties");
       classLoaderProperties.load(classLoaderStream);
       classLoaderStream.close();
    } catch (Exception e) {
      System.out.println(
        "DTL_ClassLoaders.properties file not found or is not readable");
    }

    // Options that take a value advance i inside the body so the value is not read again as an
    // option or class name. When the value is missing, i reaches argv.length and the loop ends.
    for (int i = 0; i < argv.length; i++) {

      if (argv[i].equals ("-logo")) {     
        /*****************
         * show the logo *
         *****************/
        showLogo = true;

      } else if (argv[i].equals ("-dtl_port")) {
        /**************************
         * set socket port number *
         **************************/
        i++;
        // Example: "-dtl_port 8080" sets 8080. "-dtl_port 0" or "-dtl_port 70000" fails the range
        // test, and "-dtl_port abc" throws NumberFormatException; each of these keeps 5555.
        if (i < argv.length) {
          try {
            int port = Integer.parseInt(argv[i]);
            if (port > 0 && port <= 65535) {
              dtlPort = port;
              System.out.println("DesktopLauncher: Will use port "+
                  dtlPort+" as the DesktopLauncher socket port.");
            } else {
              System.out.println("DesktopLauncher: "+argv[i]+
                  " is not a valid integer as a socket port number (>0).");
              System.out.println("\tDesktopLauncher will use the default "+
                  "port for listening ("+dtlPort+").");
            }
          } catch (NumberFormatException e) {
            System.out.println("DesktopLauncher: "+argv[i]+
                " is not a valid integer as a socket port number (>0).");
            System.out.println("\tDesktopLauncher will use the default "+
                "port for listening. ("+dtlPort+").");
          }
        } else {
            System.out.println("DesktopLauncher: dtl_port number was not "+
                "passed as an argument.");
            System.out.println("\tDesktopLauncher will use the default "+
                "port for listening. ("+dtlPort+").");
        }

      } else if (argv[i].equals ("-socksp")) {
        /**************************
         * set socks port         *
         **************************/
        i++;
        // i was already advanced, so even when the existing assignment wins, the value after
        // -socksp is consumed rather than tried as a class name.
        if (props.getProperty("socksProxyPort")!=null) {
          System.out.println("DesktopLauncher: Socks port already has an"+
            " assignment.  Using "+props.getProperty("socksProxyPort"));
        } else {
          if (i < argv.length) {
            try {
              int port = Integer.parseInt(argv[i]);
              if (port > 0 && port <= 65535) {
                socksProxyPort=port;
                System.out.println("DesktopLauncher: Will use port "+
                    socksProxyPort+ " as the socks port number.");
                // The argument text is stored, not the parsed int; "-socksp 1080" puts the string
                // "1080".
                props.put("socksProxyPort",argv[i]);
              } else {
                System.out.println("DesktopLauncher: "+argv[i]+
                    " is not a valid integer as a socket port number (>0).");
                System.out.println("\tDesktopLauncher will ignore this socks"+
                    " port assignment request.");
              }
            } catch (NumberFormatException e) {
              System.out.println("DesktopLauncher: "+argv[i]+
                  " is not a valid integer as a socket port number (>0).");
              System.out.println("\tDesktopLauncher will ignore this socks"+
                  " port assignment request.");
            }
          } else {
              System.out.println("DesktopLauncher: socks port number was not "+
                  "passed as an argument.");
              System.out.println("\tDesktopLauncher will ignore this socks"+
                  " port assignment request.");
          }
        }
      } else if (argv[i].equals ("-socksh")) {
        /**************************
         * set socks host name         *
         **************************/
        i++;
        // Host names are taken as given with no validation; a second -socksh finds the first one's
        // value and is ignored.
        if (props.getProperty("socksProxyHost")!=null) {
          System.out.println("DesktopLauncher: Socks host already has an"+
            " assignment.  Using "+props.getProperty("socksProxyHost"));
        } else {
          if (i < argv.length) {
            socksProxyHost=argv[i];
            System.out.println("DesktopLauncher: Will use '"+
                socksProxyHost+ "' as the socks host.");
            props.put("socksProxyHost",argv[i]);
          } else {
            System.out.println(
                "DesktopLauncher: socks host name was not passed "+
                "as an argument.");
            System.out.println("\tDesktopLauncher will ignore "+
                "this socks host name assignment request.");
          }
        }
      } else if (argv[i].equals ("-smtp")) {
        /**************************
         * set SMTP host name     *
         **************************/
        i++;
        // The SMTP host goes under mail.host, following the same first-assignment-wins rule as the
        // SOCKS options.
        if (props.getProperty("mail.host")!=null) {
          System.out.println("DesktopLauncher: SMTP host already has an"+
            " assignment.  Using "+props.getProperty("mail.host"));
        } else {
          if (i < argv.length) {
            smtpHost=argv[i];
            System.out.println("DesktopLauncher: Will use '"+
                smtpHost+ "' as the SMTP host.");
            props.put("mail.host",argv[i]);
          } else {
            System.out.println("DesktopLauncher: SMTP host name was not passed "+
                "as an argument.");
            System.out.println("\tDesktopLauncher will ignore "+
                "this SMTP host name assignment request.");
          }
        }
      } else if (argv[i].equals ("-nntp")) {
        /***************************
         * set NNTP host name      *
         ***************************/
        i++;
        // The NNTP host goes under nntp.server with the same rule.
        if (props.getProperty("nntp.server")!=null) {
          System.out.println("DesktopLauncher: NNTP server already has an"+
            " assignment.  Using "+props.getProperty("nntp.server"));
        } else {
          if (i < argv.length) {
            nntpHost=argv[i];
            System.out.println("DesktopLauncher: Will use '"+
                nntpHost+ "' as the NNTP host.");
            props.put("nntp.server",argv[i]);
          } else {
            System.out.println("DesktopLauncher: NNTP host name was not passed "+
                "as an argument.");
            System.out.println("\tDesktopLauncher will ignore "+
                "this NNTP host name assignment request.");
          }
        }
      } else if (argv[i].equals ("netscape.applet.AppletClassLoader")) {
      /**
       * the netscape applet class loader is not instantiated here.
       **/

      } else {
        /**
         * check if this is a class name.  if so, create a new instance
         * and then go on to look for the next argument.
         **/
 
        try {
          // Any other argument, including an unrecognised option such as "-foo", is tried as a
          // class name. A class that is not found is reported and skipped.
          newClass = Class.forName (argv[i]);
        } catch (ClassNotFoundException nce) {
          newClass = null;    
        }
        if (newClass == null) {
          System.out.println("DesktopLauncher: Could not find class "+argv[i]);
        } else {
          System.out.println("DesktopLauncher: Found class "+
          newClass.getName()+".  Creating an instance.");
          try {
            // The class is created through its no-argument constructor. A failure there is
            // printed, and the loop continues with the next argument.
            classLoaderVector.addElement(newClass.newInstance());
            /**
             * add the instance of this class to our vector of instantiated classes.
             **/
          } catch (Exception e) {
              System.out.println("\t"+e.toString());
          }
        }
      }
    }
 
    if (showLogo) {

      // The logo path is java.home, then the file separator, then the fixed GIF name.
      String logoFileString = "";

      logoFileString = System.getProperty("java.home")+
        System.getProperty("file.separator")+"javacpa0.gif";   

      // Building the JavaLogo builds its LogoWindow, whose constructor waits on a MediaTracker for
      // the image. This wait happens on the main thread; only the display runs on logoThread.
      JavaLogo javaLogo = new JavaLogo(logoFileString);
      Thread logoThread;
      logoThread = new Thread(javaLogo);
      logoThread.start();

    }
    // Only the keys are used, each as a class name; the values in the resource are ignored.
    java.util.Enumeration enumeration = classLoaderProperties.propertyNames();

    while (enumeration.hasMoreElements()) {
      String classloaderString = (String)enumeration.nextElement();
      try {
        newClass = Class.forName(classloaderString);
      } catch (ClassNotFoundException nce) {
        // Resetting to null keeps the check below from creating a second instance of the class
        // found in the previous iteration or in the argument loop.
        newClass = null;    
        System.out.println(
        "DesktopLauncher: Could not instantiate ClassLoader: "+
            classloaderString);
      }
    if (newClass != null) {
        try {
          System.out.println("DesktopLauncher: Found class "+
            newClass.getName()+".  Creating an instance.");
          classLoaderVector.addElement(newClass.newInstance());
        } catch (Exception e) {
          System.out.println("DesktopLauncher: Exception when creating a"+
            " new instance of class "+newClass.getName()+
            ": "+e.toString());
        }
      }
    }

    // The port must be set before the viewer thread is started below.
    dtL.setServerPort(dtlPort);
    // socksProxySet is added only when both SOCKS values are visible, whether they came from the
    // command line or from the inherited system properties.
    if (props.getProperty("socksProxyHost")!=null &&
        props.getProperty("socksProxyPort")!=null) {
      props.put("socksProxySet","true");
    }
    // Because props keeps the old system properties as defaults, values not overridden remain
    // readable after the swap; the next line prints the result.
    System.setProperties(props);
    System.getProperties().list(System.out);
    // This follows the property swap and all instantiation, so those steps run before the security
    // manager exists; once it is installed, System.setProperties would pass through its
    // property-access check.
    dtL.setAppletSecurityManager ();
    // main returns after starting this thread; the viewer keeps running on it.
    Thread dlT = new Thread (dtL);
    dlT.start ();
  }
}
