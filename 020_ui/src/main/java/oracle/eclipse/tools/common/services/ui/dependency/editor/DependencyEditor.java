/*
 * Shows a diagram centred on one dependency artifact and keeps it in step with the workbench.
 * setInput picks the starting artifact from the editor input, builds the first model and registers
 * a dependency-model listener. init registers a workbench selection listener, and dispose removes
 * both listeners. Selection changes, filter changes and model events all lead to refreshModel,
 * which re-resolves the current artifact against the live model, rebuilds the diagram model when
 * needed and selects the artifact. The filter is created on first use and read on each rebuild.
 */
package oracle.eclipse.tools.common.services.ui.dependency.editor;

import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.DependencyModelEvent;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModelListener;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.ui.dependency.editor.model.DependencyEditorModel;
import oracle.eclipse.tools.common.services.ui.dependency.editor.parts.ArtifactNodePartFactory;
import oracle.eclipse.tools.common.ui.diagram.actions.GraphEditorExportToImageAction;
import oracle.eclipse.tools.common.ui.diagram.actions.GraphicalEditorPrintAction;
import oracle.eclipse.tools.common.ui.diagram.editor.NodeDiagramEditor;
import oracle.eclipse.tools.common.ui.diagram.editor.NodeDiagramToolbarPane;
import oracle.eclipse.tools.common.ui.diagram.model.NodeDiagramModel;
import oracle.eclipse.tools.common.ui.diagram.parts.NodeDiagramPart;
import oracle.eclipse.tools.common.ui.diagram.parts.NodePartFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Diagram editor showing the dependencies of an artifact.
 */
public class DependencyEditor extends NodeDiagramEditor {

    /**
     * Kept so that dispose can remove the listener that init registered.
     */
    private ISelectionListener _selectionListener;
    private DependencyFilter _dependencyFilter;
    /**
     * The artifact the diagram is centred on; it is replaced by selections and re-resolved on
     * every refresh, so it becomes null if nothing in its owner chain still exists.
     */
    private IArtifact _artifact;
    private ArtifactController _controller;
    private IDependencyModelListener _dependencyModelListener;

    public DependencyEditor() {
        super();
    }

    @Override
    public void dispose() {
        if (_selectionListener != null) {
            getSite().getWorkbenchWindow().getSelectionService().
                removeSelectionListener(_selectionListener);
            _selectionListener = null;
        }
        
        // setInput assigns _controller before it creates this listener, so _controller is non-null
        // whenever the listener is.
        if (_dependencyModelListener != null) {
            _controller.removeListener(_dependencyModelListener);
            _dependencyModelListener = null;
        }

        super.dispose();
    }

    /**
     * {@inheritDoc}
     */
    public void init(IEditorSite site, IEditorInput input) throws PartInitException {

        super.init(site, input);

        _selectionListener = new ISelectionListener() {
            public void selectionChanged(IWorkbenchPart part, ISelection selection) {
                partSelectionChanged(part, selection);
            }
        };

        // The listener works at window level, so selections in any view reach
        // partSelectionChanged, which ignores them unless this editor is the page's active editor.
        site.getWorkbenchWindow().getSelectionService().
            addSelectionListener(_selectionListener);
    }

    /**
     * Shows the selected resource or artifact while this editor is the active one.
     */
    private void partSelectionChanged(IWorkbenchPart part, ISelection selection) {
        if (this.equals(getSite().getPage().getActiveEditor()) &&
            selection instanceof IStructuredSelection) {
            IStructuredSelection ss = (IStructuredSelection)selection;
            Object first = ss.getFirstElement();

            // An object that is neither a resource nor an artifact is asked for an IResource
            // adapter; a null first element, as from an empty selection, falls through and changes
            // nothing.
            if (!(first instanceof IResource) &&
                !(first instanceof IArtifact) &&
                first instanceof IAdaptable) {
                first = ((IAdaptable)first).getAdapter(IResource.class);
            }

            if (first instanceof IResource) {
                // A resource is turned into an artifact through the shared dependency model before
                // it is shown.
                ResourceArtifact artifact =
                    DependencyModelManager.getInstance().getModel().
                        ensureResourceArtifact((IResource)first);
                refreshNewArtifact(artifact);
            } else if (first instanceof IArtifact) {
                refreshNewArtifact((IArtifact)first);
            }
        }
    }

    @Override
    protected void setInput(IEditorInput input) {
        super.setInput(input);
        
        _controller = 
            ArtifactControllerFactory.getController();
        
        // based on the editor input to create a editor model
        if (input instanceof DependencyEditorInput) {
            _artifact = ((DependencyEditorInput)input).getArtifact();
        } else if (input instanceof FileEditorInput) {
            IFile file = ((FileEditorInput)input).getFile();
            _artifact = 
                DependencyModelManager.getInstance().getModel().
                    ensureResourceArtifact(file);
        }

        final DependencyEditorModel model = 
            new DependencyEditorModel(_controller, _artifact, getDependencyFilter(), true);
            
        setModel(model);
        
        _dependencyModelListener = new IDependencyModelListener() {

            public void modelChanged(DependencyModelEvent event) {
                switch (event.getType()) {
                case UPDATED:
                case REFRESHED: {
                    // asyncExec runs the rebuild later on the SWT display thread that owns the
                    // viewer; UPDATED and REFRESHED events recreate the diagram model, and other
                    // event types are ignored.
                    getSite().getShell().getDisplay().asyncExec(new Runnable() {
                        @Override
                        public void run() {
                            refreshModel(true);
                        }
                    });
                    break;
                }
                default:
                    break;
                }
            }
            
            public void projectClosed(final IProject project) {
                getSite().getShell().getDisplay().asyncExec(new Runnable() {
                    @Override
                    public void run() {
                        // With false, the model is rebuilt only if re-resolving the artifact gives
                        // a different object from the one the current model holds.
                        refreshModel(false);
                    }
                });
            }
            
        };
        _controller.addListener(_dependencyModelListener);
    }

    public NodePartFactory getNodePartFactory() {
        return new ArtifactNodePartFactory(this);
    }

    public NodeDiagramToolbarPane createToolbarPane(Composite parent) {
        return new DependencyToolbarPane(parent);
    }

    /**
     * The returned provider chooses, for each selection, between part and model actions and this
     * editor's canvas menu.
     */
    public MenuManager getContextMenuManager() {
        // context menu
        return new DependencyContextMenuProvider(this);
    }

    public void populateCanvasContextMenu(IMenuManager menuMgr) {
        addZoomSubMenu(menuMgr);

        menuMgr.add(new Separator());

        NodeDiagramPart modelPart = getModelEditPart();
        NodeDiagramModel model = (NodeDiagramModel)modelPart.getModel();
        // The diagram model's name gives the default file name that the export action offers.
        String defaultImageName = getDefaultImageName(model.getModelName());

        GraphEditorExportToImageAction egvAction =
            new GraphEditorExportToImageAction(getGraphicalViewer(),
                                               modelPart.getFigure(), null,
                                               defaultImageName);
        menuMgr.add(egvAction);

        menuMgr.add(new GraphicalEditorPrintAction(this));
    }

    public void refreshNewArtifact(IArtifact artifact) {
        _artifact = artifact;
        // With false, the model is rebuilt only when the resolved artifact is a different object
        // from the one the current model holds; otherwise the artifact is only selected again.
        refreshModel(false);
    }

    public void refreshNewFilter(DependencyFilter filter) {
        _dependencyFilter = filter;
        // A filter change has to recreate the model even when the artifact is the same, because
        // the filter is passed to the model's constructor.
        refreshModel(true);
    }

    private void refreshModel(boolean recreate) {       
        _artifact = ensureArtifact(_artifact);           
        if (_artifact != null) {
            DependencyEditorModel localModel = (DependencyEditorModel)getModel();        
            DependencyFilter filter = getDependencyFilter();
            
            // The comparison is by reference. A model is rebuilt when none exists, when the
            // resolved artifact is a different object, or when recreate is set, and the new model
            // is also set as the graphical viewer's contents.
            if (localModel == null || localModel.getArtifact() != _artifact || recreate) {
                DependencyEditorModel model = 
                    new DependencyEditorModel(_controller, _artifact, filter, false);        
                setModel(model);
                getGraphicalViewer().setContents(model);
            } 

            selectObject(_artifact);
        }
    }

    /**
     * Resolves a possibly stale artifact by querying the current model for one with the same
     * owner, name and type. When nothing matches, it recurses to the owner: for example, if a
     * file's artifact no longer exists, its owner is tried next. The result is null once the owner
     * chain runs out or when the input is null.
     */
    private IArtifact ensureArtifact(IArtifact artifact) {
        IArtifact ensuredArtifact = null;
        if (artifact != null) {
            IArtifact newArtifact = 
            DependencyModelManager.getInstance().getModel().
                queryArtifactsByOwnerNameAndType(artifact.getOwner(), artifact.getName(),
                    artifact.getType());
            if (newArtifact != null) {
                ensuredArtifact = newArtifact;
            } else {
                ensuredArtifact = ensureArtifact(artifact.getOwner());
            }
        }
        
        return ensuredArtifact;
    }

    public DependencyFilter getDependencyFilter() {
        // Created on first use, so setInput, refreshModel and other callers always get a non-null
        // filter; refreshNewFilter replaces it.
        if (_dependencyFilter == null) {
            _dependencyFilter = new DependencyFilter();
        }
        return _dependencyFilter;
    }

    /**
     * Public entry point for a refresh that keeps the current model unless the artifact resolves
     * to a different object.
     */
    public void refresh() {
        refreshModel(false);
    }
}
