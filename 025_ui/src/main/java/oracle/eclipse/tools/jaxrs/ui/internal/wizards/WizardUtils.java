package oracle.eclipse.tools.jaxrs.ui.internal.wizards;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.eclipse.tools.jaxrs.ui.Activator;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class WizardUtils 
{
	/**
	 * Returns the text after the last dot, e.g. "java.util.List" gives "List"; a name with no dot
	 * or a trailing dot is returned unchanged.
	 */
	static String getUnqualifiedDataTypeStr(String qualifiedDataTypeName) 
	{
		int lastIndex = qualifiedDataTypeName.lastIndexOf('.'); //$NON-NLS-1$
		
		if((lastIndex == -1) || (qualifiedDataTypeName.length() <= lastIndex + 1))
		{
			return qualifiedDataTypeName;
		}
		return qualifiedDataTypeName.substring(lastIndex + 1);
		
	}
	
	/**
	   * Get the package fragment root associated with src folder in a project
	   * 
	   * @param project
	   *            The project
	   * @param srcFolderRelativePath
	   *            the relative path of the src folder
	   * @return The package fragment root
	   */
	   static IPackageFragmentRoot getPkgFragRoot(IProject project, String srcFolderRelativePath)
	  {
	    // Returns null when no project is given or no Java project or folder can be obtained.
	    if (project != null)
	    {
	      IJavaProject aJavaProject = JavaCore.create(project);
	      if (aJavaProject != null)
	      {
	        IFolder sourceFolder = project.getFolder(srcFolderRelativePath);
	        if (sourceFolder != null)
	          return aJavaProject.getPackageFragmentRoot(sourceFolder);
	      }
	    }
	  
	    return null;
	  }
	   
	  /**
	   * Opens a package selection dialog.
	   * @param parent
	   *            Value for parent.
	   * @param model
	   *            IDataModel of the wizard.
	   * @return package name, or an empty string if none was chosen
	   */
	  static String getPkgNameFromPkgDialog(Shell parent, IDataModel model)
	  {    
		// Every failed precondition returns an empty string, which callers cannot tell apart from
		// a cancelled dialog.
		String projName = getProjectName(model);
	    if (projName == null || projName.length() == 0)
	    {
	     return "";
	    }
	
	    String srcFolder = (String) model.getProperty("RestService.javasrcFolder");
	
	    if (srcFolder == null)
	    {
	      return "";
	    }
	    IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projName);
	    if(project == null)
	    {
	    	return "";
	    }
	    
	    IFolder folder = project.getFolder(srcFolder);
	     
	    if(folder == null || !folder.exists())
	    {
	    	return "";
	    }
		    
	    IJavaElement javaElem = getJavaElement(folder);
	
	    // The source folder must map to a package fragment root; otherwise there are no packages
	    // to offer.
	    if(!(javaElem instanceof IPackageFragmentRoot))
	    {
	    	return "";// make sure to bail since root isn't valid target
	    }
	
	    IPackageFragmentRoot packRoot = (IPackageFragmentRoot)javaElem;
	    IJavaElement[] packages = null;
	    
	    try 
	    {
	      packages = packRoot.getChildren();
	    } 
	    catch (JavaModelException e) 
	    {
	      // ignore
	    }
	    
	    // If reading children fails, the dialog opens with an empty list and shows the empty-list
	    // message.
	    if(packages == null)
	    {
	    	packages = new IJavaElement[0];
	    }
		    
	    ElementListSelectionDialog dialog = new ElementListSelectionDialog(parent, new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT));
	    dialog.setTitle(Messages.RESTServiceClassDetailsPage_packageSelectionTitle); 
	    dialog.setMessage(Messages.RESTServiceClassDetailsPage_chooseAPackageMsg);  
	    dialog.setEmptyListMessage(Messages.RESTServiceClassDetailsPage_emptyListMsg);
	                             
	    dialog.setElements(packages);
	    if (dialog.open() == Window.OK) 
	    {
	      // The dialog only holds package fragments, so this cast is valid for whatever it
	      // returns.
	      IPackageFragment fragment = (IPackageFragment) dialog.getFirstResult();
	      if (fragment != null) 
	      {
	    	  return fragment.getElementName();
	      }
	    }
	    return "";
	  }	  
	  
	  /**
	   * Tries a direct cast first, then the element's own adapter, then the platform adapter
	   * manager; returns null when none applies.
	   */
	  static IJavaElement getJavaElement(Object element) 
	  {
	    if (element == null) 
	    {
	      return null;
	    }
	    if (element instanceof IJavaElement) 
	    {
	      return (IJavaElement) element;
	    }
	    if (element instanceof IAdaptable) 
	    {
	      return ((IAdaptable) element).getAdapter(IJavaElement.class);
	    }
	    return Platform.getAdapterManager().getAdapter(element, IJavaElement.class);
	  }
	  	  
	  /**
	   * Validate the type name based on the text entered. 
	   * Validation consists of 3 checks: 
	   * Non null check - text != null && text.trim() != 0
	   * Java Type Code constraint check
	   * Existence check - checks that the type really exists
	   * Names without a package part are not checked further.
	   * 
	   * @param projectName
	   *            The name of the project to use for the existence check
	   * @param text
	   *            The type name
	   * @param errorKey1
	   *            Error message to use if text is missing
	   * @param errorKey2
	   *            Error message to use if the type does not exist
	   * @return the validation status, or null if text has no package part
	   */
	   static IStatus validateTypeName(String projectName, String text, String errorKey1, String errorKey2) 
	  {
	    // Check if the type is valid
	    if (text != null && text.trim().length() != 0) 
	    {
	      // Check if the type is valid in source code standpoint
	      String show = text;
	      
	      // Only the simple name after the last dot is checked against Java naming rules; the full
	      // name is used for the lookup in the project.
	      int dotIndex = text.lastIndexOf(".");
	      if (dotIndex != -1)
	      {
	        show = text.substring(dotIndex+1); 
	          
	      IStatus status = JavaConventions.validateJavaTypeName(show,
	          JavaCore.VERSION_1_3, JavaCore.VERSION_1_3);
	      
	      if (status.getSeverity() == IStatus.ERROR) 
	        return status;    
	     
	      IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
	      
	      if (project == null)
	      {
	        return Activator.createErrorStatus(Messages.WizardUtils_invalidProjectMsg + projectName);// should not happen
	      }
	      
	      IJavaProject javaProject = JavaCore.create(project);
	
	      IType type = null;
	      try 
	      {
	        // Any lookup failure is treated as the type not existing, so errorKey2 is returned.
	        type = javaProject.findType(text);
	      } 
	      catch (Exception e) 
	      {
	          // type stays null
	      }
	
	      if (type == null) 
	      {
	        return Activator.createErrorStatus(errorKey2);
	      }
	        return Status.OK_STATUS;
	      }
	      // A non-blank name without a dot returns null rather than a status, so callers must
	      // allow for null.
	      return null;
	    } 
	    else 
	    {
	      return Activator.createErrorStatus(errorKey1);
	    }
	  }
	  
	   /**
	     * Validates the user input for a resource path. Returns a warning if
	     * path is invalid.
	     * 
	     * @param pathStr - input from the user
	     * @param strictResolve - whether an empty path is an error
	     */	   
	    static IStatus validatePath(String pathStr,  boolean strictResolve)
	    {
	      // When strictResolve is false, a null path reaches the tokenizer and throws a
	      // NullPointerException.
	      if (strictResolve && (pathStr == null || pathStr.trim().length() == 0))
	      {
	        return Activator.createErrorStatus(Messages.WizardUtils_pathCannotBeEmpty, null);
	      }
	      // Consecutive slashes produce no empty tokens, so "a//b" is checked as "a" and "b".
	      StringTokenizer st= new StringTokenizer(pathStr,"/");
	      String currElement = null;
	      Set<String> pathParts = new HashSet<String>();
	      
	      while(st.hasMoreTokens())
	      {
	         // element can be of the form:
	         //  {path} or
	         //  {path:expression} 
	         currElement = st.nextToken();
	         currElement = currElement.trim();
	         
	         String packName = ""; //$NON-NLS-1$
	
	         if(currElement.startsWith("{"))
	         {
	             // check for validity
	             if(currElement.length() <=2 || !currElement.endsWith("}"))
	             {
	                 return Activator.createWarningStatus(Messages.WizardUtils_invalidPath);
	             }
	             
	              packName = currElement.substring(1, currElement.length()-1);
	              
	              int colonIndex = packName.indexOf(':');
	              // Without a regular expression the name must be a valid Java identifier; with
	              // one, only the part before the colon is kept and is not validated.
	              if(colonIndex == -1)
	              {
	                  IStatus status = JavaConventions.validateIdentifier(packName, JavaCore.VERSION_1_3, JavaCore.VERSION_1_3);
	                  if (status.getSeverity() == IStatus.ERROR || status.getSeverity() == IStatus.WARNING)
	                  {
	                      String message = status.getMessage();
	                      return Activator.createWarningStatus(message);
	                  }
	                  
	              }
	              else
	              {
	            	  packName = packName.substring(0, colonIndex);
	              }
	                 
	              // Each template parameter name may appear only once in the path, e.g.
	              // "{id}/{id:\\d+}" gives a warning.
	              if(pathParts.contains(packName))
	              {
	            	  return Activator.createWarningStatus(Messages.WizardUtils_invalidPath);
	              }
	              
	              pathParts.add(packName);               
	         }
	         else
	         {
	             // this is just a static path piece. Make sure it doesn't have a { or }
	             if(currElement.contains("{") || currElement.contains("}"))//$NON-NLS-1$
	             { 
	                 return Activator.createWarningStatus(Messages.WizardUtils_invalidPath);                 
	             }
	         }                     
	      }
	      return Status.OK_STATUS;
	    }
	    
	    static String getUniqueClassName(IDataModel dataModel, RESTServiceClassWizard wizard, String className)
	    {
	    	
			RESTServiceDataModelProvider provider = (RESTServiceDataModelProvider)wizard.getDefaultProvider();
			String packageName = dataModel.getStringProperty("NewJavaClassDataModel.JAVA_PACKAGE");
			
			boolean dataModelNull = false;
			// Sets the data model on the provider only for this check and removes it again in
			// finally, leaving the provider as it was.
			if(provider.getDataModel() == null)
			{
				dataModelNull = true;
				provider.setDataModel(dataModel);
			}
	      
		    String checkClassName = className;
			try
			{
				// Tries the name, then the name with 1 up to 998 appended, e.g. "Foo", "Foo1",
				// "Foo2"; if all exist, the original name is returned.
				for(int i=1;i<1000;i++){
	      
					IStatus javaCheckStatus = provider.checkIfClassExists(packageName, checkClassName);
				
					if(javaCheckStatus == null || javaCheckStatus.isOK())
					{
		                return checkClassName; // we found an available unique class name
					}
					
					checkClassName = className + i;

				}
				return className;
			}
			finally
			{
				if(dataModelNull)
				{
					provider.setDataModel(null);
				}
			}
	    }
	    
	    static String getProjectName(IDataModel model)
	    {
	    	String projName = model.getStringProperty("IArtifactEditOperationDataModelProperties.PROJECT_NAME");
	        
		    // For entity-based services the JPA project name replaces the normal project name.
		    if (model.getBooleanProperty("RestService.entityType"))
		    {		
		      projName = model.getStringProperty("RestService.jpaProject");
		    }
	        return projName;
	    }
}
