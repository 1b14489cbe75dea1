/*
 * Declares the wizard classes for the Coherence operations. Each constructor pairs an operation
 * element type with the wizard definition of the same name in the Sapphire definition resolved
 * from CoherenceWizards.class. The three file wizards get the rest of their behaviour from
 * CreateWorkspaceFileWizard. GarExport also takes part in the workbench export contract, whose
 * init call hands it the current selection before the wizard is shown.
 */
package oracle.eclipse.tools.coherence.descriptors.operations.internal;

import oracle.eclipse.tools.coherence.descriptors.operations.ICreateCoherenceApplicationOp;
import oracle.eclipse.tools.coherence.descriptors.operations.ICreateCoherenceCacheConfigOp;
import oracle.eclipse.tools.coherence.descriptors.operations.ICreateCoherenceOverrideOp;
import oracle.eclipse.tools.coherence.descriptors.operations.IGarExportWizardOp;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireWizard;
import org.eclipse.sapphire.workspace.ui.CreateWorkspaceFileWizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;

/**
 * The wizards that the plugin declares for the Coherence operations: three new-file wizards and
 * the GAR export wizard.
 */
public final class CoherenceWizards
{
    /**
     * The class only groups the nested wizards and is not instantiated.
     */
    private CoherenceWizards()
    {
    }

    public static final class CacheConfig extends CreateWorkspaceFileWizard<ICreateCoherenceCacheConfigOp>
    {
        public CacheConfig()
        {
            // The string names a wizard inside the definition resolved from
            // CoherenceWizards.class, so renaming it here needs the same change in that
            // definition.
            super( ICreateCoherenceCacheConfigOp.TYPE, DefinitionLoader.sdef( CoherenceWizards.class ).wizard( "CacheConfig" ) );
        }
    }

    public static final class Override extends CreateWorkspaceFileWizard<ICreateCoherenceOverrideOp>
    {
        public Override()
        {
            super( ICreateCoherenceOverrideOp.TYPE, DefinitionLoader.sdef( CoherenceWizards.class ).wizard( "Override" ) );
        }
    }

    public static final class Application extends CreateWorkspaceFileWizard<ICreateCoherenceApplicationOp>
    {
        public Application()
        {
            super( ICreateCoherenceApplicationOp.TYPE, DefinitionLoader.sdef( CoherenceWizards.class ).wizard( "Application" ) );
        }
    }

    /**
     * Preselects the GAR project of the selected resource.
     */
    public static final class GarExport extends SapphireWizard<IGarExportWizardOp> implements IExportWizard
    {
        public GarExport()
        {
            super( IGarExportWizardOp.TYPE, DefinitionLoader.sdef( CoherenceWizards.class ).wizard( "GarExport" ) );
        }

        public void init( final IWorkbench workbench, final IStructuredSelection selection )
        {
            // Each step of selection, then resource, then project tolerates null. An empty
            // selection, a non-adaptable element or an element without a resource leaves the
            // project unset. For example, selecting a file in project "garapp" stores "garapp".
            final Object first = selection == null ? null : selection.getFirstElement();
            final IResource resource = first instanceof IAdaptable ? ( (IAdaptable) first ).getAdapter( IResource.class ) : null;
            final IProject project = resource == null ? null : resource.getProject();

            if( project != null )
            {
                // element() is the operation made by the constructor, and only the project's name
                // is stored in it.
                element().setProject( project.getName() );
            }
        }
    }
}
