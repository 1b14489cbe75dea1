/*
 * Keeps one web page context per HTML page editor and shares it through a per-file cache, so
 * editors on the same file get the same context. Open, close and activation events arrive through
 * a listener registered when the singleton is created. Save and revert events arrive through one
 * persistence listener added to each editor that gets a context. On open, a cached context is
 * reused, or a new one is built, initialized against the file's EAR project and cached; when the
 * base manager unsets a context, it is removed from the cache. Disposing deregisters the listener
 * and clears the singleton, so the next getInstance builds and registers a fresh manager.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IWebPageContext;
import oracle.eclipse.tools.adf.dtrt.ui.context.manager.ContextManager;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.util.ContextCache;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.view.ui.internal.DTRTViewUIUtil;
import oracle.eclipse.tools.adf.view.util.AMXPageUtil;
import oracle.eclipse.tools.webtier.ui.internal.Activator;
import oracle.eclipse.tools.webtier.ui.internal.IWPEEvent;
import oracle.eclipse.tools.webtier.ui.internal.IWPEOpenCloseListener;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.editors.IWPEPersistenceListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * The manager for the WPE Contexts.
 * 
 */
public class WebPageContextManager extends ContextManager<IWebPageContext>
{

	/**
	 * Reset to null by dispose, so getInstance can create a new manager afterwards.
	 */
	private static WebPageContextManager instance = null;
	
	/**
	 * Returns the single instance of the <code>WebPageContextManager</code>
	 * class.
	 * 
	 * @return the single instance of the <code>WebPageContextManager</code>
	 *         class
	 */
	public synchronized static WebPageContextManager getInstance()
	{
		if (instance == null)
			instance = new WebPageContextManager();
		return instance;
	}

	// listens to WPE open/close
	private WPEOpenCloseListener wpeOpenCloseListener = new WPEOpenCloseListener();
	
	// listens to WPE save and revert
	private WPEPersistenceListener persistenceListener;
	
	/**
	 * An <code>IWPEOpenCloseListener</code> for listening to WPE open/close events
	 *
	 */
	private class WPEOpenCloseListener implements IWPEOpenCloseListener
	{
		
		public void notify(IWPEEvent event)
		{
			// Events without an editor instance, and event types other than the three below, are
			// ignored.
			HTMLEditor wpeEditor = event.getWPEInstance();
			
			if (wpeEditor != null)
			{
				switch(event.getEventType())
				{
					case OPENED:
						partOpened(wpeEditor);
						break;
					case CLOSED:
						partClosed(wpeEditor);
						break;
					case ACTIVATED:
						partActivated(wpeEditor);
						break;
				}
			}
		}

		public void register()
		{
			Activator.getDefault().addWPEOpenCloseListener(this, null);
		}

		public void deregister()
		{
			Activator.getDefault().removeWPEOpenCloseListener(this, null);
		}
	}

	/**
	 * An <code>IWPEPersistenceListener</code> for listening to Save and
	 * Revert events.
	 * 
	 */
	private class WPEPersistenceListener implements IWPEPersistenceListener
	{

		@Override
		public void notify(IPersistenceEvent event)
		{		
			switch(event.getEventType())
			{
				case SAVED:
				case SAVED_AS:
					editorSaved(event.getWPEInstance());
					break;
				// Falls through into default, which only breaks, so each revert is handled once.
				case REVERTED:
					editorReverted(event.getWPEInstance());
				default:
					break;
			}
		}
	}
	
	/**
	 * Creates an WebPageContextManager singleton.
	 */
	private WebPageContextManager()
	{
		wpeOpenCloseListener.register();
	}

	/**
	 * Remove listeners
	 */
	@Override
    public synchronized void dispose()
	{
		if (wpeOpenCloseListener != null)
		{								
			wpeOpenCloseListener.deregister();
			wpeOpenCloseListener = null;
		}

		persistenceListener = null;
		
		instance = null;

		super.dispose();	
	}	
	
	/**
	 * @see oracle.eclipse.tools.adf.dtrt.ui.context.manager.ContextManager#partOpened(org.eclipse.ui.IWorkbenchPart)
	 */
    public void partOpened(IWorkbenchPart part)
	{
		// A part must not already have a context when it is opened.
		assert getContext(part) == null;
		
		if (!(part instanceof HTMLEditor))
		{
			return;
		}
		
		IStructuredModel model = ((HTMLEditor)part).getModel();
		if (model == null)
		{
			return; // not initialised yet
		}
		
		IWebPageContext context = null;
		IFile wpeFile = DTRTUIUtil.getFile(part);
		if (wpeFile != null)
		{
			// Another editor on the same file may already have created the context, and that
			// context is then shared.
			context = (IWebPageContext) ContextCache.getInstance().get(
			        IWebPageContext.class, wpeFile);
			if (context == null)
			{
				context = createContext(wpeFile);				
			}
			if (context != null)
			{
				setContext(part, context);
                // One persistence listener, created on first use, serves every editor that gets a
                // context.
                if (persistenceListener == null)
					persistenceListener = new WPEPersistenceListener();

				((HTMLEditor) part).addPersistenceListener(persistenceListener);
			}
		}
	}

    public IWebPageContext createContext(IFile wpeFile)
	{
		// an AMX page or fragment is no web page: the view page context manager serves it
		if (wpeFile == null || AMXPageUtil.isAmxPageOrFragment(wpeFile))
			return null;

		IWebPageContext ctx = DTRTUtil.createContext(wpeFile, IWebPageContext.class);
		if (ctx == null)
			return null;
		
		try
		{
			// Without an EAR project the context is neither initialized nor cached, and null is
			// returned.
			IProject ear = DTRTUtil.getEARProject(wpeFile);
			if (ear == null)
				return null;
			
			ctx.initialize(ear, wpeFile, new ManagedBeanManager(), null);
			ctx.addListener(getExternalChangeHandler());
			ctx.addListener(getStructureChangeHandler());
			// partOpened looks the file up in the cache first, so this put is expected to find no
			// earlier entry.
			Object old = ContextCache.getInstance().put(wpeFile, ctx);
			assert old == null : wpeFile;
			return ctx;
		} 
		catch (InterruptedException e)
		{
			// keep the interrupt status for the caller; the context is not cached, so it is disposed
			Thread.currentThread().interrupt();
			ctx.dispose();
		}
		catch (Exception e)
		{
			// Other failures are logged and end in a null result, leaving the part without a
			// context.
			DTRTViewUIUtil.log(e);
		}
		return null;
	}
	
	@Override
    protected void contextUnset(IWorkbenchPart part, IWebPageContext context)
	{
		IFile wpeFile = DTRTUIUtil.getFile(part);
		assert wpeFile != null;
		// Drops the shared cache entry for the file, and the assertion checks that it is the same
		// context being unset.
		IOEPEContext ctx = ContextCache.getInstance().remove(
		        IWebPageContext.class, wpeFile);
		assert context == ctx : wpeFile;
	}
}
