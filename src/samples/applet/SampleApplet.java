import java.applet.Applet;
import java.awt.Label;
import java.io.FileInputStream;

/**
 * A sample applet: shows its text parameter.  With a file parameter it
 * also tries to read that file and to exit the JVM.
 **/
public class SampleApplet extends Applet {

  public void init() {
    System.out.println("SampleApplet: "+getParameter("text"));
    add(new Label(getParameter("text")));
    String file = getParameter("file");
    if (file != null) {
      try {
        // Opened only to see whether reading is allowed; a refusal is printed, not thrown.
        new FileInputStream(file).close();
        System.out.println("SampleApplet: read "+file);
      } catch (Exception e) {
        System.out.println("SampleApplet: "+e);
      }
      try {
        // The JVM exits here unless the installed security manager refuses.
        System.exit(1);
      } catch (SecurityException e) {
        System.out.println("SampleApplet: "+e);
      }
    }
  }

  public void destroy() {
    System.out.println("SampleApplet: destroyed "+getParameter("text"));
  }
}
