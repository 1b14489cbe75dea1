/*
 * Deletes, as a JFace action, the faces-config entry behind the JSF artifact selected in a tree.
 * selectionChanged takes the artifact from the first selected tree path, stores it, and enables
 * the action only when it finds one. run then reads that stored artifact and refuses
 * annotation-collected ones with an information box. Otherwise it asks for confirmation, removes
 * the matching EMF element from the faces config model, saves, and disposes the edit.
 * selectionChanged must therefore be called before run for the action to do anything.
 */
package oracle.eclipse.tools.webtier.jsf.ui.config;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractVirtualArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ComponentArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ConverterArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationCaseArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationRuleArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ReferencedBeanArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.RenderKitArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ValidatorArtifact;
import oracle.eclipse.tools.webtier.jsf.ui.Messages;
import oracle.eclipse.tools.webtier.jsf.ui.util.JsfUiUtil;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jst.jsf.facesconfig.emf.ComponentType;
import org.eclipse.jst.jsf.facesconfig.emf.ConverterType;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationCaseType;
import org.eclipse.jst.jsf.facesconfig.emf.NavigationRuleType;
import org.eclipse.jst.jsf.facesconfig.emf.ReferencedBeanType;
import org.eclipse.jst.jsf.facesconfig.emf.RenderKitType;
import org.eclipse.jst.jsf.facesconfig.emf.ValidatorType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

public class JSFConfigDeleteArtifactAction extends Action {
	/**
	 * Set only by selectionChanged, which clears it first, so it always reflects the latest
	 * selection. Null means the action is disabled and run does nothing.
	 */
	private IArtifact artifact;
	
	public void run() {
		if (artifact != null) {			
			// annotated artifacts cannot be deleted from the faces config
			if (isAnnotatedArtifact()) {
				// This box only informs the user. No edit has been opened yet, so nothing needs
				// disposing on this return path.
				MessageBox msgBox = new MessageBox(PlatformUI.getWorkbench().getDisplay().getActiveShell(), 
						SWT.ICON_INFORMATION | SWT.OK);
				msgBox.setText(Messages.JSFConfigDeleteArtifactAction_unsupportedAnnotationAction_title);
				msgBox.setMessage(Messages.JSFConfigDeleteArtifactAction_unsupportedAnnotationAction_message);
				msgBox.open();
				return;
			}
			FacesConfigArtifactEdit fcArtifactEdit = null;
			try {
				// A null result means no faces config edit could be obtained. In that case the
				// action ends without asking and without saving.
				fcArtifactEdit = JsfUiUtil.getFacesConfigArtifactEdit(artifact, 1);
				if (fcArtifactEdit != null) {
					MessageBox msgBox = new MessageBox(PlatformUI.getWorkbench().getDisplay().getActiveShell(), 
							SWT.ICON_QUESTION | SWT.YES | SWT.NO);
					msgBox.setText(Messages.JSFConfigDeleteArtifactAction_confirmDialog_title);
					msgBox.setMessage(Messages.JSFConfigDeleteArtifactAction_confirmDialog_message);
					// Only an explicit Yes continues. Any other answer leaves the model untouched
					// and skips the save, although the finally block still disposes the edit.
					if (msgBox.open() == SWT.YES) {
						// Each branch looks up the EMF element that matches the artifact and
						// removes it from its parent list. A null lookup removes nothing.
						if (artifact instanceof NavigationRuleArtifact) {
							NavigationRuleType navRule = JsfUiUtil.getNavigationRule(fcArtifactEdit, 
									artifact);
							if (navRule != null) {
								fcArtifactEdit.getFacesConfig().getNavigationRule().remove(navRule);
							}
						} else if (artifact instanceof NavigationCaseArtifact) {
							NavigationCaseType navCase = JsfUiUtil.getNavigationCase(fcArtifactEdit,
									artifact);
							if (navCase != null) {
								// A navigation case lives inside its rule, not directly in the
								// faces config. The owning rule is therefore looked up through the
								// artifact's owner, and the case is removed from that rule's list.
								NavigationRuleType navRule = JsfUiUtil.getNavigationRule(fcArtifactEdit,
										artifact.getOwner());
								if (navRule != null) {
									navRule.getNavigationCase().remove(navCase);
								}
							}
						} else if (artifact instanceof ManagedBeanArtifact) {
							ManagedBeanType managedBean = JsfUiUtil.getManagedBean(fcArtifactEdit,
									artifact);
							if (managedBean != null) {
								fcArtifactEdit.getFacesConfig().getManagedBean().remove(managedBean);
							}
						} else if (artifact instanceof ComponentArtifact) {
							ComponentType component = JsfUiUtil.getComponent(fcArtifactEdit,
									artifact);
							if (component != null) {
								fcArtifactEdit.getFacesConfig().getComponent().remove(component);
							}
						} else if (artifact instanceof ConverterArtifact) {
							ConverterType converter = JsfUiUtil.getConverter(fcArtifactEdit,
									artifact);
							if (converter != null) {
								fcArtifactEdit.getFacesConfig().getConverter().remove(converter);
							}
						} else if (artifact instanceof ReferencedBeanArtifact) {
							ReferencedBeanType referencedBean = JsfUiUtil.getReferencedBean(fcArtifactEdit,
									artifact);
							if (referencedBean != null) {
								fcArtifactEdit.getFacesConfig().getReferencedBean().remove(referencedBean);
							}
						} else if (artifact instanceof RenderKitArtifact) {
							RenderKitType renderKit = JsfUiUtil.getRenderKit(fcArtifactEdit,
									artifact);
							if (renderKit != null) {
								fcArtifactEdit.getFacesConfig().getRenderKit().remove(renderKit);
							}
						} else if (artifact instanceof ValidatorArtifact) {
							ValidatorType validator = JsfUiUtil.getValidator(fcArtifactEdit,
									artifact);
							if (validator != null) {
								fcArtifactEdit.getFacesConfig().getValidator().remove(validator);
							}
						}
						
						// This save also runs when no branch matched or a lookup returned null, in
						// which case the model is unchanged.
						JsfUiUtil.save(fcArtifactEdit);
					}
				}
			} finally {
				// Disposing in finally releases the edit on every path, including exceptions
				// thrown by the lookup, the removal or the save.
				if (fcArtifactEdit != null) {
					fcArtifactEdit.dispose();
				}
			}
		}
	}
	
	/**
	 * Only the first tree path is examined, and any further selected paths are ignored. For a path
	 * of root, rule, case, both the rule and the case are seen, and the case is kept. For a path
	 * of root, managed bean, the bean is kept.
	 */
	public void selectionChanged(ISelection selection) {
		boolean setEnabled = false;
		artifact = null;
		if (selection instanceof TreeSelection) {
			TreeSelection treeSelection = (TreeSelection) selection;
			TreePath[] treePaths = treeSelection.getPaths();
			if (treePaths != null && treePaths.length > 0) {
				NavigationRuleArtifact navRuleArtifact = null;
				NavigationCaseArtifact navCaseArtifact = null;
				// Later segments overwrite artifact, so among the non-navigation types the deepest
				// matching segment on the path wins.
				for (int i = 0; i < treePaths[0].getSegmentCount(); i++) {
					Object segment = treePaths[0].getSegment(i);
					if (segment instanceof NavigationRuleArtifact) {
						navRuleArtifact = (NavigationRuleArtifact) segment;
					} else if (segment instanceof NavigationCaseArtifact) {
						navCaseArtifact = (NavigationCaseArtifact) segment;
					} else if (segment instanceof ManagedBeanArtifact) {
						artifact = (ManagedBeanArtifact) segment;
					} else if (segment instanceof ComponentArtifact) {
						artifact = (ComponentArtifact) segment;
					} else if (segment instanceof ConverterArtifact) {
						artifact = (ConverterArtifact) segment;
					} else if (segment instanceof ReferencedBeanArtifact) {
						artifact = (ReferencedBeanArtifact) segment;
					} else if (segment instanceof RenderKitArtifact) {
						artifact = (RenderKitArtifact) segment;
					} else if (segment instanceof ValidatorArtifact) {
						artifact = (ValidatorArtifact) segment;
					}
				}
				
				// Navigation artifacts take priority over any other type seen on the path, and a
				// case takes priority over its rule. Selecting a case therefore deletes only that
				// case, not the whole rule.
				if (navCaseArtifact != null) {
					artifact = navCaseArtifact;
				} else if (navRuleArtifact != null) {
					artifact = navRuleArtifact;
				}
				if (artifact != null) {
					setEnabled = true;
				}
			}
		}
		setEnabled(setEnabled);
	}
	
	/**
	 * True only for virtual artifacts whose collector ID equals the annotation collector's ID.
	 * Artifacts of any other class count as not annotated. Calling equals on the literal keeps a
	 * null collector ID from throwing.
	 */
	private boolean isAnnotatedArtifact() {
		boolean isAnnotated = false;
		
		if (artifact instanceof AbstractVirtualArtifact) {
			String collectorID = ((AbstractVirtualArtifact) artifact).getCollectorID();
			isAnnotated = "AnnotatedObjectsCollectionParticipant".equals( collectorID );
		}
		
		return isAnnotated;
	}
}
