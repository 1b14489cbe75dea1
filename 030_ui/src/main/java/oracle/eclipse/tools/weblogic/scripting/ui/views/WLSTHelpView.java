/*
 * Shows help for the WLST command selected or under the caret in a PyEdit editor, as HTML in an
 * SWT Browser or, if no browser can be created, in a read-only StyledText. Selection changes
 * (while linking is on) and Back/Forward navigation go through computeAndDoSetInput, which starts
 * a low-priority background thread; that thread finds the word, resolves the editor project's
 * runtime, fetches help text through getWlstHelp and posts the finished page back to the UI
 * thread. getWlstHelp keeps one long-lived WLST process per runtime, started on first use, and
 * sends it help('...') commands, reading output until the prompt reappears. A chain of
 * BrowserInput entries in fCurrent backs the history actions, and internalDispose destroys the
 * processes and unregisters the runtime listener.
 */
package oracle.eclipse.tools.weblogic.scripting.ui.views;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;

import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.weblogic.WLSTRunnerUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IStreamListener;
import org.eclipse.debug.core.model.IStreamMonitor;
import org.eclipse.debug.internal.core.StreamsProxy;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.JavaPluginImages;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.internal.text.html.BrowserInput;
import org.eclipse.jface.internal.text.html.HTMLPrinter;
import org.eclipse.jface.internal.text.html.HTMLTextPresenter;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.text.TextPresentation;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.OpenWindowListener;
import org.eclipse.swt.browser.WindowEvent;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.server.core.IRuntimeLifecycleListener;
import org.eclipse.wst.server.core.ServerCore;
import org.osgi.framework.Bundle;
import org.python.pydev.editor.PyEdit;

//A simple help view that displays wlst command help document
@SuppressWarnings({ "restriction", "unused" })
public class WLSTHelpView extends AbstractInfoView {
	
	// Prompt printed by the WLST process when it is ready for input; seeing it marks both the end
	// of startup and the end of each command's output, and it is stripped from the returned help
	// text.
	private static final String WLST_OFFLINE_PROMPT = "wls:/offline>";
	
	public static final String ID = "oracle.eclipse.tools.weblogic.scripting.ui.views.WLSTHelpView"; //$NON-NLS-1$

	// A proxy is put here only after its process has printed the prompt, and getWlstHelp reuses it
	// for every later command on the same runtime.
	private HashMap<IRuntime, StreamsProxy> wlstProcessMap = 
		new HashMap<IRuntime, StreamsProxy>(); //maintain a wlst started per runtime

	// Same processes keyed by the server-core runtime from RuntimeBridgeUtil.bridge, because
	// runtimeRemoved events carry that type and use this map to find the process to destroy.
	private HashMap<org.eclipse.wst.server.core.IRuntime, Process> wlstRtProcMap = new HashMap<org.eclipse.wst.server.core.IRuntime, Process>();

	// Created lazily when the first process starts, so the view registers at most one listener;
	// internalDispose removes it.
	private IRuntimeLifecycleListener fRuntimeListener;
	
	// Monitor of the newest background computation; a new request cancels the previous one, and
	// the UI runnable resets this to null once its result is shown.
	private IProgressMonitor fComputeProgressMonitor; //need to support task cancellation
	
	private Browser fBrowser; // used as content reader
	private StyledText fText; // used if no browser widget is available
	
	//need back and forth actions
	private BackAction fBackAction;
	private ForthAction fForthAction;
	private LinkAction fToggleLinkAction;	
	
	// style sheet loading
	private static String fgStyleSheet;	
	// Static, so the style sheet is loaded once and shared by every instance; the flag is set
	// before loading, so a failed load is not retried.
	private static boolean fgStyleSheetLoaded= false;	
	private boolean fIsUsingBrowserWidget;
	private RGB fBackgroundColorRGB;
	// Bumped by each request; threads and UI runnables compare it with the value they captured and
	// drop stale results. Volatile because background threads read it.
	private volatile int fComputeCount;
	private HTMLTextPresenter fPresenter;
	private final TextPresentation fPresentation= new TextPresentation();
	// Last HTML passed to doSetInput, kept so the StyledText fallback can re-render it after a
	// resize.
	private String fOriginalInput;
	// Newest history entry; Back and Forward follow its previous and next links.
	private BrowserInput fCurrent;
	
	// Makes the given entry current and recomputes help straight from its element, with no
	// selection involved, then refreshes both history actions. Back and Forward call this with a
	// neighbouring entry, so the actions must already exist.
	public void setInput(BrowserInput input) {
		fCurrent = input;
		if(input.getInputElement() != null) {
			//get the description of the given WLST element
			computeAndDoSetInput(null, input.getInputElement().toString());
		}
		fForthAction.update();
		fBackAction.update();			
	}
	
	// Moves to the next history entry, which only exists after Back has been used.
	private final class ForthAction extends Action
	{

		/**
		 * Creates and initializes the action. 
		 */
		public ForthAction()
		{
			setText("Forward");

			ISharedImages images= PlatformUI.getWorkbench().getSharedImages();
			setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_FORWARD));
			setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_FORWARD_DISABLED));
			update();
		}
	
		public void update()
		{
			// Enabled only when a later entry exists; after moving from entry B back to A, A's
			// next is B and Forward becomes enabled.
			if (fCurrent != null && fCurrent.getNext() != null) {
				setEnabled(true);
			} else {
				setEnabled(false);
			}
		}
		
		/*
		 * @see org.eclipse.jface.action.Action#run()
		 */
		public void run()
		{
			setInput(fCurrent.getNext());
		}		
	}

	
	// Toggles the base view's linking flag; while it is off, selectionChanged ignores workbench
	// selections.
	private class LinkAction extends Action
	{
		public LinkAction()
		{
			super("Link with Selection", IAction.AS_CHECK_BOX);
			setTitleToolTip("Link with Selection");
			JavaPluginImages.setLocalImageDescriptors(this, "synced.gif"); //$NON-NLS-1$

			// Starts checked or unchecked to match the current linking setting.
			setChecked(isLinkingEnabled());
		}
	
		public void run() {
			setLinkingEnabled(! isLinkingEnabled());
		}		
	}	

	private final class BackAction extends Action
	{

		/*
		 * Creates and initializes the action. 
		 */
		public BackAction()
		{
			setText("Back");

			ISharedImages images= PlatformUI.getWorkbench().getSharedImages();
			setImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_BACK));
			setDisabledImageDescriptor(images.getImageDescriptor(ISharedImages.IMG_TOOL_BACK_DISABLED));
			update();
		}

		private void update() {
			if (fCurrent != null && fCurrent.getPrevious() != null) {
				setEnabled(true);
			} else {
				setEnabled(false);
			}
		}

		public void run() {
			setInput(fCurrent.getPrevious());
		}
	}	

	// Tries a Browser first; an SWTError means no browser is available on this platform, and the
	// view falls back to a StyledText.
	protected void internalCreatePartControl(Composite parent) {

		try {
			fBrowser= new Browser(parent, SWT.NONE);
			fBrowser.setJavascriptEnabled(true);
			fIsUsingBrowserWidget= true;
		
			fBrowser.addOpenWindowListener(new OpenWindowListener() {
	
				public void open(WindowEvent event) {
					event.required= true; // Cancel opening of new window through the event
				}
	
			});
		} catch (SWTError e) {
			fIsUsingBrowserWidget= false;
		}
	
		if (!fIsUsingBrowserWidget) {
			fText= new StyledText(parent, SWT.V_SCROLL | SWT.H_SCROLL);
			fText.setEditable(false);
			// Turns HTML into plain text plus style ranges for the StyledText.
			fPresenter= new HTMLTextPresenter(false);
	
			fText.addControlListener(new ControlAdapter() {
					public void controlResized(ControlEvent e) {
						// The presenter lays text out to the client area size, so a resize needs
						// the same HTML rendered again.
						doSetInput(fOriginalInput);
					}
				});
		}
		// Must run before the default page is built, since that page embeds fgStyleSheet.
		initStyleSheet();
		doSetInput(getDefaultHelpText());
	}
	
	/**
	 * Creates the actions of this view part.
	 */
	@Override
	protected void createActions()
	{
		// fCurrent is still null here, so both history actions start disabled.
		super.createActions();
		fBackAction= new BackAction();
		fBackAction.setActionDefinitionId(IWorkbenchCommandConstants.NAVIGATE_BACK);
		fForthAction= new ForthAction();
		fForthAction.setActionDefinitionId(IWorkbenchCommandConstants.NAVIGATE_FORWARD);
		fToggleLinkAction= new LinkAction();
		// The definition IDs bind the standard workbench key bindings to these actions.
		fToggleLinkAction.setActionDefinitionId(IWorkbenchCommandConstants.NAVIGATE_TOGGLE_LINK_WITH_EDITOR);		
	}	

	/**
	 * Sets the global actions.
	 *
	 * @param actionBars the action bars
	 */
	@Override
	protected void fillActionBars(IActionBars actionBars) {
		super.fillActionBars(actionBars);
		// Routes the workbench's global Back and Forward commands to this view while it is active.
		actionBars.setGlobalActionHandler(ActionFactory.BACK.getId(), fBackAction);
		actionBars.setGlobalActionHandler(ActionFactory.FORWARD.getId(), fForthAction);
	}	
	
	@Override
	protected void fillToolBar(IToolBarManager tbm) {
    	// Toolbar order: Back, Forward, a separator, the link toggle, then whatever the base view
    	// adds.
    	tbm.add(fBackAction);
    	tbm.add(fForthAction);
    	tbm.add(new Separator());
    	tbm.add(fToggleLinkAction);
    	super.fillToolBar(tbm);
    }	
	
	/**
	 * Adds the back and forth action. 
	 * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(org.eclipse.jface.action.IMenuManager)
	 */
	@Override
	public void menuAboutToShow(IMenuManager menu) {
		super.menuAboutToShow(menu);
		// Relies on the base menu defining the "group.goto" group.
		menu.appendToGroup("group.goto", fBackAction); //$NON-NLS-1$
		menu.appendToGroup("group.goto", fForthAction); //$NON-NLS-1$
	}
	
	// Input must be a String or null because of the cast; null or empty HTML is passed to the
	// browser without the RTL step.
	protected void doSetInput(Object input) {
		String helpInHtml = (String)input;
		
		// remember original input
		fOriginalInput= helpInHtml;
		
		if (fIsUsingBrowserWidget) {
			
			if (helpInHtml != null && helpInHtml.length() > 0) {
				// reverse the text direction in case the display is mirrored
				boolean RTL= (getSite().getShell().getStyle() & SWT.RIGHT_TO_LEFT) != 0;
				// The direction check reads the shell style, so a mirrored workbench gets a
				// right-to-left page.
				if (RTL) {
					StringBuffer buffer= new StringBuffer(helpInHtml);
					// Adds the CSS rule to the page so the whole body flows right to left.
					HTMLPrinter.insertStyles(buffer, new String[] { "direction:rtl" }); //$NON-NLS-1$
					helpInHtml= buffer.toString();
				}
			}
	
			// fBrowser is null after internalDispose, so a late call does nothing.
			if (fBrowser != null)
				fBrowser.setText(helpInHtml);
		} else {
			// fPresentation is a reused field, so old style ranges are cleared first.
			fPresentation.clear();
			Rectangle size= fText.getClientArea();
			try {
				// Returns the text with tags removed and fills fPresentation with matching style
				// ranges; if it throws, the unconverted HTML string is shown as it is.
				helpInHtml= fPresenter.updatePresentation(fText, helpInHtml, fPresentation, size.width, size.height);
			} catch (Exception ex) {
			}
			fText.setText(helpInHtml);
			TextPresentation.applyTextPresentation(fPresentation, fText);
		}
	}
	
	// Returns an empty string for every call; its result reaches doSetInput(Object, String), which
	// does not use it.
	private String computeDescription(IWorkbenchPart part,
			ISelection selection, String selectedWord,
			IProgressMonitor monitor) {
		
		return "";
	}
		
	// Returns whichever widget internalCreatePartControl created; it is null after disposal.
	@Override
	Control getControl() {
		if (fIsUsingBrowserWidget)
			return fBrowser;
		else
			return fText;
	}	
	
	@Override
	protected void setForeground(Color color) {
		getControl().setForeground(color);
	}

	@Override
	protected void setBackground(Color color) {
		getControl().setBackground(color);
		// Remembered so later pages pass the same background colour to HTMLPrinter's page prolog.
		fBackgroundColorRGB= color.getRGB();
	}	
	
	@Override
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		
		// Ignore selections coming from this view itself.
		if (part.equals(this)) {
			// Without this check, selecting inside the view would trigger a new lookup.
			return;
		}
		
		if(!isLinkingEnabled() ) {
			return;
		}
		// Help is looked up from the part's current selection, not from the selection object
		// passed in.
		computeAndSetInput(part);		
	}

	/**
	 * Computes the input for this view and sets it.
	 */
	@Override
	protected void computeAndSetInput(IWorkbenchPart part) {
		// A null element makes computeAndDoSetInput read the part's selection.
		computeAndDoSetInput(part, null);		
	}
	
	// Exactly one source drives the lookup: an element, when navigating history, or the part's
	// selection. The assertion requires at least one to be non-null.
	private void computeAndDoSetInput(final IWorkbenchPart part, final String element) {
	
		Assert.isLegal(part != null || element != null);
		
		// The count is bumped before any early return, so even a request that ends here makes
		// older pending results stale.
		final int currentCount= ++fComputeCount;
		final ISelection selection;
		
		if (element != null) {
			selection= null;
		} else {
			ISelectionProvider provider= part.getSite().getSelectionProvider();
			if (provider == null) {
				// Parts without a selection provider leave the current page unchanged.
				return;
			}
			
			selection= provider.getSelection();
			if (selection == null || selection.isEmpty()) {
				return;
			}
		}
	
		// Compute in separate thread
		if (fComputeProgressMonitor != null) {
			// Only sets the cancel flag on the older monitor; the older result is actually
			// discarded through the count check.
			fComputeProgressMonitor.setCanceled(true);
		}
		final IProgressMonitor computeProgressMonitor= new NullProgressMonitor();
		fComputeProgressMonitor= computeProgressMonitor;
		Thread thread= new Thread("Info view input computer") { //$NON-NLS-1$
	
			public void run() {
				// Drops the work if a newer request arrived before this thread began running.
				if (currentCount != fComputeCount) {
					return;
				}
				final Object input;
				String newElement = element;
				// A history entry is added only for a non-blank word taken from a selection;
				// navigating with an element reuses the existing entries.
				if(element == null) {
					newElement = findSelectedWLSTElement(part, selection);
					if ( newElement != null && newElement.trim().length() > 0 ) {
						fCurrent = new WLSTCommandBrowserInput(fCurrent, newElement);
						fForthAction.update();
						fBackAction.update();
					}
				}
				// May block for a long time, because the first request on a runtime starts its
				// WLST process.
				input = computeInput(part, selection, newElement, computeProgressMonitor);
				if (input == null)
					return;
				
				final String description= computeDescription(part, selection, newElement, computeProgressMonitor);
				Shell shell= getSite().getShell();
				// Stops if the view's shell or display was disposed while help was being computed.
				if (shell.isDisposed()) {
					return;
				}
				Display display= shell.getDisplay();
				if (display.isDisposed()) {
					return;
				}
	
				display.asyncExec(new Runnable() {
					public void run() {
						// Checked again on the UI thread, because a newer request may have started
						// while this runnable was queued.
						if (fComputeCount == currentCount && !getViewSite().getShell().isDisposed()) {
							doSetInput(input, description);
							fComputeProgressMonitor= null;
						}
					}
				});
			}
		};
		
		// As a daemon, this thread never keeps the JVM alive, and minimum priority keeps it from
		// competing with the UI.
		thread.setDaemon(true);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
	}	
	
	/**
	 * Computes the input for this info-view.
	 * Clients override this method if they want to provide their own implementation.
	 * 
	 * @param part the part that triggered the showing of the info view
	 * @param selection the selection that triggered the showing of the info view
	 * @param element the element which is to be explained
	 * @param monitor a progress monitor
	 * @return the info with respect to the given element or <code>null
	 * </code> if none
	 */
	protected Object computeInput(IWorkbenchPart part, ISelection selection, String element, IProgressMonitor monitor) {
		// Without a widget, the element itself is returned unformatted.
		if (getControl() == null) {
			return element;
		}
		if( element == null ) {
			return null;
		}		

		IEditorPart editor = (IEditorPart)part;
		// With no part, as during history navigation, the active editor is read on the UI thread
		// through syncExec and handed back through a one-element array.
		if(editor == null) {
			final IEditorPart[] result = new IEditorPart[1];
			result[0] = null;
			
			Display.getDefault().syncExec(new Runnable(){
				public void run() {
					result[0]= PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getActiveEditor();
				}
			});			
			editor = result[0];
		}

		// Only file-backed editors give a project whose runtime can be looked up.
		if((editor == null) || !(editor.getEditorInput() instanceof FileEditorInput))
			return null;
		
		FileEditorInput fi = (FileEditorInput)editor.getEditorInput();
		IProject project = fi.getFile().getProject();
		
		// A project with no matching runtime component, or a component without a runtime, gives
		// null, which leaves the current page in place.
		IRuntimeComponent rtComp = WlsRuntimeUtil.getWlsRuntimeComponent(project);
		if(rtComp != null) {
			IRuntime rt = rtComp.getRuntime();
			if(rt == null)
				return null;			
			// A blank element gives null; any other element gets its help page.
			if(element.trim().length() == 0) {
				return null;
			} else if( element.trim().length() > 0 ) {
				return getHelpTextInHtml(rt, element, monitor);
			} else {
				return getDefaultHelpText();
			}
		}
		return null;
	}
	
	// Builds the placeholder page shown at startup and after any failure, styled with the loaded
	// style sheet and remembered background colour.
	private Object getDefaultHelpText() {
		StringBuffer buffer= new StringBuffer();
		HTMLPrinter.insertPageProlog(buffer, 0, null, fBackgroundColorRGB, fgStyleSheet);
		
		HTMLPrinter.addParagraph(buffer, new StringReader("Select a command in WLST source editor to see help information."));
		HTMLPrinter.addSmallHeader(buffer, "Reference:");
		String helpIndex = "<br/><a href=http://download.oracle.com/docs/cd/E12840_01/wls/docs103/config_scripting/reference.html" + ">WLST Command and Variable Reference</a>";
		HTMLPrinter.addParagraph(buffer, new StringReader(helpIndex));
		HTMLPrinter.addPageEpilog(buffer);
		
		return buffer.toString();
	}
	
	// Runs help('element') in the WLST process for the runtime and reshapes its plain-text output
	// into HTML; any exception here or in getWlstHelp returns the default page instead.
	private String getHelpTextInHtml(IRuntime rt, String element, IProgressMonitor monitor) {
		StringBuffer buffer= new StringBuffer();
		String script = "help('" + element +
		"')";
		
		try {
			String helpTextHtml = "";
			try {
				helpTextHtml = getWlstHelp(rt, script);
			} catch (Exception e) {
				return getDefaultHelpText().toString();
			}
			HTMLPrinter.addSmallHeader(buffer, element);
			
			// Splits the output at the first occurrence of each heading; all three must appear at
			// an index above zero, or the whole text is shown in a pre block. If they appear out
			// of order, substring throws and the outer catch returns the default page.
			String[] sections = {"Description:", "Syntax:", "Example:"};
			int n1 = helpTextHtml.indexOf(sections[0]);
			int n2 = helpTextHtml.indexOf(sections[1]);
			int n3 = helpTextHtml.indexOf(sections[2]);
			if(n1 > 0 && n2 > 0 && n3 > 0) {
				//description
				String description = helpTextHtml.substring(n1 + sections[0].length(), n2);
				//replace links "http://host:port/download.....
				
				String[] links = description.split("http://");
				if(links.length > 0) {
					StringBuilder sb = new StringBuilder();
					for(int i = 0; i < links.length; i++) {
						String s = links[i];
						if(i == 0) {
							sb.append(s);
						} else {
							int endOfLink = s.indexOf(' ');
							// A piece with no space, or one starting with a space, is appended as
							// raw text with no link.
							if(endOfLink > 0) {
								String link = s.substring(0, endOfLink);
								if(link.endsWith(".")) {
									link = link.substring(0, link.length() - 1);
								}
								sb.append("<a href=http://"
										+ link + ">" + link
										+ "</a>");
							
								String text = s.substring(endOfLink);
								text = text.replaceAll("NOTE:", "<p/>NOTE:<br/>");
								text = text.replaceAll("Note:", "<p/>Note:<br/>");
								// Dash bullets become list items and blank lines become line
								// breaks, only in text that follows a link.
								text = text.replaceAll("- ", "<li>");
								text = text.replaceAll("\n\n", "<br/>");
								sb.append(text);
							} else {
								sb.append(s);
							}
						}
					}
					HTMLPrinter.addParagraph(buffer, new StringReader(sb.toString().trim()));
					HTMLPrinter.addParagraph(buffer, "<br/>");
					
				} else {
					HTMLPrinter.addParagraph(buffer, new StringReader(description + "".trim()));
				}
				
				//syntax
				HTMLPrinter.addSmallHeader(buffer, sections[1]);
				// The syntax text runs from "Syntax:" up to "Example:" and goes in a pre block to
				// keep its spacing; the example takes everything after "Example:".
				HTMLPrinter.addParagraph(
						buffer, 
						new StringReader(
								"<pre>"
								+ helpTextHtml.substring(n2 + sections[1].length(), n3).trim()
								+ "</pre>"));
				
				//example
				HTMLPrinter.addSmallHeader(buffer, sections[2]);
				HTMLPrinter.addParagraph(
						buffer, 
						new StringReader(
								"<pre>"
								+ helpTextHtml.substring(n3 + sections[2].length()).trim()
								+ "</pre>"));

			} else {
				HTMLPrinter.addParagraph(buffer, new StringReader(
						"<pre>" + helpTextHtml + "</pre>"));
			}
			
			// The prolog is inserted at offset 0 after the body is built so it wraps everything,
			// and the reference footer and epilog follow.
			HTMLPrinter.insertPageProlog(buffer, 0, null, fBackgroundColorRGB, fgStyleSheet);
			HTMLPrinter.addSmallHeader(buffer, "Reference:");
			String helpIndex = "<br/><a href=http://download.oracle.com/docs/cd/E12840_01/wls/docs103/config_scripting/reference.html" + ">WLST Command and Variable Reference</a>";
			HTMLPrinter.addParagraph(buffer, new StringReader(helpIndex));
			HTMLPrinter.addPageEpilog(buffer);
			
			return buffer.toString();
		} catch (Exception e) {
			return getDefaultHelpText().toString();
		}
	}


	// Synchronized, so concurrent lookups never start two processes for one runtime or mix their
	// commands on one process. Any failure is printed and rethrown wrapped in a CoreException.
	private synchronized String getWlstHelp(IRuntime runtime, String helpCmd) throws CoreException {
	try
	{
		//start a WLST in command mode here on first invocation
		StreamsProxy proxy = wlstProcessMap.get(runtime);
		if(proxy == null) {
			// The first command element is the script path, and its parent directory becomes the
			// working directory.
			List<String> cmdArgs = WLSTRunnerUtil.getWlstScriptCmd(RuntimeBridgeUtil.bridge(runtime));
			String[] cmd = new String[cmdArgs.size()];
			cmdArgs.toArray(cmd);
	        File workingDirectory = new File(cmd[0]).getParentFile();
	        Process process = DebugPlugin.exec(cmd, workingDirectory );
		    // The proxy's monitors read the process output, and proxy.write sends text to its
		    // input.
		    proxy= new StreamsProxy(process, "UTF-8"); //$NON-NLS-1$
		    //wait till the WLST prompt is available
		    final boolean[] wlstStarted = new boolean[1];
		    IStreamListener startUpListener = new IStreamListener() {
				public void streamAppended(String text, IStreamMonitor monitor) {
					if(text.contains(WLST_OFFLINE_PROMPT)) {
				  		//set the flag that WLST has started
				  		wlstStarted[0] = true;
				  	}
				}
		    };
		    proxy.getOutputStreamMonitor().addListener(startUpListener);
		    // the prompt may have come before the listener was added
		    wlstStarted[0] = proxy.getOutputStreamMonitor().getContents().contains(WLST_OFFLINE_PROMPT);
			
		    //block till the WLST off-line mode starts
		  	while(!wlstStarted[0]) {
		  		if(!process.isAlive()) {
		  			throw new IOException("WLST exited before its prompt appeared"); //$NON-NLS-1$
		  		}
		  		Thread.sleep(500);
		  	}
		  	// Stored only after the prompt appears, so a failed startup leaves no entry and the
		  	// next call tries again.
		  	wlstProcessMap.put(runtime, proxy);
		  	proxy.getOutputStreamMonitor().removeListener(startUpListener);		    
		  	
		    // also register destroy the JVM events for the Runtime object
		    wlstRtProcMap.put(RuntimeBridgeUtil.bridge(runtime), process);
		    // One lifecycle listener is added for the view; it is removed when the view is
		    // disposed.
		    if (fRuntimeListener == null)
		    ServerCore.addRuntimeLifecycleListener(
		    		fRuntimeListener = new IRuntimeLifecycleListener() {

						public void runtimeAdded(
								org.eclipse.wst.server.core.IRuntime rt) {
						}

						public void runtimeChanged(
								org.eclipse.wst.server.core.IRuntime rt) {
							
						}

						public void runtimeRemoved(
								org.eclipse.wst.server.core.IRuntime rt) {
							// When a runtime is deleted in the workbench, its process is destroyed
							// and dropped from this map.
							if(wlstRtProcMap.keySet().contains(rt)) {
								Process proc = wlstRtProcMap.get(rt);
								proc.destroy();
								wlstRtProcMap.remove(rt);
							}							
						}
		    });
				    
		}
	    
		// StringBuffer because the stream monitor appends from its own thread.
		final StringBuffer ret = new StringBuffer();
		//wait for some marker for the end of the help command
		final boolean[] helpTextEnded = new boolean[1];
		IStreamListener listener = new IStreamListener() {
			public void streamAppended(String text, IStreamMonitor monitor) {
				// The prompt that follows the command's output ends the wait; that chunk is still
				// appended, and the prompt is stripped afterwards.
				if(text.contains(WLST_OFFLINE_PROMPT)) {
					helpTextEnded[0] = true;
				}
				ret.append(text);
			}
		};
		
		//send the help command
		proxy.getOutputStreamMonitor().addListener(listener);
        // The newline submits the command to the interpreter.
        proxy.write(helpCmd+"\n");

        //wait for some marked for the end of the help command
        while (!helpTextEnded[0]) {
        	// Checks every 50 ms until the prompt comes back.
        	Thread.sleep(50);
        }

        proxy.getOutputStreamMonitor().removeListener(listener);
        // Removes every copy of the prompt from the collected output, not just the trailing one.
        String helpText = ret.toString().replace(WLST_OFFLINE_PROMPT, "");        
        return helpText; 
	}
	catch (Exception ioe)
	{
		ioe.printStackTrace();
		// String.valueOf turns a null exception message into the text "null" for the status.
		throw new CoreException(new Status(IStatus.ERROR, ID, String.valueOf(ioe.getMessage()), ioe));
	}
}


	/*
	 * Initializes the style sheet.
	 */
	private static void initStyleSheet() {
		// Runs once per class load, whether or not loading succeeds.
		if (fgStyleSheetLoaded)
			return;
	
		fgStyleSheetLoaded= true;
		fgStyleSheet= loadStyleSheet();
	}
	
	/*
	 * Loads and returns the Javadoc hover style sheet.
	 */
	private static String loadStyleSheet() {
		// Reads the Javadoc view style sheet shipped in the JDT UI bundle; a missing entry gives
		// null and unstyled pages.
		Bundle bundle= Platform.getBundle(JavaPlugin.getPluginId());
		URL styleSheetURL= bundle.getEntry("/JavadocViewStyleSheet.css"); //$NON-NLS-1$
		if (styleSheetURL != null) {
	
			BufferedReader reader= null;
			try {
				reader= new BufferedReader(new InputStreamReader(styleSheetURL.openStream(), StandardCharsets.UTF_8));
				StringBuffer buffer= new StringBuffer(1500);
				String line= reader.readLine();
				while (line != null) {
					buffer.append(line);
					buffer.append('\n');
					line= reader.readLine();
				}
	
				// Rewrites the sheet's top-level font rules to the Javadoc font from the font
				// registry, so pages match the user's font preferences.
				FontData fontData= JFaceResources.getFontRegistry().getFontData("org.eclipse.jdt.ui.javadocfont")[0]; //$NON-NLS-1$
				return HTMLPrinter.convertTopLevelFont(buffer.toString(), fontData);
			} catch (IOException ex) {
				// Logged, and null is returned so pages are built without a style sheet.
				JavaPlugin.log(ex);
			} finally {
				try {
					if (reader != null)
						reader.close();
				} catch (IOException e) {
				}
			}
		}
	
		return null;
	}	
	
	// The description argument is not used; only the input is rendered.
	private void doSetInput(Object input, String description) {
		doSetInput(input);
	}
	
	// Only a PyEdit with a text selection gives an element: non-empty selected text is used as it
	// is, otherwise the identifier around the caret. Any exception is swallowed and gives null.
	protected String findSelectedWLSTElement(IWorkbenchPart part, ISelection selection)
	{
		// Only hover over PyEditors
		try {
			if (part instanceof PyEdit) {
				if(selection instanceof ITextSelection) {

					String text = ((ITextSelection)selection).getText();
					if(text != null && text.length() > 0) {
						return text;
					} else {
						return selectWord(((PyEdit)part).getDocument(), 
								((ITextSelection)selection).getOffset());
					}
				}
			} else if (selection instanceof IStructuredSelection) {
				return null;
			}
		} catch (Exception e) {
		} 
		return null;
	}	
	
	// Scans left from anchor-1 and right from anchor over Java identifier characters. For "print
	// cmo" with anchor 8, the left scan stops at the space (start 5), the right scan reaches the
	// end (end 9), and get(6, 3) returns "cmo". A caret between two non-identifier characters
	// gives an empty string.
	protected String selectWord(IDocument document, int anchor) {

		try {
			int offset = anchor - 1;
			char c;

			while (offset >= 0) {
				c = document.getChar(offset);
				if (!Character.isJavaIdentifierPart(c))
					break;
				--offset;
			}

			int start = offset;

			offset = anchor;
			int length = document.getLength();

			while (offset < length) {
				c = document.getChar(offset);
				if (!Character.isJavaIdentifierPart(c))
					break;
				++offset;
			}

			int end = offset;

			// start points at the character before the word, or -1 at document start, hence start
			// + 1 and the length end - start - 1.
			return document.get(start + 1, end - start - 1);
		} catch (BadLocationException x) {
			// An empty result adds no history entry in computeAndDoSetInput.
			return "";
		}
	}	
	
	/**
	 * Computes the input for this info-view. Clients override this method if they want to compute the
	 * input themselves.
	 * 
	 * @param input the input triggering the showing of the info view
	 * @return the info with respect to the given input or <code>null</code> if none
	 */
	protected Object computeInput(Object input) {
		// Accepts only String input; it looks up the active part and its selection, then delegates
		// with a fresh NullProgressMonitor.
		if (getControl() == null)
			return null;
		if (!(input instanceof String) )
			return null;
		
		
		IWorkbenchPart part = null;
		IWorkbenchWindow window= PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window != null) {
			IWorkbenchPage page= window.getActivePage();
			if (page != null) {
				part= page.getActivePart();
			}
		}
		
		ISelection selection = null;
		if (part != null) {
			IWorkbenchPartSite site= part.getSite();
			if (site != null) {
				ISelectionProvider provider= site.getSelectionProvider();
				if (provider != null) {
					selection= provider.getSelection();
				}
			}
		}
		return computeInput(part, selection, (String)input, new NullProgressMonitor());
	}
	
	protected String getBackgroundColorKey() {
		// Preference key shared with the JDT Javadoc view, so both views use the same background
		// colour.
		return "org.eclipse.jdt.ui.JavadocView.backgroundColor";
	}
	
	protected String getHelpContextId() {
		// No context help is registered for this view.
		return null;
	}
	
	protected void internalDispose() {
		// Clears the widget fields first so a late doSetInput finds no browser.
		fText= null;
		fBrowser= null;
		if (fRuntimeListener != null) {
			ServerCore.removeRuntimeLifecycleListener(fRuntimeListener);
			fRuntimeListener= null;
		}
		// Processes are destroyed through wlstRtProcMap; wlstProcessMap holds the same processes
		// and is only cleared, so a later lookup would start fresh ones.
		for (Process proc : wlstRtProcMap.values()) {
			proc.destroy();
		}
		wlstRtProcMap.clear();
		wlstProcessMap.clear();
	}
			

/**
* Passing the focus request to the viewer's control.
*/
	public void setFocus() {
		// getControl returns null after disposal, so this expects the view to be live.
		getControl().setFocus();
	}
	
	// History entry that holds one command name, used as both its element and its display name; a
	// null name fails the assertion.
	private static final class WLSTCommandBrowserInput extends BrowserInput {

		private final String fInput;

		public WLSTCommandBrowserInput(BrowserInput previous, String inputElement) {
			super(previous);
			Assert.isNotNull(inputElement);
			fInput= inputElement;
		}

		public Object getInputElement() {
			return fInput;
		}

		public String getInputName() {
			return fInput;
		}
	}	
}
