/*
 * Adds a navigation case to a faces-config navigation rule that was picked in a tree.
 * selectionChanged searches the first selected tree path for a NavigationRuleArtifact, remembers
 * it and enables the action. run opens an artifact edit for that rule and looks the rule up. It
 * then shows the add-case dialog on a new case. Only when the user confirms and the case still has
 * content is the case appended to the rule and saved. Once the edit is opened, the finally block
 * disposes it.
 */
package oracle.eclipse.tools.webtier.jsf.ui.config;

import java.util.List;

import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationRuleArtifact;
import oracle.eclipse.tools.webtier.jsf.ui.util.JsfUiUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsf.facesconfig.emf.DescriptionType;
import org.eclipse.jst.jsf.facesconfig.emf.FromOutcomeType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.emf.ToViewIdType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.ui.PlatformUI;

/**
 * Action class for adding a new navigation case
 */
@SuppressWarnings("restriction")
public class JSFConfigAddNavigationCaseAction extends Action
{
	/**
	 * The rule found by the last selectionChanged call that found one; run does nothing while this
	 * is still null.
	 */
	private NavigationRuleArtifact artifact;

	/**
	 * Constructor
	 */
	public JSFConfigAddNavigationCaseAction()
	{
		super();
	}
	
	/**
	 * Tells the action to perform its function
	 */
	@SuppressWarnings("unchecked")
	public void run()
	{
		if (artifact != null)
		{
			FacesConfigArtifactEdit fcArtifactEdit = null;
			try
			{
				// The second argument is passed through as given. A null result skips the whole
				// change, and any non-null edit is disposed in the finally block below.
				fcArtifactEdit = JsfUiUtil.getFacesConfigArtifactEdit(artifact, 1);
				if (fcArtifactEdit != null)
				{
					NavigationRuleType navRule = JsfUiUtil.getNavigationRule(
							fcArtifactEdit, artifact);
					if (navRule != null)
					{
						// The dialog binds to the case's from-outcome, to-view-id and first
						// description without null checks, so the case handed to it must already
						// hold those objects.
						NavigationCaseType navCase = JSFConfigAddNavigationRuleDialog.createNavigationCase();
						// Present the "new navigation case" dialog
						int dialogReturn = new JSFConfigAddNavigationCaseDialog(
									PlatformUI.getWorkbench().getDisplay()
												.getActiveShell(), 
									artifact.getProject(),
									navCase, 
									navRule).open();
						// The case is attached to the rule only after OK, and only if sanitizing
						// leaves something in it; on cancel the built case is dropped and nothing
						// is saved.
						if ((dialogReturn == Window.OK) && 
								sanitizeNavigationCase(navCase))
						{
							navRule.getNavigationCase().add(navCase);
							JsfUiUtil.save(fcArtifactEdit);
						}
					}
				}
			}
			finally
			{
				if (fcArtifactEdit != null)
				{
					// Runs whether the save happened, the dialog was cancelled or an exception was
					// thrown, so the artifact edit is always released once obtained.
					fcArtifactEdit.dispose();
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
			TreeSelection treeSelection = (TreeSelection)selection;
			TreePath[] treePaths = treeSelection.getPaths();
			if (treePaths != null)
			{
				if (treePaths.length > 0)
				{
					// Only the first selected path is examined, from its root downward, and the
					// first NavigationRuleArtifact segment wins, so a multi-selection acts on its
					// first item.
					for (int i = 0; i < treePaths[0].getSegmentCount(); i++)
					{
						Object segment = treePaths[0].getSegment(i);
						if (segment instanceof NavigationRuleArtifact)
						{
							// We've found a NavigationRule that the user clicked on
							artifact = (NavigationRuleArtifact) segment;
							setEnabled = true;
							break;
						}
					}
				}
			}				
		}
		
		// Stays false unless a rule segment was found; the delegate copies this flag onto the
		// workbench action.
		setEnabled(setEnabled);
	}
	
	/**
	 * Sanitizes navigation case entries
	 * @param navigationCase
	 * @return true if the navigation case is still valid
	 */
	@SuppressWarnings("unchecked")
	private boolean sanitizeNavigationCase(
					NavigationCaseType navigationCase)
	{
		// Blank fields are stripped, and the result is true when at least one of from-outcome,
		// to-view-id or first description has non-whitespace text. For example, outcome "  ",
		// to-view-id "/a.jsp" and an empty description clear the outcome, remove the description
		// and return true.
		boolean isStillValid = false;
		
		if (navigationCase != null)
		{
			FromOutcomeType fromOutcomeType = navigationCase.getFromOutcome();
			if (fromOutcomeType != null)
			{
				String fromOutcome = fromOutcomeType.getTextContent();
				if ((fromOutcome == null) || fromOutcome.trim().isEmpty())
				{
					navigationCase.setFromOutcome(null);
				} else
				{
					isStillValid = true;
				}
			}
			
			ToViewIdType toViewIdType = navigationCase.getToViewId();
			if (toViewIdType != null)
			{
				String toViewId = toViewIdType.getTextContent();
				if ((toViewId == null) || toViewId.trim().isEmpty())
				{
					navigationCase.setToViewId(null);
				} else
				{
					isStillValid = true;
				}
			}
			
			List descriptionTypes = navigationCase.getDescription();
			if ((descriptionTypes != null) && (! descriptionTypes.isEmpty()))
			{
				// Only the first description is inspected; any further entries are left as they
				// are.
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
		}
		
		return isStillValid;
	}
}
