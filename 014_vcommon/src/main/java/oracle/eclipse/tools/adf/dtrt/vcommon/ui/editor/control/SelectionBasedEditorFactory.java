/*
 * Builds a toolbar panel whose add and remove items react to a selection provider. The factory
 * holds optional action factories, and build creates each configured item, gives it a tooltip and
 * stores it in a new panel. The panel's createControls then registers the items as selection
 * listeners, adds them to a toolbar and creates that toolbar. Disposing the toolbar unregisters
 * the items again. Items are only placed and wired by createControls, so it has to run after
 * build.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.EditorLabelMessages;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.ToolBar;

/**
 * Factory class for "Toolbar" style actions which are intended to be used along with lists/tables/trees etc.
 */
public class SelectionBasedEditorFactory {
  private ActionFactory addActionFactory;
  private ActionFactory removeActionFactory;

  /**
   * Each call makes a new toolbar manager and a new panel, and it asks the configured factories
   * for items.
   */
  public SelectionBasedEditorPanel build(ISelectionProvider selectionProvider) {
    ToolBarManager toolBarMgr = new ToolBarManager(578814464);
    SelectionBasedEditorPanel panel = new SelectionBasedEditorPanel(toolBarMgr, selectionProvider);

    // Without an add factory, the panel's add item stays null and getAddActionEnabled returns
    // null.
    if(this.addActionFactory != null) {
      ISelectionContributionItem build = this.addActionFactory.build();
      build.setToolTipText(EditorLabelMessages.TableEditorFactory_AddActionTooltip);
      panel.setAddAction(build);
    }

    if(this.removeActionFactory != null) {
      ISelectionContributionItem build = this.removeActionFactory.build();
      build.setToolTipText(EditorLabelMessages.TableEditorFactory_RemoveActionTooltip);
      panel.setRemoveAction(build);
    }

    return panel;
  }

  public SelectionBasedEditorFactory actionAdd(ActionFactory actionFactory) {
    this.addActionFactory = actionFactory;
    return this;
  }

  // Optional params.
  public SelectionBasedEditorFactory actionRemove(ActionFactory actionFactory) {
    this.removeActionFactory = actionFactory;
    return this;
  }

  /**
   * Holds the items and the selection provider until createControls places the items on the
   * toolbar. The setters are protected so that the items are fixed by the factory's build.
   */
  public static class SelectionBasedEditorPanel {
    private ToolBarManager toolBarManager;
    ISelectionContributionItem addAction;
    ISelectionContributionItem removeAction;
    ISelectionProvider selectionProvider;

    public SelectionBasedEditorPanel(ToolBarManager toolBarManager, ISelectionProvider selectionProvider) {
      this.toolBarManager = toolBarManager;
      this.selectionProvider = selectionProvider;
      
    }

    public ISelectionContributionItem getAddAction() {
      return addAction;
    }

    public ISelectionContributionItem getRemoveAction() {
      return removeAction;
    }

    protected void setAddAction(ISelectionContributionItem action) {
      addAction = action;
    }

    protected void setRemoveAction(ISelectionContributionItem action) {
      removeAction = action;
    }

    /**
     * Returns null when no add item was set; otherwise returns the item's own enabled observable.
     */
    public IObservableValue getAddActionEnabled() {
      return this.addAction != null ? this.addAction.getEnabled() : null;
    }

    public IObservableValue getRemoveActionEnabled() {
      return this.removeAction != null ? this.removeAction.getEnabled() : null;
    }

    public ToolBar createControls(Composite parent) {
      if (this.addAction != null) {
        // The item is registered as a listener so it receives the provider's selection changes,
        // which it needs in order to update itself.
        this.selectionProvider.addSelectionChangedListener(this.addAction);
        this.toolBarManager.add(this.addAction);
      }

      if (this.removeAction != null) {
        this.selectionProvider.addSelectionChangedListener(this.removeAction);
        this.toolBarManager.add(this.removeAction);
      }

      // The manager creates the toolbar from the items added above, with the add item placed
      // before the remove item.
      ToolBar toolBar = this.toolBarManager.createControl(parent);
      toolBar.addDisposeListener(new DisposeListener() {
        public void widgetDisposed(DisposeEvent e) {
          // Removing the listeners on dispose stops the selection provider from notifying items
          // whose toolbar is gone.
          if (selectionProvider != null) {
            if (addAction != null) {
              selectionProvider.removeSelectionChangedListener(addAction);
            }
            if (removeAction != null) {
              selectionProvider.removeSelectionChangedListener(removeAction);
            }
          }
        }
      });
      return toolBar;
    }
  }
}
