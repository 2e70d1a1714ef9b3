package COM.IBM.NetworkStation.DesktopLauncher;

import java.awt.AWTPermission;
import java.io.FileDescriptor;
import java.lang.reflect.Member;
import java.net.InetAddress;

/**
 * A Special SecurityManager that "ANDs" all security Permissions either from all
 * ClassLoaders or the local stack or both.
 *
 *
 */
public class AllSecurityManager extends SecurityManager {
	/**
	 * The SecurityManager that is used in cases where there is no ClassLoader
	 * on the stack.
	 */
	protected SecurityManager noLoaderSecurityManager;

	/**
	 * The default SecurityManager.  It will be used in cases
	 * where none of the classloaders on the stack supply a SecurityManager.
	 */
	protected SecurityManager defaultSecurityManager;

	/**
	 * True while this manager is calling a "dangerous" method.
	 */
	protected boolean inCheck;

	/**
	 * Check if we are calling a "dangerous" method. Note, applets and desktop apps
	 * will both call this method but the result will be different.
	 * This method returns the "agregate" value, i.e. if we are in check for this
	 * manager or any of the collected SecurityManagers we are in check.
	 *
	 * @return         The inCheck value.
	 */
	public boolean getInCheck(){
		// Reports in-check if this manager's own flag or any collected AllSecurityManager's flag is set. The
		// scan stops at the first null slot, which marks the end of the collected managers.
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		boolean rc=inCheck;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			if (sm instanceof AllSecurityManager && ((AllSecurityManager) sm).getInCheck ()) rc=true;
		return (rc);
	}

	/**
	 * Set whether we are calling a "dangerous" method. Note, applets and
	 * desktop apps will both call this method.
	 * If the caller of the set method is not a system SecurityManager a
	 * SecurityException is thrown.
	 *
	 * @param setValue flag is set to true if we are currently calling something dangerous.
	 */
	public void setInCheck(boolean setValue) {
		// Element 0 of the class context is this class, so element 1 is normally the direct
		// caller.
		Class[] cont = getClassContext();
		Class callerClass = null;

		// Skip the AllSecurityManager frame so we get straight to the caller class.
		if (cont[1].getName().equals
			("COM.IBM.NetworkStation.DesktopLauncher.AllSecurityManager"))
			callerClass = cont[2];
		else
			callerClass = cont[1];

		// We want to allow the System.Security manager to be the one to set us as being in check.
		Class superClass = callerClass;
		while (superClass != null &&
			!superClass.getName().equals("java.lang.SecurityManager"))
			superClass = superClass.getSuperclass();

		if (superClass == null) // If the callerClass wasn't really a SecurityManager, throw a security exception.
			throw new SecurityException ("setInCheck");

		// Requires that the caller class itself was loaded by the bootstrap loader, which reports a
		// null class loader.
		if (callerClass.getClassLoader() != null) // If the callerClass was from a class Loader throw a security exception
			throw new SecurityException ("setInCheck");

		this.inCheck = setValue;
	}

	/**
	 * Determines whether we are in a Desktop Applet or serving up a Desktop Application.
	 * If there is a critical failure of our ability to recognize what we are,
	 * consider the request to be desktop app.
	 * @return         True if we are running a Desktop Applet (not Application)
	 */
	boolean isDesktopApplet(){
		
		// With no class loader on the stack, the request is treated as coming from a desktop
		// application.
		ClassLoader cl=currentClassLoader ();
		if (cl==null) return false;
		if (!cl.getClass ().getName ().equals ("COM.IBM.NetworkStation.DesktopLauncher.AppletClassLoader")) return false;
		Class cont[]=getClassContext (), classPtr;
		// Every frame must be bootstrap-loaded (null loader) or loaded by an AppletClassLoader. A
		// single frame from any other loader makes the request an application request.
		for (int i=0;i<cont.length;i++){
			classPtr = cont [i];
			cl = classPtr.getClassLoader ();
			if (cl!=null && !cl.getClass ().getName ().equals ("COM.IBM.NetworkStation.DesktopLauncher.AppletClassLoader"))
				return false;
		}
		return true;
	}

	/**
	 * The class loader of the most recent class on the stack that was loaded neither by the
	 * bootstrap loader nor by the system class loader or one of its parents; null if there is none.
	 */
	protected ClassLoader currentClassLoader(){
		Class cont[]=getClassContext ();
		ClassLoader cl, systemLoader;
		for (int i=0;i<cont.length;i++){
			cl = cont [i].getClassLoader ();
			for (systemLoader=ClassLoader.getSystemClassLoader (); systemLoader!=null && systemLoader!=cl;
				systemLoader=systemLoader.getParent ());
			if (cl!=null && systemLoader==null) return cl;
		}
		return null;
	}

    /**
     * Get the SecurityManagers from all the ClassLoaders on the stack or
     * believe it or not, the DefaultSecurityManager if there are none.
     *
     */
	protected SecurityManager[] getSecurityManagers(){
		// The result always has one more slot than there are stack frames. At most one manager is
		// stored per frame, so at least one trailing null always remains. Callers rely on that
		// null as the end marker instead of a count.
		Class cont[]=getClassContext ();
		SecurityManager retVal[]=new SecurityManager[cont.length+1];
		ClassLoader cl;
		ClassLoaderWithSecurityManagerInterface clwsmi;
		Class currentClass;

		int retValIndex=0, i, j;
		SecurityManager currentSecurityManager;

		cl=currentClassLoader ();
		// With no class loader on the stack, only noLoaderSecurityManager is returned. If that is
		// null, every check loop runs zero times and allows the request.
		if (cl==null){
			retVal[0]=noLoaderSecurityManager;
			return retVal;
		}

		for (i=0;i<cont.length;i++){
			currentClass = cont [i];
			cl = currentClass.getClassLoader ();

			if (cl!=null) {
				try {
					// Loaders that do not implement the interface contribute nothing. They are
					// logged and skipped rather than causing the check to fail.
					clwsmi = (ClassLoaderWithSecurityManagerInterface) cl;
				} catch (ClassCastException e) {
					System.out.println ("AllSecurityManager: ClassLoader "+cl.getClass ().getName ()+
					" does not support the interface.");
					continue;
				}
				currentSecurityManager = clwsmi.getSecurityManager();
				if (currentSecurityManager != null){
					// Add the manager only if it is not already collected.
					for(j=0;j<retValIndex && currentSecurityManager!=retVal[j];j++);
					if (retVal[j] == null) retVal[retValIndex++]=currentSecurityManager;
				}
			}
		}
		// The default manager is used only when no loader on the stack supplied a manager. It is
		// not added alongside collected ones.
		if (retValIndex == 0) retVal[0]=defaultSecurityManager;
		return retVal;               //No need to clip the end.
	}

	/**
	 * Returns everything before the last dot, for example "a.b.C" gives "a.b". A name with no dot,
	 * or whose only dot is first, gives "".
	 */
	private String getPackageName(String in){
		int lastdot = in.lastIndexOf('.');

		if (lastdot <= 0)
			return "";

		return in.substring(0, lastdot);
	}

	/**
	 * Create a security manager that "ANDs" the checks of any security managers
	 * from the classloaders and the local stack.
	 * @param noLoaderSM the security manager used if there is no class loader on the stack.
	 * @param defaultSM the security manager used if none of the applets on the stack
	 * say otherwise.
	 */
	public AllSecurityManager(SecurityManager noLoaderSM, SecurityManager defaultSM){
		super();
		noLoaderSecurityManager = noLoaderSM;
		defaultSecurityManager = defaultSM;
	}

	/**
	 * Returns a SecurityManager calling context that is consistent with the
	 * calling context of the first security manager in the stack.
	 *
	 * @return the first (closest) ClassLoader SecurityManager in the call
	 *		   stack.  If there isn't one, the noLoaderSecurityManager or
	 *		   the defaultSecurityManager is used.
	 */
	public Object getSecurityContext () {
		// Uses the first collected manager, which comes from the frame nearest the top of the
		// stack that supplied one.
		return (getSecurityManagers () [0]).getSecurityContext ();
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit creating new class loaders.
	 */
	public void checkCreateClassLoader () {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		// Each collected manager runs its own check. The first SecurityException propagates, so a
		// request passes only if every manager allows it.
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkCreateClassLoader ();
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * Thread being modified.
	 *
	 * @param t    The thread we are checking permission to manipulate.
	 */
	public void checkAccess (Thread t) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkAccess (t);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * ThreadGroup being modified.
	 *
	 * @param g    The ThreadGroup we are checking permission to examine/modify.
	 */
	public void checkAccess (ThreadGroup g) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkAccess (g);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the System
	 * from being exited.
	 *
	 * Even if all of them allow it, unwind the stack and if the caller is not from the
	 * DesktopLauncher package, don't allow System exit.
	 *
	 * @param status The exit status.
	 */
	public void checkExit (int status) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		// All collected managers must allow the exit before the caller's package is even
		// considered.
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkExit (status);

		Class[] clA = getClassContext();
		// Element 0 of the class context is this class, so its package is the DesktopLauncher
		// package.
		String myPkg = clA[0].getName();
		// Elements 3 and 4 are taken as the frames calling into the exit path, one level apart.
		// The stack must be at least five frames deep here.
		String myCaller = clA[3].getName();
		String myCaller2 = clA[4].getName();

		// Exit is allowed only if one of those two callers has exactly the same package name as
		// this class. Subpackages do not match.
		if (getPackageName(myPkg).equals(getPackageName(myCaller))) {
			System.out.println ("AllSecurityManager.checkExit(): Allowing JVM exit.");
			System.out.flush();
			return;
		} else if (getPackageName(myPkg).equals(getPackageName(myCaller2))) {
			System.out.println ("AllSecurityManager.checkExit(): Allowing JVM exit.");
			System.out.flush();
			return;
		}

		System.out.println ("AllSecurityManager.checkExit(): Caller was not from the DesktopLauncher package.  Not allowing exit!");
		System.out.flush();

		throw new SecurityException ("exit");
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * command from being executed.
	 *
	 * @param cmd    The command we are checking permission to execute.
	 */
	public void checkExec (String cmd) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkExec (cmd);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * library from being dynamically linked.
	 *
	 * @param lib  The library being checked for link permission.
	 */
	public void checkLink (String lib) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkLink (lib);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * FileDescriptor handle from being read.
	 *
	 * @param fd   The handle to the FileDescriptor being checked for read permission.
	 */
	public void checkRead (FileDescriptor fd) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkRead (fd);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * file from being read.
	 *
	 * @param file   The file being checked for read permission.
	 */
	public void checkRead (String file) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkRead (file);
	}

	/**
	 *	Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * file in the specified context from being read.
	 *
	 * @param file   The file being checked for read permission.
	 * @param context The security context to check against.
	 */
	public void checkRead (String file, Object context) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkRead (file, context);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * FileDescriptor from being written.
	 *
	 * @param fd   The FileDescriptor being checked for write permission.
	 */
	public void checkWrite (FileDescriptor fd) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkWrite (fd);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * file from being written.
	 *
	 * @param file   The file being checked for write permission.
	 */
	public void checkWrite (String file) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkWrite (file);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * file from being deleted.
	 *
	 * @param file    The file being checked for delete permission.
	 */
	public void checkDelete (String file) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkDelete (file);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * host and port from being connected to.
	 *
	 * @param host  The host being checked for connect permission.
	 * @param port  The port being checked for connect permission.
	 */
	public synchronized void checkConnect (String host, int port) {
		// This and the following connect check are synchronized on this manager, so concurrent
		// connect checks run one at a time. The other checks are not serialized.
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkConnect (host, port);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 *	host and port from being connected to in the specified SecurityManager context.
	 *
	 * @param host   The host being checked for connect permission.
	 * @param port   The port being checked for connect permission.
	 * @param context The security context to check against.
	 */
	public synchronized void checkConnect (String host, int port, Object context) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkConnect (host, port, context);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * port from being listened to.
	 *
	 * @param port  The port being checked for listen permission.
	 */
	public void checkListen (int port) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkListen (port);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * Socket from accepting a connection.
	 *
	 * @param host  The host from which the connection was requested.
	 * @param port  The port for which the connection was requested.
	 */
	public void checkAccept (String host, int port) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkAccept (host, port);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * IP Multicast address from being joined.
	 *
	 * @param maddr  The address being checked for multicast permission.
	 */
	public void checkMulticast (InetAddress maddr) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkMulticast (maddr);
	}

	/**
	 *	Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * IP Multicast address from being joined with the specified time-to-live.
	 *
	 * @param maddr The address being checked for multicast permission.
	 * @param ttl The time-to-live value.
	 */
	public void checkMulticast (InetAddress maddr, byte ttl) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkMulticast (maddr, ttl);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the System
	 * properties from being accessed.
	 */
	public void checkPropertiesAccess () {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkPropertiesAccess ();
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * System property from being accessed.
	 *
	 * @param key  The name of the property we are seeking permission to access.
	 */
	public void checkPropertyAccess (String key) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkPropertyAccess (key);
	}

	/**
	 * Check whether the specified top level Window may be displayed without a banner.
	 * If any of the ClassLoaderSecurityManagers disallow it, tell the caller to display
	 * a banner but go ahead and leave the window up.
	 *
	 * @param window The window object that we are checking for display permission.
	 * @return false if any of the managers require a banner, true otherwise.
	 */
	public boolean checkTopLevelWindow (Object window) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		boolean rc = true;

		// Every manager is consulted, without stopping at the first refusal. The result is false
		// if any manager requires a banner.
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			try {
				sm.checkPermission (new AWTPermission ("showWindowWithoutWarningBanner"));
			} catch (SecurityException e) {
				rc=false;
			}
		return (rc);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * print job from being performed.
	 */
	public void checkPrintJobAccess () {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkPrintJobAccess ();
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the System
	 * Clipboard from being accessed.
	 */
	public void checkSystemClipboardAccess () {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkPermission (new AWTPermission ("accessClipboard"));
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the AWT
	 * event queue from being observed.
	 */
	public void checkAwtEventQueueAccess () {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkPermission (new AWTPermission ("accessEventQueue"));
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * package from being accessed.
	 *
	 * @param pkg  The package we are seeking permission to access.
	 */
	public void checkPackageAccess (String pkg) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkPackageAccess (pkg);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit the specified
	 * package from being defined.
	 *
	 * @param pkg  The package we are seeking permission to define.
	 */
	public void checkPackageDefinition (String pkg) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkPackageDefinition (pkg);
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit a
	 * socket or stream handler factory from being set.
	 */
	public void checkSetFactory () {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkSetFactory ();
	}

	/**
	 * Throw a SecurityException if any of the ClassLoaderSecurityManagers prohibit access
	 * to the members of the specified class.
	 *
	 * @param clazz The class whose members are being accessed.
	 * @param which The kind of members being accessed.
	 */
	public void checkMemberAccess (Class clazz, int which) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			if (which != Member.PUBLIC) sm.checkPermission (new RuntimePermission ("accessDeclaredMembers"));
	}

	/**
	 * Check to see if a scurity access is allowed.
	 *
	 * @param perm - String that represents the security Access to check.
	 * @exception SecurityException is thrown if any of the ClassLoaderSecurityManagers prohibit the
	 * specified security Access.
	 */
	public void checkSecurityAccess(String perm) {
		SecurityManager sm;
		SecurityManager securityManagerArr[] = getSecurityManagers ();
		int i=0, maxSm=securityManagerArr.length;
		while (i < maxSm && ( (sm=securityManagerArr[i++]) != null))
			sm.checkSecurityAccess(perm);
	}

}
