/*
 * Exposes a StringBuffer as a byte InputStream that reads the caller's buffer in place, one char
 * per byte. A single index shared by read, skip and available tracks the position; mark does
 * nothing and reset always throws.
 */
package COM.IBM.NetworkStation.DesktopLauncher;

import java.io.IOException;
import java.io.InputStream;

/**
 *  InputStreamStringBuffer provides a method to get an input stream
 *  for a StringBuffer.
 **/

public class InputStreamStringBuffer extends InputStream {
  
  private static final String copyrightStatement =
    "Copyright (c) 1997 IBM Corp. All rights Reserved.";
  private StringBuffer buffer;
  private int currentIndex;
 
  public InputStreamStringBuffer(StringBuffer sb) throws IOException {

    if (sb==null)
      throw new IOException("Argument to InputStreamStringBuffer must be non-null.");
    /**
     * Just save reference to the buffer so no copying is done.
     **/
    buffer =sb;
  }

  public int read() throws IOException {

    if (currentIndex >= buffer.length()) {
      return -1;
    } else {
      // Only the low eight bits of each char are kept: 0x00E9 reads as 233, while 0x0141 reads as
      // 0x41.
      return buffer.charAt(currentIndex++) & 0xff;
    }
  }

  public int read(byte[] b) throws IOException {
    return read(b,0,b.length);
  }

  public int read(byte[] b, int off, int len) throws IOException {

    int remainingLength;

    if (len<=0) return 0;
    if (currentIndex >= buffer.length()) {
      return -1;
    } else {
      // len is clipped first to what is left in the buffer, then to the room after off in b. With
      // 10 chars left, len 20, b.length 8 and off 2, it copies 6.
      remainingLength = buffer.length() - currentIndex;
      if (len>remainingLength)
        len=remainingLength;
      if (len+off > b.length)
        len = b.length-off;
      int i =0;
      if (b != null) {
        for (;i<len;i++) {
          b[off + i] = (byte)buffer.charAt(currentIndex++);
        }
      }
      return i;
    }
  }

  public long skip(long n) throws IOException {
    
    int remainingLength;
    remainingLength = buffer.length() - currentIndex;
    if (n>remainingLength)
      n=remainingLength;
    currentIndex += n;
    return n;
  }

  public int available() throws IOException {
    return buffer.length() - currentIndex;
  }

  public void close() throws IOException {
  }

  public synchronized void mark(int readlimit) {
  }

  public synchronized void reset() throws IOException {
    throw new IOException("mark/reset not supported");
  }

  public boolean markSupported() {
    return false;
  }
}
