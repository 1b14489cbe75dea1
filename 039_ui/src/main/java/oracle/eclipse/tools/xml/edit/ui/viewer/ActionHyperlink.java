/*
 * A forms hyperlink that holds a list of actions and runs them when clicked. Its disabled state
 * draws it in a fixed colour, drops the underline, hides the tooltip and detaches the click
 * handler. The activator listener decides what to run: with no actions the link disables itself,
 * one action runs directly, and several file-backed actions are offered in the Picker popup, keyed
 * by file. The colour and tooltip set through the public setters are remembered, so re-enabling
 * restores them.
 */
package oracle.eclipse.tools.xml.edit.ui.viewer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jface.text.hyperlink.IHyperlink;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class ActionHyperlink  extends Hyperlink {

	/**
	 * Read once when the class loads and OR'd into every instance's style bits.
	 */
	static private int orientation = Window.getDefaultOrientation();
	
	/**
	 * Colour used while disabled; setDisabledForeground puts it back to black when given null.
	 */
	private Color disabledForeground = getDisplay().getSystemColor(SWT.COLOR_BLACK);
	
	/*
	 * Contains the current foreground as set by the form toolkit.
	 */
	private Color localForegroundCopy = JFaceColors.getHyperlinkText(getDisplay());

	/**
	 * The activator for this hyperlink
	 */
	private HyperlinkActivator activator = new HyperlinkActivator();

	private boolean hyperlinkEnabled = true;
	
	private String savedToolTipText;
	
	private List<IHyperlink> actions;

	
	/**
	 * Creates a new hyperlink instance.
	 *
	 * @param parent
	 *            the hyperlink parent
	 * @param style
	 *            SWT style bits
	 */
	public ActionHyperlink(Composite parent, int style) {
		super(parent, style |  orientation);
		addHyperlinkListener(activator);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.swt.widgets.Widget#dispose()
	 */
	public void dispose() {
		if (activator != null) {
			activator.dispose();
			activator = null;
		}
		super.dispose();
	}
	
	public void setDisabledForeground(Color dfg) {
		if (dfg == null) {
			disabledForeground = getDisplay().getSystemColor(SWT.COLOR_BLACK);
		}
		else {
			disabledForeground = dfg;
		}
	}

	public Color getDisabledForeground() {
		return disabledForeground;
	}
	
	
	     
	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.swt.widgets.Control#setEnabled(boolean)
	 */
	public void setEnabled(boolean enabled) {
		// Enabling goes through the overridden setForeground, which re-saves the colour. Disabling
		// calls the superclass directly, so localForegroundCopy keeps the enabled colour for
		// restoring later.
		setUnderlined(enabled);
        if (enabled) {
        	setForeground(localForegroundCopy);
        }
        else {
        	/*
        	 * do not track the change, but hardcode to the disabled forground
        	 */
        	super.setForeground(getDisabledForeground());
        }
        setHyperlinkEnabled(enabled);
	}




	/*
	 * (non-Javadoc)
	 *
	 * @see org.eclipse.swt.widgets.Control#setToolTipText(java.lang.String)
	 */
	public void setToolTipText(String string) {
		// Kept so setHyperlinkEnabled can restore it after a disable has blanked the visible
		// tooltip.
		savedToolTipText = string;
		super.setToolTipText(string);
	}


    /**
     * Tooltip changes here go to the superclass, so savedToolTipText is not overwritten by the
     * empty string used while disabled. Removing the activator is what stops clicks from running
     * actions.
     */
    private void setHyperlinkEnabled(boolean enabled) {
    	hyperlinkEnabled = enabled;
		if (hyperlinkEnabled) {
		    super.setToolTipText(savedToolTipText);
			addHyperlinkListener(activator);
		} else {
		    super.setToolTipText("");
			removeHyperlinkListener(activator);
		}
    }

	
	/**
	 * Sets the hyperlink foreground color.
	 *
	 * @param color
	 *            the label color
	 * @see org.eclipse.swt.widgets.Control#setForeground(org.eclipse.swt.graphics.Color)
	 */
	public void setForeground(Color color) {
		super.setForeground(color);
		// keep a copy of the current foreground so it can be restored when re-enabled
		if (color == null)
			localForegroundCopy = JFaceColors.getHyperlinkText(getDisplay());
		else
			localForegroundCopy = color;
	}



	/**
	 * Created lazily, so this never returns null.
	 */
	public List<IHyperlink> getActions() {
		if (actions == null) {
			actions = new ArrayList<IHyperlink>();
		}
		return actions;
	}
	
	public void setActions(final Collection<? extends IHyperlink> hyperlinks) {
		// Replaces the contents of the same list instance, so a list obtained earlier from
		// getActions sees the change.
		getActions().clear();
		getActions().addAll(hyperlinks);
	}
	
	public IHyperlink getAction() {
		return getActions().isEmpty() ? null : getActions().get(0);
	}
	
	/**
	 * Inserts at the front rather than replacing, so getAction returns this hyperlink while
	 * earlier ones move down but stay in the list.
	 */
	public void setAction(final IHyperlink hyperlink) {
		getActions().add(0, hyperlink);
	}
	
	
	
 

	
	/**
	 * Popup that lets the user pick one of several elements.
	 */
	static class Picker {

		/**
		 * Above zero while open's event loop runs; the activator opens a picker only when it is
		 * zero, which keeps a nested click from opening a second one.
		 */
		private int openCounter; // counter to prevent reentrant opens
		/**
		 * Constructor
		 */
		private Picker() {
		}

		/*
		 * Gets the open counter for this container
		 */
		public int getOpenCounter() {
			return openCounter;
		}
		
		/**
		 * Opens the picker and returns the chosen element, or null.
		 *
		 * @param elements the elements to show
		 */
		public <T> T open(final Control parent, final Collection<? extends T> elements) {
			return (T) open(parent, elements.toArray());	
		}
		
		@SuppressWarnings("unchecked")
		public <T> T open(final Control parent, T[] elements) {

			final Shell parentShell = parent.getShell();
			final Display display = parent.getDisplay();
			int style = SWT.ON_TOP | SWT.TOOL | SWT.RESIZE;
			style &= ~(SWT.SHELL_TRIM | SWT.NO_TRIM);
			final Shell shell = new Shell(parentShell, style);
			GridLayoutFactory.fillDefaults().spacing(0, 0).applyTo(shell);
			shell.setLocation(display.getCursorLocation());
			// Escape closes the popup, and the traversal is consumed so it goes no further.
			shell.addListener(SWT.Traverse, new Listener() {
				public void handleEvent(final Event event) {
					if (event.detail == SWT.TRAVERSE_ESCAPE){
						shell.close();
						event.detail = SWT.TRAVERSE_NONE;
						event.doit = false;
					}
				}
			});

			final TableViewer tableViewer = new TableViewer(shell, SWT.SINGLE
				| SWT.FULL_SELECTION | SWT.NO_SCROLL);
			GridDataFactory.fillDefaults().grab(true, true).applyTo(tableViewer.getControl());
			
			// A one-element array lets the selection listener hand back the chosen element; it
			// stays null if the popup closes by Escape or an outside click.
			final Object[] selection = new Object[1];
			tableViewer.getControl().addListener(SWT.Selection, new Listener() {
				public void handleEvent(final Event event) {
					 if (event.item instanceof TableItem) {
						 selection[0] =  ((TableItem) event.item).getData();
						 shell.close();
					 }
					 
				}
			});
			
			
			// Uses the workbench's decorating labels when the workbench is running, otherwise a
			// plain provider that labels by toString; the sorter then orders rows by those labels.
			final ILabelProvider labelProvider = PlatformUI.isWorkbenchRunning() ? 
					WorkbenchLabelProvider.getDecoratingWorkbenchLabelProvider() 
				            : new LabelProvider();
			tableViewer.setLabelProvider(labelProvider);
			tableViewer.setContentProvider(new ArrayContentProvider());
			tableViewer.setSorter(new ViewerSorter());
			
			tableViewer.setInput(elements);
			
			// Packing the table and then the shell sizes the popup to fit all rows, since the
			// table has no scroll bars.
			tableViewer.getControl().pack();			                                
			shell.pack();

			/*
			 * Add a listener to detect when the user clicks outside the dialog
			 */
			final Listener  displayFilter = new Listener() {
				public void handleEvent(final Event event) {

					switch (event.type) {

					case SWT.MouseDown:

						if ((shell.isDisposed() == false) &&
								(event.widget.isDisposed() == false)	&&
						(event.widget instanceof Control)) {

							final Control eventControl = (Control) event.widget;
							// Event coordinates are relative to the clicked control, so they are
							// converted to display coordinates before testing against the shell's
							// bounds.
							final Point mouseLocation = eventControl.toDisplay(
									event.x, event.y);
							final Rectangle shellBounds = shell.getBounds();

							if (shellBounds.contains(mouseLocation)) {
								//ignore click on the shell
							} 
							else {
								/*
								 * Click was outside the bounds of the shell - close it
								 */
								shell.close();
							}
						} break;
						default: break;
					}
				}
				}; //End of filter

			// Runs a nested event loop until the shell is disposed by a selection, Escape or an
			// outside click, so open blocks and returns the choice. The finally block restores the
			// counter and removes the filter even if dispatch throws.
			try {
				openCounter++;
				shell.open();
				display.addFilter (SWT.MouseDown, displayFilter);				
				while (!shell.isDisposed()) {
					if (!display.readAndDispatch ()) {
						display.sleep ();
					}
				}
			} finally {				
				openCounter--;
				if (!display.isDisposed()) {
					display.removeFilter(SWT.MouseDown, displayFilter);
				}

			}
			return (T) selection[0];
		}


	}

	/*
	 * Opens the action directly, or a picker if there are several file hyperlinks
	 *
	 * @see HyperlinkAdapter
	 */
	private static class HyperlinkActivator extends HyperlinkAdapter {

		private Picker picker;

		public void dispose() {
			picker = null;
		}
		
		
		/**
		 * Fires only while this listener is attached, that is, while the link is enabled.
		 */
		public void linkActivated(HyperlinkEvent e) {
			if (e.widget instanceof ActionHyperlink) {
				ActionHyperlink link = (ActionHyperlink) e.widget;				
				// With no actions the link disables itself, which also detaches this listener.
				if (link.getActions().isEmpty()) {
					link.setEnabled(false);
				}
				else if (link.getActions().size() == 1) { 
					link.getActions().get(0).open();
				}
				else {
					// Several actions are keyed by the file each one adapts to. Hyperlinks that
					// are not IAdaptable are left out, and a later hyperlink with the same file
					// replaces an earlier one.
					Map<IFile , IHyperlink> map = new HashMap<IFile, IHyperlink>(link.getActions().size());
					for (IHyperlink hyperlink : link.getActions()) {
						if (hyperlink instanceof IAdaptable) {
							final IFile file = ((IAdaptable) hyperlink).getAdapter(IFile.class);
							if (file != null) {
								map.put(file, hyperlink);
							}
							else {
								// fall back to the first action
								map = null;
								break;
							}
						}
					}
					if (map == null) {
						link.getActions().get(0).open();
					}
					else {
						if (picker == null) {
							picker = new Picker();
						}
						// A click while a picker is already open is ignored; a null result means
						// the popup was dismissed without a choice.
						if (picker.getOpenCounter() == 0) {
							final IFile file = picker.open(link, map.keySet());
							if (file != null) {
								map.get(file).open();						
							}
						}
					}
				}
			}
		}
	}

}
