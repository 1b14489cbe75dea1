/*
 * Adds an Insert cascade to a context menu that lists the widgets which can be created for a data
 * control object at a given bind position, and binds the one the user picks. isEnabled works out
 * the widget list through a drop customizer and caches both that list and the bindable page
 * context. fill then builds the submenu from the cached list, and selecting an item runs a bind
 * command on the page model. isEnabled must therefore run before fill and before any selection.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt.datacontrols;

import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.IBindCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.binding.IWidget;
import oracle.eclipse.tools.adf.dtrt.ui.command.UIProviderImpl;
import oracle.eclipse.tools.adf.dtrt.ui.context.manager.EMFDataBindingCommand;
import oracle.eclipse.tools.adf.view.ui.internal.Messages;
import oracle.eclipse.tools.adf.view.ui.wpe.dtrt.ViewPageContextManager;

import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

class DataControlObjectInsertionCustomizer extends ContributionItem {
	private DataControlObjectPaletteEntry dropSourceData;
	private DataControlObjectDropCustomizer customizer;
	private HTMLEditor editor;
	/**
	 * Set by isEnabled and read by fill; it is null until isEnabled runs and again after dispose.
	 */
	private List<? extends IWidget>widgets;
	/**
	 * Cached lazily by getContext; it stays null when the editor's context is not bindable, and
	 * the widget list is then empty.
	 */
	private IBindableViewPageContext context;
	private IViewPageContext.IBindPosition bindPosition;

	public DataControlObjectInsertionCustomizer(HTMLEditor editor, IViewPageContext.IBindPosition bindPosition, DataControlObjectPaletteEntry dropSourceData) {
		super("InsertWidgetsCOntributionItem"); // $NON-NLS-1$
		assert editor!=null;
		assert bindPosition!=null;
		assert dropSourceData!=null;
		this.editor=editor;
		this.bindPosition=bindPosition;
		this.dropSourceData=dropSourceData;
	}

	/** 
	 * @see org.eclipse.jface.action.ContributionItem#dispose()
	 */
	public void dispose() {
		this.dropSourceData=null;
		this.customizer=null;
		this.editor=null;
		this.widgets=null;
		this.context=null;
		this.bindPosition=null;
		super.dispose();
	}

	/**
	 * @see org.eclipse.jface.action.ContributionItem#isEnabled()
	 */
	public boolean isEnabled() {
		// A new customizer and widget list are built on each call, so the enabled state follows
		// the current page context.
		customizer = new DataControlObjectDropCustomizer(this.dropSourceData); 
		this.widgets=customizer.getCreateWidgets(getContext(),bindPosition);
		if(this.widgets.size()>0) {
			return true;
		} else {
			return false;
		}
	}
	private IBindableViewPageContext getContext() {
		// Only a bindable result is cached; when the context is not bindable, the lookup runs
		// again on the next call.
		if(this.context==null) {
        	IViewPageContext viewPageContext = ViewPageContextManager.getInstance().getContext(editor.getEditorPart());
        	if(viewPageContext instanceof IBindableViewPageContext) {
        		context = (IBindableViewPageContext) viewPageContext;
        	}
        }
		return context;
	}

	/**
	 * @see org.eclipse.jface.action.ContributionItem#fill(org.eclipse.swt.widgets.Menu, int)
	 */
	public void fill(Menu menu, int index) {
		MenuItem insertMenuItems = new MenuItem(menu, 
								SWT.CASCADE);
		insertMenuItems.setText(Messages.InsertInThePage_Label);
		Menu insertMenu = new Menu(menu);
		insertMenuItems.setMenu(insertMenu);
		// The selection adapter expects each item's data to be the IWidget to bind; items whose
		// data is something else are ignored.
		DataControlObjectDropCustomizer.addMenuItems(editor.getSite().getShell(), insertMenu, widgets, getSelectionAdapter());
	}
	private SelectionAdapter getSelectionAdapter() {
		return new SelectionAdapter() {
            public void widgetSelected(SelectionEvent selectionEvent) {
            	Object o = ((Widget) selectionEvent.getSource()).getData();
            	if (o instanceof IWidget) {
            		// The command uses the context cached by getContext and runs against the DOM
            		// model that owns the bind position's parent node, with the editor as its UI
            		// participant.
            		IBindCommand command = context.createCommand(IBindCommand.class);
            		command.setWidget((IWidget)o);
            		command.setParticipant(new UIProviderImpl(editor));
            		
            		EMFDataBindingCommand.executeDataBindCommand(((IDOMNode)bindPosition.getParentNode()).getModel(),command);
            	}
            }
        };
	}
}
