/*
 * Holds an SHA and an MD5 digest array, both kept by reference.
 */
package COM.IBM.NetworkStation.DesktopLauncher;

class HashValues {

  byte[] sha;
  byte[] md5;

  HashValues (byte[] s, byte[] m) {

    sha=s;
    md5=m;

  }
}
