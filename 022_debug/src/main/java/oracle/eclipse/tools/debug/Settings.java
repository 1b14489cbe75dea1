/*
 * Keeps one process-wide flag, initially false, read and written under the class lock.
 */
package oracle.eclipse.tools.debug;

public class Settings
{
	public static boolean isActive = false;

	public static boolean isActive()
	{
		synchronized (Settings.class)
		{
			return isActive;
		}
	}

	public static boolean setActive(boolean active)
	{
		synchronized (Settings.class)
		{
			isActive = active;
			return isActive;
		}
	}
}
