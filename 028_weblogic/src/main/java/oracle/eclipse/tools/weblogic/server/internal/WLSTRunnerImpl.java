/*
 * Drives an embedded WLST (Python) interpreter inside the IDE's JVM to run scripts and browse the
 * MBeans of a running server. initWLSTInterpreter must come first: it creates the interpreter
 * under a global lock after pointing WebLogic and Python system properties at the given install.
 * While the interpreter is null, every other method runs nothing and returns empty output. Each
 * method switches the thread's context class loader to this class's loader and restores it in
 * finally. The three MBean queries share one pattern: redirect output, connect when needed,
 * navigate to the path, then run ls or man and read a Python variable back into Java.
 */
package oracle.eclipse.tools.weblogic.server.internal;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.weblogic.internal.WlsCorePlugin;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.wlst.IWLSTRunner;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.server.core.IServer;
import org.python.core.PyException;
import org.python.core.PyObject;

import weblogic.Home;
import weblogic.management.scripting.utils.WLSTInterpreter;

/**
 * Runs WLST scripts and MBean queries in an embedded WLST interpreter.
 */
public class WLSTRunnerImpl implements IWLSTRunner 
{
	/**
	 * Static, so creation is serialized across all instances; the system properties changed during
	 * creation are global to the JVM.
	 */
	private static Object INIT_LOCK = new Object();
	
	/**
	 * Reused by every call on this instance, so WLST state such as the connection and current
	 * directory carries over between calls.
	 */
	private WLSTInterpreter interpreter=null;
	private static CorePlugin.LevelLog LOG = CorePlugin.getLevelLog();
	
	public WLSTRunnerImpl()
	{
	}
	/**
	 * A later call with a different install path does not recreate an existing interpreter. The
	 * result is Home.getPath() != null, checked after the lock is released and the earlier
	 * properties are restored.
	 */
	@Override
	public boolean initWLSTInterpreter(String wlsRtPath)
	{
		synchronized (INIT_LOCK)
		{
	        ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
	        // The finally block puts the caller's loader back even if creating the interpreter
	        // throws.
	        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
	        try {
				if(interpreter==null)
				{
					// Both Python properties are blanked only when python.home is set. They are
					// restored afterwards, and python.path is cleared again if it had no value
					// before.
					String pythonHome = System.getProperty("python.home");
					String pythonPath = System.getProperty("python.path");
					if(pythonHome!=null){
						System.setProperty("python.home", "");
						System.setProperty("python.path", "");
					}
					String wlHome=System.getProperty("weblogic.home");
					// With install root /opt/wls this gives weblogic.home /opt/wls/server and
					// prod.props.file /opt/wls/.product.properties. Of these four, only
					// weblogic.home is restored afterwards, and only if it had a value.
					System.setProperty("weblogic.home", wlsRtPath+"/server");
					System.setProperty("prod.props.file", wlsRtPath+"/.product.properties");
					System.setProperty("platform.home", wlsRtPath);
					System.setProperty("wls.home", wlsRtPath+"/server");
					// Checked only when assertions are enabled.
					assert(Home.getPath()!=null);
					interpreter=new WLSTInterpreter();
					if(pythonHome!=null){
						System.setProperty("python.home", pythonHome);
						if(pythonPath!=null){
							System.setProperty("python.path", pythonPath);
						}else{
							System.clearProperty("python.path");
						}
					}
					if(wlHome!=null){
						System.setProperty("weblogic.home", wlHome);
					}
				}
	        }finally{
	        	Thread.currentThread().setContextClassLoader(savedThreadLoader);
	        }
		}		
		return Home.getPath()!=null;
	}
	/**
	 * Script output and errors go to one writer and are returned together. Exceptions from
	 * execfile propagate after the loader is restored.
	 */
	@Override
	public String executeWLST(File scriptFile,IProgressMonitor progress) throws CoreException 
	{
        ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        String scriptOutput="";
        try {
			if(interpreter!=null)
			{
				StringWriter writer=new StringWriter();
				interpreter.setOut(writer);
			    interpreter.setErr(writer);
				interpreter.execfile(scriptFile.getAbsolutePath());
				scriptOutput=writer.getBuffer().toString();
				String msg = "Executing WLST script file: "+scriptFile.getAbsolutePath()+"\n";
				msg += scriptOutput;
				LOG.logInfo(msg);
			}
        }finally{
        	Thread.currentThread().setContextClassLoader(savedThreadLoader);
        }
		return scriptOutput;
	}

	/**
	 * Runs import sys first so that, with system property debugWLSTScript set to true, sys.path is
	 * printed into the output. Scripts that start with help( are not logged.
	 */
	@Override
	public String executeWLST(String wlstScript,IProgressMonitor progress) throws CoreException 
	{
        ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        String scriptOutput="";
        StringWriter writer=new StringWriter();
        try {
			if(interpreter!=null)
			{
				interpreter.setOut(writer);
			    interpreter.setErr(writer);
			    interpreter.exec("import sys\n");
			    if("true".equals(System.getProperty("debugWLSTScript")))
			    {
			    	interpreter.exec("print sys.path\n");
			    }
				interpreter.exec(wlstScript);
			}
        }finally{
        	// Built in finally, so partial output is logged even when the script throws, though it
        	// is returned only on a normal exit.
        	scriptOutput=writer.getBuffer().toString();
			String msg = "Executing WLST script:\n";
			String wlsPath = Home.getPath();
			msg += "\nWebLogic home: "+wlsPath+"\n";
			msg += writer.getBuffer().toString();
			if(!wlstScript.startsWith("help("))
			{
				LOG.logInfo(msg);
			}
        	Thread.currentThread().setContextClassLoader(savedThreadLoader);
        }
		return scriptOutput;
	}

	/**
	 * Returns the names from ls at mbeanPath. The result is an empty list when there is no
	 * interpreter, the server is not started, or WLST raises an error.
	 */
	@Override
	public List<String> getChildMBeanNames(WeblogicServer wlsServer,String mbeanPath)
	{
		ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        StringWriter writer=new StringWriter();
		try{
	    	if(interpreter!=null)
	    	{
	    		try{
	    			if(wlsServer.getServer().getServerState()==IServer.STATE_STARTED)
					{
	    				interpreter.setOut(writer);
	    			    interpreter.setErr(writer);
        				// The WLST variable connected is read as a string. A connect is issued
        				// whenever it is not "true", and always for a jndi:/ path.
        				PyObject booleanObject=interpreter.get("connected");
	    				String isConnected=(String)booleanObject.__tojava__(String.class);
        				if(!"true".equals(isConnected) || mbeanPath.startsWith("jndi:/"))
	    				{
	    					String uname=wlsServer.getCredentialInfo().getUsername();
	    					String pwd=wlsServer.getCredentialInfo().getPassword();
	    					wlsServer.setSSLSystemProperties();
	    					String protocol = wlsServer.getProtocol();
	    					String url=protocol+"://"+wlsServer.getHostname()+":"+wlsServer.getPort();
							// quote keeps each value inside its single-quoted literal; for
							// example, it's becomes it\'s.
							interpreter.exec("connect('"+quote(uname)+"','"+quote(pwd)+"','"+quote(url)+"')\n");
	    				}
	    				// A slash after the first character means the path is entered with cd.
	    				// Otherwise the path runs as a WLST command, e.g. serverConfig becomes
	    				// serverConfig() then cd('/'). A path that starts with '/' has index 0 and
	    				// takes that second branch.
	    				if(mbeanPath.indexOf('/')>0)
	    				{
		    			     interpreter.exec("cd('"+quote(mbeanPath)+"')\n");
	    				}
	    				else
	    				{
	    				   interpreter.exec(mbeanPath+"()\n");
	    				   interpreter.exec("cd('/')");
	    				}
	    			     // The listing is stored in the Python variable data and converted to a
	    			     // Java List by __tojava__.
	    			     interpreter.exec("data = ls('c','true')\n");
	        			 PyObject obj=interpreter.get("data");
	    				 List<String> childMBeanList=(List<String>) obj.__tojava__(List.class);
	    				 return childMBeanList;
					}
	    		}catch(PyException pe){
	    			 // The stack dump goes into the same writer, so the logged status includes it
	    			 // before the empty list is returned.
	    			 interpreter.exec("dumpStack()\n");
				     LOG.logInfo(WlsCorePlugin.createErrorStatus("Error retrieving child MBeans for path: "+mbeanPath+".\n"+writer.toString(), pe));
	    		}
	    	}
		}finally{
        	Thread.currentThread().setContextClassLoader(savedThreadLoader);
		}
	    return Collections.emptyList();
	}
	
	/**
	 * Uses the same connect and navigation steps as getChildMBeanNames, then parses the text of
	 * ls('a') into name/value pairs. It returns an empty map when there is no interpreter, the
	 * server is stopped, WLST fails, or reading the text fails.
	 */
	@Override
	public Map<String, String> getMBeanAttributes(WeblogicServer wlsServer,String mbeanPath)  {
		ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        StringWriter writer=new StringWriter();
	    try{
	    	if(interpreter!=null)
	    	{
	    		try{
	    			if(wlsServer.getServer().getServerState()==IServer.STATE_STARTED)
					{
	    				interpreter.setOut(writer);
	    			    interpreter.setErr(writer);
        				PyObject booleanObject=interpreter.get("connected");
	    				String isConnected=(String)booleanObject.__tojava__(String.class);
        				if(!"true".equals(isConnected) || mbeanPath.startsWith("jndi:/"))
	    				{
	    					String uname=wlsServer.getCredentialInfo().getUsername();
	    					String pwd=wlsServer.getCredentialInfo().getPassword();
	    					wlsServer.setSSLSystemProperties();
	    					String protocol = wlsServer.getProtocol();
	    					String url=protocol+"://"+wlsServer.getHostname()+":"+wlsServer.getPort();
							interpreter.exec("connect('"+quote(uname)+"','"+quote(pwd)+"','"+quote(url)+"')\n");
	    				}
	    				if(mbeanPath.indexOf('/')>0)
	    				{
		    			     interpreter.exec("cd('"+quote(mbeanPath)+"')\n");
	    				}
	    				else
	    				{
	    				   interpreter.exec(mbeanPath+"()\n");
	    				   interpreter.exec("cd('/')");
	    				}
	    			     interpreter.exec("lsaData = ls('a')\n");
	        			 PyObject obj=interpreter.get("lsaData");
	    				 String val=(String)obj.__tojava__(String.class);
	    				 Map<String,String> attrs=new HashMap<String,String>();
	    				 BufferedReader br=new BufferedReader(new StringReader(val));
	    				 String line=br.readLine();
	    				 while(line!=null){
	    					 // Each output line is split on runs of whitespace into at most three
	    					 // fields; the second becomes the key and the rest becomes the value.
	    					 String[] segs=line.trim().split("\\s+", 3);
	    					 // For example, "x   Name   some value" gives key Name and value "some
	    					 // value". A line with fewer than three fields is dropped, and a later
	    					 // duplicate name overwrites an earlier one.
	    					 if(segs.length>2){
	    						 attrs.put(segs[1].trim(), segs[2]);
	    					 }
	    					 line=br.readLine();
	    				 }
	    				 return attrs;
					}
	    		}catch(PyException pe){
	    			 interpreter.exec("dumpStack()\n");
	    			 interpreter.exec("dumpStack()\n");
				     LOG.logInfo(WlsCorePlugin.createErrorStatus("Error retrieving MBeans attributes for path: "+mbeanPath+".\n"+writer.toString(), pe));
	    		} catch (IOException e) {
					e.printStackTrace();
				}
	    	}
		}finally{
        	Thread.currentThread().setContextClassLoader(savedThreadLoader);
        }
    	return Collections.emptyMap();
	}
	/**
	 * The help text stays empty if there is no interpreter, the server is stopped, or WLST fails;
	 * parserHelp then returns an empty map.
	 */
	@Override
	public Map<String, String> getMBeanDescription(WeblogicServer wlsServer,String mbeanPath) 
	{
		ClassLoader savedThreadLoader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
        String theHelp="";
        try
        {
        	StringWriter writer=new StringWriter();
            if(interpreter!=null)
            {
        	    try{
            		if(wlsServer.getServer().getServerState()==IServer.STATE_STARTED)
    				{
    				   interpreter.setOut(writer);
    				   interpreter.setErr(writer);
        			   PyObject booleanObject=interpreter.get("connected");
        			   String isConnected=(String)booleanObject.__tojava__(String.class);
   	    			   if(!"true".equals(isConnected) || mbeanPath.startsWith("jndi:/"))
	    			   {
	    				  String uname=wlsServer.getCredentialInfo().getUsername();
	    				  String pwd=wlsServer.getCredentialInfo().getPassword();
	    				  wlsServer.setSSLSystemProperties();
	    				  String protocol = wlsServer.getProtocol();
    					  String url=protocol+"://"+wlsServer.getHostname()+":"+wlsServer.getPort();
    					  interpreter.exec("connect('"+quote(uname)+"','"+quote(pwd)+"','"+quote(url)+"')\n");
	    			   }
	    			   if(mbeanPath.indexOf('/')>0)
	    			   {
		    			  interpreter.exec("cd('"+quote(mbeanPath)+"')\n");
		    			  interpreter.exec("cd('..')\n");
		    			  // For /Servers/AdminServer, cd('..') leaves the current directory at
		    			  // /Servers and man is asked about AdminServer.
		    			  int n=mbeanPath.lastIndexOf('/');
		    			  interpreter.exec("theHelp = man('"+quote(mbeanPath.substring(n+1))+"')\n");
		    			  PyObject obj=interpreter.get("theHelp");
		    			  theHelp=(String)obj.__tojava__(String.class);
	    			   }
	    			   else
	    			   {
	    				  interpreter.exec(mbeanPath+"()\n");
	    				  interpreter.exec("theHelp = man()\n");
		    			  PyObject obj=interpreter.get("theHelp");
		    			  theHelp=(String)obj.__tojava__(String.class);
	    			   }
    				}
    			}catch(PyException pe){
    			     interpreter.exec("dumpStack()\n");
      				 LOG.logInfo(WlsCorePlugin.createErrorStatus("Error retrieving MBeans description for path: "+mbeanPath+".\n"+writer.toString(), pe));
    			}
            }
        }finally{
        	 Thread.currentThread().setContextClassLoader(savedThreadLoader);
        }
		return parserHelp(theHelp);
	}
	/**
	 * Text is parsed only if com.bea.description occurs after its first character. The text is
	 * split on |, and each piece with a colon after its first character maps the trimmed text
	 * before the first colon to the trimmed rest. For example, " c : d:e " gives c -> d:e.
	 */
	private Map<String,String> parserHelp(String theHelp)
	{
		Map<String,String> ret=new HashMap<String,String>();
		if(theHelp.indexOf("com.bea.description")>0)
		{
			String[] segs=theHelp.split("\\|");
			for(String line: segs)
			{
				if(line.indexOf(':')>0)
				{
					String key=line.substring(0,line.indexOf(':')).trim();
					String value=line.substring(line.indexOf(':')+1).trim();
					ret.put(key,value);
				}
			}		
		}
		return ret;
	}
	// Escapes a value for use inside a single-quoted WLST (Python) string literal
	private static String quote(String value)
	{
		// Null is returned unchanged, and the callers' string concatenation renders it as the text
		// null inside the literal.
		if(value==null)
		{
			return null;
		}
		// Backslashes are doubled first; escaping quotes first would then double the backslash
		// just added before each quote.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
}
