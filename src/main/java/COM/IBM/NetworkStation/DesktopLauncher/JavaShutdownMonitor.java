package COM.IBM.NetworkStation.DesktopLauncher;

/**
 * JavaShutdownMonitor provides a mechanism to shutdown the Java Virtual
 * Machine after SHUTDOWN_DELAY milliseconds if the JVM should still
 * be running and there still are no applets, setups, etc. running.
 *
 **/
public class JavaShutdownMonitor implements Runnable{
  private static final String copyrightStatement =
    "Copyright (c) 1997 IBM Corp. All rights Reserved.";
  /**
   * This field contains the sleep time in milliseconds that this
   * monitor waits before deciding to shutdown the Java Virtual Machine.
   **/
  public static final int SHUTDOWN_DELAY=60000;

  /**
   * Counts monitors currently inside run; guarded by monitor.
   */
  private static int monitorsActive;

  private static Boolean monitor = new Boolean(false);
  private boolean doNow;

  /**
   * Instantiate an instance of this class.  If immediately is true,
   * the JVM is exited at once when nothing else is running.
   **/
  JavaShutdownMonitor(boolean immediately){
    doNow = immediately; 
  }

  private int activeEntities(){
    return AppletViewer.countApplets()+StartSetupClass.countStartedClasses()+
      URLServer.PendingClientRequests();
  }

  public void run() {
    synchronized (monitor) {
      monitorsActive++;
    }
    // With anything still active, the monitor undoes its count and leaves without waiting.
    if (activeEntities()>0) {
      // if other Java related processes are running then
      // no reason to continue.
      if (doNow)
        System.out.println("JavaShutdownMonitor: Applets/applications running"+
                           " or pending service requests. Not exiting JVM.");
      synchronized (monitor) {
        monitorsActive--;
      }
      return;
    }
    // Immediate mode exits at once and skips the delay.
    if (doNow) {
      System.out.println("LauncherShutdownMonitor: Exiting the JVM...");
      System.exit(0);
    }
    System.out.println("LauncherShutdownMonitor: Running shutdown monitor.");
    try {
      // An interrupt ends the wait early; the check below runs anyway.
      Thread.currentThread().sleep(SHUTDOWN_DELAY);
    } catch (InterruptedException ie) {
    }
    synchronized (monitor) {
      // The sum includes this monitor. An exit happens only when nothing is active and no other
      // monitor is waiting. E.g. two idle monitors: the first sees 2 and gives up, the second sees
      // 1 and exits.
      if (activeEntities()+monitorsActive == 1) {
        System.out.println("LauncherShutdownMonitor: Exiting the JVM...");
        monitorsActive--;
        System.exit(0);
      }
      System.out.println("LauncherShutdownMonitor: "+ 
                         (activeEntities()+monitorsActive-1) +
                         " Applets/Applications/Requests/Monitors"+
                         " still running.  No JVM shutdown.");
      monitorsActive--;
    }
  }
}
