package COM.IBM.NetworkStation.DesktopLauncher;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class JREMsgHandler
{
   private static final String copyrightStatement =
      "Copyright (c) 1998 IBM Corp. All rights Reserved.";
   private ResourceBundle messageRB;

   /**
    * creates a message handler object that accesses a 
    * particular resource bundle
    *
    * @param bundle the name of the resource bundle
    */
   public JREMsgHandler(String bundle)
   {
      // Uses the default locale. An unknown bundle name makes the constructor throw
      // MissingResourceException.
      messageRB = ResourceBundle.getBundle(bundle);
   }

   /**
    * returns a message from the resourcebundle
    *
    * @param key message ID
    *
    * @return message
    */
   public String getMsg(String key) {
     // A null literal selects the String overload. Every overload ends in the four-argument form.
     return getMsg(key, null);
   }
   /**
    * returns a message from the resource bundle. 
    * the int value is converted to a String.
    *  
    * @param key message ID
    * @param fixed value to fill {0}
    *
    * @return message
    */
   public String getMsg(String key, int fixed)
   {
      return getMsg(key, Integer.toString(fixed), null);
   }
   /**
    * returns a message from the resource bundle
    *  
    * @param key message ID
    * @param fixed String to fill {0}
    *
    * @return message
    */
   public String getMsg(String key, String fixed)
   {
      return getMsg(key, fixed, null);
   }
   /**
    * returns a message from the resource bundle
    *  
    * @param key message ID
    * @param fixed1 String to fill {0}
    * @param fixed2 String to fill {1}
    *
    * @return message
    */
   public  String getMsg(String key, String fixed1, String fixed2)
   {
      return getMsg(key, fixed1, fixed2, null);
   }
   /**
    * returns a message from the resource bundle
    *
    * @param key message ID
    * @param fixed1 String to fill {0}
    * @param fixed2 String to fill {1}
    * @param fixed3 String to fill {2}
    *
    * @return message
    */
   public String getMsg(String key, String fixed1, String fixed2, String fixed3)
   {
      try {
         String message = messageRB.getString(key);
         // Unsupplied placeholders become a single space rather than "null". The trim removes them
         // at either end, e.g. "Port {0}" with no argument yields "Port".
         String[] args = { " ", " ", " " };

         if(fixed1!=null) args[0] = fixed1;
         if(fixed2!=null) args[1] = fixed2;
         if(fixed3!=null) args[2] = fixed3;

         // MessageFormat treats single quotes in the bundle text as escapes.
         return MessageFormat.format(message, args).trim();
      } catch (MissingResourceException e) {
         // An unknown key returns two spaces instead of throwing, and this result is not trimmed.
         return "  ";
      }
   }

   public static void main(String args[]) throws Throwable {
	System.out.println("Unit testing is disabled. Edit code and recompile to enable.");
   }
}
