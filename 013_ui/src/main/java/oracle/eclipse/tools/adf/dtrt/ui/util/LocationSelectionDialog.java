package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DTRTViewer.IViewerAction;
import oracle.eclipse.tools.adf.dtrt.ui.viewer.DescribableViewer2;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.DescribablePath;
import oracle.eclipse.tools.adf.dtrt.util.DescribableResource;
import oracle.eclipse.tools.adf.dtrt.util.IDescribable;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.ui.dialogs.WorkspaceResourceDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Dialog for picking locations within the dialog's content area.  Supports picking  
 * resources from the Eclipse workspace and file system locations from anywhere
 * in the file system.  The configured location types determine which location controls are visible.  
 * This dialog relies on the {@link DTRTViewer} framework to display the selected resources and 
 * supports the browse and clear actions of {@link DTRTViewer}.
 * <p>The dialog invokes the following dialogs:
 * <ul><li><code>DTRTResourceSelectionDialog</code>: file selection from the workspace (workspace file and application project file)</li>
 * <li><code>WorkspaceResourceDialog.openFolderSelection</code>: folder selection from workspace (workspace container)</li>
 * <li><code>FileDialog</code>: SWT file picker dialog (external file)</li>
 * <li><code>DirectoryDialog</code>: SWT directory picker dialog (external folder)</li></ul>
 */
public class LocationSelectionDialog  extends TitleAreaDialog {
	/**
	 * Bundled dialog configuration options
	 */
	public static final class Options {
		private LocationType[] locationTypes = 
				LocationType.values();
		private String[] fileExtensions;
		private String title = Messages.locationPickerDialogTitle;
		private String message = Messages.locationPickerDialogMessage;
		private Object[] initialLocations = new Object[LocationType.values().length];
		private IProject associatedProject;

		/**
		 * Set the location types / controls to display in the dialog.
		 * The controls are displayed in the order of the given location types.  
		 * <p>This controls the visibility of controls in the dialog.  For instance, if this preference is set to 
		 * <code>{@link LocationType#EXTERNAL_FILE}, {@link LocationType#EXTERNAL_FOLDER}</code>, 
		 * only the <b>external file and directory</b> picker controls will be presented.
		 * <p><strong>Default value:</strong> all location type controls are visible
		 * @param locationTypes list of location types (duplicates and <code>null</code> entries are ignored)
		 */
		public void setLocationTypes(LocationType... locationTypes) {
			this.locationTypes = locationTypes;
		}

		/**
		 * Get a copy of the configured location types for the dialog.
		 * @return location types or <code>null</code> if not set
		 */
		public LocationType[] getLocationTypes() {
			if(locationTypes != null) {
				LocationType[] ret = new LocationType[locationTypes.length];
				System.arraycopy(locationTypes, 0, ret, 0, locationTypes.length);
				return ret;
			} 
			return null;
		}

		/**
		 * Set the dialog's preferred window title.
		 * <p>The value is used as the dialog's shell text and as the title of the {@link TitleAreaDialog}'s title area
		 * <p><strong>Default value:</strong> {@link Messages#locationPickerDialogTitle}
		 * @param title title to set or <code>null</code> (or blank) for no title
		 */
		public void setTitle(String title) {
			// Blank titles count as no title, so getTitle() returns only null or non-blank text.
			this.title = title == null || title.trim().isEmpty() ? null : title;
		}

		/**
		 * Get the configured window title for the dialog.
		 * @return dialog title or <code>null</code> if no title is preferred
		 */
		public String getTitle() {
			return title;
		}

		/**
		 * Set a message that will be displayed in the dialog's {@link TitleAreaDialog}'s title area.
		 * <p><strong>Default value:</strong> {@link Messages#locationPickerDialogMessage}
		 * @param message message to set or <code>null</code> (or blank) if you don't wish to display a message
		 */
		public void setMessage(String message) {
			this.message = message == null || message.trim().isEmpty() ? null : message;
		}

		/**
		 * Get the configured message for the dialog
		 * <p>The value is used in the dialog's title area.
		 * @return dialog's message or <code>null</code> if no message is preferred
		 */
		public String getMessage() {
			return message;
		}

		/**
		 * Set the file extensions to filter against.
		 * <p>The value is used to filter the files for the workspace file, application project file and
		 * external file locations.
		 * <p>When this value is not specified, no extensions are filtered.
		 * @param fileExtensions file extensions to allow (without leading <code>'.'</code>)
		 */
		public void setFileExtensions(String... fileExtensions) {
			this.fileExtensions = fileExtensions;
		}

		/**
		 * Get a copy of the allowed file extensions to filter against.
		 * @return file extensions to allow or <code>null</code> if not set
		 */
		public String[] getFileExtensions() {
			if(fileExtensions != null) {
				String[] ret = new String[fileExtensions.length];
				System.arraycopy(fileExtensions, 0, ret, 0, fileExtensions.length);
				return ret;
			}
			return null;
		}

		/**
		 * Get the Eclipse project associated with this dialog.
		 * @return associated project or <code>null</code> if the dialog isn't associated with a project
		 */
		public IProject getAssociatedProject() {
			return associatedProject;
		}

		/**
		 * Set the Eclipse project associated with this dialog.
		 * <p>Application project files are restricted to this project and the projects it references.
		 * @param associatedProject the associated project
		 */
		public void setAssociatedProject(IProject associatedProject) {
			this.associatedProject = associatedProject;
		}

		/**
		 * Set the initial workspace file to present in the dialog
		 * @param value initial workspace file (can be <code>null</code>)
		 * @see #getWorkspaceFile()
		 */
		public void setWorkspaceFile(IFile value) {
			set(initialLocations, LocationType.WORKSPACE_FILE, value);
		}

		/**
		 * Get the initial workspace file
		 * @return initial workspace file (can be <code>null</code>)
		 * @see #setWorkspaceFile(IFile)
		 */
		public IFile getWorkspaceFile() {
			return (IFile) get(initialLocations, LocationType.WORKSPACE_FILE);
		}

		/**
		 * Set the initial workspace container to present in the dialog (the workspace root is ignored)
		 * @param value initial workspace container (can be <code>null</code>)
		 * @see #getWorkspaceContainer()
		 */
		public void setWorkspaceContainer(IContainer value) {
			// The workspace root is silently ignored, leaving any earlier value in place.
			if(!(value instanceof IWorkspaceRoot)) {
				set(initialLocations, LocationType.WORKSPACE_CONTAINER, value);
			}
		}

		/**
		 * Get the initial workspace container
		 * @return initial workspace container (can be <code>null</code>)
		 * @see #setWorkspaceContainer(IContainer)
		 */
		public IContainer getWorkspaceContainer() {
			return (IContainer) get(initialLocations, LocationType.WORKSPACE_CONTAINER);
		}

		/**
		 * Set the initial external file location to present in the dialog
		 * <p>The value is ignored if it isn't a regular file.
		 * @param value initial external file location (can be <code>null</code>)
		 * @see #getExternalFile()
		 */
		public void setExternalFile(Path value) {
			// Non-null paths that are not regular files, including missing ones, are ignored and
			// leave the earlier value in place.
			if(value == null || Files.isRegularFile(value)) { 
				set(initialLocations, LocationType.EXTERNAL_FILE, value);
			}
		}

		/**
		 * Get the initial external file location
		 * @return initial external file location (can be <code>null</code>)
		 * @see #setExternalFile(Path)
		 */
		public Path getExternalFile() {
			return (Path) get(initialLocations, LocationType.EXTERNAL_FILE);
		}

		/**
		 * Set the initial external folder location to present in the dialog
		 * <p>The value is ignored if it isn't a directory.
		 * @param value initial external folder location (can be <code>null</code>)
		 * @see #getExternalFolder()
		 */
		public void setExternalFolder(Path value) {
			// Non-null paths that are not directories are ignored and leave the earlier value in
			// place.
			if(value == null || Files.isDirectory(value)) { 
				set(initialLocations, LocationType.EXTERNAL_FOLDER, value);
			}
		}

		/**
		 * Get the initial external folder location
		 * @return initial external folder location (can be <code>null</code>)
		 * @see #setExternalFolder(Path)
		 */
		public Path getExternalFolder() {
			return (Path) get(initialLocations, LocationType.EXTERNAL_FOLDER);
		}

		/**
		 * Set the initial application project file location to present in the dialog
		 * @param value initial application project file location (can be <code>null</code>)
		 * @see #getApplicationProjectFile()
		 */
		public void setApplicationProjectFile(IFile value) {
			set(initialLocations, LocationType.APPLICATION_PROJECT_FILE, value);
		}

		/**
		 * Get the initial application project file location
		 * @return initial application project file location (can be <code>null</code>)
		 * @see #setApplicationProjectFile(IFile)
		 */
		public IFile getApplicationProjectFile() {
			return (IFile) get(initialLocations, LocationType.APPLICATION_PROJECT_FILE);
		}

		/**
		 * Returns the live array, so callers in this class see and can change the stored initial
		 * values.
		 */
		Object[] getInitialLocations() {
			return initialLocations;
		}

	}

	/**
	 * Utility method for setting the options' location information based on the given URI.
	 * Supports workspace files and folders and external <code>file</code> URIs.
	 * @param options options to set (ignored if <code>null</code>)
	 * @param initialURI initial location URI (ignored if <code>null</code>)
	 */
	public static void setInitialLocation(
			Options options, URI initialURI) {
		if(options != null && initialURI != null) {

			IResource resource = DTRTUtil.toResource(initialURI);

			// A workspace file is used as the initial value of both workspace file types; a folder
			// only for the container type.
			if(resource instanceof IFile) { 
				options.setWorkspaceFile((IFile) resource);
				options.setApplicationProjectFile((IFile) resource);
			} else if(resource instanceof IFolder) {
				options.setWorkspaceContainer((IFolder) resource);
			} else if("file".equalsIgnoreCase(initialURI.getScheme())) {
				try {
					// The File constructor throws for a file URI it cannot map, such as one with
					// an authority or a query; such URIs are ignored.
					File file = new File(initialURI);

					// A path that does not exist takes the file branch, where setExternalFile()
					// drops it because it is not a regular file.
					if(file.isDirectory()) {
						options.setExternalFolder(file.toPath());
					} else {
						options.setExternalFile(file.toPath());
					}
				} catch(Exception e) {
					// not a usable file URI, no initial location is set
				}
			}
		}
	}

	/**
	 * Get the location URI of the specific location type
	 * @param dialog opened dialog with prior selected information (can be <code>null</code>)
	 * @param locationType location type to query (can be <code>null</code>)
	 * @return selected location URI (can be <code>null</code>)
	 */
	public static URI toLocationURI(LocationSelectionDialog dialog, LocationType locationType) {
		if(dialog != null && locationType != null)  {

			switch(locationType) { 
			case WORKSPACE_FILE:
				return DTRTUtil.toPlatformResourceURI(dialog.getWorkspaceFile());
			case WORKSPACE_CONTAINER:
				return DTRTUtil.toPlatformResourceURI(dialog.getWorkspaceContainer());
			case APPLICATION_PROJECT_FILE:
				return DTRTUtil.toPlatformResourceURI(dialog.getApplicationProjectFile());
			case EXTERNAL_FILE:
				// The external types return null when no external location was chosen; the
				// workspace types pass null on to
				// DTRTUtil.
				return dialog.getExternalFile() == null ? null : dialog.getExternalFile().toUri();
			case EXTERNAL_FOLDER:
				return dialog.getExternalFolder() == null ? null : dialog.getExternalFolder().toUri();

			}
		}
		return null;
	}

	private static <T> T get(T[] array, LocationType locationType) {
		// Arrays are indexed by ordinal, so each array has LocationType.values().length slots and
		// reordering the constants reorders every array.
		return locationType == null ? null : array[locationType.ordinal()];
	}

	private static <T> void set(T[] array, LocationType locationType, T value) {
		// Unlike get(), a null location type throws here.
		array[locationType.ordinal()] = value;
	}

	private Options dialogOptions;
	private Set<LocationType> locationTypes;

	private FormToolkit toolkit;
	private LocationType selectedLocationType;

	// indexed by location type ordinal
	private DescribableViewer2[] locationViewers = new DescribableViewer2[LocationType.values().length];
	private Button[] locationButtons = new Button[LocationType.values().length];
	private Object[] locations = new Object[LocationType.values().length];

	private ILocationSelectionDialogValidator validator;

	public LocationSelectionDialog(Shell parent) {
		this(parent, null);
	}

	public LocationSelectionDialog(Shell parent, Options options) {
		super(parent);
		dialogOptions = options == null ? (options = new Options()) : options;
		// A null options argument is replaced by a fresh default Options, so dialogOptions is
		// never null before close(). Setting the location types to null on the options makes this
		// line throw.
		LocationType[] locationTypes = Objects.requireNonNull(options.getLocationTypes(), "locationTypes cannot be null");

		if(locationTypes.length == 0) {
			throw new IllegalArgumentException("locationTypes cannot be empty");
		}

		// LinkedHashSet keeps the caller's order for the controls and drops duplicates, so
		// WORKSPACE_FILE, WORKSPACE_FILE, EXTERNAL_FILE gives two controls.
		this.locationTypes = new LinkedHashSet<>(locationTypes.length);

		for(int i = 0; i < locationTypes.length; i++) {
			if(locationTypes[i] != null) {
				this.locationTypes.add(locationTypes[i]);
			}
		}

		// An array of only null entries passes the length check above but leaves the set empty, so
		// it is rejected here too.
		if(this.locationTypes.isEmpty()) {
			throw new IllegalArgumentException("locationTypes cannot be empty");
		}
	}

	@Override
	public boolean close() {
		if(toolkit != null) {
			toolkit.dispose();
			toolkit = null;
		}

		dialogOptions = null;
		locationViewers = null;
		locationButtons = null;
		validator = null;
		return super.close();
	}

	/**
	 * Force closing of the dialog and sets the return code to be 
	 * {@link IDialogConstants#CANCEL_ID}.
	 */
	public void forceClose() {
		// Sets the cancel code before closing, so callers reading the return code see CANCEL.
		setReturnCode(CANCEL);
		close();
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	/**
	 * Get the selected location type
	 * @return matching location type (<code>null</code> if no valid location is selected)
	 */
	public LocationType getSelectedLocationType() {
		return selectedLocationType;
	}

	/**
	 * Get the Eclipse workspace file (workspace resource)
	 * @return workspace file (can be <code>null</code>)
	 */
	public IFile getWorkspaceFile() {
		return (IFile) get(locations, LocationType.WORKSPACE_FILE);
	}

	/**
	 * Get the Eclipse workspace container (workspace resource)
	 * @return workspace container (can be <code>null</code>)
	 */
	public IContainer getWorkspaceContainer() {
		Object location = get(locations, LocationType.WORKSPACE_CONTAINER);
		return location instanceof IContainer ? (IContainer) location : null;
	}

	/**
	 * Get the external file
	 * @return external file (can be <code>null</code>)
	 */
	public Path getExternalFile() {
		return (Path) get(locations, LocationType.EXTERNAL_FILE);
	}

	/**
	 * Get the external folder
	 * @return external folder (can be <code>null</code>)
	 */
	public Path getExternalFolder() {
		return (Path) get(locations, LocationType.EXTERNAL_FOLDER);
	}

	/**
	 * Get the application project file (workspace resource)
	 * @return application file (can be <code>null</code>)
	 */
	public IFile getApplicationProjectFile() {
		Object location = get(locations, LocationType.APPLICATION_PROJECT_FILE);
		return location instanceof IFile ? (IFile) location : null;
	}

	@Override
	public void setShellStyle(int newShellStyle) {
		super.setShellStyle(newShellStyle);
	}

	@Override
	public int getShellStyle() {
		return super.getShellStyle();
	}

	/**
	 * Sets the location validator that is invoked when a location is selected.
	 * <p>If a location is invalid, the error message is displayed in the dialog and
	 * the OK button is disabled until a valid location is specified.
	 * @param validator the validator to set
	 */
	public void setValidator(ILocationSelectionDialogValidator validator) {
		this.validator = validator;
	}

	/**
	 * Get the validator in use
	 * @return the validator in use (can be <code>null</code>)
	 */
	public ILocationSelectionDialogValidator getValidator() {
		return validator;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);

		if(dialogOptions.getTitle() != null) {
			newShell.setText(dialogOptions.getTitle());
		}

		// Each location control adds 60 pixels to a 160 pixel base, so three types give 550 x 340
		// and the minimum height equals the initial height.
		int height = 160 + (60 * locationTypes.size());
		newShell.setSize(550, height);
		newShell.setMinimumSize(350, height);
	}

	@Override
	protected Control createContents(Composite parent) {
		Control control = super.createContents(parent);
		// No location is selected while the dialog is built, so OK starts disabled; the initial
		// locations alone never enable it.
		getButton(IDialogConstants.OK_ID).setEnabled(hasSelectedLocation());
		if(!DTRTUtil.isEmpty(dialogOptions.getMessage())) dialogOptions.setMessage(dialogOptions.getMessage());
		return control;

	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite areaComposite = (Composite) super.createDialogArea(parent);

		if(dialogOptions.getTitle() != null) {
			setTitle(dialogOptions.getTitle());
		}

		if(dialogOptions.getMessage() != null) {
			setMessage(dialogOptions.getMessage());
		}

		Composite composite = new Composite(areaComposite, SWT.NONE);
		GridLayoutFactory.swtDefaults().applyTo(composite);
		DTRTUIUtil.applyGrabAllGridData(composite);

		toolkit = DialogColors.createDialogToolkit(parent.getDisplay());

		DescribableViewer2.DescribableViewerCreationOptions options = new DescribableViewer2.DescribableViewerCreationOptions();
		options.setActions(DTRTViewer.ACTION_BROWSE, DTRTViewer.ACTION_CLEAR);

		DTRTViewer.IViewerListener viewerlistener = new DTRTViewer.ViewerAdapter() {
			@Override
			public void handleAction(
					DTRTViewer viewer,
					IViewerAction action) {

				// Viewers and radio buttons carry their LocationType under the "LocationType" data
				// key; handlers depend on that key being set at creation.
				LocationType locationType = (LocationType) viewer.getData("LocationType");
				LocationSelectionDialog.this.handleAction(locationType, viewer, action);
			}		
		};

		SelectionListener radioListener = new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				Button button = (Button) e.widget;
				// Radio buttons also fire widgetSelected when deselected; only the newly selected
				// one is validated.
				if(button.getSelection()) {
					handleSelection((LocationType) button.getData("LocationType"));
				}
			}

		};

		boolean firstLocation = true;
		Boolean firstInitializedLocation = null;

		// Controls are created in the configured order, and every shown type records its initial
		// location in locations, including a project given for APPLICATION_PROJECT_FILE, which has
		// no viewer input.
		for(LocationType locationType : locationTypes) {

			// create viewer
			DescribableViewer2 viewer = new DescribableViewer2();
			viewer.setData("LocationType", locationType);
			viewer.addListener(viewerlistener);

			Object object = get(dialogOptions.getInitialLocations(), locationType);

			// load resource (if applicable)
			if(object instanceof IResource || object instanceof Path) {

				// a project is not displayed as the initial application project file,
				// it is still kept as the location
				if(!LocationType.APPLICATION_PROJECT_FILE.equals(locationType) || 
						!(object instanceof IProject)) {

					viewer.setInput(toDescribable(object));

					// Tracks the first type with a shown initial value; it becomes false once its
					// radio button is checked, so only one radio starts selected. Checking it does
					// not run validation.
					if(firstInitializedLocation == null) {
						firstInitializedLocation = true;
					}
				}
			}

			set(locations, locationType, object);

			// radio button (or label for a single location type) followed by the viewer
			Button selectionButton;

			// A single location type gets a plain label instead of a radio button, and its
			// locationButtons entry stays null.
			if(locationTypes.size() > 1) {
				selectionButton = new Button(composite, SWT.RADIO);
				selectionButton.setData("LocationType", locationType);
				selectionButton.setText(locationType.getLabel());
				selectionButton.addSelectionListener(radioListener);

				// Every radio button after the first is indented 10 pixels to separate it from the
				// viewer above.
				if(!firstLocation) {
					GridData data = new GridData();
					data.verticalIndent = 10;
					selectionButton.setLayoutData(data);
				}

			} else {
				Label label = new Label(composite, SWT.NONE);
				label.setText(locationType.getLabel());
				selectionButton = null;
			}

			DTRTUIUtil.applyGrabHorizontallyGridData(
					viewer.createControl(toolkit, composite, options));

			set(locationViewers, locationType, viewer);
			set(locationButtons, locationType, selectionButton);

			// select the radio button of the first initialized location
			if(selectionButton != null && Boolean.TRUE.equals(firstInitializedLocation)) {
				selectionButton.setSelection(true);
				firstInitializedLocation = false;
			}

			if(firstLocation) {
				firstLocation = false;
			}
		}

		return composite;
	}

	private void handleSelection(LocationType locationType) {
		validateLocation(locationType);
	}

	private void handleAction(LocationType locationType, DTRTViewer viewer, IViewerAction action) {
		// Clearing removes both the stored location and the viewer input, then revalidates, which
		// leaves nothing selected.
		if(action == DTRTViewer.ACTION_CLEAR) {
			set(locations, locationType, null);
			viewer.setInput(null);
			handleLocation(locationType);
		} else if(action == DTRTViewer.ACTION_BROWSE) {

			switch(locationType) {
			case WORKSPACE_FILE: {
				IFile file = (IFile) get(locations, locationType);
				// The current file is passed as an invalid file, so it cannot be picked again from
				// the list.
				IFile[] files = file != null ? new IFile[] { file } : null;

				DTRTResourceSelectionDialog dialog = new DTRTResourceSelectionDialog(
						getShell(), 
						ResourcesPlugin.getWorkspace().getRoot(),
						IResource.FILE) {

					@Override
					protected boolean doSelect(IResource resource) {

						// A null or empty extension list accepts every file; otherwise the
						// resource's extension must match one entry exactly.
						if(dialogOptions.getFileExtensions() != null &&
								dialogOptions.getFileExtensions().length != 0 && 
								DTRTUtil.indexOf(dialogOptions.getFileExtensions(), resource.getFileExtension()) < 0) {
							return false;
						}

						return true;
					};
				};

				dialog.setInvalidFiles(files);

				if(dialogOptions.getFileExtensions() != null && dialogOptions.getFileExtensions().length > 0) {
					// With an extension filter the pattern "*" lists every matching file without
					// the user typing a pattern first.
					dialog.setPattern("*");
				}

				if(dialogOptions.getTitle() != null) {
					dialog.setTitle(dialogOptions.getTitle());
				}

				if(dialogOptions.getMessage() != null) {
					dialog.setMessage(dialogOptions.getMessage());
				}

				dialog.setAllowUserToToggleDerived(false);

				if(dialog.open() == Window.OK) {
					Object[] result = dialog.getResult();

					// Only a single IFile result is accepted; anything else leaves the location
					// unchanged.
					if(result != null && result.length == 1 && result[0] instanceof IFile) {
						file = (IFile) result[0];
						set(locations, locationType, file);
						viewer.setInput(toDescribable(file));
						handleLocation(locationType);
					}
				}
				break;
			}

			case WORKSPACE_CONTAINER: {
				IContainer container = (IContainer) get(locations, locationType);
				IContainer[] containers = container != null ? new IContainer[] { container } : null;
				containers = WorkspaceResourceDialog.openFolderSelection(
						getShell(), 
						dialogOptions.getTitle(), 
						dialogOptions.getMessage(), 
						false, 
						containers, 
						null); 

				if(containers != null && containers.length > 0) {
					container = containers[0];
					// The workspace root is not a usable container, so choosing it is ignored like
					// a cancel.
					if(!(container instanceof IWorkspaceRoot)) { // exclude the top-level selection 
						set(locations, locationType, container);
						viewer.setInput(toDescribable(container));
						handleLocation(locationType);
					}
				}
				break;
			}

			case APPLICATION_PROJECT_FILE: {
				IFile file = (IFile) get(locations, locationType);
				IFile[] files = file != null ? new IFile[] { file } : null;
				IProject assemblyProject = dialogOptions.getAssociatedProject();
				final Collection<? extends IProject> projects = DTRTApplicationUtil.getAssemblyReferencedProjects(assemblyProject);

				DTRTResourceSelectionDialog dialog = new DTRTResourceSelectionDialog(
						getShell(), 
						ResourcesPlugin.getWorkspace().getRoot(),
						IResource.FILE) {

					@Override
					protected boolean doSelect(IResource resource) {

						// A file qualifies only if it passes the extension filter and lies in the
						// associated project or one of the projects returned for it.
						boolean value = 
								(dialogOptions.getFileExtensions() == null ||
								 dialogOptions.getFileExtensions().length == 0 || 
								 DTRTUtil.indexOf(dialogOptions.getFileExtensions(), resource.getFileExtension()) >= 0) &&
								(
								 projects.contains(resource.getProject()) ||
								  resource.getProject().equals(assemblyProject)
								);
						return value;
					};
				};

				dialog.setInvalidFiles(files);

				if(dialogOptions.getFileExtensions() != null && dialogOptions.getFileExtensions().length > 0) {
					dialog.setPattern("*");
				}

				if(dialogOptions.getTitle() != null) {
					dialog.setTitle(dialogOptions.getTitle());
				}

				if(dialogOptions.getMessage() != null) {
					dialog.setMessage(dialogOptions.getMessage());
				}

				dialog.setAllowUserToToggleDerived(false);

				if(dialog.open() == Window.OK) {
					Object[] result = dialog.getResult();

					if(result != null && result.length == 1 && result[0] instanceof IFile) {
						file = (IFile) result[0];
						set(locations, locationType, file);
						viewer.setInput(toDescribable(file));
						handleLocation(locationType);
					}	
				}
				break;
			}

			case EXTERNAL_FILE: {

				FileDialog dialog = new FileDialog(getShell(), SWT.OPEN);

				if(dialogOptions.getTitle() != null) {
					dialog.setText(dialogOptions.getTitle());
				}

				Path path = (Path) get(locations, locationType);

				if(path != null) {
					// The file dialog opens in the current file's directory with its name
					// prefilled.
					dialog.setFilterPath(path.getParent().toString());
					dialog.setFileName(path.getFileName().toString());
				}

				if(dialogOptions.getFileExtensions() != null && dialogOptions.getFileExtensions().length > 0) {
					// Several extensions give a combined first filter then one per extension, with
					// duplicates dropped; "xml", "xsd", "xml" gives "*.xml;*.xsd", "*.xml",
					// "*.xsd".
					if(dialogOptions.getFileExtensions().length != 1) {
						// first filter combines all extensions, followed by one filter per extension
						StringBuilder sb = new StringBuilder();
						Set<String> set = new LinkedHashSet<>(dialogOptions.getFileExtensions().length+1);

						for(String fileExtension : dialogOptions.getFileExtensions()) {
							String filePattern = "*." + fileExtension;
							if(set.add(filePattern)) {
								sb.append(';').append(filePattern);
							}
						}

						String[] filePatterns = new String[set.size() + 1];
						// substring(1) removes the leading ';' added before the first pattern.
						filePatterns[0] = sb.substring(1);
						System.arraycopy(set.toArray(new String[set.size()]), 0, filePatterns, 1, set.size());
						dialog.setFilterExtensions(filePatterns);
					} else {
						dialog.setFilterExtensions(new String[] { "*." + dialogOptions.getFileExtensions()[0] });
					}
				}

				// A null result means the user cancelled and the location stays as it was.
				String file = dialog.open();

				if(file != null) {
					path = Paths.get(file);
					set(locations, locationType, path);
					viewer.setInput(toDescribable(path));
					handleLocation(locationType);
				}
				break;
			}

			case EXTERNAL_FOLDER: {

				DirectoryDialog dialog = new DirectoryDialog(getShell());

				if(dialogOptions.getTitle() != null) {
					dialog.setText(dialogOptions.getTitle());
				}

				if(dialogOptions.getMessage() != null) {
					dialog.setMessage(dialogOptions.getMessage());
				}

				Path path = (Path) get(locations, locationType);

				if(path != null) {
					dialog.setFilterPath(path.toString());
				}

				String directory = dialog.open();

				if(directory != null) {
					path = Paths.get(directory);
					set(locations, locationType, path);
					viewer.setInput(toDescribable(path));
					handleLocation(locationType);
				}
				break;
			}

			}
		}
	}

	private void handleLocation(LocationType locationType) {
		Button button = get(locationButtons, locationType);

		// Radio buttons exist only when more than one location type is shown. Browsing or clearing
		// in a viewer whose radio is not selected moves the selection to it by hand, because
		// setSelection() fires no selection event and SWT does not deselect the others on a
		// programmatic change.
		if(button != null && 
				!button.getSelection()) {

			for(Button b : locationButtons) {
				if(b != null && b != button) {
					b.setSelection(false);
				}
			}

			button.setSelection(true);
		}

		validateLocation(locationType);
	}

	private boolean hasSelectedLocation() {

		// Both a chosen type and a non-null location for it are needed. Clearing the selected
		// viewer therefore disables OK.
		if(selectedLocationType == null ||
				get(locations, selectedLocationType) == null) {
			return false;
		}

		return true;
	}

	private void validateLocation(LocationType locationType) {
		resetDialogMessages();

		String errorMessage = null;
		Object location = get(locations, locationType);

		// only a location that differs from the initial location can be selected 
		if(location == null || location.equals(get(dialogOptions.getInitialLocations(), locationType))) {
			// Clearing locationType makes selectedLocationType null below, which
			// hasSelectedLocation() treats as nothing selected.
			locationType = null;
		} else {
			if(getValidator() != null) {
				IStatus status = getValidator().validate(this, locationType);

				if(status != null) {
					if(status.getSeverity() == IStatus.ERROR) {
						// Only the leaf status message is shown. An ERROR status also clears the
						// selection, which disables OK.
						errorMessage = DTRTUtil.getLeafStatus(status).getMessage();
						locationType = null;
					} else {
						IStatus leafStatus = DTRTUtil.getLeafStatus(status);
						// Warnings and infos replace the title-area message set by
						// resetDialogMessages(). An OK leaf status keeps the configured message.
						if(!leafStatus.isOK()) {
							setMessage(leafStatus.getMessage(), leafStatus.getSeverity());
						}
					}
				}
			}
		}

		selectedLocationType = locationType;

		Button button = getButton(IDialogConstants.OK_ID);

		// The OK button does not exist until createContents() has run, so validation before that
		// only updates selectedLocationType.
		if(button != null) {

			if(errorMessage == null ||
					errorMessage.trim().isEmpty()) {
				setErrorMessage(null);
			} else {

				// With several location types the message is wrapped to name the selected
				// location; with a single type the raw validator message is shown.
				if(locationTypes.size() > 1) {
					errorMessage = NLS.bind(Messages.selectedLocationInvalid, errorMessage);
				}

				setErrorMessage(errorMessage);
			}

			button.setEnabled(hasSelectedLocation());
		}
	}

	private void resetDialogMessages() {
		setMessage(dialogOptions.getMessage());
		setErrorMessage(null);
	}

	/**
	 * Paths and workspace resources get a describable for the viewer; any other object, including
	 * null, clears the viewer input.
	 */
	private IDescribable toDescribable(Object object) {
		return object instanceof Path ? new DescribablePath((Path) object, true) :
			object instanceof IResource ? new DescribableResource((IResource) object, true) :
				null;
	}

	/**
	 * Location picker dialog validator
	 */
	public interface ILocationSelectionDialogValidator {
		/**
		 * Validate the current location input for the specific location type.
		 * <p>The validator can be called multiple times while the dialog is open.
		 * @param dialog dialog in process of validation
		 * @param locationType location type to validate 
		 * @return a status detailing warnings / errors associated with the selected location
		 */
		IStatus validate(LocationSelectionDialog dialog, LocationType locationType);
	}

	/**
	 * Dialog location types
	 */
	public enum LocationType {

		/**
		 * Workspace file in Eclipse environment
		 */
		WORKSPACE_FILE,
		/**
		 * Workspace container in Eclipse environment
		 */
		WORKSPACE_CONTAINER,
		/**
		 * Application project file.  The file must be in the associated project
		 * or within one of the projects referenced by it.
		 */
		APPLICATION_PROJECT_FILE,
		/**
		 * External file in OS file system
		 */
		EXTERNAL_FILE,
		/**
		 * External folder in OS file system
		 */
		EXTERNAL_FOLDER;

		/**
		 * Get the label for the location type
		 * @return label to display with control
		 */
		public String getLabel() {

			switch(this) {
			case WORKSPACE_FILE:
				return Messages.locationWorkspaceFile;
			case WORKSPACE_CONTAINER:
				return Messages.locationWorkspaceContainer;
			case APPLICATION_PROJECT_FILE:
				return Messages.locationApplicationProjectFile;
			case EXTERNAL_FILE:
				return Messages.locationExternalFile;
			case EXTERNAL_FOLDER:
				return Messages.locationExternalFolder;
			default:
				// Unreachable for the current constants; a new constant without a label fails
				// here.
				throw new IllegalStateException("Unsupported type: " + this);
			}
		}
	};

}
