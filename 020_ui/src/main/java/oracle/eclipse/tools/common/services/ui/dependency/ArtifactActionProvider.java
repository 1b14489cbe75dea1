package oracle.eclipse.tools.common.services.ui.dependency;

import java.util.Map;

import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.ui.dependency.artifact.internal.ArtifactActionProviderExtensionReader;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.navigator.CommonActionProvider;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;

/**
 * Provides support for opening and deleting artifacts from menu options in the
 * artifact navigator view. This class uses extensions to provide the actions
 * that should be performed for a particular type of artifact: each contributed
 * action delegate is registered for an artifact type id and is run when an
 * artifact of that type is selected.
 */
public class ArtifactActionProvider extends CommonActionProvider {

  private OpenAction openAction;
  private DeleteAction deleteAction;
  /**
   * Delegate maps are read once per provider instance, so contributions added later are not seen
   * by an existing provider.
   */
  private final Map<String, IActionDelegate> openActionDelegates = ArtifactActionProviderExtensionReader.getOpenActionDelegates();
  private final Map<String, IActionDelegate> deleteActionDelegates = ArtifactActionProviderExtensionReader.getDeleteActionDelegates();

  @Override
  public void init(ICommonActionExtensionSite aSite) {
    super.init(aSite);
    this.openAction = new OpenAction();
    this.deleteAction = new DeleteAction();
    if (aSite != null) {
      StructuredViewer viewer = aSite.getStructuredViewer();
      if (viewer != null) {
        // Seeding with the current selection lets an action work before the first selection change
        // event arrives.
        ISelection selection = viewer.getSelection();
        if (selection != null) {
          openAction.setSelection(selection);
          deleteAction.setSelection(selection);
        }
        // The actions track the selection themselves; nothing here removes these listeners.
        viewer.addSelectionChangedListener(openAction);
        viewer.addSelectionChangedListener(deleteAction);
      }
    }
  }

  @Override
  public void fillActionBars(IActionBars actionBars) {
    super.fillActionBars(actionBars);
    // Registering under the navigator's open id and the workbench delete id makes the standard
    // open and delete commands run these actions.
    actionBars.setGlobalActionHandler("org.eclipse.ui.navigator.Open", openAction);
    actionBars.setGlobalActionHandler(ActionFactory.DELETE.getId(), deleteAction);
  }

  /**
   * Returns null for a null type id or a type with no contributed open delegate.
   */
  public IActionDelegate getOpenActionDelegate(String typeID) {
    IActionDelegate actionDelegate = null;
    if (typeID != null) {
      actionDelegate = this.openActionDelegates.get(typeID);
    }
    return actionDelegate;
  }

  /**
   * Returns null for a null type id or a type with no contributed delete delegate.
   */
  public IActionDelegate getDeleteActionDelegate(String typeID) {
    IActionDelegate actionDelegate = null;
    if (typeID != null) {
      actionDelegate = this.deleteActionDelegates.get(typeID);
    }
    return actionDelegate;
  }

  /**
   * Base for open and delete: keeps the latest selection and resolves the contributed delegate
   * from the type of its first element.
   */
  class CommonAction extends Action implements ISelectionChangedListener {

    protected ISelection selection;

    @Override
    public void selectionChanged(SelectionChangedEvent event) {
      // A null event clears the selection, which turns both run methods into no-ops.
      if (event != null) {
        this.selection = event.getSelection();
      } else {
        this.selection = null;
      }
    }

    public void setSelection(ISelection aSelection) {
      this.selection = aSelection;
    }

    /**
     * Return the IArtifact object that is part of the current selection
     * 
     * @return the current selection, or null if there is none
     */
    protected IArtifact getArtifact() {
      IArtifact artifact = null;
      // Only tree selections are considered, and only their first element; a multi-selection acts
      // on the first artifact alone.
      if (this.selection instanceof ITreeSelection) {
        ITreeSelection treeSelnObj = (ITreeSelection) this.selection;
        Object objArtifact = treeSelnObj.getFirstElement();
        if (objArtifact instanceof IArtifact) {
          artifact = (IArtifact) objArtifact;
        }
      }
      return artifact;
    }

    /**
     * Return the artifact type ID of the currently selected artifact
     * 
     * @return the currently selected artifacts type ID, or null if there is none
     */
    protected String getArtifactTypeID() {
      String typeID = null;
      IArtifact artifact = getArtifact();
      if (artifact != null) {
        typeID = artifact.getType();
      }
      return typeID;
    }

    protected void runOpenActionDelegate() {
      if (this.selection != null) {
        String typeID = getArtifactTypeID();
        if (typeID != null) {
          IActionDelegate actionDelegate = getOpenActionDelegate(typeID);
          if (actionDelegate != null) {
            // The delegate gets the full selection before running, not just the first artifact; a
            // null action is passed both times.
            actionDelegate.selectionChanged(null, this.selection);
            actionDelegate.run(null);
          }
        }
      }
    }

    /**
     * Mirrors runOpenActionDelegate; nothing runs if the selection, type id or delegate is
     * missing.
     */
    protected void runDeleteActionDelegate() {
      if (this.selection != null) {
        String typeID = getArtifactTypeID();
        if (typeID != null) {
          IActionDelegate actionDelegate = getDeleteActionDelegate(typeID);
          if (actionDelegate != null) {
            actionDelegate.selectionChanged(null, this.selection);
            actionDelegate.run(null);
          }
        }
      }
    }
  }

  class OpenAction extends CommonAction {

    OpenAction() {
      super();
    }

    @Override
    public void run() {
      runOpenActionDelegate();
    }
  }

  class DeleteAction extends CommonAction {

    DeleteAction() {
      super();
    }

    @Override
    public void run() {
      runDeleteActionDelegate();
    }
  }
}
