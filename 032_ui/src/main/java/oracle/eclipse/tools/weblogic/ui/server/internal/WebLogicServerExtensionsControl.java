/*
 * Shows the extension components that apply to one server runtime's installation, one row each
 * with a checkmark, the name and an install or uninstall link. The constructor builds a heading, a
 * separator and a three-column grid, and loads two shared images that are freed on dispose. After
 * setRuntime, update rebuilds the grid from the handlers that report themselves applicable. A link
 * click first calls checkRunningServers, which may stop servers on this runtime and restart the
 * workbench, then passes control to the handler and rebuilds the rows.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.weblogic.WebLogicServerInstall;
import oracle.eclipse.tools.weblogic.ui.AsyncInstallCallback;
import oracle.eclipse.tools.weblogic.ui.WebLogicServerComponentHandler;
import oracle.eclipse.tools.weblogic.ui.internal.WebLogicServerComponentHandlersExtPoint;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

public final class WebLogicServerExtensionsControl extends Composite
{
	/**
	 * Null until setRuntime is called; the links that reach checkRunningServers exist only if it
	 * was set at the last update.
	 */
	private IRuntime runtime;
	/**
	 * Both images are shared by every row and disposed once, when this control is disposed.
	 */
	private Image checkmarkImage;
	private Image checkmarkOffImage;
	private Composite extensionsComposite;
	
	/**
	 * Only stores the runtime; call update to rebuild the rows for it.
	 */
	public void setRuntime(IRuntime runtime) {
		this.runtime = runtime;
	}

	public WebLogicServerExtensionsControl( final Composite parent )
	{
		super( parent, SWT.NONE );
		
		setLayout
		(
			SwtUtil.glayout( 1, 0, 0 )
		);
		
		// "Extensions" heading
		
		final Label label = new Label( this, SWT.NONE );
		label.setText( Resources.extensionsLabel );
		label.setLayoutData( SwtUtil.gdvindent( SwtUtil.gd(), 15 ) );
		
		// Line
		
		final Label separator = new Label( this, SWT.SEPARATOR | SWT.HORIZONTAL );
		separator.setLayoutData( SwtUtil.gdhfill() );
		
		// Extensions control
		
		this.extensionsComposite = new Composite( this, SWT.NONE );
		this.extensionsComposite.setLayoutData( SwtUtil.gdhfill() );
		// Each row has three columns: status image, extension name, and an action link or blank
		// filler.
		this.extensionsComposite.setLayout( SwtUtil.glspacing( SwtUtil.glayout( 3, 0, 0 ), 2, 5 ) );
		
		// Images
		
		final ImageDescriptor checkmarkImageDescriptor = org.eclipse.sapphire.ui.forms.swt.SwtUtil.createImageDescriptor( WlsUiPlugin.class, "images/checkmark.png" );
		this.checkmarkImage = checkmarkImageDescriptor.createImage();

		final ImageDescriptor checkmarkOffImageDescriptor = org.eclipse.sapphire.ui.forms.swt.SwtUtil.createImageDescriptor( WlsUiPlugin.class, "images/checkmark-off.png" );
		this.checkmarkOffImage = checkmarkOffImageDescriptor.createImage();
		
		addDisposeListener
		(
			new DisposeListener()
			{
				public void widgetDisposed( final DisposeEvent event )
				{
					WebLogicServerExtensionsControl.this.checkmarkImage.dispose();
					WebLogicServerExtensionsControl.this.checkmarkOffImage.dispose();
				}
			}
		);
	}
	
	/**
	 * Disposes the rows without adding the empty-state message or laying out again, so the area
	 * stays blank until the next update.
	 */
	public void clean()
	{
		for( Control child : this.extensionsComposite.getChildren() )
		{
			child.dispose();
		}
	}
	
	public void update()
	{
		// Each update starts from an empty grid, so rows never pile up across calls.
		for( Control child : this.extensionsComposite.getChildren() )
		{
			child.dispose();
		}
		
		boolean extensions = false;
		
		if( runtime != null )
		{
			final WebLogicServerInstall install = WebLogicServerInstall.getWebLogicServerInstall( runtime );
			final List<WebLogicServerComponentHandler> handlers = new ArrayList<WebLogicServerComponentHandler>();
			
			// A missing or invalid install yields no handlers and falls through to the
			// no-extensions message.
			if( install != null && install.isValid() )
			{
				for( WebLogicServerComponentHandler handler : WebLogicServerComponentHandlersExtPoint.getHandlers() )
				{
					if( handler.applicable( install ) )
					{
						handlers.add( handler );
					}
				}
			}
			
			if( ! handlers.isEmpty() )
			{
				for( final WebLogicServerComponentHandler handler : handlers )
				{
					final Label checkmark = new Label( this.extensionsComposite, SWT.NONE );
					checkmark.setLayoutData( SwtUtil.gd() );
					
					final Label extensionNameLabel = new Label( this.extensionsComposite, SWT.NONE );
					extensionNameLabel.setText( handler.getName( install ) );
					extensionNameLabel.setLayoutData( SwtUtil.gd() );
					
					// Every branch below adds exactly three cells, so the grid rows stay aligned.
					if( handler.installed( install ) )
					{
						checkmark.setImage( this.checkmarkImage );
						checkmark.setToolTipText( Resources.installedToolTip );

						final Link action = new Link( this.extensionsComposite, SWT.NONE );
						action.setText( "<A>" + Resources.uninstallActionLabel + "</A>" );
						action.setLayoutData( SwtUtil.gdhindent( SwtUtil.gd(), 15 ) );

						if( handler.uninstallable( install ) )
						{
							action.addSelectionListener
							(
								new SelectionAdapter()
								{
									public void widgetSelected( final SelectionEvent event )
									{
										try
										{
											if( !checkRunningServers() )
											{
												return;
											}
											
											handler.uninstall( install, action.getShell() );
										}
										catch( Exception e )
										{
											WlsUiPlugin.log( e );
										}
										
										// Runs even if the handler threw, so the rows show
										// whatever state was reached; declining the running-server
										// prompt returns earlier and skips it.
										update();
									}
								}
							);
						}
						else
						{
							// A hidden control still takes its grid cell, which keeps the row
							// aligned while offering no action.
							action.setVisible( false );
						}
					}
					else
					{
						checkmark.setImage( this.checkmarkOffImage );
						checkmark.setToolTipText( Resources.notInstalledToolTip );
						
						if( handler.installable( install ) )
						{
							checkmark.setVisible( true );
							extensionNameLabel.setVisible( true );
							
							final Link action = new Link( this.extensionsComposite, SWT.NONE );
							action.setText( "<A>" + Resources.installActionLabel + "</A>" );
							action.setLayoutData( SwtUtil.gdhindent( SwtUtil.gd(), 15 ) );
							
							action.addSelectionListener
							(
								new SelectionAdapter()
								{
									public void widgetSelected( final SelectionEvent event )
									{
										try
										{
											if( !checkRunningServers() )
											{
												return;
											}
											
											handler.install( install, action.getShell(), new AsyncInstallCallback() 
											{
												@Override
												public void done()
												{
													// The callback may arrive after this control is
													// gone, so the rebuild is posted to the UI thread
													// and skipped once the grid is disposed.
													Display.getDefault().asyncExec( new Runnable()
													{
														
														@Override
														public void run()
														{
															if ( !WebLogicServerExtensionsControl.this.extensionsComposite.isDisposed() )
															{															
																update();
															}
														}
														
													} );
												}
											});
										}
										catch( Exception e )
										{
											WlsUiPlugin.log( e );
										}
										
										// Rebuilds right after the install call returns; the
										// callback above rebuilds again when done is called.
										update();
									}
								}
							);
						}
						else
						{
							// An extension that is neither installed nor installable keeps its
							// cells but shows nothing, and the blank label fills the action
							// column.
							checkmark.setVisible( false );
							extensionNameLabel.setVisible( false );
							final Label label = new Label( this.extensionsComposite, SWT.NONE );
							label.setLayoutData( SwtUtil.gdhindent( SwtUtil.gd(), 15 ) );
						}
					}
				}
				
				extensions = true;
			}
		}
		
		if( ! extensions )
		{
			final Label label = new Label( this.extensionsComposite, SWT.NONE );
			label.setText( Resources.noApplicableExtensions );
			// Spans all three columns so the message sits on a row of its own.
			label.setLayoutData( SwtUtil.hspan( SwtUtil.gd(), 3 ) );
		}
		
		// The children were replaced, so every descendant is laid out again.
		layout( true, true );
	}
	
	/**
	 * Returns true when no started or starting server uses this runtime, so the caller may go on.
	 * Otherwise it asks the user: declining returns false, while accepting stops those servers,
	 * closes all editors and asks the workbench to restart.
	 */
	protected boolean checkRunningServers() throws InterruptedException 
	{
		List<IServer> runningServers = new ArrayList<IServer>();
		
		for( IServer server : ServerCore.getServers() )
		{
			// A server with no runtime assigned is skipped.
			if( server.getRuntime() != null && server.getRuntime().getId().equals(runtime.getId()) && ( server.getServerState() == IServer.STATE_STARTED ||server.getServerState() == IServer.STATE_STARTING ))
			{
				runningServers.add( server );
			}
		}
		if (runningServers.size() > 0 )
		{
			boolean ret = MessageDialog.openQuestion( Display.getCurrent().getActiveShell(),
											   Resources.warnRunningServerDlgTitle,
											   Resources.warnRunningServerMessage );
			
			if ( !ret )
			{
				return false;
			}
			else
			{				
				// Starts at the number of servers to stop; each stop listener takes one off.
				final AtomicInteger pendingStops = new AtomicInteger( runningServers.size() );
				
				IRunnableWithProgress op = new IRunnableWithProgress()
				{
					public void run( final IProgressMonitor monitor )
					{
						monitor.beginTask( "Stopping WebLogic server", 100 * runningServers.size());
											
						for ( IServer server : runningServers )
						{
							// A non-forced stop whose completion is reported only through the
							// listener.
							server.stop( false, new IServer.IOperationListener()
							{
								@Override
								public void done( IStatus result)
								{																	
									// One counter is shared by all servers, so the wait ends once
									// every stop operation reports, successful or not.
									pendingStops.decrementAndGet();
								}
							});
							monitor.worked(10);
						}
						monitor.worked(50);
						
						// keep the UI responsive until every stop operation reports completion
						while( pendingStops.get() > 0 )
						{
							Display.getDefault().readAndDispatch();
						}
																			
					}		
				};
				try
				{
					// Runs on the UI thread (not forked) and cannot be cancelled; a failure inside
					// the operation is ignored, and the editors are still closed.
					new ProgressMonitorDialog(Display.getDefault().getActiveShell()).run(false, false, op);
				}
				catch ( InvocationTargetException e1 )
				{
					// no op
				}
				
				// The true argument asks the user to save dirty editors; the result is not
				// checked.
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().closeAllEditors( true );
				// Unless the restart is vetoed, the caller's install or uninstall does not run.
				return !PlatformUI.getWorkbench().restart();
			}
		}
		return true;
	}
	
	/**
	 * The message fields are filled from the properties bundle named after the control's class
	 * name.
	 */
	private static final class Resources extends NLS
	{
		public static String extensionsLabel;
		
		public static String noApplicableExtensions;
		
		public static String installActionLabel;
		public static String uninstallActionLabel;
		
		public static String installedToolTip;
		public static String notInstalledToolTip;
		public static String warnRunningServerDlgTitle;
		public static String warnRunningServerMessage;
		
		static
		{
			initializeMessages( WebLogicServerExtensionsControl.class.getName(), Resources.class );
		}
	}
	
}
