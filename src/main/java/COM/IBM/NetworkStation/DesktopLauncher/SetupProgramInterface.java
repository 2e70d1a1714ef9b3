/*
 * A Runnable that receives its argument list through setup, which is called before it is run.
 */
package COM.IBM.NetworkStation.DesktopLauncher;

public interface SetupProgramInterface extends Runnable {
  public void setup(String argList[]);
}
