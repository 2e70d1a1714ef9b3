import COM.IBM.NetworkStation.DesktopLauncher.SetupProgramInterface;

/**
 * A sample setup program: prints its arguments, then tries to exit the JVM.
 **/
public class Sample implements SetupProgramInterface {

  private String args[];

  public void setup(String argList[]) {
    args = argList;
  }

  public void run() {
    System.out.println("Sample: "+java.util.Arrays.asList(args));
    try {
      // When the security manager refuses, the refusal is printed and run returns normally.
      System.exit(0);
    } catch (SecurityException e) {
      System.out.println("Sample: "+e);
    }
  }
}
