/*
 * Adds a navigation rule to the faces-config file of a project found at the root of the selected
 * tree path. selectionChanged remembers the project and enables the action. run locates the
 * project's faces-config file, opens it for writing, builds an empty rule and shows the add-rule
 * dialog. The rule is appended and saved only if the user confirms and sanitizing leaves content
 * in it. Once the artifact edit is opened, the finally block disposes it.
 */
package oracle.eclipse.tools.webtier.jsf.ui.config;

import java.util.List;

import oracle.eclipse.tools.webtier.jsf.ui.util.JsfUiUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.FromViewIdType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.ui.PlatformUI;

/**
 * Action class for adding a new navigation rule
 */
@SuppressWarnings("restriction")
public class JSFConfigAddNavigationRuleAction extends Action
{
	/**
	 * The project from the last selection whose root was a project; run does nothing while this is
	 * null.
	 */
	private IProject iProject;

	/**
	 * Constructor
	 */
	public JSFConfigAddNavigationRuleAction()
	{
		super();
	}
	
	/**
	 * Tells the action to perform its function
	 */
	public void run()
	{
		if (iProject != null)
		{
			String configFile = null;
			try
			{
				// An IllegalArgumentException from the lookup ends the action quietly before
				// anything is opened; a null file name also skips the rest.
				configFile = JsfUiUtil.getFacesConfigFile(iProject, null);
			}
			catch (IllegalArgumentException e)
			{
				return;
			}
			if (configFile != null)
			{
				FacesConfigArtifactEdit fcArtifactEdit = null;
				try
				{
					// Opened for writing so the new rule can be stored; released in the finally
					// block below.
					fcArtifactEdit = FacesConfigArtifactEdit
								.getFacesConfigArtifactEditForWrite(iProject, configFile);
					if (fcArtifactEdit != null)
					{
						FacesConfigType facesConfig = fcArtifactEdit.getFacesConfig();
						if (facesConfig != null)
						{
							NavigationRuleType navigationRule = constructNewNavigationRule();
							// present the "new navigation rule" dialog
							int dialogReturn = new JSFConfigAddNavigationRuleDialog(
										PlatformUI.getWorkbench().getDisplay()
													.getActiveShell(), iProject,
										navigationRule).open();
							// On cancel, or when the rule is empty after sanitizing, the
							// faces-config model is left untouched.
							if ((dialogReturn == Window.OK) && 
									sanitizeNavigationRule(navigationRule))
							{
								facesConfig.getNavigationRule().add(navigationRule);
								JsfUiUtil.save(fcArtifactEdit);
							}
						}
					}
				} finally
				{
					if (fcArtifactEdit != null)
					{
						fcArtifactEdit.dispose();
					}
				}
			}
		}
	}

	/**
	 * Fired when the selection changes
	 */
	public void selectionChanged(ISelection selection)
	{
		boolean setEnabled = false;
		if (selection instanceof TreeSelection)
		{
			TreeSelection treeSelection = (TreeSelection) selection;
			TreePath[] treePaths = treeSelection.getPaths();
			if (treePaths != null)
			{
				if (treePaths.length > 0)
				{
					// Only the root segment of the first selected path is checked, so any node
					// whose path starts at a project enables the action, not only the project row
					// itself.
					Object firstSegment = treePaths[0].getFirstSegment();
					if (firstSegment instanceof IProject)
					{
						// We've found an IProject which means that we clicked on the first level of the tree
						iProject = (IProject) firstSegment;
						setEnabled = true;
					}
				}
			}
		}

		setEnabled(setEnabled);
	}
	
	/**
	 * Constructs a new NavigationRuleType
	 * @return the NavigationRuleType object
	 */
	private NavigationRuleType constructNewNavigationRule()
	{
		// The rule starts with an empty from-view-id and one empty description;
		// sanitizeNavigationRule later drops whichever of them is left blank.
		NavigationRuleType navRule = FacesConfigFactory.eINSTANCE.createNavigationRuleType();
		FromViewIdType fromViewId = FacesConfigFactory.eINSTANCE.createFromViewIdType();
		navRule.setFromViewId(fromViewId);
		DescriptionType description = FacesConfigFactory.eINSTANCE.createDescriptionType();
		navRule.getDescription().add(description);
		return navRule;
	}
	
	/**
	 * Sanitizes navigation rule entries
	 * @param navigationRule
	 * @return true if the navigation rule is still valid
	 */
	@SuppressWarnings("unchecked")
	private boolean sanitizeNavigationRule(
					NavigationRuleType navigationRule)
	{
		// True when the from-view-id or the first description has non-whitespace text, or when the
		// rule has any navigation case. For example, from-view-id "" with description "main" and
		// no cases clears the from-view-id and returns true; all fields blank with no cases
		// returns false.
		boolean isStillValid = false;
		
		if (navigationRule != null)
		{
			FromViewIdType fromViewIdType = navigationRule.getFromViewId();
			if (fromViewIdType != null)
			{
				String fromViewId = fromViewIdType.getTextContent();
				if ((fromViewId == null) || fromViewId.trim().isEmpty())
				{
					navigationRule.setFromViewId(null);
				} else
				{
					isStillValid = true;
				}
			}
			
			List descriptionTypes = navigationRule.getDescription();
			if ((descriptionTypes != null) && (! descriptionTypes.isEmpty()))
			{
				// Only the first description is examined.
				DescriptionType descriptionType = (DescriptionType) descriptionTypes.get(0);
				if (descriptionType != null)
				{
					String description = descriptionType.getTextContent();
					if ((description == null) || description.trim().isEmpty())
					{
						descriptionTypes.remove(descriptionType);
					} else
					{
						isStillValid = true;
					}
				}
			}
			
			// Any existing case keeps the rule valid, even when both text fields were blank.
			List navigationCaseTypes = navigationRule.getNavigationCase();
			if ((navigationCaseTypes != null) && (! navigationCaseTypes.isEmpty()))
			{
				isStillValid = true;
			}
		}
		
		return isStillValid;
	}
}
