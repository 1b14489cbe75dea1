/*
 * Offers a quick fix for markers that flag a facet runtime with an invalid install location.
 * getResolutions returns one resolution tied to the active workbench window's shell, or none when
 * there is no such window. Running the fix loops a directory chooser until
 * WlsRuntimeComponentType.detectVersion recognizes the chosen folder or the user cancels. It then
 * looks up the runtime named by the marker's "runtime" attribute. If the detected version matches
 * the runtime component's version, the folder is saved as the location of the bridged server
 * runtime; otherwise the user sees both versions and is asked a yes/no question.
 */
package oracle.eclipse.tools.weblogic.ui.internal.validation;

import java.io.File;

import oracle.eclipse.tools.common.ui.dialogs.DialogService;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.common.wtp.core.RuntimeBridgeUtil;
import oracle.eclipse.tools.weblogic.WlsRuntimeComponentType;
import oracle.eclipse.tools.weblogic.WlsRuntimeUtil;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.ui.IMarkerResolutionGenerator;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;

public final class InvalidRuntimeLocationMarkerResolutions implements
		IMarkerResolutionGenerator {

	/**
	 * Shared empty array returned when no shell exists, so callers get an empty result rather than
	 * null.
	 */
	private static final IMarkerResolution[] NO_RESOLUTION = new IMarkerResolution[0];

	/**
	 * Marker attribute key whose value is the facet runtime name passed to
	 * RuntimeManager.getRuntime.
	 */
	private static final String ATTR_RUNTIME = "runtime";
	
	public IMarkerResolution[] getResolutions(IMarker marker) {
		// Every dialog the fix opens needs a parent shell, so without an active window no
		// resolution is offered.
		Shell shell = findShell();
		if (shell == null) {
			return NO_RESOLUTION;
		}
		
		return new IMarkerResolution[] { new LocateRuntimeResolution(shell) };
	}
	
	private static final class LocateRuntimeResolution implements IMarkerResolution {

		/**
		 * Parent for the chooser and error dialogs; it is captured when resolutions are generated,
		 * not when the fix runs.
		 */
		private final Shell shell;
		
		public LocateRuntimeResolution(Shell shell) {
			this.shell = shell;
		}
		
		public String getLabel() {
			return Resources.locateRuntimeResolutionLabel;
		}

		public void run(IMarker marker) {
			File wlhome = null;
			IRuntimeComponentVersion locatedVersion = null;
			
			// A null return from open() means the user cancelled, which ends the fix with the
			// runtime untouched.
			while (wlhome == null) {
				DirectoryDialog dialog = new DirectoryDialog(this.shell);
				dialog.setMessage(Resources.locateRuntimeDialogMessage);
				final String location = dialog.open();
				
				if (location == null) {
					return;
				}
				
				wlhome = new File(location);
				locatedVersion = WlsRuntimeComponentType.detectVersion(wlhome);
				
				if (locatedVersion == null) {
					MessageDialog.openError
					(
						this.shell,
						Resources.invalidLocationDialogTitle,
						Resources.invalidLocationMessage
					);
					
					// Resetting to null keeps the loop going so the user can pick another folder
					// after the error.
					wlhome = null;
				}
			}
			
			final IRuntime runtime;
			
			try {
				// A CoreException while reading the attribute or resolving the runtime is logged,
				// and the fix stops without changing anything.
				final String runtimeName = (String) marker.getAttribute( 
						ATTR_RUNTIME );
				runtime = RuntimeManager.getRuntime( runtimeName );
			}
			catch( CoreException e ) {
				LoggingService.logException( "oracle.eclipse.tools.weblogic.ui", e );
				return;
			}
			
			IRuntimeComponent wlscomp 
				= WlsRuntimeUtil.getWlsRuntimeComponent( runtime );		
			
			final IRuntimeComponentVersion expectedVersion 
				= wlscomp.getRuntimeComponentVersion();
			
			// Versions are compared with ==, so this branch runs only when detectVersion yields
			// the same instance the runtime component holds.
			if ( locatedVersion == expectedVersion ) {
				// Proceed just like when adding a new runtime.
				final org.eclipse.wst.server.core.IRuntime r 
					= RuntimeBridgeUtil.bridge( runtime );
				
				// The new location is set on a working copy and saved; a save failure is logged
				// and also shown in an error dialog.
				final IRuntimeWorkingCopy wc = r.createWorkingCopy();
				wc.setLocation( new Path( wlhome.getPath() ) );
				
				try {
					wc.save( true, null );
				}
				catch( CoreException e ) {
					LoggingService.logException( "oracle.eclipse.tools.weblogic.ui", e );
					DialogService.showErrorDialog( e );
				}
			}
			else {
				// Runtime is of a different version.
				String msg = Resources.bind(
					Resources.differentVersionLocatedMessage,
					( (IProject) marker.getResource() ).getName(),
					expectedVersion.getVersionString(),
					locatedVersion.getVersionString()
				);
				
				if( DialogService.showYesNoDialog
				(
					Resources.differentVersionLocatedDialogTitle,
					msg
				) )
				{
					// TODO - use different version wls. See message.
					DialogService.showErrorDialog( "Not implemented yet!" );
				}
			}
		}
		
	}

	private static Shell findShell() {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		// Null when the workbench has no active window.
		return window == null ? null : window.getShell();
	}
	
	/**
	 * NLS fills each public static field from the same-named key in a bundle named after the outer
	 * class.
	 */
	private static final class Resources extends NLS {
		public static String locateRuntimeResolutionLabel;
		public static String locateRuntimeDialogMessage;
		public static String invalidLocationMessage;
		public static String invalidLocationDialogTitle;
		public static String differentVersionLocatedMessage;
		public static String differentVersionLocatedDialogTitle;
		
		static {
			initializeMessages(InvalidRuntimeLocationMarkerResolutions.class.getName(), Resources.class);
		}
		
		/**
		 * Three-argument shortcut for NLS.bind; arg1, arg2 and arg3 replace {0}, {1} and {2}.
		 */
		public static final String bind( final String msg, final String arg1, final String arg2, final String arg3 )
        {
            return NLS.bind( msg, new Object[]{ arg1, arg2, arg3 } );
        }
	}	
}
