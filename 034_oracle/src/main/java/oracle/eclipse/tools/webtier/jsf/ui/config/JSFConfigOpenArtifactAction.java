/*
 * Enables a tree-view action when the first selected tree path holds a supported JSF artifact, and
 * opens that artifact's location when the action runs. selectionChanged must be called before run,
 * because it resets and fills the artifact field that run reads, and it also sets the enabled
 * state. run hands the stored artifact's location to OpenResourceLocationAction.
 */
package oracle.eclipse.tools.webtier.jsf.ui.config;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.editor.action.OpenResourceLocationAction;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ComponentArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ConverterArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationCaseArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.NavigationRuleArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ReferencedBeanArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.RenderKitArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ValidatorArtifact;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreePath;
import org.eclipse.jface.viewers.TreeSelection;

/**
 * Action to open the location of the selected JSF artifact.
 * 
 */
public class JSFConfigOpenArtifactAction extends Action {
    /**
     * The last artifact resolved from a selection. It is cleared when a later selection has no
     * match.
     */
    private IArtifact artifact;
    /* (non-Javadoc)
     * @see org.eclipse.jface.action.Action#run()
     */
    @Override
    public void run() {
        // run does nothing when no artifact was resolved, for example before any selectionChanged
        // call or after a selection with no match.
        if( artifact != null ) {
            new OpenResourceLocationAction( artifact.getLocation() ).run();
        }
    }

    public void selectionChanged( ISelection selection ) {
        boolean setEnabled = false;
        // The field is cleared first so that an artifact from an earlier selection is never opened
        // for the current one.
        artifact = null;
        if( selection instanceof TreeSelection ) {
            TreeSelection treeSelection = (TreeSelection) selection;
            TreePath[] treePaths = treeSelection.getPaths();
            if( treePaths != null && treePaths.length > 0 ) {
                NavigationRuleArtifact navRuleArtifact = null;
                NavigationCaseArtifact navCaseArtifact = null;
                // Only the first tree path is inspected, and any other selected paths are ignored.
                // Segments run from the root down to the selected element, so a later matching
                // segment overwrites an earlier one. For example, the path [ManagedBeanArtifact,
                // ConverterArtifact] resolves to the converter.
                for( int i = 0; i < treePaths[0].getSegmentCount(); i++ ) {
                    Object segment = treePaths[0].getSegment( i );
                    if( segment instanceof NavigationRuleArtifact ) {
                        navRuleArtifact = (NavigationRuleArtifact)segment;
                    } else if ( segment instanceof NavigationCaseArtifact ) {
                        navCaseArtifact = (NavigationCaseArtifact)segment;
                    } else if( segment instanceof ManagedBeanArtifact ) {
                        artifact = (ManagedBeanArtifact)segment;
                    } else if( segment instanceof ComponentArtifact ) {
                        artifact = (ComponentArtifact)segment;
                    } else if( segment instanceof ConverterArtifact ) {
                        artifact = (ConverterArtifact)segment;
                    } else if( segment instanceof ReferencedBeanArtifact ) {
                        artifact = (ReferencedBeanArtifact)segment;
                    } else if( segment instanceof RenderKitArtifact ) {
                        artifact = (RenderKitArtifact)segment;
                    } else if( segment instanceof ValidatorArtifact ) {
                        artifact = (ValidatorArtifact)segment;
                    } 
                }
                // Navigation artifacts win over every other kind in the path, and a case wins over
                // a rule. For example, the path [ManagedBeanArtifact, NavigationRuleArtifact,
                // NavigationCaseArtifact] resolves to the case.
                if( navCaseArtifact != null ) {
                    artifact = navCaseArtifact;
                } else if( navRuleArtifact != null ) {
                    artifact = navRuleArtifact;
                } 
                // This is true only when the current selection resolved an artifact.
                if( artifact != null ) {
                    setEnabled = true;
                }
            }
        }
        // Non-tree or empty selections also reach this call with false, which disables the action.
        setEnabled( setEnabled );
    }
}
