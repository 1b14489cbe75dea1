/*
 * Builds the palette's context-menu entries for layout, icon size, customize and settings, plus a
 * palette display action, in two variants. One variant is bound to a fixed PaletteViewer with an
 * optional PaletteFilter; the other is bound to an OEPEPaletteViewerPage.CurrentViewer that is
 * re-read on every query. Each init adds GEF's standard action groups, appends the actions to the
 * view and rest groups, and registers a listener that resets item visibility just before the menu
 * shows. The nested action classes also disable customize and settings while a filter is in
 * filtration mode, so filter state drives both visibility and enablement.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.palette.ChangeIconSizeAction;
import org.eclipse.gef.ui.palette.CustomizeAction;
import org.eclipse.gef.ui.palette.LayoutAction;
import org.eclipse.gef.ui.palette.PaletteMessages;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.SettingsAction;
import org.eclipse.gef.ui.palette.customize.PaletteCustomizerDialog;
import org.eclipse.gef.ui.palette.customize.PaletteSettingsDialog;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionGroup;

/**
 * Responsible for creating common menu item actions like Customize, Settings.
 *
 */
public class OEPEViewerCommonActionsGroup extends ActionGroup
	{
	/**
	 * Constructor
	 * @param menu The menu manager
	 * @param filterUI reference to filter ui
	 */
	public OEPEViewerCommonActionsGroup(IMenuManager menu, 
										PaletteViewer viewer,
										final PaletteFilter filterUI)
		{
		// The group keeps no fields, so its whole effect is on the given menu. filterUI may be
		// null; see the two-argument constructor.
		init(menu, viewer, filterUI);
		}
	
	/**
	 * Constructor
	 * @param menu The menu manager
	 * @param viewer the viewer
	 */
	public OEPEViewerCommonActionsGroup(IMenuManager menu,
			                            PaletteViewer viewer)
		{
		// A null filter leaves enablement to GEF's own rules, and the visibility listener then
		// does nothing.
		this(menu, viewer, null);
		}	
	
	/**
	 * Constructor
	 * @param menu
	 * @param currentViewer
	 */
	public OEPEViewerCommonActionsGroup(IMenuManager menu,
			                            OEPEPaletteViewerPage.CurrentViewer currentViewer)
		{
		// The tabbed variant reads the viewer and its filter through currentViewer each time,
		// rather than holding one viewer.
		this.init(menu, currentViewer);
		}
	
	/**
	 * Creates the actions and adds them to the given menu manager
	 * @param menu
	 * @param viewer
	 */
	private void init(IMenuManager menu, 
					  PaletteViewer viewer,
					  final PaletteFilter filterUI)
		{
		// This must run before appendToGroup, because JFace's appendToGroup throws
		// IllegalArgumentException when the named group is not already in the menu.
		GEFActionConstants.addStandardActionGroups(menu);
		menu.appendToGroup("org.eclipse.gef.group.view", 
						   new LayoutAction(viewer.getPaletteViewerPreferences()));
		menu.appendToGroup("org.eclipse.gef.group.view", new ChangeIconSizeAction(viewer.getPaletteViewerPreferences()));
		// Customize is added only when the viewer has a customizer, because CustomizeAction works
		// with that customizer.
		if(viewer.getCustomizer() != null)
			{
			menu.appendToGroup("org.eclipse.gef.group.rest", new MyCustomizeAction(viewer, filterUI));
			}
		menu.appendToGroup("org.eclipse.gef.group.rest", new MySettingsAction(viewer, filterUI));
		
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// add appends at the end of the menu, outside the named GEF groups.
		menu.add(new PaletteViewDisplayAction(window, filterUI));
		
		// The listener runs each time the menu opens, so visibility follows the filter's current
		// mode. Each init call registers one more listener on the menu.
		menu.addMenuListener(new IMenuListener(){

			public void menuAboutToShow(IMenuManager manager)
				{				
				if (filterUI != null )
					{
					int count = 0;
			    	for (count = 0; count < manager.getItems().length; count++)
			    		{
			    		IContributionItem item = manager.getItems()[count];
			    		if (item instanceof ActionContributionItem)
			    			{
			    			ActionContributionItem action = (ActionContributionItem)item;
		    				if ((action.getAction() instanceof CustomizeAction) ||
		    					(action.getAction() instanceof SettingsAction))
		    					{
		    					// The instanceof checks also match the MyCustomizeAction and
		    					// MySettingsAction subclasses, so both are hidden while filtering.
		    					// Example: isInFiltrationMode() is true, so setVisible(false) is
		    					// called for both.
		    					action.setVisible(!filterUI.isInFiltrationMode());
		    					}
			    			
			    			}
			    		}
			    	// updateAll(true) forces the menu to rebuild, so changed visibility shows up
			    	// in the menu about to open.
			    	manager.updateAll(true);
					}
				}
		
		});
		
		}

	/**
	 * Creates the actions and adds them to the given menu manager
	 * @param menu
	 * @param currentViewer
	 */
	private void init(IMenuManager menu,
					  final OEPEPaletteViewerPage.CurrentViewer currentViewer)
		{
		GEFActionConstants.addStandardActionGroups(menu);
		menu.appendToGroup("org.eclipse.gef.group.view", 
			new LayoutTabbedAction(currentViewer));
		menu.appendToGroup("org.eclipse.gef.group.view", new ChangeIconSizeTabbedAction(currentViewer));
		// Unlike the other init, Customize is always added here; its visibility is then set by
		// showCustomize() in the listener.
		menu.appendToGroup("org.eclipse.gef.group.rest", new MyCustomizeTabbedAction(currentViewer));
		menu.appendToGroup("org.eclipse.gef.group.rest", new MySettingsTabbedAction(currentViewer));
		
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		// The filter is read once here for the display action, while the listener below reads it
		// again on each show.
		menu.add(new PaletteViewDisplayAction(window, currentViewer.getViewer().getFilterUI()));
		
		menu.addMenuListener(new IMenuListener(){

			public void menuAboutToShow(IMenuManager manager)
				{				
				// Without a filter, the items keep whatever visibility they last had.
				if (currentViewer.getViewer().getFilterUI() != null )
					{
					int count = 0;
			    	for (count = 0; count < manager.getItems().length; count++)
			    		{
			    		IContributionItem item = manager.getItems()[count];
			    		if (item instanceof ActionContributionItem)
			    			{
			    			ActionContributionItem action = (ActionContributionItem)item;
		    				// Each tabbed action is mapped to its own show flag on the current
		    				// viewer; other items are left alone.
		    				if (action.getAction() instanceof MyCustomizeTabbedAction)
		    					{
		    					action.setVisible(currentViewer.getViewer().showCustomize());
		    					}
		    				else if (action.getAction() instanceof MySettingsTabbedAction)
		    					{
		    					action.setVisible(currentViewer.getViewer().showSettings());
		    					}
		    				else if (action.getAction() instanceof LayoutTabbedAction)
		    					{
		    					action.setVisible(currentViewer.getViewer().showLayout());
		    					}
		    				else if (action.getAction() instanceof ChangeIconSizeTabbedAction)
		    					{
		    					action.setVisible(currentViewer.getViewer().showUseLargeIcons());
		    					}
			    			}
			    		}
			    	manager.updateAll(true);
					}
				}
		
		});
		
		}
	
	/**
	 * My Customize action
	 *
	 */
	private static class MyCustomizeAction extends CustomizeAction
		{
		/**
		 * May be null, in which case only GEF's own enablement applies.
		 */
		private PaletteFilter _filter;
		
		/**
		 * Constructor
		 * @param palette
		 * @param filter filter
		 */
		public MyCustomizeAction(PaletteViewer palette, 
								 PaletteFilter filter)
			{
			super(palette);
			_filter = filter;
			}
		
		
		/**
		 * Overridden isEnabled
		 */
		public boolean isEnabled()
			{
			// With a filter, the action is enabled only when the viewer is not filtering and GEF
			// also enables it. Example: in filtration mode the result is false whatever
			// super.isEnabled() returns.
			if (_filter != null)
				{
				if (!_filter.isInFiltrationMode() &&
					super.isEnabled())
					{
					return true;
					}
				else
					{
					return false;
					}
				}
			return super.isEnabled();
			}


		}
	
	/**
	 * My Customize action tabbed
	 *
	 */
	private static class MyCustomizeTabbedAction extends Action 
		{
		/**
		 * The current-viewer holder is kept rather than a viewer, so the action follows whichever
		 * viewer is current when it runs.
		 */
		private final OEPEPaletteViewerPage.CurrentViewer _viewer;
		
		/**
		 * Constructor
		 * @param viewer
		 */
		public MyCustomizeTabbedAction(OEPEPaletteViewerPage.CurrentViewer viewer)
			{
			setText(PaletteMessages.MENU_OPEN_CUSTOMIZE_DIALOG);
			_viewer = viewer;
			}
		
		
		/**
		 * Overridden isEnabled
		 */
		public boolean isEnabled()
			{
			// The filter is fetched on each call, so enablement tracks the current viewer's
			// filter.
			PaletteFilter filter = _viewer.getViewer().getFilterUI();
			
			if (filter != null)
				{
				if (!filter.isInFiltrationMode() &&
					super.isEnabled())
					{
					return true;
					}
				else
					{
					return false;
					}
				}
			return super.isEnabled();
			}

		/**
		 * Overriding run() so we can select the palette entry when context
		 * menu is used to perform this action.
		 */
		public void run()
			{
			// The customizer dialog of the current viewer is opened, with the first selected edit
			// part preselected when there is one.
			PaletteCustomizerDialog dialog = _viewer.getViewer().getCustomizerDialog();
			List list = _viewer.getViewer().getSelectedEditParts();
			if (!list.isEmpty()) {
				// Only the first selected part is used, and its model is cast to PaletteEntry.
				PaletteEntry selection = (PaletteEntry)((EditPart)list.get(0)).getModel();
				// When the palette root is selected, the dialog's default selection is left as it
				// was.
				if (!(selection instanceof PaletteRoot))
					dialog.setDefaultSelection(selection);
			}
			dialog.open();
			}

		}
	
		/**
		 * My Settings action
		 *
		 */
		private static class MySettingsAction extends SettingsAction
			{
			/**
			 * May be null, in which case only GEF's own enablement applies.
			 */
			private PaletteFilter _filter;
			
			/**
			 * Constructor
			 * @param palette
			 * @param filter filter
			 */
			public MySettingsAction(PaletteViewer palette,
									PaletteFilter filter)
				{
				super(palette);
				_filter = filter;
				}


			/**
			 * Overridden isEnabled
			 */
			public boolean isEnabled()
				{
				if (_filter != null)
					{
					if (!_filter.isInFiltrationMode() &&
						super.isEnabled())
						{
						return true;
						}
					else
						{
						return false;
						}
					}
				return super.isEnabled();
				}

			}	
		/**
		 * My Settings action tabbed
		 *
		 */
		private static class MySettingsTabbedAction extends Action
			{
			private final OEPEPaletteViewerPage.CurrentViewer _viewer;
			
			/**
			 * Constructor
			 * @param viewer
			 */
			public MySettingsTabbedAction(OEPEPaletteViewerPage.CurrentViewer viewer)
				{
				setText(PaletteMessages.MENU_OPEN_SETTINGS_DIALOG);	
				_viewer = viewer;
				}
			
			/**
			 * Overridden isEnabled
			 */
			public boolean isEnabled()
				{
				// As in the tabbed customize action, the filter is read fresh on each query.
				PaletteFilter filter = _viewer.getViewer().getFilterUI();
				if (filter != null)
					{
					if (!filter.isInFiltrationMode() &&
						super.isEnabled())
						{
						return true;
						}
					else
						{
						return false;
						}
					}
				return super.isEnabled();
				}
			
			/**
			 * Opens the palette settings dialog for the current viewer.
			 */
			public void run()
				{
				// The dialog is parented on the current viewer's shell and edits that viewer's
				// preferences.
				Dialog settings = new PaletteSettingsDialog(
						_viewer.getViewer().getControl().getShell(),
						_viewer.getViewer().getPaletteViewerPreferences());		
				settings.open();
				}

			}
}
