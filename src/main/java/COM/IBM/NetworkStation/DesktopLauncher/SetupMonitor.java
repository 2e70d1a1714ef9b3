package COM.IBM.NetworkStation.DesktopLauncher;

/**
 * SetupMonitor provides a mechanism to prevent memory leaks after
 * a class specified on a javasetup request ends.  A new thread is created
 * to monitor the launch requested thread of type Thread.  When the original
 * thread dies, this thread kills the downloaded class' thread group after
 * GROUP_DEATH_WAIT milliseconds.
 *
 **/
class SetupMonitor implements Runnable {
  private static final String copyrightStatement =
    "Copyright (c) 1997 IBM Corp. All rights Reserved.";
  /**
   * This field contains the sleep time in milliseconds that this
   * monitor waits before clearing out the thread group.
   **/
  public static final int GROUP_DEATH_WAIT=10000;

  ThreadGroup monitoredThreadGroup;
  Thread monitoredThread;

  /**
   * Counts monitored classes started and not yet cleaned up. classCountMonitor guards it across
   * all instances.
   */
  private static int classCount;
  private static Boolean classCountMonitor = new Boolean(false);

  public SetupMonitor(ThreadGroup tg, Thread t) {
    monitoredThreadGroup = tg;
    monitoredThread = t;
  }

  static public int countClasses() {
    synchronized (classCountMonitor) {
      return classCount;
    }
  }

  private void incrementClassCount() {
    synchronized (classCountMonitor) {
      classCount++;
    }
  }

  private synchronized void decrementClassCount() {
    synchronized (classCountMonitor) {
      classCount--;
      // The count is clamped so it never goes below zero.
      if (classCount <0) {
	classCount=0;
      }
    }
  }

  /** 
   * starts the monitored thread and waits for it to finish.
   * after the thread finishes, it stops the thread group after a delay
   **/
  public void run() {
    // The monitored thread is started here, not by StartSetupClass. The count is raised right
    // after the start.
    monitoredThread.start();
    incrementClassCount();
	try {
	  /**
	   * wait for downloaded program to finish.
	   **/
	  monitoredThread.join();
	}
	catch (Exception ie) {
	  System.out.println("StartSetupClass: Thread.join() caught exception: "+
						 ie.toString());
	  System.out.flush();
	}
	// Cleanup begins GROUP_DEATH_WAIT ms after the main thread ends, whether or not other threads
	// of the group are still running.
	try {
	  /**
	   * wait GROUP_DEATH_WAIT milliseconds before killing the thread group.
	   **/
	  Thread.currentThread().sleep(GROUP_DEATH_WAIT);
	}
	catch (Exception e) {
	  System.out.println(
	    "StartSetupClass: Thread.sleep() caught exception: "+ e.toString());
	  System.out.flush();
	}
      monitoredThreadGroup.stop();
      int activeThreadCount = monitoredThreadGroup.activeCount();
      if (activeThreadCount != 0) {
        Thread [] activeThreads = new Thread[activeThreadCount];
        // enumerate may return fewer threads than activeCount reported, so the loop uses the
        // returned count.
        activeThreadCount = monitoredThreadGroup.enumerate(activeThreads);
	/**
	 * stop the threads still left in the stopped thread group.
	 **/
        for (int i=0; i < activeThreadCount; i++) {
          try {
            activeThreads[i].stop();
          }
          catch (NoSuchMethodError e) {
          }
        }
      }
      monitoredThreadGroup.activeGroupCount();
      try {
        // Throws IllegalThreadStateException while threads remain or if the group is already
        // destroyed; that case is ignored.
        monitoredThreadGroup.destroy();
      }
      catch (IllegalThreadStateException e) {
        /**
	 * cannot destroy thread group--Threads "may" still be alive.
	 **/
      }
      catch (Exception e) {
        System.out.println("SetupMonitor: - Could not destroy all Threadgroups"+
          " during cleanup.");
          try {
            System.out.println("\tError was: "+e.toString());
          } catch (Exception e1) {
          }
      }
      // A delayed, non-immediate shutdown check is started instead of exiting here.
      Thread monitor = new Thread(new JavaShutdownMonitor(false));
      monitor.start();
    decrementClassCount();
  }
}
