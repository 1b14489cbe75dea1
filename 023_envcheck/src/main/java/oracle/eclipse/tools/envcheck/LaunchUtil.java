/*
 * Reports the Java version of the running VM and edits the eclipse.ini beside the launcher so the
 * IDE starts on a chosen Java runtime. getEclipseVMVersion feeds checkEclipseVMVersion, which the
 * startup check uses to decide whether to offer a new runtime. modifyEclipseLaunchArg then writes
 * the chosen path under the -vm key, and readWindowsRegistry returns the raw output lines of the
 * Windows reg tool.
 */
package oracle.eclipse.tools.envcheck;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class LaunchUtil {
	
	public static final String JRE_QUERY_CMD = "reg query \"";
	
	public static Float getEclipseVMVersion(){
		String javaVersion = System.getProperty("java.version", "");
        // Captures the leading major or major.minor digits: "1.8.0_202" gives "1.8", "11.0.2"
        // gives "11.0" and "17" gives "17".
        java.util.regex.Matcher javaVersionMatcher = java.util.regex.Pattern.compile("(\\d+(\\.\\d+)?).*").matcher(javaVersion);

        if (javaVersionMatcher.matches()) {
        	String shortVersion = javaVersionMatcher.group(1);
        	
        	try {
				Float version = Float.valueOf(shortVersion);
				return version;
        	} catch (Exception e) {
			}	
        }
		
		// Reached when java.version is empty, does not start with digits, or fails to parse; 1.5
		// is below the 1.8 minimum, so the version check then fails.
		return new Float("1.5");
	}

	public static boolean checkEclipseVMVersion(float minVMVersion) {
		final Float vmVersion = LaunchUtil.getEclipseVMVersion();
	
		if (vmVersion >= minVMVersion) {
			return true;
		}
		
		return false;
	}	
	
	/**
	 * Does nothing when eclipse.launcher is unset, the launcher file is missing or no eclipse.ini
	 * sits beside it; I/O errors are printed, not thrown.
	 */
	public static void modifyEclipseLaunchArg(String key, String newValue, boolean replace) {
		String launcherName = System.getProperty("eclipse.launcher");
		if (launcherName == null) {
			return;
		}
		
		File launcher = new File(launcherName);
		if(launcher.exists()) {
			File iniFile = new File(launcher.getParentFile(),"eclipse.ini");
			StringBuffer buf = new StringBuffer();
			
			if(iniFile.exists()){
				String separator = System.getProperty("line.separator");
				
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(iniFile),"UTF-8"));
					String line = reader.readLine();				
					boolean foundKey = false;
					
					while(line != null){
						buf.append(line);
						buf.append(separator);

						// A line must equal the key exactly, so surrounding spaces prevent a
						// match, and every matching line gets the value, not just the first.
						if(line.equals(key)){
							foundKey = true;
			
							if(!replace){
								//insert the new line below key
								buf.append(newValue);
								buf.append(separator);
							} else {
								//replace the line below key with the newValue
								buf.append(newValue);
								buf.append(separator);
								//skip this line
								reader.readLine();		
							}			
						}
						
						line = reader.readLine();
					}
					
					if(!foundKey){
						String keyValue = key + separator + newValue + separator;
						
						// When the key is absent, -vm and its value go at the top of the file and
						// any other key goes at the end.
						if(key.equals("-vm")){
							buf.insert(0, keyValue); 
						} else {
							buf.append(keyValue);
						}
					}

					reader.close();
					
					OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(iniFile), "UTF-8");
					try {
						writer.write(buf.toString());
					} finally {
						try {
							writer.close();
						} catch (IOException e) {
						}
					}	
					
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}	
			}
		}
	}

	/**
	 * Returns each output line of reg query for the key, or the lines read before any failure,
	 * which can be an empty list.
	 */
	public static List readWindowsRegistry(String regKey) {
		List ret = new ArrayList();
		
		try {
			Process p = Runtime.getRuntime().exec(JRE_QUERY_CMD + regKey + "\"");
			BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8")); 
			
			String line = reader.readLine();
			while(line != null){
				ret.add(line);
				line = reader.readLine();
			}
		
			reader.close();
		} catch (Exception e) {
		}
		
		return ret;
	}
	
}
