/*
 * Builds a drop-down toolbar action whose menu is filled from items that a pluggable factory
 * derives from the current selection. build checks that a SelectionBasedActionFactory was supplied
 * through factory(...), then wraps it in a MenuContributor together with the text and image held
 * by ActionFactory. On each selection change the contributor asks the factory for a fresh item
 * list and publishes the list size through an observable. The menu creator reads that list every
 * time the drop-down or context menu is shown. The action starts disabled, and whoever observes
 * getEnabled decides when it becomes usable.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.editor.control;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.ui.command.SelectionOperationHandler;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.databinding.util.JFaceProperties;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;

/**
 * An action factory that builds a drop-down action whose menu items are created from the
 * current selection.
 */
public class CompositeActionFactory extends ActionFactory {

	private SelectionBasedActionFactory factory;

	@Override
	public ISelectionContributionItem build() {
		// The factory is the only source of menu items, so building without one is rejected before
		// any action is created.
		if (factory == null) {
			throw new AssertionError("handlerFactory must both be set"); //$NON-NLS-1$
		}

		MenuContributor action = new MenuContributor(factory, text, imageDesc);
		action.update();
		// The text doubles as the tooltip; with a null text no tooltip is set.
		if (text != null)
			action.setToolTipText(text);
		return action;
	}
	
	/**
	 * Factory that converts a selection into selection-contribution items
	 */
	abstract public static class SelectionBasedActionFactory {

		public abstract List<ISelectionContributionItem> createItems(ISelection selection);

	}

	/**
	 * Sets the factory that creates the menu items for a selection.
	 * @param factory
	 * @return this factory
	 */
	public CompositeActionFactory factory(SelectionBasedActionFactory factory) {
		// Returns this so that setup calls can be chained before build().
		this.factory = factory;
		return this;
	}

	/**
	 * A single handler does not fit here, because menu items come from the selection-based
	 * factory; calling this always throws.
	 */
	@Override
	public CompositeActionFactory handler(SelectionOperationHandler handler) {
		throw new UnsupportedOperationException("Use handler(SelectionOperationHandlerFactory) instead"); //$NON-NLS-1$
	}
	
	/**
	 * Menu contributor action to host the selection-based menu actions.
	 */
	static class MenuContributor extends ActionContributionItem implements ISelectionContributionItem {
		private final SelectionBasedActionFactory factory;
		private IObservableValue enabledObservable;
		private IObservableValue visibleObservable;
		private WritableValue numChildren;

		/**
		 * Items for the latest selection, replaced as a whole on each selection change and read
		 * whenever a menu is built. It starts empty, so a menu shown before any selection has no
		 * entries.
		 */
		List<ISelectionContributionItem> menuItems = new ArrayList<ISelectionContributionItem>();

		public MenuContributor(SelectionBasedActionFactory factory, String text, ImageDescriptor image) {
			// AS_DROP_DOWN_MENU gives the action a menu arrow, and the menu creator set below
			// supplies that menu's contents.
			super(new Action(text, IAction.AS_DROP_DOWN_MENU) {
			});

			getAction().setImageDescriptor(image);
			this.factory = factory;
			// The action begins disabled; this call also creates the enabled observable before
			// anything binds to it.
			getEnabled().setValue(false);
			getAction().setMenuCreator(new IMenuCreator() {

				private Menu listMenu;
				private MenuManager manager;

				@Override
				public Menu getMenu(Menu parent) {
					// Each call builds a new manager, and the previous Menu is disposed and
					// replaced, so this creator keeps at most one drop-down menu alive.
					MenuManager manager = new MenuManager();
					for (ISelectionContributionItem item : menuItems) {
						manager.add(item);
					}
					if (listMenu != null) {
						listMenu.dispose();
					}
					listMenu = new Menu(parent);
					// An index of -1 appends the items in list order.
					manager.fill(listMenu, -1);
					return listMenu;
				}

				@Override
				public Menu getMenu(Control parent) {
					// Unlike the drop-down path, the context-menu manager is created once and
					// reused; setRemoveAllWhenShown empties it before each showing so that the
					// listener refills it from the current menuItems.
					if (manager == null) {
						manager = new MenuManager();
						manager.setRemoveAllWhenShown(true);
						// The listener is added once, when the manager is created, so each showing
						// adds the items once.
						manager.addMenuListener(new IMenuListener() {

							@Override
							public void menuAboutToShow(IMenuManager manager) {
								for (ISelectionContributionItem item : menuItems) {
									manager.add(item);
								}
							}
						});
					}
					Menu createContextMenu = manager.createContextMenu(parent);

					return createContextMenu;
				}

				@Override
				public void dispose() {
					// Disposes the drop-down menu last built by getMenu(Menu), if there is one.
					if (listMenu != null) {
						listMenu.dispose();
					}
				}
			});

		}

		/**
		 * Does nothing; items change only through selectionChanged.
		 */
		@Override
		public void setSelection(ISelection selection) {
		}

		@Override
		public void selectionChanged(SelectionChangedEvent event) {
			// Replaces the item list and publishes its size: a selection that yields three items
			// sets numChildren to 3. numChildren must already exist, and it does once
			// getNumChildren has been called.
			menuItems = factory.createItems(event.getSelection());
			numChildren.setValue(menuItems.size());
		}

		@Override
		public IObservableValue getNumChildren() {
			// Created on first use with the value 0, so observers see no children until the first
			// selection change.
			if (numChildren == null) {
				numChildren = new WritableValue(0, Integer.class);
			}
			return numChildren;
		}

		@Override
		public void setToolTipText(String toolTip) {
			getAction().setToolTipText(toolTip);
		}

		@Override
		public IObservableValue getEnabled() {
			// Binds lazily to the action's enabled property; dispose clears the field, so a later
			// call creates a new observable.
			if (enabledObservable == null) {
				enabledObservable = JFaceProperties.value(Action.class, "enabled", "enabled") //$NON-NLS-1$ //$NON-NLS-2$
						.observe((Action) getAction());
			}
			return enabledObservable;
		}

		@Override
		public IObservableValue getVisible() {
			// Observes the action lazily, using the same create-once, dispose-and-reset pattern as
			// getEnabled.
			if (visibleObservable == null) {
				visibleObservable = JFaceProperties.value(Action.class, "visible", "enabled") //$NON-NLS-1$ //$NON-NLS-2$
						.observe((Action) getAction());
			}
			return visibleObservable;
		}

		@Override
		public void dispose() {
			// super.dispose runs first; then each observable that was created is disposed and set
			// to null.
			super.dispose();
			if (enabledObservable != null) {
				enabledObservable.dispose();
				enabledObservable = null;
			}
			if (visibleObservable != null) {
				visibleObservable.dispose();
				visibleObservable = null;
			}
		}
	}
}
