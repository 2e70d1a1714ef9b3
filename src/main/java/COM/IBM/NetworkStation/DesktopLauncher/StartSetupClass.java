package COM.IBM.NetworkStation.DesktopLauncher;

import java.util.Vector;

/**
 * StartSetupClass is instantiated with a launch request string (a class
 * name followed by its arguments, as if launching the class from the
 * command line).  It loads the class, which must implement
 * SetupProgramInterface, calls setup with the arguments and runs it in
 * its own thread group.
 * A monitoring thread is also started to monitor the execution of the
 * program.
 **/

public class StartSetupClass {
  
  private static final String copyrightStatement =
    "Copyright (c) 1997 IBM Corp. All rights Reserved.";
  
  /**
   * Request format is "[/]class arg arg". For example "/pkg.Foo a  b" gives class pkg.Foo and
   * arguments {"a","b"}. Only spaces separate arguments, and runs of spaces collapse.
   */
  public StartSetupClass(String arg)	throws ClassNotFoundException {
    
    /**
     * This constructor parses the String passed to it.
     * the first token is the class.  The rest of the tokens are
     * arguments for the class.  Now, the class is instantiated.
     **/
    int index;
    String className;
    String argString=arg;
    System.out.println("StartSetupClass: Got "+argString+" as the launch request.");
    argString = argString.trim();
    // An empty request, or a lone "/", has no class name.
    if (argString.length()==0) {
      throw new ClassNotFoundException("StartSetupClass: A class name must be"+
        " given as an argument.");
    } else if (argString.charAt(0)=='/') {
      if (argString.length()==1) {
        throw new ClassNotFoundException("StartSetupClass: A class name must"+
          " be given as an argument.");
      } else {
        try {
          argString = argString.substring(1);
        } catch (Exception e) {
        }
      }
    }
    try {
      // With no space, indexOf gives -1 and substring throws, so the whole string becomes the
      // class name. index is then length+1.
      className=argString.substring(0,index=argString.indexOf(' '));
    } catch (StringIndexOutOfBoundsException e) {
      // classname is all that was passed in (no params)
      className=argString;
      index=argString.length()+1;
    }
    try {
      // When index is length+1, the start is past the end, substring throws and there are no
      // arguments.
      argString = argString.substring(index+1).trim();
    } catch (StringIndexOutOfBoundsException e) {
      argString = "";
    }
    String newArg;
    Vector argVector=new Vector();
    while (argString.length()>0) {
      try {
        newArg = argString.substring(0,index=argString.indexOf(' '));
        argString=argString.substring(index+1).trim();
      } catch (StringIndexOutOfBoundsException e) {
        newArg = argString;
        index = argString.length()+1;
        argString = "";
      }
      argVector.addElement(newArg);
    }
    String [] argv = new String[argVector.size()];
    argVector.copyInto(argv);
    Class newClass;
    newClass = Class.forName(className);
    if (newClass == null) {
      throw new ClassNotFoundException("");
    }
    // Only interfaces the class declares directly are checked. One inherited from a superclass or
    // through a subinterface does not match.
    Class [] classInterfaces = newClass.getInterfaces();
    for (int i=0; i< classInterfaces.length; i++) {
      if (classInterfaces[i].getName().equals(
          "COM.IBM.NetworkStation.DesktopLauncher.SetupProgramInterface"))
      {
        // setup program is an interface of this class.  run it.
        ThreadGroup setupThreadGroup;
        // The thread group is named after the class.
        setupThreadGroup = new ThreadGroup(newClass.getName());
        SetupProgramInterface pgm;
        try {
          pgm = (SetupProgramInterface) newClass.newInstance();
        } catch (Exception e) {
          // Any instantiation failure is reported as ClassNotFoundException.
          throw new ClassNotFoundException("Class "+className+" because "+e);
        }
        // The thread is created in the group but not started. setup runs first on the caller's
        // thread, and SetupMonitor starts the thread.
        Thread setupThread = new Thread(setupThreadGroup,pgm);
        pgm.setup(argv);
        Thread monitor = new Thread(new SetupMonitor(setupThreadGroup,
          setupThread));
        // Returns without waiting for the program to finish.
        monitor.start();
        /**
         * execution has started and setup is called.  now the class is done
         * for now.  
         **/
        return;
      }
    }
    throw new ClassNotFoundException("Class "+className+" does not implement "
      + "SetupProgramInterface. Could not instantiate the class.");
  }
  /**
   * Classes started and not yet cleaned up by their SetupMonitor.
   */
  public static int countStartedClasses() {
    return SetupMonitor.countClasses();
  }
}
