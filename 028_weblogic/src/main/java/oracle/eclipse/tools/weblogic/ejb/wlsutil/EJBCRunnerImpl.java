/*
 * Runs WebLogic EJBC on an EJB project. executeEJBC first checks the EJBGen facet and that the
 * project has resources. It then runs inside a workspace runnable that copies META-INF into the
 * APT output folder and calls runEJBC. runEJBC builds the EJBC arguments: the APT folder as input,
 * a per-project working folder as output, and a classpath made of the project classpath, the
 * server runtime classpath and the compile output folder. EJBC runs either in this VM through
 * ejbc20 with a customised compiler factory, or in a separate java process. Generated files are
 * then copied into the compile output, and failures are turned into CoreException statuses.
 */
package oracle.eclipse.tools.weblogic.ejb.wlsutil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import oracle.eclipse.tools.common.util.fileio.EclipseFileUtil;
import oracle.eclipse.tools.common.util.jdt.ClasspathUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeClassLoader;
import oracle.eclipse.tools.weblogic.WlsRuntimeComponentType;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;
import oracle.eclipse.tools.weblogic.ejb.EJBCoreUtil;
import oracle.eclipse.tools.weblogic.ejb.EJBProjectMessages;
import oracle.eclipse.tools.weblogic.ejb.EJBProjectProperties;
import oracle.eclipse.tools.weblogic.ejb.IEJBCRunner;
import oracle.eclipse.tools.weblogic.facets.WlsEjbGenFacet;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IWeblogicServerRuntime;
import oracle.eclipse.tools.weblogic.server.internal.WlsClassPathUtil;
import oracle.eclipse.tools.weblogic.server.internal.util.ServerLaunchUtils;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;

import weblogic.ejb.spi.WLDeploymentException;
import weblogic.ejbc20;
import weblogic.utils.BadOptionException;
import weblogic.utils.ErrorCollectionException;
import weblogic.utils.Getopt2;
import weblogic.utils.compiler.DefaultCompilerFactory;
import weblogic.utils.compiler.ICompilerInvoker;

public class EJBCRunnerImpl extends EJBWLSUtil implements IEJBCRunner {

	/**
	 * System property that runEJBC points at the runtime's server folder while EJBC runs and
	 * restores in its finally block.
	 */
	private static final String WEBLOGIC_HOME = "weblogic.home"; 
	
	/**
	 * Returns quietly for projects without the EJBGen facet. It throws CoreException when resource
	 * collection fails or finds nothing, and also for any EJBC failure raised inside the workspace
	 * runnable.
	 */
	public void executeEJBC( final IProject project, IProgressMonitor monitor )
			throws CoreException {
		if( ! WlsEjbGenFacet.isInstalled(project) ) {
			// do not run EJBC for non-WebLogic EJB projects
			return;
		}
		// only run EJBC if the project still has resources
		final Set<IResource> ejbFiles = new HashSet<IResource>();
		try {
			collectProjectResources( project, ejbFiles );
		}
		catch( Exception ex ) {
			// unable to collect project resources
			throw new CoreException
				( CorePlugin.createErrorStatus
					( EJBProjectMessages.EJBCRunnerResourceCollectionFailure, ex ) );
		}

		// An EJB project with no resources is reported as an error, not skipped.
		if( ejbFiles.size() <= 0 ) {
			throw new CoreException
				( CorePlugin.createErrorStatus
					( EJBProjectMessages.EJBCRunnerEmptyEJBProject ) );
		}

		// run EJBC on the EJB project
		IWorkspaceRunnable ejbcRunnable = new IWorkspaceRunnable() {

			public void run( IProgressMonitor runMonitor ) throws CoreException {
				LoggingService.logDebug( "oracle.eclipse.tools.weblogic", 
				                         "Executing EJBC on project " + 
				                         project.getName() + " for " + ejbFiles.size() + " EJBs" ); //$NON-NLS-1$ //$NON-NLS-2$
				
				IFolder aptOutputFolder = EJBCoreUtil.getAPTOutputFolder(project);
				IPath aptOutputDirectory = aptOutputFolder.getLocation();
				IFolder aptMetaInf = aptOutputFolder.getFolder("META-INF");
				
				IPath[] srcPaths = EJBCoreUtil.getEJBSrcPath(JavaCore.create(project));
				// With no EJB source folder the runnable returns without running EJBC and without
				// an error.
				if (srcPaths.length == 0)
					return;
				// Only the first EJB source path is used as the place to take META-INF from.
				IFolder outputFolder = project.getFolder(srcPaths[0]);                    
				IFolder outputMetaInf = outputFolder.getFolder("META-INF");            
				
				//copy META-INF from the EJB source folder to the APT output folder if it is missing there
				
				if ((!aptMetaInf.exists()) && (outputMetaInf.exists())){
					outputMetaInf.copy(aptMetaInf.getFullPath(), true, null);
					//signal we do not care about these
					EJBCoreUtil.markGeneratedFilesAsDerived(aptMetaInf);
				}
				try {
					runEJBC( project, aptOutputDirectory, monitor );
				}
				catch (ErrorCollectionException col) {
					List<IStatus> statusList = new ArrayList<IStatus>();
					getFriendlyStatus(col, statusList);
					IStatus status = CorePlugin.createMultiStatus(
							EJBProjectMessages.EJBCRunnerEJBCompilationFailure, 
							statusList.toArray(new IStatus[statusList.size()]));						
					throw new CoreException(status);
				}
				catch (Throwable t) {
					LoggingService.logException( "oracle.eclipse.tools.weblogic", t );
					throw new CoreException
						( CorePlugin.createErrorStatus
							( EJBProjectMessages.EJBCRunnerEJBCompilationFailure + ":" + t.getLocalizedMessage() ) ); //$NON-NLS-1$
				}
			}

		};

		// The project is the scheduling rule, which keeps other workspace jobs off it during the
		// run. AVOID_UPDATE defers resource change notifications until the runnable ends.
		ResourcesPlugin.getWorkspace().run
			( ejbcRunnable, project, IWorkspace.AVOID_UPDATE, monitor );
	}

	/**
	 * Recurses through nested collections. A WLDeploymentException that wraps a collection is
	 * unwrapped too, so the list ends up holding statuses only for leaf errors, in iteration
	 * order.
	 */
	private void getFriendlyStatus(ErrorCollectionException col, List statusList) {
		Iterator errors = col.getErrors();
		while (errors.hasNext()){
			Throwable error = (Throwable)errors.next();
			if (error instanceof ErrorCollectionException){
				getFriendlyStatus((ErrorCollectionException)error, statusList);
			}else if (error instanceof WLDeploymentException){
				WLDeploymentException ex = (WLDeploymentException)error;
				if (ex.getEmbeddedThrowable() instanceof ErrorCollectionException){
					getFriendlyStatus((ErrorCollectionException)ex.getEmbeddedThrowable(), statusList);
				}else{
					addToStatusList(ex, statusList);
				}
			}else{
				addToStatusList(error, statusList);
			}
		}
	}


	/**
	 * Creates one error status per message line, with tabs widened to four spaces; for example
	 * "a\tb\r\nc" gives "a    b" and "c". A null or empty message gives a single generic status
	 * that carries the throwable.
	 */
	private void addToStatusList(Throwable throwable, List statusList) {
		String message = throwable.getLocalizedMessage();
		if (message != null && message.length() > 0){
			String[] messageLines = message.split("\r?\n");
			for (String line : messageLines) {
				statusList.add(CorePlugin.createErrorStatus(line.replaceAll("\t", "    ")));
			}
		}else{
			statusList.add(CorePlugin.createErrorStatus("Error executing EJBC", throwable, 0));
		}
	}


	/**
	 * inputDirectory is the APT output folder. It throws CoreException when the runtime has no
	 * tools jar or no runtime path, and rethrows whatever ejbc20 or the copy step throws.
	 */
	private void runEJBC( IProject project, IPath inputDirectory, IProgressMonitor progress ) 
		throws Exception {
		IJavaProject jp = JavaCore.create(project);
		
		// save the current class loader 
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		
		// A null saved value means weblogic.home was unset, and finally clears it again instead of
		// setting it.
		String weblogicHomeValue = System.getProperty(WEBLOGIC_HOME);		
		
		try {
			IRuntimeComponent runtimeComponent = WlsRuntimeUtil.getWlsRuntimeComponent(project);
			File toolsJAR = WlsRuntimeUtil.getToolsJAR(runtimeComponent);
			if(toolsJAR == null) {
				throw new CoreException
				(CorePlugin.createErrorStatus
						(EJBProjectMessages.EJBGenProjectPublishTaskNoToolsJAR));			
			}

			IRuntime runtime = runtimeComponent.getRuntime();
			org.eclipse.wst.server.core.IRuntime r = RuntimeBridgeUtil.bridge(runtime);
			IWeblogicServerRuntime wsr = (IWeblogicServerRuntime)r.getAdapter(IWeblogicServerRuntime.class);

			IPath vmLocation = wsr.getJavaVmLocation();
			// Held in a one-element array so the anonymous compiler factory below can read the
			// value.
			String[] bootstrapCP = new String[1]; 
			// Only jars directly in jre/lib are listed. If that folder does not exist this is
			// null, and the extra compiler flags are then left out.
			bootstrapCP[0] = getClasspathForDirectory(new File(vmLocation.toFile(), "jre/lib")); //$NON-NLS-1$
			// Passed as -extdirs only together with -bootclasspath, that is, only when jre/lib
			// exists.
			String extdir = new File(vmLocation.toFile(), "jre/lib/ext").getAbsolutePath(); //$NON-NLS-1$

			
			File wlhome = WlsRuntimeUtil.getWlsRuntimePath(runtimeComponent);
			if (wlhome == null) {
				throw new CoreException(CorePlugin
						.createErrorStatus(EJBProjectMessages.EJBGenProjectPublishTaskNoWLSRuntime));
			}
			// For example, a runtime path of /wls gives weblogic.home=/wls/server for the duration
			// of the run.
			System.setProperty(WEBLOGIC_HOME, new File(wlhome, "server").getAbsolutePath());
			
			// EJBC writes into this working location, and everything under it except META-INF is
			// later copied to the compile output, so it is deleted before the run.
			IPath tempDir = project.getWorkingLocation("oracle.eclipse.tools.weblogic");
			File tempFile = tempDir.toFile();
			EclipseFileUtil.deleteFile(tempFile);
			
			// Classpath order: project entries, then the server runtime classpath, then the
			// compile output folder.
			List<IPath> ejbcCP = ClasspathUtil.createClasspath(jp);
			
			
			WlsRuntimeClassLoader wlsLoader =  getServerRuntimeClassLoader(project);
			ejbcCP.addAll(getServerRuntimeClasspath(wlsLoader));
			IPath outputPath = computeCompileOutputDir(jp);
			ejbcCP.add(outputPath);
			

			// The input and output folders must come first, ahead of all options.
			Vector<String> temp = new Vector<String>();
			temp.add(inputDirectory.toOSString());
			temp.add(tempDir.toOSString());
			temp.add("-noexit");
			temp.add("-classpath");
			String classpath = ClasspathUtil.createClasspathString(ejbcCP);
			temp.add(classpath);
			temp.add("-source");
			temp.add("1.5");

			String[] javacTarget = new String[1];
			
			// Version choice: 9.2 gets no -target and no javac target. 10.0 gets -target 1.5 and
			// javac target 1.5, while 10.3 gets -target 1.5 and javac target 1.6. Other versions
			// get -target 1.5 with no javac target.
			boolean isWls92Runtime = runtimeComponent.getRuntimeComponentVersion().equals(WlsRuntimeComponentType.VERSION_9_2);
			if (isWls92Runtime){
				javacTarget[0] = null;
			}
			else{
				temp.add("-target");			
				temp.add("1.5");				
				
				if (runtimeComponent.getRuntimeComponentVersion().equals(WlsRuntimeComponentType.VERSION_10_0)){
					javacTarget[0] = "1.5";
				}
				else if (runtimeComponent.getRuntimeComponentVersion().equals(WlsRuntimeComponentType.VERSION_10_3)){
					javacTarget[0] = "1.6";
				}
			}
	    	
			//now add any ejbc flags if the user has set any
			addEJBCFlags(project, temp);

			String[] args = new String[temp.size()];

			// args is copied out now because temp is cleared and rebuilt in the separate-process
			// branch.
			temp.copyInto(args);
	    	
			// With a 9.2 runtime on an Eclipse VM of 1.6 or higher, EJBC runs in a separate
			// process. That argument list passes only the input and output folders, -source,
			// -noexit and the user flags; the classpath goes to the java launcher instead.
			if (isWls92Runtime &&  ServerLaunchUtils.getEclipseVMVersion()>=1.6){
				//run EJBC in a separate process
				temp.clear();
				temp.add(inputDirectory.toOSString());
				temp.add(tempDir.toOSString());
				temp.add("-source");
				temp.add("1.5");
				temp.add("-noexit");
				addEJBCFlags(project, temp);
				String[] args2 = new String[temp.size()];
				temp.toArray(args2);
				
				runEjbcInCommandLine(project, wlhome, vmLocation, classpath, args2);
			}else{
				// setClose(false) and setRunFromCmdLine(false) make ejbc20 report problems by
				// throwing, which the caller turns into statuses.
				ejbc20 ejbc = new ejbc20(args);
				ejbc.setClose( false );
				ejbc.setRunFromCmdLine(false);//set the flag that this was not run from command line, to allow exception throwing
				// Copied into a final local so the anonymous factory can capture it.
				final String[] javacTarget2 = javacTarget;
				ejbc.setCompilerFactory( new DefaultCompilerFactory() {
	
					// Called for each compiler invoker ejbc20 creates. Generated sources are
					// always kept, the target is overridden only when one was chosen above (for
					// example 1.6 for 10.3), and the runtime VM's bootclasspath and extdirs are
					// added only when jre/lib was found.
					public ICompilerInvoker makeCompilerInvoker( Getopt2 opts ) {
						ICompilerInvoker invoker = super.makeCompilerInvoker( opts );
						try {
							// keep the generated sources
							opts.setFlag( "keepgenerated", true ); //$NON-NLS-1$
							
							// explicitly set the compilation level
							if( javacTarget2[0] != null )
								opts.setOption( "target", javacTarget2[0] ); //$NON-NLS-1$
							
							// compile against the runtime JVM's boot classpath and extension dirs
							if( bootstrapCP[0] != null )
								invoker.setExtraCompileFlags(new String[] {"-bootclasspath", bootstrapCP[0], "-extdirs", extdir});							
						} catch( BadOptionException boe ) {
							LoggingService.logException( "oracle.eclipse.tools.weblogic", boe );
						}
						return invoker;
					}
				});
	
				// The context class loader stays switched until finally restores it.
				ClassLoader loader = ejbc20.class.getClassLoader();
				Thread.currentThread().setContextClassLoader(loader);
				ejbc.run();			
			}			
			
			//copy the generated files from the temp dir
			try{
				// listFiles returns null if the working folder was never created, in which case
				// nothing is copied. Top-level META-INF is skipped, and each other child, such as
				// com, is copied to outputPath/com, limited to names matching .xml, _WL_GENERATED
				// or .class.
				File[] children = tempFile.listFiles();
				File metaInf = new File(tempFile, "META-INF");
				if (children != null){
					for (File child : children) {
						if (!child.equals(metaInf)){
							EclipseFileUtil.copyFiles(child, new File(outputPath.toFile(), child.getName()), ".*\\.xml|_WL_GENERATED|.*\\.class");
						}
					}
				}
				// Files are written through java.io, so a refresh is needed for the workspace to
				// see them.
				project.getProject().refreshLocal(IResource.DEPTH_INFINITE, null);
			}catch (CoreException ce){
				LoggingService.logFatal("oracle.eclipse.tools.weblogic", ce);
				throw ce;
			}catch (IOException ioe){
				LoggingService.logFatal("oracle.eclipse.tools.weblogic", ioe);
				throw ioe;
			}

		}
		finally {
			// set back the previous classloader
			Thread.currentThread().setContextClassLoader(cl);
			// Restores weblogic.home to exactly its earlier state, whether EJBC succeeded or
			// threw.
			if (weblogicHomeValue == null){
				System.clearProperty(WEBLOGIC_HOME);
			}else{
				System.setProperty(WEBLOGIC_HOME, weblogicHomeValue);
			}
			
		}
		
	}

	/** Runs EJBC in a separate JVM process of the given VM location.
	 */
	private IStatus runEjbcInCommandLine(IProject project, File wlhome, IPath vmLocation, String classpath, String[] args) throws CoreException{
		// Builds "<vm>/bin/java -classpath <cp> weblogic.ejbc20 <args>" and starts it with the
		// runtime path as working directory.
		ArrayList<String> commandList = new ArrayList<String>();
		commandList.add(vmLocation.toPortableString()+"/bin/java"); //$NON-NLS-1$
		commandList.add("-classpath"); //$NON-NLS-1$
		commandList.add(classpath);
		commandList.add("weblogic.ejbc20"); //$NON-NLS-1$
		
			
		commandList.addAll(Arrays.asList(args));
		
		String[] cmd = new String[commandList.size()];
		commandList.toArray(cmd);
		Process proc = null;
		try{				
			// A null environment makes the child inherit this process's environment.
			proc = Runtime.getRuntime().exec(cmd, null,wlhome);			
			// any error message?
			InputStream stderr = proc.getErrorStream();

			//read also what was passed by console
			InputStream stdin = proc.getInputStream();

			// start threads to handle both streams, hold off output
			StreamMonitor errorStreamMonitor = new StreamMonitor (stderr, "<Error>"); //$NON-NLS-1$
			// Both output streams are drained on their own threads, so the child cannot block on a
			// full pipe while this thread waits for it.
			errorStreamMonitor.start();
			StreamMonitor inputStreamMonitor = new StreamMonitor (stdin, ""); //$NON-NLS-1$
			inputStreamMonitor.start();

			// The reader threads are joined after exit, so their buffers hold the full output
			// before they are read.
			int exitVal = proc.waitFor();
			errorStreamMonitor.join();
			inputStreamMonitor.join();
			// A non-zero exit becomes a CoreException carrying the collected stderr text. A zero
			// exit logs stdout at info level.
			if (exitVal != 0){        
				String msg = EJBProjectMessages.EJBCRunnerEJBCompilationFailure;

				IStatus status = CorePlugin.createErrorStatus
				( msg, new Exception(errorStreamMonitor.getMessage()));
				throw new CoreException(status);
			}else {
				String msg = "Executing EJBC on project " + project.getName() + ": \n";
				msg += inputStreamMonitor.getMessage();
				LoggingService.logInfo("oracle.eclipse.tools.weblogic", msg);
			}	    

		}catch (IOException ioe){
			String msg = EJBProjectMessages.EJBCRunnerEJBCompilationFailure;

			IStatus status = CorePlugin.createErrorStatus
			( msg, ioe );
			throw new CoreException(status);
		} catch (InterruptedException e) {
			// Restores the interrupt flag before the interruption is reported as a failure.
			Thread.currentThread().interrupt();
			throw new CoreException(CorePlugin.createErrorStatus
			( EJBProjectMessages.EJBCRunnerEJBCompilationFailure, e ));
		}


		// Only reached on success, since every failure path throws, so the result is always OK.
		return Status.OK_STATUS;		
	}

	/**
	 * Reads a process stream to its end, line by line, adding a newline after each line.
	 * getMessage is meant to be called after join, when reading has finished.
	 */
	static class StreamMonitor extends Thread{
		InputStream    is;
		String         type;
		StringBuilder  buf = new StringBuilder();

		StreamMonitor(InputStream is, String type){
			this.is   	 = is;
			this.type    = type;
		}

		public void run(){
			try{
				InputStreamReader isr = new InputStreamReader(is,Charset.defaultCharset());
				BufferedReader br = new BufferedReader(isr);
				String line = null;

				while ((line = br.readLine()) != null){
					buf.append(line).append("\n");					
				}
			} catch (IOException ioe){
				ioe.printStackTrace();  
			}
		}
		public String getMessage(){
			return buf.toString();
		}
	}
	
	/**
	 * Joins the jar paths with the platform path separator. Returns null when the directory is missing, or an empty string
	 * when it holds no jars.
	 */
	private String getClasspathForDirectory(File dir) {
		if (dir.exists()) {
			File[] jars = dir.listFiles(new FileFilter() {

				public boolean accept(File pathname) {
					if (pathname.isFile() && pathname.getName().endsWith(".jar")) {
						return true;
					}
					return false;
				}
				
			});
			
			// For example, a.jar and b.jar give "/jdk/jre/lib/a.jar:/jdk/jre/lib/b.jar" on a
			// system whose path separator is a colon.
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < jars.length; i++) {
				builder.append(jars[i].getAbsolutePath());
				if (i < (jars.length -1)) {
					builder.append(File.pathSeparator);
				}
			}
			return builder.toString();
		}
		return null;
	}
	
	private void addEJBCFlags( IProject project, Vector<String> temp )
	throws CoreException {
		// read properties file to get EJB generation specific info
		Map<String,String> props = EJBProjectProperties.readProperties( project );
		// The value is split on whitespace only, so "-g -nodeploy" adds two arguments, and quotes
		// cannot keep a flag that contains spaces together.
		String ejbcFlags = props.get( "ejbc.flags" );
		
		if( ejbcFlags != null ) {
			StringTokenizer st = new StringTokenizer( ejbcFlags );
			
			while( st.hasMoreTokens() ) {
				String token = st.nextToken();
				temp.add( token );
			}
		}
	}
	
    /**
     * Scans the resolved classpath for the source entry whose path is the APT output folder and
     * returns the file system location of that entry's output folder. It falls back to the
     * project's default output when the entry has none, and returns null when no entry matches or
     * the classpath cannot be resolved.
     */
    public static IPath computeCompileOutputDir(IJavaProject javaProject) {
           IPath compileOutputDir = null;
           IWorkspaceRoot root = javaProject.getProject().getWorkspace().getRoot();
           try {
                  IClasspathEntry[] classpath = javaProject.getResolvedClasspath(true);
                
                  for (int i = 0; i < classpath.length; i++) {
                
                         IClasspathEntry entry = classpath[i];
                
                         if (entry.getEntryKind() == IClasspathEntry.CPE_SOURCE) {
                
                                IPath outputLocation = entry.getOutputLocation();

                                if (null == outputLocation) {
                                       outputLocation = javaProject.getOutputLocation();
	                	}
                                IResource wsResource = root.findMember(outputLocation);
                                if (entry.getPath().equals(EJBCoreUtil.getAPTOutputFolder(javaProject).getFullPath())){
	                	       compileOutputDir = wsResource.getLocation();
	                	       return compileOutputDir;
                   }
                         }
                  }
           }
           catch (JavaModelException e) {
                  LoggingService.logException( "oracle.eclipse.tools.weblogic", e ); 
           }
           return compileOutputDir;
    }

	private List<IPath> getServerRuntimeClasspath(WlsRuntimeClassLoader wlsLoader) throws CoreException 
	{
		// Percent-escapes such as %20 in the loader URLs are decoded there.
		return WlsClassPathUtil.getServerRuntimeClasspath(wlsLoader);
	}
	
	/**
	 * Returns null when the faceted project has no primary runtime, and otherwise whatever the
	 * runtime adapts to as a WlsRuntimeClassLoader.
	 */
	private WlsRuntimeClassLoader getServerRuntimeClassLoader(IProject project) throws CoreException 
	{	
		IFacetedProject fproj = ProjectFacetsManager.create( project );
		// find runtime info
		IRuntime runtime = fproj.getPrimaryRuntime();
		if( runtime == null ) {
			return null;
		}
		
		WlsRuntimeClassLoader wlsLoader = (WlsRuntimeClassLoader)
	    	runtime.getAdapter( WlsRuntimeClassLoader.class );
		return wlsLoader;
	}
}
