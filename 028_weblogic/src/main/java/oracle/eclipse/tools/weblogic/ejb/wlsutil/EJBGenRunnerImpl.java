/*
 * Regenerates a project's EJB deployment descriptors by running EJBGen over its annotated Java
 * sources. executeEJBGen first has getGeneratedInfos collect one GeneratedFileInfo per annotated
 * type. If there are any, it makes the existing descriptors writeable, records what META-INF
 * already holds, and calls runEJBGen to write into the first source folder's META-INF. It then
 * refreshes that folder and mirrors META-INF into the annotation-processing output and the build
 * output. With no annotated sources, it deletes weblogic-ejb-jar.xml, empties the cached ejb-jar
 * model and removes the annotation-processing META-INF.
 */
package oracle.eclipse.tools.weblogic.ejb.wlsutil;

import com.bea.wls.ejbgen.EJBGen;
import com.bea.wls.ejbgen.EJBGenException;
import com.bea.wls.ejbgen.GeneratedFileInfo;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.weblogic.ejb.EJBCoreUtil;
import oracle.eclipse.tools.weblogic.ejb.EJBProjectMessages;
import oracle.eclipse.tools.weblogic.ejb.IEJBGenRunner;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jdt.apt.core.util.AptConfig;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.j2ee.ejb.EJBJar;
import org.eclipse.jst.j2ee.ejb.componentcore.util.EJBArtifactEdit;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.internal.ArtifactEditModel;

/**
 * EJBGenRunner runs EJBgen to generate and update the deployment descriptor
 * associated with a specific EJB project.
 */
public class EJBGenRunnerImpl extends EJBWLSUtil implements IEJBGenRunner {
	/**
	 * Prefix of annotation-processor option keys that are passed on to EJBGen; for example, key
	 * "ejbgenXyz" with value "v" becomes the arguments "-Xyz" and "v".
	 */
	private static final String DASH_A_OPTION_PREFIX = "ejbgen";
	private static final String WEBLOGIC_EJB_JAR = "weblogic-ejb-jar.xml";

	/**
	 * 
	 * @param project
	 * @param monitor
	 * @throws CoreException
	 */
	public void executeEJBGen(final IProject project,
			final IProgressMonitor monitor) throws CoreException {

		// Collect the EJBGen sources of the project
		Collection<GeneratedFileInfo> fileInfos = new LinkedList<GeneratedFileInfo>();
		// Any exception during collection becomes an error marker on the project and ends the run,
		// so the monitor gets no work reported.
		try {
			getGeneratedInfos(project, fileInfos);
			if (null != monitor)
				monitor.worked(1);
		} catch (Exception ex) {
			final String msg = NLS.bind(
					EJBProjectMessages.EJBGenRunnerResourceCollectionFailure,
					ex.getLocalizedMessage());
			createMarker(project, IMarker.SEVERITY_ERROR, msg);
			return;
		}

		IJavaProject javaProject = JavaCore.create(project);
		IPath[] javaPaths = getEJBSrcPath(javaProject);
		if (javaPaths.length == 0) {
			// classpath related
			return;
		}
		// javaPaths[0] is used as a project-relative source folder and javaPaths[1] as a
		// workspace-absolute output folder, which is why the output folder is resolved from the
		// workspace root below.
		IFolder srcFolder = project.getFolder(javaPaths[0]);
		if (!srcFolder.exists())
			return;
		IFolder aptOutputFolder = getAPTOutputFolder(project);
		IFolder aptMetaInfFolder = null;
		// A META-INF target under the annotation-processing output is chosen only when that output
		// folder exists; otherwise that copy is skipped.
		if (aptOutputFolder != null && aptOutputFolder.exists())
		  aptMetaInfFolder = aptOutputFolder.getFolder("META-INF");
		IFolder outputMetaInfFolder = project.getWorkspace().
				getRoot().getFolder(javaPaths[1].append("META-INF"));

		final IPath metaInfPath = javaPaths[0].append(new Path(
				"META-INF"));
		final IPath ejbPath = javaPaths[0]
				.append(new Path(
						"META-INF/ejb-jar.xml"));
		// The descriptor sits in the same META-INF that runEJBGen passes to EJBGen as
		// -descriptorDir, because both are built from the first source path.
		IFile deploymentDescriptorFile = project.getFile(ejbPath);
		IFolder metaInfFolder = project.getFolder(metaInfPath);

		// call EJBgen to regenerate
		if (fileInfos.size() > 0) {
			LoggingService.logDebug("oracle.eclipse.tools.weblogic",
					"Executing EJBGen on project " + project.getName()
							+ " for " + fileInfos.size() + " EJBs");
			// remove old markers indicating problems in the EJB descriptor
			// file.

			if (deploymentDescriptorFile.exists())
			  deploymentDescriptorFile.deleteMarkers(null, true, IResource.DEPTH_ZERO);

			// create the META-INF folder if we need it.
			if (metaInfFolder.exists() == false) {
				// Create the target folder and refresh
				metaInfFolder.create(false, true, null);
			}
			
			// make the weblogic-ejb-jar.xml, ejb-jar.xml writeable if needed
			deleteGeneratedDDs(project, EjbJarHandling.MAKE_WRITEABLE);
			
			// Snapshot of the META-INF contents taken before EJBGen runs, handed to
			// markGeneratedFilesAsDerived with the folder.
			final Set<IResource> existingResources = new HashSet<IResource>();
			metaInfFolder.accept(new IResourceVisitor() {
					  // The visitor also sees metaInfFolder itself, so the folder is recorded;
					  // returning true lets it descend into subfolders.
					  public boolean visit(IResource resource) throws CoreException {
					      // ejb-jar.xml is not recorded as an existing resource
					      if (resource instanceof IFile && resource.getName().equals("ejb-jar.xml"))
					    	  return false;
				          existingResources.add(resource);
				          return true;
				       }
			});			
			try{
				// An EJBGenException only adds a marker and the refresh and copies still run; any
				// other failure arrives as a CoreException and leaves this method.
				runEJBGen(fileInfos, project, srcFolder.getLocation());
			}
			catch(EJBGenException ex)
			{
				//TODO: could the line number be parsed from the EJBGenException
				// add a marker to the project if there is a problem.
				createMarker(project, IMarker.SEVERITY_ERROR, 
				 EJBProjectMessages.EJBGenRunnerEJBGenFailure+": "+ex.getMessage());
			}
			
			// EJBGen writes through the file system path, not the workspace API, so without this
			// refresh the workspace would not see the new files and the copies below would miss
			// them.
			srcFolder.refreshLocal(IResource.DEPTH_INFINITE, null);
			EJBCoreUtil.markGeneratedFilesAsDerived(metaInfFolder, existingResources, null);
			
			if (aptMetaInfFolder != null)
				copyMetaInf(metaInfFolder, aptMetaInfFolder);
			copyMetaInf (metaInfFolder, outputMetaInfFolder);
		} else {
			// No EJBGen sources: remove the generated descriptors
			IFile weblogicEjbXml = metaInfFolder.getFile(WEBLOGIC_EJB_JAR);
			// Cleanup runs only when weblogic-ejb-jar.xml existed; ejb-jar.xml is kept as a file,
			// and only its model contents are emptied.
			if (weblogicEjbXml.exists()) {
				weblogicEjbXml.delete(true, null);
				
				cleanUpEJBJarResource(project);
				
				if (aptMetaInfFolder != null && aptMetaInfFolder.exists()) 
					aptMetaInfFolder.delete(true, null);
			}
		}

		// A run that gets this far reports two units of work in all.
		if (null != monitor)
			monitor.worked(1);
	}

	/**
	 * Empties the root EJBJar of the project's deployment-descriptor model and saves it, so no
	 * beans stay in the descriptor after generation stops.
	 */
	private void cleanUpEJBJarResource(IProject project){		
			// remove the cached content of the deployment descriptor resource
			EJBArtifactEdit ejbEdit = new EJBArtifactEdit(project, false, true);
			try{		
				// The model is changed and saved only when the edit can supply an
				// ArtifactEditModel.
				ArtifactEditModel editModel = (ArtifactEditModel)ejbEdit.getAdapter(ArtifactEditModel.ADAPTER_TYPE);	
				if (editModel != null){			
				  EJBJar root = (EJBJar) ejbEdit.getDeploymentDescriptorResource().getContents().get(0);
		          // The children are copied first because EcoreUtil.remove changes the live
		          // eContents list while it is being iterated.
		          for (EObject o : new LinkedList<EObject>(root.eContents())) 
		      	    EcoreUtil.remove(o);	
		          ejbEdit.save(null);
				}
			}
			finally{
				// The edit is released in finally, even if reading or saving fails.
				ejbEdit.dispose();
			}
	}

	/**
	 * Copy the META-INF contents to the target folder, replacing any
	 * existing target folder
	 * 
	 * @param metaInf
	 * @param metaInfDest
	 * @throws CoreException
	 */
	private void copyMetaInf(IFolder metaInf, IFolder metaInfDest)
			throws CoreException {
		// IResource.copy fails when the destination already exists, so any old copy is deleted
		// first and the whole folder is replaced.
		if (metaInfDest.exists()) {
			metaInfDest.delete(true, null);
		}
		metaInf.copy(metaInfDest.getFullPath(), true, null);
		markGeneratedFilesAsDerived(metaInfDest);
	}

	private void addEJBGenTranslatedAOptions(IJavaProject project,
			LinkedList<String> translatedOptions) {
		String optionPrefix = DASH_A_OPTION_PREFIX;
		int prefixLength = optionPrefix.length();
		Map<String, String> aptOptions = AptConfig.getProcessorOptions(project);
		for (Map.Entry<String, String> entry : aptOptions.entrySet()) {
			String key = entry.getKey();
			if (key.startsWith(optionPrefix))
			{
				String value = entry.getValue();
				// Keys with a null or empty value are not forwarded, so EJBGen never gets an
				// option without its argument.
				if ((null == value) || (0 == value.length())) {
					continue; // skip marker options.
				}
				// The prefix is replaced by a dash: "ejbgenFoo"="bar" adds "-Foo" followed by
				// "bar".
				String modifiedKey = "-" + key.substring(prefixLength, key.length());
				translatedOptions.add(modifiedKey);
				translatedOptions.add(value);
			}
		}
	}

	private void runEJBGen(Collection<GeneratedFileInfo> fileInfos,
			IProject project, IPath outputDirectory) throws EJBGenException,
			CoreException {
		GeneratedFileInfo[] infos = new GeneratedFileInfo[fileInfos.size()];
		IPath destDir = outputDirectory.append("META-INF");
		fileInfos.toArray(infos);
		
		// With no infos, EJBGen is not called and nothing is written.
		if (infos.length > 0) {
			LinkedList<String> params = new LinkedList<String>();
			params.add("-forceGeneration");
			params.add("-source");
			params.add("1.5");
			params.add("-ejbgenQuiet");
			params.add("-wls9");
			params.add("-ddOnlyGen");
			params.add("-descriptorDir");
			// The OS-specific form of the path is used because EJBGen gets plain command-line
			// strings.
			params.add(destDir.toOSString());
			
			// Translated options are appended after the fixed ones.
			addEJBGenTranslatedAOptions(JavaCore.create(project), params);
			String[] paramsArray = params.toArray(new String[params
					.size()]);
			
			
			try {
				// An EJBGenException is rethrown unchanged so that executeEJBGen can turn it into
				// a marker; any other Throwable, Errors included, is wrapped in a CoreException
				// with the plug-in id.
				EJBGen.main(paramsArray, infos);
			}
			catch(EJBGenException ej){
				throw ej;
			}
			catch (Throwable t) {
				String msg = EJBProjectMessages.EJBGenRunnerEJBGenFailure;
				IStatus s = new Status(IStatus.ERROR,
						"oracle.eclipse.tools.weblogic", 0, msg, t);
				CoreException ce = new CoreException(s);
				throw ce;
			}
		}
	}

}
