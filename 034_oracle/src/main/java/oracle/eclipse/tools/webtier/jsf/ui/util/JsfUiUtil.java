/*
 * Helper routines for the JSF tooling UI. They collect page files under a web root and let the
 * user pick one, find the faces-config model element that matches a dependency artifact, save an
 * edited faces-config model, and choose among candidate faces-config files. Page selection walks
 * folders recursively, matching files by content type, then turns them into sorted root-relative
 * names shown in a list dialog. Artifact lookups take a FacesConfigArtifactEdit from
 * getFacesConfigArtifactEdit in read or write mode, then scan one list of the model for a text
 * key; the navigation case lookup reuses the navigation rule lookup for its owner. The chosen
 * faces-config file is remembered between calls through a dialog settings file.
 */
package oracle.eclipse.tools.webtier.jsf.ui.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.util.wtp.webxml.WebXmlUpdater;
import oracle.eclipse.tools.webtier.common.services.util.ProjectUtil;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ComponentArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ConverterArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationCaseArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationRuleArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ReferencedBeanArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.RenderKitArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ValidatorArtifact;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.jsf.ui.internal.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.dialogs.DialogSettings;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsf.facesconfig.emf.ComponentType;
import org.eclipse.jst.jsf.facesconfig.emf.ComponentTypeType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterForClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.FromOutcomeType;
import org.eclipse.jst.jsf.facesconfig.emf.FromViewIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.emf.ReferencedBeanNameType;
import org.eclipse.jst.jsf.facesconfig.emf.ReferencedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.RenderKitIdType;
import org.eclipse.jst.jsf.facesconfig.emf.RenderKitType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorIdType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.jst.jsf.facesconfig.ui.FacesConfigEditor;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ListDialog;
import org.eclipse.ui.internal.Workbench;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * Holds only static methods; the one piece of state shared between calls is the dialog settings
 * file that the configuration file dialog reads and writes.
 */
public class JsfUiUtil {
	
	/**
	 * File name the select-configuration dialog settings are loaded from and saved to.
	 */
	private static final String DIALOG_SETTINGS_FILE			= "dialog-settings.xml"; //$NON-NLS-1$
	/**
	 * Section name given to the DialogSettings object, so the saved file holds its keys under this
	 * section.
	 */
	private static final String DIALOG_SETTINGS_SECTION_FOR_SELECT_CONFIGURATION_FILE_DIALOG 
																= "SelectConfigurationFileDialogSettings"; //$NON-NLS-1$;
	/**
	 * Key under which the most recently chosen faces-config path is stored.
	 */
	private static final String DIALOG_SETTINGS_KEY_FOR_SELECTED_FACES_CONFIG_FILE	
																= "SelectedFacesConfigFile"; //$NON-NLS-1$;

	/**
	 * Retrieves the Java Server Page (JSP) files below a given folder, excluding
	 * those whose relative path contains one of the given patterns.
	 * 
	 * @param rootFolder - The folder in which to search for JSP files.
	 * @param excludePatterns - Patterns; files whose relative path contains one of them are not included.
	 * 
	 * @return List of JSP filenames relative to <code>rootFolder</code>.
	 */
	public static List<String> getRelativeJSPFilenames(IFolder rootFolder, String[] excludePatterns) {

		// Accumulator that the recursive collector fills in place.
		List<IFile> jspFiles = new ArrayList<IFile>();
		
		// Matching uses isKindOf, so files whose content type is a subtype of JSP source are
		// collected too.
		collectFilesByContentType(rootFolder, jspFiles, CONTENTTYPE_JSPSOURCE);
		
		// Turns the files into root-relative names, drops excluded ones and sorts what is left.
		return filterAndSort(rootFolder, excludePatterns, jspFiles);
	}

	/**
	 * Retrieves the Facelet files below a given folder, excluding
	 * those whose relative path contains one of the given patterns.
	 * 
	 * @param rootFolder - The folder in which to search for Facelet files.
	 * @param excludePattern - Patterns; files whose relative path contains one of them are not included.
	 * 
	 * @return List of Facelet filenames relative to <code>rootFolder</code>.
	 */
	private static List<String> getRelativeFaceletFilenames(IFolder rootFolder, String[] excludePattern){
		
		// Accumulator that the recursive collector fills in place.
		List<IFile> faceletFiles = new ArrayList<IFile>();
		
		// Collected only when the facelet content type matches by isKindOf, the same way as for
		// JSPs.
		collectFilesByContentType(rootFolder, faceletFiles, CONTENTTYPE_FACELETSOURCE);
		
		return filterAndSort(rootFolder, excludePattern, faceletFiles);
	}
	

	/**
	 * Get the filenames relative to the provided <code>rootFolder</code>
	 * 
	 * @param rootFolder the root of web content
	 * @param excludePatterns files whose relative path contains one of these are left out
	 * @param filesList
	 * @return a new sorted list of the relative filenames, each starting with "/"
	 */
	private static List<String> filterAndSort(IFolder rootFolder,
			String[] excludePatterns, List<IFile> filesList) {
		// A new list is built; the given file list is only read.
		List<String> list = new ArrayList<String>();
		// Both the root and each file use project-relative paths, so a file path can be made
		// relative to the root.
		IPath rootPath = rootFolder.getProjectRelativePath();
		for (IFile file: filesList){
			IPath filePath = file.getProjectRelativePath();
		
			// For example, root "WebContent" and file "WebContent/pages/a.jsp" give "pages/a.jsp".
			IPath relativePath = filePath.makeRelativeTo(rootPath);
			String filename = relativePath.toString();
			
			// "pages/a.jsp" becomes "/pages/a.jsp"; the leading slash lets a pattern such as
			// "/WEB-INF/" also match a folder directly under the root.
			if (!filename.startsWith("/")) //$NON-NLS-1$
				filename = "/" + filename; //$NON-NLS-1$
			
			boolean excludeFlag = false;
			// Patterns match as plain substrings anywhere in the name, so "/WEB-INF/x.jsp" is
			// dropped by "/WEB-INF/". The array must not be null; an empty array keeps every file.
			for (String excludePattern : excludePatterns) {
				if (filename.contains(excludePattern)){
					excludeFlag = true;
					break;
				}
			}
			if (!excludeFlag)
				list.add(filename);
		}
		// Natural String order compares UTF-16 code units, so "/B.jsp" sorts before "/a.jsp".
		Collections.sort(list);
		return list;
	}

	/**
	 * Looked up once, when the class is initialized, from the platform content type registry by
	 * its id.
	 */
	final static private IContentType CONTENTTYPE_JSPSOURCE = Platform.getContentTypeManager()
	.getContentType("org.eclipse.jst.jsp.core.jspsource"); //$NON-NLS-1$
	
	/**
	 * Looked up once, at class initialization, by the facelet content type id.
	 */
	final static private IContentType CONTENTTYPE_FACELETSOURCE = Platform
			.getContentTypeManager().getContentType("jsf.facelet"); //$NON-NLS-1$
	
	/**
	 * @param contentType the contentType to match
	 * @param iFiles result
	 * @param iFolder the folder to search; 
	 */
	private static void collectFilesByContentType(IFolder iFolder,
			List<IFile> iFiles, IContentType contentType) {

		// A null folder or a null result list makes the call do nothing.
		if (iFolder == null || iFiles == null)
			return;

		try {
			// If listing the members throws, the outer catch ends the walk of this folder
			// silently; files already added stay in the list.
			IResource[] iResources = iFolder.members();
			if (iResources != null)

				for (IResource iResource : iResources) {

					if (iResource instanceof IFolder){
						// Depth-first recursion into subfolders; the order found here does not
						// matter because callers sort afterwards.
						collectFilesByContentType((IFolder) iResource, iFiles, contentType);
					} else if (iResource instanceof IFile){
						IFile iFile = (IFile) iResource;
						IContentDescription contentDesc = null;
						try {
							// A failure to read one file's content description is logged, and only
							// that file is skipped.
							contentDesc = iFile.getContentDescription();
						} catch (CoreException ce) {
							LoggingService.logWarning(Activator.getDefault(), ce.getLocalizedMessage());
							continue;
						}
						// Files with no description or no content type are skipped instead of
						// being matched.
						if (contentDesc == null) continue;
						
						IContentType type = contentDesc.getContentType();
						if (type == null)
							continue;
						
						// isKindOf also accepts content types derived from the requested one.
						if (type.isKindOf(contentType)){
							iFiles.add(iFile);
						}	
					}						 
				}

		} catch (CoreException ce) {
			// ignore
		}

	}
	
	/**
	 * Returns the web-root-relative name the user picked, such as "/pages/a.jsp", or null when the
	 * project is null, has no Project adapter, has no web root resolver, has a web root that is
	 * not a folder, or when the dialog is cancelled or returns no selection.
	 */
	public static String selectJSFFileFromDialog(IProject iProject) {
	
		String jspFilename = null;
			
			if (iProject != null) {
				Project project = iProject.getAdapter(Project.class);
				if (project != null){
					IWebRootResolver appService = project
							.getAppService(IWebRootResolver.class);
					if (appService != null){
						// The path "/" asks the resolver for the web root itself; only a folder
						// root can be searched.
						IResource webRootFolder = appService.getResourceForPath("/");
						
						if (webRootFolder != null 
								&& webRootFolder.getType() == IResource.FOLDER){
							
							IFolder iFolder = (IFolder)webRootFolder;
							// Pages under META-INF and WEB-INF are left out, because the
							// slash-prefixed names contain these patterns as substrings.
							List<String> JSPs = getRelativeFilenamesForJSF(iFolder, new String[]{"/META-INF/", "/WEB-INF/"});
							
							// The dialog is parented to the workbench display's active shell, so
							// this method needs to run on the UI thread.
							ListDialog dialog = new ListDialog(
									PlatformUI.getWorkbench().getDisplay()
											.getActiveShell());
		
							dialog.setTitle(Messages.JsfUiUtil_SelectJSPFromDialog_title);
							dialog.setMessage(Messages.JsfUiUtil_SelectJSPFromDialog_description);
		
							dialog.setInput(JSPs);
							dialog.setContentProvider(new ArrayContentProvider());
							dialog.setLabelProvider(new LabelProvider());
							if (dialog.open() == Window.OK) {
								if (dialog != null) {
									Object[] result = dialog.getResult();
									if (result != null && result.length > 0) {
										// Only the first selected element is used, as its string
										// form.
										Object o = result[0];
										if (o != null) {
											jspFilename = o.toString();
										}
									}
								}
							}
						}
			        }
			    }
			}
	
		return jspFilename;
	}

	/**
	 * Return list of filenames for JSP and Facelets 
	 * 
	 * @param iRootFolder
	 * @param excludePattern
	 * @return List<String> of filenames
	 */
	private static List<String> getRelativeFilenamesForJSF(IFolder iRootFolder,
			final String[] excludePattern) {
		
		// The result is not sorted as a whole: sorted facelets come first, then sorted JSPs, for
		// example ["/b.xhtml", "/a.jsp"].
		List<String> list = new ArrayList<String>();
		
		IProject iProject = iRootFolder.getProject();
		
		Project project = iProject.getAdapter(Project.class);
		
		// Without a Project adapter the technology check cannot be made, so an empty list is
		// returned.
		if (project == null)
			return list;

		// Facelets are only collected for JSF 2.0 projects
		if (project.hasTechnology("jsf", "2.0")) //$NON-NLS-1$ //$NON-NLS-2$
			list.addAll(getRelativeFaceletFilenames(iRootFolder, excludePattern));
				
		// JSP files are always appended, whatever the JSF version.
		list.addAll(getRelativeJSPFilenames(iRootFolder, excludePattern));
		
		return list;
	}
    
	/**
	 * Returns null when the artifact is null, its project is not accessible, its location is
	 * missing or is not a file, the project has no virtual component or root folder, or the mode
	 * matches neither FCARTIFACTEDIT_MODE_READ nor FCARTIFACTEDIT_MODE_WRITE. A returned
	 * ArtifactEdit holds a model reference, and the caller is expected to dispose it when
	 * finished.
	 */
	public static FacesConfigArtifactEdit getFacesConfigArtifactEdit(final IArtifact artifact, final int mode) {
		
		FacesConfigArtifactEdit fcConfigEdit = null;
		
		if (artifact != null) {
			
			IProject iProject = artifact.getProject();
			if (iProject != null && iProject.isAccessible()) {
				
				ResourceLocation location = artifact.getLocation();
				if (location != null) {
					
					IResource resource = location.getResource();
					if (resource instanceof IFile) {
						
						IVirtualComponent virtComponent = ComponentCore.createComponent(iProject);
						if (virtComponent != null) {
							
							IVirtualFolder virtFolder = virtComponent.getRootFolder();
							if (virtFolder != null) {
								
								// For a root folder "WebContent" and the file
								// "WebContent/WEB-INF/faces-config.xml", the relative path becomes
								// "WEB-INF/faces-config.xml", and that string is passed to the
								// edit factory.
								IPath webContentPath = virtFolder.getProjectRelativePath();
								IPath fcConfigPath = ((IFile)resource).getProjectRelativePath();
								fcConfigPath = fcConfigPath.makeRelativeTo(webContentPath);
								
								// The read and write factories differ in the kind of model access
								// they request; any other mode value leaves the result null.
								if (mode == FCARTIFACTEDIT_MODE_READ) {
									fcConfigEdit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForRead(iProject, fcConfigPath.toString());
								}
								else if (mode == FCARTIFACTEDIT_MODE_WRITE) {
									fcConfigEdit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(iProject, fcConfigPath.toString());
								}
							}
						}
					}
				}
			}
		}
		
		return fcConfigEdit;
	}
	
    /**
     * Mode value for getFacesConfigArtifactEdit that requests a read-access edit.
     */
    public static final int FCARTIFACTEDIT_MODE_READ = 0;
    
    /**
     * Mode value for getFacesConfigArtifactEdit that requests a write-access edit.
     */
    public static final int FCARTIFACTEDIT_MODE_WRITE = 1;
	
	/**
	 * Returns the first navigation rule whose from-view-id text equals the artifact name exactly,
	 * or null. A rule with no from-view-id element matches only when the artifact reports it has
	 * none. The first match wins, so later duplicates are never returned.
	 */
	public static NavigationRuleType getNavigationRule(final FacesConfigArtifactEdit fcArtifactEdit, 
													   final IArtifact artifact) {
		
		NavigationRuleType navigationRuleType = null;
		
		if (fcArtifactEdit != null && artifact instanceof NavigationRuleArtifact) {
			
			FacesConfigType facesConfig = fcArtifactEdit.getFacesConfig();
			if (facesConfig != null) {
				
				// The model list is raw, so each element is checked with instanceof before it is
				// cast.
				List navRules = facesConfig.getNavigationRule();
				for (Object navRule : navRules) {
					
					if (navRule instanceof NavigationRuleType) {
						
						FromViewIdType fromViewIdType = ((NavigationRuleType)navRule).getFromViewId();
						if (fromViewIdType != null) {
						
							String fromViewId = fromViewIdType.getTextContent();
							// The comparison is exact and case-sensitive against the artifact
							// name.
							if (fromViewId != null &&
								fromViewId.equals(artifact.getName())) {
							
								navigationRuleType = (NavigationRuleType)navRule; 
								break;
							}
						}
						else if (((NavigationRuleArtifact)artifact).hasNoFromViewIdElement()) {
							
							// A rule lacking from-view-id is taken for any artifact flagged
							// hasNoFromViewIdElement, so the first such rule in document order is
							// returned.
							navigationRuleType = (NavigationRuleType)navRule;
							break;
						}
					}
				}
			}
		}
		
		return navigationRuleType;
	}
	
	/**
	 * Finds the owning rule through getNavigationRule, then returns the first case in it whose
	 * from-outcome equals the artifact's outcome. Returns null if the owner is not a
	 * NavigationRuleArtifact, the rule is not found, or no case matches.
	 */
	public static NavigationCaseType getNavigationCase(final FacesConfigArtifactEdit fcArtifactEdit, 
													   final IArtifact artifact) {
		
		NavigationCaseType navigationCaseType = null;
		
		if (fcArtifactEdit != null && artifact instanceof NavigationCaseArtifact) {
			
			IArtifact ownerArtifact = artifact.getOwner();
			if (ownerArtifact instanceof NavigationRuleArtifact) {
				
				// This uses the same edit, so the rule and the case come from the same loaded
				// model.
				NavigationRuleType navigationRuleType = JsfUiUtil.getNavigationRule(fcArtifactEdit, ownerArtifact);
				if (navigationRuleType != null) {
					
					List navCases = navigationRuleType.getNavigationCase();
					for (Object navCase : navCases) {
						
						if (navCase instanceof NavigationCaseType) {
							
							FromOutcomeType fromOutcomeType = ((NavigationCaseType)navCase).getFromOutcome();
							if (fromOutcomeType != null) {
								
								String fromOutcome = fromOutcomeType.getTextContent();
								// The match is against getOutcome, not the artifact name; cases
								// without a from-outcome element are never matched.
								if (fromOutcome != null &&
									fromOutcome.equals(((NavigationCaseArtifact)artifact).getOutcome())) {
									
									navigationCaseType = (NavigationCaseType)navCase;
									break;
								}
							}
						}
					}
				}
			}
		}
		
		return navigationCaseType;
	}
	
	/**
	 * Returns the first managed bean whose managed-bean-name text equals the artifact name, or
	 * null; beans with no name element are skipped.
	 */
	public static ManagedBeanType getManagedBean(final FacesConfigArtifactEdit fcArtifactEdit, 
												 final IArtifact artifact) {
		
		ManagedBeanType managedBeanType = null;
		
		if (fcArtifactEdit != null && artifact instanceof ManagedBeanArtifact) {
			
			FacesConfigType facesConfig = fcArtifactEdit.getFacesConfig();
			if (facesConfig != null) {
				
				List managedBeans = facesConfig.getManagedBean();
				for (Object managedBean : managedBeans) {
					
					if (managedBean instanceof ManagedBeanType) {
						
						ManagedBeanNameType managedBeanNameType = ((ManagedBeanType)managedBean).getManagedBeanName();
						if (managedBeanNameType != null) {
						
							String managedBeanName = managedBeanNameType.getTextContent();
							if (managedBeanName != null &&
								managedBeanName.equals(artifact.getName())) {
							
								managedBeanType = (ManagedBeanType)managedBean; 
								break;
							}
						}
					}
				}
			}
		}
		
		return managedBeanType;
	}
	
	/**
	 * Returns the first component whose component-type text equals the artifact name, or null.
	 */
	public static ComponentType getComponent(final FacesConfigArtifactEdit fcArtifactEdit, 
											 final IArtifact artifact) {
		
		ComponentType componentType = null;
		
		if (fcArtifactEdit != null && artifact instanceof ComponentArtifact) {
			
			FacesConfigType facesConfig = fcArtifactEdit.getFacesConfig();
			if (facesConfig != null) {
				
				List components = facesConfig.getComponent();
				for (Object component : components) {
					
					if (component instanceof ComponentType) {
						
						ComponentTypeType componentTypeType = ((ComponentType)component).getComponentType();
						if (componentTypeType != null) {
						
							String componentTypeText = componentTypeType.getTextContent();
							if (componentTypeText != null &&
								componentTypeText.equals(artifact.getName())) {
							
								componentType = (ComponentType)component; 
								break;
							}
						}
					}
				}
			}
		}
		
		return componentType;
	}
	
	/**
	 * Matches by converter-id first. Only a converter that has no converter-id element is compared
	 * by converter-for-class, so a converter whose id differs is never matched by its class.
	 * Returns the first match or null.
	 */
	public static ConverterType getConverter(final FacesConfigArtifactEdit fcArtifactEdit, 
											 final IArtifact artifact) {
		
		ConverterType converterType = null;
		
		if (fcArtifactEdit != null && artifact instanceof ConverterArtifact) {
			
			FacesConfigType facesConfig = fcArtifactEdit.getFacesConfig();
			if (facesConfig != null) {
				
				List converters = facesConfig.getConverter();
				for (Object converter : converters) {
					
					if (converter instanceof ConverterType) {
						
						ConverterIdType converterIdType = ((ConverterType)converter).getConverterId();
						if (converterIdType != null) {
						
							String converterId = converterIdType.getTextContent();
							if (converterId != null &&
								converterId.equals(artifact.getName())) {
							
								converterType = (ConverterType)converter; 
								break;
							}
						}
						else {
							
							// This fallback lets class-bound converters, which carry no id, be
							// found by the class name held in the artifact name.
							ConverterForClassType converterForClassType = ((ConverterType)converter).getConverterForClass();
							if (converterForClassType != null) {
								
								String converterForClass = converterForClassType.getTextContent();
								if (converterForClass != null &&
									converterForClass.equals(artifact.getName())) {
								
									converterType = (ConverterType)converter; 
									break;
								}
							}
						}
					}
				}
			}
		}
		
		return converterType;
	}
	
	/**
	 * Returns the first referenced bean whose referenced-bean-name text equals the artifact name,
	 * or null.
	 */
	public static ReferencedBeanType getReferencedBean(final FacesConfigArtifactEdit fcArtifactEdit,
													   final IArtifact artifact) {
		
		ReferencedBeanType referencedBeanType = null;
		
		if (fcArtifactEdit != null && artifact instanceof ReferencedBeanArtifact) {
			
			FacesConfigType facesConfig = fcArtifactEdit.getFacesConfig();
			if (facesConfig != null) {
				
				List referencedBeans = facesConfig.getReferencedBean();
				for (Object referencedBean : referencedBeans) {
					
					if (referencedBean instanceof ReferencedBeanType) {
						
						ReferencedBeanNameType referencedBeanNameType = ((ReferencedBeanType)referencedBean).getReferencedBeanName();
						if (referencedBeanNameType != null) {
						
							String referencedBeanName = referencedBeanNameType.getTextContent();
							if (referencedBeanName != null &&
								referencedBeanName.equals(artifact.getName())) {
							
								referencedBeanType = (ReferencedBeanType)referencedBean; 
								break;
							}
						}
					}
				}
			}
		}
		
		return referencedBeanType;
	}
	
	/**
	 * Returns the first render kit whose render-kit-id text equals the artifact name, or null;
	 * kits without an id element are skipped.
	 */
	public static RenderKitType getRenderKit(final FacesConfigArtifactEdit fcArtifactEdit, 
											 final IArtifact artifact) {
		
		RenderKitType renderKitType = null;
		
		if (fcArtifactEdit != null && artifact instanceof RenderKitArtifact) {
			
			FacesConfigType facesConfig = fcArtifactEdit.getFacesConfig();
			if (facesConfig != null) {
				
				List renderKits = facesConfig.getRenderKit();
				for (Object renderKit : renderKits) {
					
					if (renderKit instanceof RenderKitType) {
						
						RenderKitIdType renderKitIdType = ((RenderKitType)renderKit).getRenderKitId();
						if (renderKitIdType != null) {
						
							String renderKitId = renderKitIdType.getTextContent();
							if (renderKitId != null &&
								renderKitId.equals(artifact.getName())) {
							
								renderKitType = (RenderKitType)renderKit; 
								break;
							}
						}
					}
				}
			}
		}
		
		return renderKitType;
	}
	
	/**
	 * Returns the first validator whose validator-id text equals the artifact name, or null.
	 */
	public static ValidatorType getValidator(final FacesConfigArtifactEdit fcArtifactEdit, 
											 final IArtifact artifact) {
		
		ValidatorType validatorType = null;
		
		if (fcArtifactEdit != null && artifact instanceof ValidatorArtifact) {
			
			FacesConfigType facesConfig = fcArtifactEdit.getFacesConfig();
			if (facesConfig != null) {
				
				List validators = facesConfig.getValidator();
				for (Object validator : validators) {
					
					if (validator instanceof ValidatorType) {
						
						ValidatorIdType validatorIdType = ((ValidatorType)validator).getValidatorId();
						if (validatorIdType != null) {
						
							String validatorId = validatorIdType.getTextContent();
							if (validatorId != null &&
								validatorId.equals(artifact.getName())) {
							
								validatorType = (ValidatorType)validator; 
								break;
							}
						}
					}
				}
			}
		}
		
		return validatorType;
	}
	
	/**
	 * Runs in order: an edit check on the backing file, then a hand-off to an open editor that
	 * shares the same model, and only otherwise a direct save of the EMF resource. A null edit
	 * does nothing.
	 */
	public static void save(final FacesConfigArtifactEdit fcArtifactEdit) {
		
		if (fcArtifactEdit != null) {
			
			IFile file = fcArtifactEdit.getFile();
			if (file != null && file.isAccessible()) {
				
				IProject project = file.getProject();
				if (project != null && project.isAccessible()) {
				
					IWorkspace workspace = project.getWorkspace();
					if (workspace != null) {
						
						// VALIDATE_PROMPT allows the workspace to ask the user to make the file
						// writable; a status that is not OK is logged, and nothing is saved. If
						// the file or project is not accessible, this check is skipped and saving
						// continues.
						IStatus status = workspace.validateEdit(new IFile[] { file }, IWorkspace.VALIDATE_PROMPT);
				        if (!status.isOK()) {
							
							LoggingService.logWarning(Activator.getDefault(), status.getMessage());
							return;
				        }
					}
				}
			}
	        
	        FacesConfigType facesConfig = fcArtifactEdit.getFacesConfig();
	        if (facesConfig != null) {
				
				// Open faces-config editors are found by editor id; this uses the active workbench
				// window, so it needs a UI context.
				IWorkbenchPage workbenchPage = Workbench.getInstance().getActiveWorkbenchWindow().getActivePage();
				IEditorReference[] editorRefs = workbenchPage.findEditors(null, 
						  "org.eclipse.jst.jsf.facesconfig.ui.FacesConfigEditor", //$NON-NLS-1$
						  IWorkbenchPage.MATCH_ID);
				for (IEditorReference editorRef : editorRefs) {
					
					// Passing false does not restore editors that have not been created yet, so
					// those yield null and are skipped.
					IEditorPart editor = editorRef.getEditor(false);
					if (editor instanceof FacesConfigEditor) {
						
						FacesConfigEditor fcEditor = (FacesConfigEditor)editor;
						
						FacesConfigType editorsFacesConfig = fcEditor.getFacesConfig();
						// Compares by identity: only an editor that works on the very same model
						// instance as this edit is chosen.
						if (editorsFacesConfig == facesConfig) {
							
							// The editor is brought forward and the user is asked yes or no; yes
							// saves through the editor so its dirty state is cleared.
							workbenchPage.activate(fcEditor);
		
							MessageBox msgBox = new MessageBox(Workbench.getInstance().getDisplay().getActiveShell(), SWT.YES | SWT.NO);
							msgBox.setText(Messages.JsfUiUtil_SaveModifiedOpenFile_title);
							msgBox.setMessage(Messages.JsfUiUtil_SaveModifiedOpenFile_message);
		
							if (msgBox.open() == SWT.YES) {
								fcEditor.doSave(null);
							}
							
							// Returns whether or not the user agreed, so the shared resource is
							// never also written directly under an open editor.
							return;
						}
					}
				}
			}
			
			// Reached only when no open editor shares the model; the resource is saved with empty
			// options, and an IOException is logged, not thrown.
			Resource resource = fcArtifactEdit.getDeploymentDescriptorResource();
			if (resource != null) {
				try {
					resource.save(Collections.EMPTY_MAP);
				} catch (IOException ioe) {
					LoggingService.logError(Activator.getDefault(), ioe.getLocalizedMessage());
				}
			}
		}
	}

	/**
	 * Retrieves the filenames associated with the FacesConfig files
	 * within the context root.
	 * 
	 * If more than one DD is available, allow the user to choose what DD should apply.
	 * The selected DD is remembered as the default selection for the next time.
	 * 
	 * @param project The project to search
	 * @param monitor IProgressMonitor for tracking task progress.
	 * 
	 * @return String representing the FacesConfig
	 * 
	 * @exception IllegalArgumentException If no FacesConfig for the web application is available with in the context root.
	 */
	public static String getFacesConfigFile(IProject project,
			IProgressMonitor monitor) {

		// Candidates are kept as slash-prefixed context paths, and duplicates are filtered as they
		// are added.
		List<String> existingFacesConfigFilenames = new ArrayList<String>();
		String facesConfigFile;
		
		// The default location is checked first, so when it exists it is the first candidate, and
		// that first candidate is the dialog's fallback selection.
		final String oneName = "/WEB-INF/faces-config.xml"; //$NON-NLS-1$
		if (ProjectUtil.existsInProjectContext(project, oneName))
			existingFacesConfigFilenames.add(oneName);
		
		// Files added via a context-param in the web.xml using 
		// the key "FACES_CONFIG_KEY" as defined below are candidates as well.
		final String FACES_CONFIG_KEY = "javax.faces.CONFIG_FILES"; //$NON-NLS-1$

		WebXmlUpdater webXmlUpdater = new WebXmlUpdater(project, monitor);
		
		// The returned list may be null, which the next check handles.
		List<String> facesConfigFilesAddedViaContextParam = webXmlUpdater.getContextParamValues(FACES_CONFIG_KEY);
		
		if (facesConfigFilesAddedViaContextParam != null){
			
			for (String facesConfigRelativePath : facesConfigFilesAddedViaContextParam) {

				// Ensure that the context param location exists within the project context and it is not a duplicate entry before adding it to 
				// the list.  It has to exist because the context param for the location is not removed when the faces config
				// file is removed from the app.
				if (ProjectUtil.existsInProjectContext(project, facesConfigRelativePath) && !existingFacesConfigFilenames.contains(facesConfigRelativePath)){
					existingFacesConfigFilenames.add(facesConfigRelativePath);
				}
			}
		}
		 
		// With no candidate, the user is told, and an IllegalArgumentException carries the same
		// message to the caller.
		if (existingFacesConfigFilenames.isEmpty()){
			
			MessageBox msgBox = new MessageBox(
					PlatformUI.getWorkbench().getDisplay().getActiveShell(), SWT.OK);
			
			msgBox.setText(Messages.JsfUiUtil_NoFacesConfigFile_title);
			msgBox.setMessage(Messages.JsfUiUtil_NoFacesConfigFile_message);
			msgBox.open();
			
			throw new IllegalArgumentException(Messages.JsfUiUtil_NoFacesConfigFile_message);
		}
			
		if (existingFacesConfigFilenames.size() == 1) {

			// With a single candidate no dialog is shown; "/WEB-INF/faces-config.xml" is returned
			// as "WEB-INF/faces-config.xml".
			return existingFacesConfigFilenames.get(0).substring(1);
			
		} else {
		
			// With several candidates the user chooses; a cancelled dialog gives null.
			facesConfigFile = showSelectConfigurationFileDialog(existingFacesConfigFilenames);
			
		}
		
		// The leading slash is stripped so the result matches the single-candidate form; null is
		// passed through unchanged.
		if (facesConfigFile != null)
			if (facesConfigFile.startsWith("/")) //$NON-NLS-1$
				facesConfigFile = facesConfigFile.substring(1);
		
		return facesConfigFile;
	
	}
	
	/**
	 * Asks the user to select a filename
	 * 
	 * @param input A list of options to show in a dialog
	 * @return the string response or null if not available
	 */
	public static String showSelectConfigurationFileDialog(List<String> input) {

		// Passing through a HashSet drops duplicate entries, and sorting then gives a stable
		// order, since the set's order is undefined.
		Set<String> inputSet = new HashSet<String>(input);
		List<String> sanitizedInputList = new ArrayList<String>(inputSet);
		Collections.sort(sanitizedInputList);
		
		ListDialog dialog = new ListDialog(PlatformUI.getWorkbench()
						.getDisplay().getActiveShell());

		dialog.setTitle(Messages.JsfUiUtil_SelectConfigurationFileDialogTitle);
		dialog.setMessage(Messages.JsfUiUtil_SelectConfigurationFileDialogDescription);

		dialog.setInput(sanitizedInputList);
		dialog.setContentProvider(new ArrayContentProvider());
		dialog.setLabelProvider(new LabelProvider());
		
		// check for the previously selected item from last time
		IDialogSettings dialogSettings = new DialogSettings(DIALOG_SETTINGS_SECTION_FOR_SELECT_CONFIGURATION_FILE_DIALOG);
		// The fallback is the first element of the unsorted input, so the input must not be empty.
		// A stored value is used even if it is not among the current options.
		String lastSelection = getDialogSetting(DIALOG_SETTINGS_KEY_FOR_SELECTED_FACES_CONFIG_FILE, 
												input.get(0), 
												dialogSettings, 
												DIALOG_SETTINGS_FILE);
		// A singleton list is used so exactly one element is preselected when it is present in the
		// input.
		dialog.setInitialElementSelections(Collections.singletonList(lastSelection));
		
		// Only OK is handled; any other return code falls through to null.
		switch (dialog.open()) {
			case Window.OK:
				// The first selected element is returned and also stored as the next default.
				String selectedFacesConfig = dialog.getResult()[0].toString();
				// remember the most recent selection
				putDialogSetting(DIALOG_SETTINGS_KEY_FOR_SELECTED_FACES_CONFIG_FILE, 
								 selectedFacesConfig, 
								 dialogSettings, 
								 DIALOG_SETTINGS_FILE);
				return selectedFacesConfig;
		}
		
		return null;
	}

	/**
	 * A missing or unreadable settings file is ignored, so the default is returned when the key
	 * was never saved.
	 */
	private static String getDialogSetting(String key, String defaultString,
			IDialogSettings dialogSettings, String settingsFile) {
		try {
			
			// Loading fills this settings object from the file before the key is read.
			dialogSettings.load(settingsFile);
			
		} catch (IOException e) {
			// ignore
		}
	
		String s = dialogSettings.get(key);
		
		return (s == null) ? defaultString : s;
	}
	
	private static void putDialogSetting(String key, String value, 
			IDialogSettings dialogSettings, String settingsFile) {
		// The whole settings object is written back to the file, so it holds only this one key in
		// its section.
		dialogSettings.put(key, value);
		try {
			dialogSettings.save(settingsFile);
		} catch (IOException e) {

			/*
			 * An IOException is logged and we move on. In the worst case the
			 * setting is not persisted.
			 */
			
			LoggingService.logError(Activator.getDefault(), e.getLocalizedMessage());
		}
	}
}
