/*
 * Holds an applet class's bytecode as a slice of a byte buffer, with its class name and
 * identities; hashing uses only the name.
 */
package COM.IBM.NetworkStation.DesktopLauncher;

import java.security.Identity;

/**
 * Entry that uniquely identifies an applet class
 *
 *
 */

class AppletClassEntry{
	byte [] classBuf;
	/**
	 * Offset and length of this class's bytes within classBuf.
	 */
	int start;
	int len;
	String name;
	Identity [] ids;
	AppletClassEntry(byte [] inClassBuf, int inStart, int inLen, String inName, Identity [] inIds){
		classBuf=inClassBuf;
		start=inStart;
		len=inLen;
		name=inName;
		ids=inIds;
	}

	public int hashCode(){
		return name.hashCode ();
	}

	public String toString(){
		return "className="+name;
	}
}
