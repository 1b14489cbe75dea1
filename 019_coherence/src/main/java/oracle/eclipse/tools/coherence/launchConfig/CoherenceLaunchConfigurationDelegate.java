package oracle.eclipse.tools.coherence.launchConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.jdt.launching.JavaLaunchDelegate;

/**
 * Use a custom launch configuration to allow additional work to be done
 * before actually launching the JVM, e.g., overriding or adding system
 * properties in the VM arguments and setting the CLASSPATH environment variable.
 */
public class CoherenceLaunchConfigurationDelegate extends JavaLaunchDelegate {
	
	/**
	 * Both attributes are maps keyed by the same id: the first gives the property name, the second
	 * its value. A property is applied only when both maps hold the key.
	 */
	public static final String COHERENCE_SYSTEM_PROPERTIES = "coherence.system.properties"; 
	public static final String COHERENCE_VALUES = "coherence.values";
	
	private String[] wlsSystemLibJars = null;
	
	public static final String COHERENCE_LOCAL_STORAGE = "-Dcoherence.distributed.localstorage=true";

	@Override
	public String getVMArguments(ILaunchConfiguration configuration)
			throws CoreException {
		String vmArguments = super.getVMArguments(configuration);
		
		Map<String, String> argumentMap = new HashMap<String, String>();
	
		 /* 
		  * Each select system property may or may not already exists in the 
		  * vm arguments string.  If it does, then we override the current value, 
		  * otherwise we appended a new system property argument.
		  */
		Map<String, String> systemProperties = configuration.getAttribute(COHERENCE_SYSTEM_PROPERTIES, (Map<String, String>)null);
		Map<String, String> values = configuration.getAttribute(COHERENCE_VALUES, (Map<String, String>)null);
		
		if (systemProperties != null && values != null)
		{
			for (Map.Entry<String, String> entry : systemProperties.entrySet()) 
			{
				String key = entry.getKey();
	
				if (values.containsKey(key))
				{
					String systemProperty = entry.getValue();
					String value = values.get(key);
					
					if (systemProperty != null && value != null)
					{
						// The match includes the "=" so a longer property name that starts with
						// this one is not taken for it.
						int index = vmArguments.indexOf("-D" + systemProperty + "=");
		
						if (index >= 0)
						{
							// The offset skips "-D", the name and one separator character, so the
							// new value is written after "-Dname=".
							vmArguments = replaceString(vmArguments, value, index + 3 + systemProperty.length());
						}	
						else
						{
							// Properties not already present are collected and appended after all
							// replacements, so the appended text never shifts an index being used.
							argumentMap.put(systemProperty, value);
						}
					}
				}
			}
		}
		
		StringBuilder buf = new StringBuilder(vmArguments);
		
		for (Map.Entry<String, String> entry : argumentMap.entrySet()) 
		{
			buf.append(" -D").append(entry.getKey()).append("=");
			appendValue(buf, entry.getValue());
		}
				
		// Turn local storage on unless that property is already set
		if (buf.indexOf(COHERENCE_LOCAL_STORAGE.substring(0, COHERENCE_LOCAL_STORAGE.indexOf('=') + 1)) < 0)
		{
			buf.append(" " + COHERENCE_LOCAL_STORAGE);
		}

		return buf.toString();
	}
	
	@Override
	public String[] getBootpath(ILaunchConfiguration configuration) throws CoreException
	{
		return super.getBootpath(configuration);
	}
	
	/**
	 * Takes the third bootpath group and removes it from the boot path. getEnvironment later puts
	 * those jars on CLASSPATH instead.
	 */
	@Override
	public String[][] getBootpathExt(ILaunchConfiguration configuration) throws CoreException
	{
		String[][] bootPathExt = super.getBootpathExt(configuration);
        wlsSystemLibJars = bootPathExt[ 2 ];
        if (wlsSystemLibJars != null)
        {
        	bootPathExt[ 2 ] = null;
        }
		return bootPathExt;
	}
	

	/**
	 * Replaces the value that starts at index and runs up to the next space; when no space
	 * follows, everything after index is dropped.
	 */
	private String replaceString(String source, String value, int index)
	{
		StringBuilder buf = new StringBuilder();
		buf.append(source.substring(0, index));
		appendValue(buf, value);
		int endIndex = source.indexOf(' ', index);

		if (endIndex > 0)
		{
			buf.append(source.substring(endIndex));
		}

		return buf.toString();
	}
	
	@Override
	public String[] getEnvironment(ILaunchConfiguration configuration)
			throws CoreException {
		String[] env = super.getEnvironment(configuration);
		String classpath = "";
		// Called for its side effect of filling wlsSystemLibJars before it is read below.
		getBootpathExt(configuration);
		List<String> newEnv = new ArrayList<String>();
		
		
		if (env != null)
		{
			for (String item : env)
			{
				newEnv.add(item);
			}
		}
		else
		{
			for (Map.Entry<String, String> entry : DebugPlugin.getDefault().getLaunchManager().getNativeEnvironmentCasePreserved().entrySet())
			{
				newEnv.add(entry.getKey() + "=" + entry.getValue());
			}
		}
		
		if (wlsSystemLibJars != null)
		{
			for (String jar : wlsSystemLibJars)
			{
				classpath += jar + File.pathSeparator;
			}
			
			// Appended after the inherited environment, so any CLASSPATH entry already there is
			// not replaced.
			newEnv.add("CLASSPATH=" + classpath);
		}
		return newEnv.toArray(new String[newEnv.size()]);
	}
	
	/**
	 * Wraps the value in quotes when it contains a space. A space as the first character does not
	 * count because the test is > 0.
	 */
	private void appendValue(StringBuilder buf, String value)
	{
		boolean hasSpace = value.indexOf(' ') > 0;

		if (hasSpace)
		{
			buf.append("\"");			
		}
		
		buf.append(value);

		if (hasSpace)
		{
			buf.append("\"");			
		}

	}

}
