/*
 * Supplies the page designer with the palette root, the palette viewer page and the palette viewer
 * provider. Each palette root is tied to editor events: a close event disposes it, and open or
 * activate events activate it with the event's instance. The provider sets up every viewer with an
 * edit part factory, template drag support, double-click tag insertion and a context menu. That
 * menu hands the selected drawer or entry to its palette contributor, which adds its own items or
 * inserts the tag. Three viewer kinds share one creation path.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.IWPEEvent;
import oracle.eclipse.tools.webtier.ui.internal.IWPEOpenCloseListener;
import oracle.eclipse.tools.webtier.ui.internal.Messages;
import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.MaximizableDrawerEditPart;
import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.PaletteTreeNodeEditPart;
import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.PaletteTreeRootEditPart;
import oracle.eclipse.tools.webtier.ui.palette.internal.editparts.TemplateEditPart;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteDrawer;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;

import org.eclipse.gef.EditDomain;
import org.eclipse.gef.dnd.TemplateTransferDragSourceListener;
import org.eclipse.gef.internal.ui.palette.editparts.DrawerEditPart;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.palette.PaletteContextMenuProvider;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.palette.PinDrawerAction;
import org.eclipse.gef.ui.views.palette.PaletteViewerPage;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.pagedesigner.editors.palette.AbstractPaletteFactory;
import org.eclipse.jst.pagedesigner.editors.palette.TagToolPaletteEntry;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Factory for customizing the page designer palette.
 *
 */
public class PaletteFactory extends AbstractPaletteFactory
	{
	/** The flyout view id. */
	public static final String FLYOUT_VIEW_ID = 
		"org.eclipse.jst.pagedesigner.PageDesignerEditor";
	
	/** Help ID for palette */
	private static final String HELPID ="oracle.eclipse.tools.webtier.ui.DesignPaletteView";
	
	/**
	 * Holds the page from the most recent createPaletteViewerPage call.
	 */
	private OEPEPaletteViewerPage _palettePage;
	
	/**
	 * Creates palette root.
	 * @see org.eclipse.jst.pagedesigner.editors.palette.AbstractPaletteFactory#createPaletteRoot(org.eclipse.ui.IEditorInput)
	 */
	public PaletteRoot createPaletteRoot(final IEditorInput editorInput)
		{
		// A new root is created for each editor input, and its listener is registered under that
		// input.
		final OEPEPaletteRoot root = new OEPEPaletteRoot(editorInput);
		addListenerForDisposal(root, editorInput);
		return root;
		}
	
	/**
	 * @param editorInput
	 * @param root
	 */
	private void addListenerForDisposal(final OEPEPaletteRoot root,
			                            final IEditorInput editorInput)
		{
		// Dispose the palette root when the editor closes; activate it when the editor opens or is activated.
		Activator.getDefault().addWPEOpenCloseListener(
			new IWPEOpenCloseListener()
				{

				// The root is disposed on CLOSED; both OPENED and ACTIVATED activate it with the
				// event's editor instance.
				public void notify(IWPEEvent event)
					{
					if (event.getEventType() == IWPEEvent.EventType.CLOSED)
						{
						root.dispose();
						// After disposal the listener deregisters itself for this input, so later
						// events do not reach a disposed root.
						Activator.getDefault().removeWPEOpenCloseListener(this, editorInput);
						}
					else if (event.getEventType() == IWPEEvent.EventType.OPENED)
						{
						root.activate(event.getWPEInstance());
						}
					else if (event.getEventType() == IWPEEvent.EventType.ACTIVATED)
						{
						root.activate(event.getWPEInstance());
						}
					}
				}, 
			editorInput);
		}

	/**
	 * Creates palette viewer page.
	 * @see org.eclipse.jst.pagedesigner.editors.palette.AbstractPaletteFactory#createPaletteViewerPage(org.eclipse.gef.ui.palette.PaletteViewerProvider)
	 */
	public PaletteViewerPage createPaletteViewerPage(PaletteViewerProvider provider)
		{
		_palettePage = new OEPEPaletteViewerPage(provider);
		return _palettePage;
		}
	
	public PaletteViewerProvider createPaletteViewerProvider(EditDomain domain) 
		{
		return new OEPEPaletteViewerProvider(domain);
		}
	
	/**
	 * PaletteViewerProvider that creates OEPE palette viewer
	 * 
	 */
	public static class OEPEPaletteViewerProvider extends PaletteViewerProvider
		{
		public OEPEPaletteViewerProvider(EditDomain graphicalViewerDomain) 
			{
			super(graphicalViewerDomain);
			}
		
		/**
		 * @param viewer Sets the PaletteViewer and associated items: EditPartFactory,
		 * Dragsource Listener, Context Menu.
		 */
		@Override
		protected void configurePaletteViewer(PaletteViewer viewer) 
			{
			viewer.setEditPartFactory(new OEPEPaletteEditPartFactory());
			// This lets template entries be dragged out of the palette.
			viewer.addDragSourceListener(new TemplateTransferDragSourceListener(viewer));

			// Add mouse listener for 'double-click' feature. 
			viewer.getControl().addMouseListener(new InsertTagOnDoubleClickMouseListener(viewer));
			
			// menuAboutToShow adds selection-specific items and then calls super, which in turn
			// calls buildContextMenu.
			viewer.setContextMenu(new PaletteContextMenuProvider(viewer) 
				{
				
			    public void buildContextMenu(IMenuManager menu)
			    	{
			    	// The options submenu is added only when no GEF palette view is open in the
			    	// active page and a maximizable drawer is selected.
			    	IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
			    	IViewPart part = window.getActivePage().findView("org.eclipse.gef.ui.palette_view");
			    	if (part == null)
			    		{
			    		IStructuredSelection ssel = (IStructuredSelection) getViewer().getSelection();
			    		if (ssel.getFirstElement() instanceof MaximizableDrawerEditPart)
			    			{
			    			IMenuManager optionsMenu = new MenuManager(Messages.PaletteFactory_flyout_gef_options);
			    			// The group's constructor fills optionsMenu itself, so the instance
			    			// does not need to be kept.
			    			new OEPEViewerCommonActionsGroup(optionsMenu, getPaletteViewer());
			    				menu.add(optionsMenu);  		
			    			}
			    		}
			    	}
				

				@Override
			    public void menuAboutToShow(IMenuManager menu)
					{
					IStructuredSelection ssel = (IStructuredSelection) getViewer().getSelection();
										
					if (ssel.getFirstElement() instanceof MaximizableDrawerEditPart)
						{
						MaximizableDrawerEditPart dep = (MaximizableDrawerEditPart) ssel
								.getFirstElement();
						if (dep.getModel() instanceof DesignPaletteDrawer)
							{
							DesignPaletteDrawer model = (DesignPaletteDrawer) dep
									.getModel();

							// The label reflects the drawer's state when the menu is built:
							// Minimize when maximized, Maximize otherwise.
							menu.add(new MaximizeDrawerAction(dep, dep.isMaximized()));
							// Pinning is offered only for an expanded drawer when the
							// auto-collapse setting is 0.
							if (dep.isExpanded()
									&& getPaletteViewer()
											.getPaletteViewerPreferences()
											.getAutoCollapseSetting() == 0)
								{
								menu.add(new PinDrawerAction(dep));
								}
							// Hiding is not offered for a maximized drawer.
							if (!dep.isMaximized())
								{
									menu.add(new HideDrawerAction(dep, Messages.PaletteFactory_HideCategoryActionLabel));
								}
							// The drawer's contributor adds its own entries before the separator.
							model.getPaletteContributor().fillContextMenu(
									menu, dep);
							menu.add(new Separator());
							}
						} 
					else if (ssel.getFirstElement() instanceof TemplateEditPart)
						{
						TemplateEditPart pe = (TemplateEditPart) ssel
								.getFirstElement();
						pe.getPaletteItem().getPaletteContributor()
								.fillContextMenu(menu, pe.getPaletteItem());
						}
					else if (ssel.getFirstElement() instanceof PaletteTreeNodeEditPart)
						{
						PaletteTreeNodeEditPart part = (PaletteTreeNodeEditPart) ssel
								.getFirstElement();
						// The tree's root node gets no contributor items.
						if ((part instanceof PaletteTreeRootEditPart) == false)
							{
							if (part.getModel() instanceof DesignPaletteEntry)
								{
								DesignPaletteEntry model = (DesignPaletteEntry)part.getModel();
								model.getPaletteItem().getPaletteContributor().
									fillContextMenu(menu, part.getModel());
								}
							}
						}
					// Calling super last places the contributor items ahead of the ones added by
					// buildContextMenu.
					super.menuAboutToShow(menu);
					}
							
				});
			}		
		

		public PaletteViewer createPaletteViewer(Composite parent) 
			{
			OEPEPaletteViewer viewer = new OEPEPaletteViewer();
			commonCreatePaletteViewer(viewer,parent);
			return viewer;
			}
	
		
		public PaletteViewer createTagsPaletteViewer(Composite parent) 
			{
			OEPEPaletteViewer viewer = new OEPETagsPaletteViewer();
			commonCreatePaletteViewer(viewer,parent);
			return viewer;
			}
	
		
		public PaletteViewer createDataPaletteViewer(Composite parent) 
			{
			OEPEPaletteViewer viewer = new OEPEDataPaletteViewer();
			commonCreatePaletteViewer(viewer,parent);
			return viewer;
			}
		
		
		private void commonCreatePaletteViewer(OEPEPaletteViewer viewer,Composite	parent)
			{
			// The control must exist first, because configurePaletteViewer attaches a mouse
			// listener to getControl().
			viewer.createControl(parent);
			configurePaletteViewer(viewer);
			viewer.setCustomizer(viewer.getCustomizer());
			// hookPaletteViewer connects the viewer to the provider's edit domain.
			hookPaletteViewer(viewer);
			
			// Set the help
			PlatformUI.getWorkbench().getHelpSystem().setHelp(parent,
					HELPID);
			}
		}
	
	static class MaximizeDrawerAction extends Action
		{
	final private MaximizableDrawerEditPart drawer;
	private boolean isMaximized;

	public MaximizeDrawerAction(MaximizableDrawerEditPart drawer,
			boolean isMaximized)
		{
		this.drawer = drawer;
		// The state is captured when the menu is built, so run() toggles relative to that
		// snapshot.
		this.isMaximized = isMaximized;
		setText(isMaximized ? Messages.PaletteFactory_MinimizeCategoryActionLabel
				            : Messages.PaletteFactory_MaximizeCategoryActionLabel);
		}

		@Override
		public void run()
			{
			drawer.setMaximized(!isMaximized);
			}
		}
	
	static class HideDrawerAction extends Action
	{
	final private DrawerEditPart drawer;

		public HideDrawerAction(DrawerEditPart drawer, String string)
			{
			super(string);
			this.drawer = drawer;
			}
		
		@Override
		public void run()
			{
			// The cast holds in practice, because this action is only offered for drawers whose
			// model is a DesignPaletteDrawer.
			DesignPaletteDrawer pd = (DesignPaletteDrawer)drawer.getDrawer();
			pd.setVisible(false);
			// Hiding is recorded through the customization helper as well as on the model.
			OEPEPaletteCustomizationHelper.hideTaglibDrawer(pd);
			} 
	
	
	}
	
	private static class InsertTagOnDoubleClickMouseListener implements MouseListener
		{
		private PaletteViewer  _viewer;
		public InsertTagOnDoubleClickMouseListener(PaletteViewer viewer) 
			{
			_viewer = viewer;
			}

		public void mouseDoubleClick(MouseEvent event) 
			{
			// Double-clicks with any button other than the left one are ignored.
			if(event.button != 1) // 1: left, 2: middle, 3: right
				{
				// only react to button '1'
				return;
				}
			
			IStructuredSelection ssel = (IStructuredSelection)_viewer.getSelection();
			if (ssel.getFirstElement() instanceof TemplateEditPart)
				{
				TemplateEditPart tagToolPart = (TemplateEditPart)ssel.getFirstElement();
				// The template part's model is cast to TagToolPaletteEntry before it is passed to
				// the contributor for insertion.
				TagToolPaletteEntry tagTool = (TagToolPaletteEntry)tagToolPart.getModel();
				tagToolPart.getPaletteItem().getPaletteContributor().performInsertTag(tagTool);
				}
			else if(ssel.getFirstElement() instanceof PaletteTreeNodeEditPart)
				{
				PaletteTreeNodeEditPart part = (PaletteTreeNodeEditPart)ssel.getFirstElement();
				// As in the context menu, double-clicking the tree root does nothing.
				if((part instanceof PaletteTreeRootEditPart) == false)
					{
					Object model = part.getModel();
					if(model instanceof DesignPaletteEntry)
						{
						DesignPaletteEntry tagTool = (DesignPaletteEntry)model;
						tagTool.getPaletteItem().getPaletteContributor().performInsertTag(tagTool);
						}
					}
				}
			}

		/**
		 * Single clicks and releases are ignored; only double-clicks are handled.
		 */
		public void mouseDown(MouseEvent e) 
			{}

		public void mouseUp(MouseEvent e) 
			{}
		}
	}
