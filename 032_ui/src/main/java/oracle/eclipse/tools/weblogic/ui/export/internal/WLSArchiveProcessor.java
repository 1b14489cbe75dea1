package oracle.eclipse.tools.weblogic.ui.export.internal;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import oracle.eclipse.tools.common.util.ResourceLoader;
import oracle.eclipse.tools.common.util.fileio.FileUtil;
import oracle.eclipse.tools.common.util.fileio.ZipUtil;
import oracle.eclipse.tools.common.util.wtp.WtpProjectUtil;
import oracle.eclipse.tools.common.wtp.java.core.export.IArchiveProcessor;
import oracle.eclipse.tools.util.EclipseFileUtil;
import oracle.eclipse.tools.weblogic.facets.WlsEarFacet;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.internal.resources.VirtualArchiveComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.runtime.internal.BridgedRuntime;

/**
 * Extracts all the archived applications' content to a temporary location. It also acts as an
 * interface to copy files/folders from the source project to the temporary location. The
 * restructured directory is zipped and placed on the user's selected location.
 * 
 * 
 */
public class WLSArchiveProcessor implements IArchiveProcessor {
	private static final ResourceLoader _resource = new ResourceLoader(WLSArchiveProcessor.class);

	/**
	 * contains IJ2EEComponentExportDataModelProperties
	 */
	private IDataModel _model;
	private boolean _initialized;
	private boolean _exploded;
	private Object LOCK = new Object();
	/**
	 * Pushed in discovery order (outer archive first, nested ones after), so popping zips the
	 * innermost archives before the archive that contains them.
	 */
	private Stack<ArchiveInfo> _archiveInfo = new Stack<ArchiveInfo>();
	/**
	 * Maps a project name to the temp directory of the first archive found for it; each value ends
	 * with '/'.
	 */
	private Map<String, String> _tempLocation = new HashMap<String, String>();
	private int _tempNum;
	private String _baseTempDir;
	private String _archiveDestPath;

	/**
	 * 
	 * @param model
	 *            -- contains IJ2EEComponentExportDataModelProperties
	 */
	public WLSArchiveProcessor(IDataModel model) {
		_model = model;
	}

	public void initialize() {
		synchronized (LOCK) {
			if (!_initialized) {
				_initialized = true;
				IPath workspacePath = ResourcesPlugin.getWorkspace().getRoot().getLocation();
				_baseTempDir =
						workspacePath.append(".metadata/.plugins/com.bea.wlw.export.archive/temp")
								.toString();
			}
		}
	}

	public void close() {
		if (_exploded) {
			assembleArchive();
		}
	}

	@Override
	public String getTempLocationFor(IProject project) {
		if (project != null) {
			explodeArchive();
			return _tempLocation.get(project.getName());
		}
		return null;
	}

	public IStatus copy(IProject project, String src, String dest) {
		return copy(project, src, null, dest);
	}

	public IStatus copy(IProject srcProj, String src, IProject destProject, String dest) {
		if (srcProj == null) {
			throw new IllegalArgumentException("source project cannot be null");
		}

		if (destProject == null) {
			destProject = srcProj;
		}

		IStatus status = Status.OK_STATUS;
		// explode all archives into a temp location for each project
		try {
			explodeArchive();
			IPath location = srcProj.getLocation();

			if (src != null && src.length() > 0) {
				location = location.append(src);
			}
			File source = new File(location.toString());
			String tempDir = _tempLocation.get(destProject.getName());

			if (tempDir != null) {
				// Values in _tempLocation end with '/'; dropping it lets dest be joined with
				// exactly one separator, e.g. ".../temp0" + "/" + "WEB-INF/lib".
				tempDir = tempDir.substring(0, tempDir.length() - 1); // remove last '/'
				if (dest != null && dest.length() > 0) {
					dest = dest.replace('\\', '/');
					// remove trailing slash
					if (dest.endsWith("/")) {
						dest = dest.substring(0, dest.length() - 1);
					}
					if (!dest.startsWith("/")) {
						tempDir = tempDir.concat("/");
					}
					tempDir = tempDir.concat(dest);
				}
				// copy the file/folder to the temp location
				doCopy(source, tempDir);
			}
		} catch (Exception e) {
			status =
					new Status(IStatus.ERROR, "oracle.eclipse.tools.weblogic.ui", 0, e
							.getLocalizedMessage(), e);
		}
		return status;
	}

	public IStatus copy(IProject project, String src) {
		return copy(project, src, null, null);
	}

	public IStatus copy(String src, String dest) {
		if (src == null || dest == null) {
			throw new IllegalArgumentException("src and destination cannot be null");
		}

		IStatus status = Status.OK_STATUS;

		try {

			boolean validDestination = false; // check whether the destination is valid
			explodeArchive();
			for (String tmpDest : _tempLocation.values()) {
				// Only paths inside one of the exploded temp directories are accepted, so a copy
				// cannot land outside the archive being rebuilt.
				if (dest.startsWith(tmpDest)) {
					validDestination = true;
					break;
				}
			}

			if (validDestination) {
				// remove trailing slash to prevent issue later when we do copyFile
				if (dest.endsWith("/") || dest.endsWith("\\")) {
					dest = dest.substring(0, dest.length() - 1);
				}

				File source = new File(src);
				doCopy(source, dest);
			} else {
				return new Status(Status.ERROR, "oracle.eclipse.tools.weblogic.ui", 0, _resource
						.resource("destinationNotValid", new Object[] { dest }), null);
			}
		} catch (Exception e) {
			status =
					new Status(IStatus.ERROR, "oracle.eclipse.tools.weblogic.ui", 0, e
							.getLocalizedMessage(), e);
		}

		return status;
	}

	/**
	 * This method is used to recursively copy all the files/folder under the source directory
	 * specified in src to the respective location in dest.
	 * 
	 * @param src
	 * @param dest
	 * @throws IOException
	 */
	private void doCopy(File src, String dest) throws IOException {
		if (src.exists() == false) {
			return;
		}
		if (src.isDirectory()) {
			// copy all the folders
			for (File s : src.listFiles()) {
				doCopy(s, dest + "/" + s.getName());
			}
		} else {
			EclipseFileUtil.copyFile(src, new File(dest));
		}
	}

	/**
	 * This is the main method that will analyze content of IJ2EE destination. If the archive
	 * exists, it will be exploded into a temp directory under the workspace metadata. Nested
	 * archives that belong to referenced projects are exploded to their own temp directories as
	 * well.
	 * 
	 */
	private void explodeArchive() {

		// Runs at most once per processor; the flag is set before any work, so a failed or missing
		// archive is not retried.
		synchronized (LOCK) { // only needs to do this once after the export is pressed

			if (!_exploded) {
				_exploded = true;

				// retrieve the archive destination
				String destPath =
						_model
								.getStringProperty("IJ2EEComponentExportDataModelProperties.ARCHIVE_DESTINATION");
				File src = new File(destPath);
				try {
					if (src.exists()) {
						// Kept canonical so getAssociatedProject can compare it with the canonical
						// paths built in processFile.
						_archiveDestPath = src.getCanonicalPath();
						processFile(src);
						moveUtilityJars();
					} else {
						IStatus status =
								new Status(IStatus.ERROR, "oracle.eclipse.tools.weblogic.ui", 0,
										_resource.resource("archiveNotExist",
												new Object[] { destPath }), null);
						WlsUiPlugin.getInstance().getLog().log(status);
					}
				} catch (Exception e) {
					WlsUiPlugin.log(e);
				}
			}
		}
	}

	/**
	 * This method is called only if the archives have been exploded before. It will cycle through
	 * all exploded archives in the temp directories. For each archive, it will compress it and
	 * place the resultant archive into the proper location.
	 * 
	 */
	private void assembleArchive() {
		// Empties the stack, so a second close() zips nothing again.
		while (!_archiveInfo.empty()) {
			ArchiveInfo info = _archiveInfo.pop();
			try {
				// Each temp directory is zipped back to its recorded file name, which
				// moveUtilityJars may have redirected into APP-INF/lib.
				ZipUtil.zip(new File(info.getTempDir()), new File(info.getFileName()));
				delete(new File(info.getTempDir()));
			} catch (IOException ioe) {
				WlsUiPlugin.log(ioe);
			}
		}
	}

	/**
	 * This method will traverse through all the nested jar/ears/wars to explode it into a
	 * respective location in the temp directory.
	 * 
	 * @param file
	 * @throws IOException
	 * @throws RuntimeException
	 * @throws Exception
	 */
	private void processFile(File file) throws IOException, RuntimeException, Exception {
		if (file.isDirectory()) {
			String[] children = file.list();
			for (int i = 0; i < children.length; i++) {
				processFile(new File(file, children[i]));
			}
		} else {
			String filePath = file.getCanonicalPath();
			if (filePath.endsWith(".war") || filePath.endsWith(".ear")
					|| filePath.endsWith(".jar")) {
				String projectName = getAssociatedProject(filePath);
				// Archives with no matching workspace project are left inside their parent
				// unexploded and are copied back unchanged.
				if (projectName != null) {
					String tempDir = getTempDir();
					if (!_tempLocation.containsKey(projectName)) {
						_tempLocation.put(projectName, tempDir);
					}
					// The temp directory is scanned again right after unzipping, so nested
					// war/ear/jar files are exploded too and pushed after their parent.
					ZipUtil.unzip(new File(filePath), new File(tempDir));
					_archiveInfo.push(new ArchiveInfo(tempDir, filePath));
					processFile(new File(tempDir));
				}
			}
		}
	}

	/**
	 * This method creates a new, not yet existing numbered temp directory under the base temp
	 * directory.
	 * 
	 * @return temp directory
	 */
	private String getTempDir() {
		// The counter only grows, and directories left over from earlier runs are skipped, e.g.
		// temp0 and temp1 exist, so temp2 is used.
		String dirName = _baseTempDir + (_tempNum++) + "/";
		File dir = new File(dirName);
		while (dir.exists()) {
			dirName = _baseTempDir + (_tempNum++) + "/";
			dir = new File(dirName);
		}

		dir.mkdir();
		return dirName;
	}

	/**
	 * This recursive method is used to delete all the files and folders under the specified
	 * directory.
	 * 
	 * @param dir
	 */
	private void delete(File dir) {
		if (dir.isDirectory()) {
			for (File child : dir.listFiles()) {
				delete(child);
				child.delete();
			}
		}
		dir.delete();
	}

	private String getAssociatedProject(String fullArchivePath) {
		/**
		 * If the associated project isn't defined, the following will return null and the archive
		 * will be ignored for further context.
		 */
		if (fullArchivePath.equals(_archiveDestPath)) {
			return (String) _model
					.getProperty("IJ2EEComponentExportDataModelProperties.PROJECT_NAME");
		}

		// Nested archives are matched by simple file name against each module reference's archive
		// name; binary references never match.
		int idx = fullArchivePath.lastIndexOf(File.separatorChar);
		if (idx != -1) {
			fullArchivePath = fullArchivePath.substring(idx + 1);
		}

		IVirtualComponent earComponent =
				(IVirtualComponent) _model
						.getProperty("IJ2EEComponentExportDataModelProperties.COMPONENT");
		for (IVirtualReference ref : earComponent.getReferences()) {
			if (ref != null) {
				IVirtualComponent refTarget = ref.getReferencedComponent();
				if (refTarget != null && !refTarget.isBinary()) {
					String archive = ref.getArchiveName();
					if (archive != null && archive.equals(fullArchivePath)) {
						return refTarget.getProject().getName();
					}
				}
			}
		}
		return null;
	}

	/**
	 * Utility archives and non-libraries that are added as dependencies should be reside in the
	 * APP-INF/lib folder.
	 */
	private void moveUtilityJars() {
		try {
			// Only runs for an export started from ExportDataModelProvider, and only for ears with
			// the WebLogic ear facet.
			if (!_model.isNestedModel("ExportDataModelProvider")) {
				return;
			}

			IVirtualComponent earComponent =
					(IVirtualComponent) _model
							.getProperty("IJ2EEComponentExportDataModelProperties.COMPONENT");
			IProject earProject = earComponent.getProject();
			if (!WlsEarFacet.isInstalled(earProject)) {
				return;
			}
			BridgedRuntime rt =
					(BridgedRuntime) _model
							.getProperty("IJ2EEComponentExportDataModelProperties.RUNTIME");
			// The APP-INF/lib layout is applied when no runtime is set or the runtime does not
			// support WlsEarFacet.VERSION_10_3.
			if (rt == null || !rt.supports(WlsEarFacet.VERSION_10_3)) {
				File earTempDir = new File(getTempLocationFor(earProject));
				File appInfLib = new File(earTempDir, "APP-INF/lib/");
				if (!appInfLib.exists()) {
					appInfLib.mkdirs();
				}
				earTempDir.listFiles();
				for (IVirtualReference ref : earComponent.getReferences()) {
					IVirtualComponent refTarget = ref.getReferencedComponent();
					if (refTarget != null) {
						String deployedName = refTarget.getDeployedName();
						if (refTarget.isBinary()
								&& refTarget.getDeployedName().toLowerCase().endsWith(".jar")) {
							int lastSlash = deployedName.lastIndexOf('/');
							// Binary jars whose deployed name has no '/' are left where they are.
							if (lastSlash != -1) {
								String jarName = deployedName.substring(lastSlash + 1);
								File oldArchive = new File(earTempDir, jarName);
								// EJB modules stay where they are
								if (oldArchive.exists()
										&& !WtpProjectUtil.isEjbModule(earProject, jarName)) {
									File newArchive = new File(appInfLib, jarName);
									oldArchive.renameTo(newArchive);
								}
							}
						} else if (WtpProjectUtil.isUtilityProject(refTarget.getProject())) {
							// Get name of archive this module was placed in and move it
							String archiveName = ref.getArchiveName();
							IProject refTargetProject = refTarget.getProject();
							String location = getTempLocationFor(refTargetProject);

							if (location != null) {

								/**
								 * Point the file name of the exploded utility archive at
								 * APP-INF/lib so that assembleArchive zips it into that location.
								 */
								String dest = appInfLib + "/" + archiveName;
								// Redirects the zip target instead of moving files, because the
								// utility jar is still exploded and is rebuilt by assembleArchive.
								for (ArchiveInfo info : _archiveInfo) {
									if (info.getTempDir().equals(location)) {
										info._fileName = dest;
										break;
									}
								}

								// Remove the archive from its old locations in the ear
								File oldArchive = new File(getTempLocationFor(earProject),
										archiveName);
								if (oldArchive.exists()) {
									oldArchive.delete();
								}
								File oldArchive2 =
										new File(getTempLocationFor(earProject), "lib/"
												+ archiveName);
								if (oldArchive2.exists()) {
									oldArchive2.delete();
								}
								// Binary jars that utility and EJB projects depend on are gathered
								// into APP-INF/lib as well.
								handleBinaryDependencies(earTempDir, refTarget.getProject());
							}
						} else if (WtpProjectUtil.isEJBProject(refTarget.getProject())) {
							handleBinaryDependencies(earTempDir, refTarget.getProject());
						}
					}
				}
			}

		} catch (Exception ce) {
			WlsUiPlugin.log(ce);
		}
	}

	/**
	 * Moves the binary archive dependencies of the given project into APP-INF/lib of the
	 * exploded ear, or copies them there if they are not already present in the ear.
	 * 
	 * @param earTempDir
	 * @param project
	 */

	private void handleBinaryDependencies(File earTempDir, IProject project) {
		File appInfLib = new File(earTempDir, "APP-INF/lib/");
		IVirtualComponent comp = ComponentCore.createComponent(project);
		for (IVirtualReference vref : comp.getReferences()) {
			IVirtualComponent refComp = vref.getReferencedComponent();
			if (refComp instanceof VirtualArchiveComponent) {
				VirtualArchiveComponent archComp = (VirtualArchiveComponent) refComp;
				File file = archComp.getUnderlyingDiskFile();
				File oldArchive = new File(earTempDir, file.getName());
				File newArchive = new File(appInfLib, file.getName());
				// Moved when it sits at the ear root; otherwise the workspace file is copied in
				// and any lib/ copy is removed.
				if (oldArchive.exists()) {
					oldArchive.renameTo(newArchive);
				} else {
					try {
						FileUtil.copy(file, newArchive);
						File oldArchive2 =
								new File(earTempDir, "lib/" + file.getName());
						if (oldArchive2.exists()) {
							oldArchive2.delete();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private static class ArchiveInfo {
		private String _tempDir;
		private String _fileName;

		public ArchiveInfo(String tempDir, String fileName) {
			_tempDir = tempDir;
			_fileName = fileName;
		}

		public String getTempDir() {
			return _tempDir;
		}

		public String getFileName() {
			return _fileName;
		}

	}
}
