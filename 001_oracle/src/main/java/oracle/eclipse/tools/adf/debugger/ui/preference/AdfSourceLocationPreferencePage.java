/*
 * Keeps a map from version string to source path, shows it in a table, and stores it in the
 * debugger UI plugin's preference store. init selects the store before createContents reads the
 * saved string into sourceLocations. The Add, Edit and Remove buttons change that map and refresh
 * the table. performOk writes the map back and hands each entry to updateADFLibSourceLocation.
 * That method finds registered library modules whose name contains "adf" and whose runtime version
 * matches the entry. It points their jars at source zips or at a plain folder, then swaps in
 * rebuilt modules.
 */
package oracle.eclipse.tools.adf.debugger.ui.preference;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.eclipse.tools.adf.debugger.ui.AdfDebuggerUiPlugin;
import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.common.ui.util.otn.BrowserLauncher;
import oracle.eclipse.tools.weblogic.JRFRuntimeUtil;
import oracle.eclipse.tools.weblogic.j2eelib.ClasspathEntry;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModule;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModuleRegistry;
import oracle.eclipse.tools.weblogic.j2eelib.LibraryModulesSvc;

import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.wst.server.ui.internal.SWTUtil;

/**
 * The code to provide ADF source location and rebuild the classpath
 * 
 */
public class AdfSourceLocationPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage {

	/**
	 * Ends each version=path pair in the stored string; a ";" inside a path is written twice so
	 * the parser can tell it from a pair end.
	 */
	private static final String PREFERENCE_DELIMITER = ";";

	/**
	 * Key in the preference store under which the whole serialized map is saved as one string.
	 */
	private static final String ADF_SOURCE_PREFERENCE = "ADF_SOURCE_PREFERENCE";

	private TableViewer table;
	private Button edit;
	private Button remove;
	/**
	 * Working copy of the table, version to absolute path, so a version appears at most once;
	 * changes reach the preference store and library registry only in performOk.
	 */
	private HashMap<String, String> sourceLocations = new HashMap<String, String>();

	/**
	 * Runs before createContents, which reads this store to load the saved locations.
	 */
	public void init(IWorkbench workbench) {
		// we use the preference store of the debugger UI plugin
		setPreferenceStore(AdfDebuggerUiPlugin.getDefault().getPreferenceStore());
	}

	protected Control createContents(Composite parent) {

		Composite composite = new Composite(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		// Two columns: the link text spans both, then the table sits in the first and the button
		// column in the second.
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(4);
		layout.verticalSpacing = convertVerticalDLUsToPixels(3);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 2;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(data);

		// create a new FormText control, configure it to display
		// our simple formatted text
		FormText text = new FormText(composite, SWT.NONE);

		// tags are not parsed, URLs in the text are turned into links
		text.setText(Resources.otnLinkText, false, true);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		gd.widthHint = 300;
		gd.grabExcessHorizontalSpace = true;

		text.setLayoutData(gd);

		// open the FAQ page in a browser when the link is activated
		text.addHyperlinkListener(new IHyperlinkListener() {
			public void linkExited(HyperlinkEvent e) {
			}

			public void linkEntered(HyperlinkEvent e) {
			}

			public void linkActivated(HyperlinkEvent e) {
				try {
					// A failure to open the browser is swallowed, so the link just does nothing.
					BrowserLauncher
							.displayURL("http://www.vendor.example/developer-tools/faq.html#MI0");
				} catch (IOException e1) {

				}
			}
		});

		// add the source location table
		createSourceLocationTable(composite);

		// add buttons to the right of the table
		createButtons(composite);
		return composite;
	}

	private void createButtons(Composite composite) {
		Composite buttonComp = new Composite(composite, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = convertVerticalDLUsToPixels(3);
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		layout.numColumns = 1;
		buttonComp.setLayout(layout);
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL
				| GridData.VERTICAL_ALIGN_FILL);
		buttonComp.setLayoutData(data);

		// Add and Edit both put under the version the dialog returns, so reusing an existing
		// version replaces its path rather than adding a row.
		Button add = SWTUtil.createButton(buttonComp, "Add");
		add.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				ADFSourceLocationConfigDialog dlg = new ADFSourceLocationConfigDialog(
						getShell(), null);
				if (dlg.open() != Window.CANCEL) {
					ADFSourceLocation loc = dlg.getADFSourceLocation();

					sourceLocations.put(loc.getVersion(), loc.getLocation()
							.getAbsolutePath());
					table.refresh();
				}
			}
		});
		edit = SWTUtil.createButton(buttonComp, "Edit");
		// Edit and Remove start disabled and are switched by the table's selection listener, so
		// their handlers run only with a non-empty selection.
		edit.setEnabled(false);
		edit.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				// The table allows multiple selection, but only the first selected row is edited.
				IStructuredSelection sel = (IStructuredSelection) table
						.getSelection();
				ADFSourceLocation loc = (ADFSourceLocation) sel
						.getFirstElement();
				ADFSourceLocationConfigDialog dlg = new ADFSourceLocationConfigDialog(
						getShell(), loc);
				if (dlg.open() != Window.CANCEL) {
					loc = dlg.getADFSourceLocation();
					sourceLocations.put(loc.getVersion(), loc.getLocation()
							.getAbsolutePath());
					table.refresh();
				}
			}
		});
		remove = SWTUtil.createButton(buttonComp, "Remove");
		remove.setEnabled(false);
		remove.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				IStructuredSelection sel = (IStructuredSelection) table
						.getSelection();
				// Only the first selected row is removed even when several are selected.
				ADFSourceLocation loc = (ADFSourceLocation) sel
						.getFirstElement();
				sourceLocations.remove(loc.getVersion());
				table.refresh();
			}
		});
	}

	private void createSourceLocationTable(Composite comp) {
		// The table gets its own wrapper composite because TableColumnLayout is set on the table's
		// parent and sizes columns by weight.
		Composite composite = new Composite(comp, SWT.NONE);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.horizontalSpan = 1;
		gd.grabExcessHorizontalSpace = true;
		composite.setLayoutData(gd);
		table = new TableViewer(composite, SWT.MULTI | SWT.FULL_SELECTION
				| SWT.BORDER);
		table.getTable().setLayoutData(SwtUtil.gdfill());
		table.getTable().setLinesVisible(true);

		table.setContentProvider(new TableContentProvider());
		table.setLabelProvider(new TableLabelProvider());

		TableColumn column1 = new TableColumn(table.getTable(), SWT.LEFT);
		column1.setText(Resources.versionColumnLabel);

		TableColumn column2 = new TableColumn(table.getTable(), SWT.LEFT);
		column2.setText(Resources.locationColumnLabel);
		column2.setWidth(450);

		TableColumnLayout layout = new TableColumnLayout();
		table.getControl().getParent().setLayout(layout);

		// Columns share the width 30 to 70 between version and location.
		layout.setColumnData(column1, new ColumnWeightData(30));
		layout.setColumnData(column2, new ColumnWeightData(70));

		table.getTable().setHeaderVisible(true);
		table.addSelectionChangedListener(new ISelectionChangedListener() {

			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				if (event.getSelection() != null) {
					IStructuredSelection sel = (IStructuredSelection) table
							.getSelection();
					if (sel != null) {
						// Edit and Remove are enabled exactly when at least one row is selected.
						boolean selected = !sel.isEmpty();
						edit.setEnabled(selected);
						remove.setEnabled(selected);
					}
				}
			}
		});

		String pref = getPreferenceStore().getString(ADF_SOURCE_PREFERENCE);
		if (pref != null && pref.length() > 0) {
			// Stored form is "version=path;version=path;", a ";" in a path doubled. A pair ends at
			// a ";" that is not part of such a doubled one, and splits at its first "=", as a path
			// may hold "=" too; a pair without "=" (a path with a ";" stored undoubled) is skipped.
			Matcher pair = Pattern.compile("((?:[^;]|;;)+);?").matcher(pref);
			while (pair.find()) {
				// Example: "12.1.2=/src;;a=b;" gives group "12.1.2=/src;;a=b", which after
				// un-doubling is "12.1.2=/src;a=b" and splits into "12.1.2" and "/src;a=b".
				String[] kv = pair.group(1).replace(";;", PREFERENCE_DELIMITER).split("=", 2);
				if (kv.length == 2) {
					sourceLocations.put(kv[0], kv[1]);
				}
			}
		}

		// The map itself is the input; TableContentProvider rebuilds rows from it on every
		// refresh.
		table.setInput(sourceLocations);

	}

	@Override
	public boolean performOk() {
		StringBuilder sb = new StringBuilder();
		// Example: {"12.1.2" -> "/a;b"} is stored as "12.1.2=/a;;b;".
		for (String version : sourceLocations.keySet()) {
			String path = sourceLocations.get(version);
			// Builds the same "version=path;" form parsed when the table is created, a ";" in the
			// path doubled. Pair order follows HashMap iteration, not the order of entry.
			sb.append(version + "=" + path.replace(PREFERENCE_DELIMITER, PREFERENCE_DELIMITER + PREFERENCE_DELIMITER) + PREFERENCE_DELIMITER);
			// Update the LibraryModule for the supported version
			updateADFLibSourceLocation(version, path);
		}
		// The string is saved after every entry has been pushed to the registry; a failure there
		// is printed and does not stop the save.
		getPreferenceStore().setValue(ADF_SOURCE_PREFERENCE, sb.toString());
		return super.performOk();
	}

	@Override
	protected void performApply() {
		// PreferencePage.performApply calls performOk, so Apply also saves and updates the library
		// modules.
		super.performApply();

	}

	/**
	 * A path recognized by getADFSrcBundleInfo is treated as a source distribution: each zip below
	 * it is indexed by file name and matched to jars by name. Any other path is handed to
	 * updateWithExpandedSourceFodler.
	 */
	private void updateADFLibSourceLocation(String version, String path) {
		// check if the path is an ADF source distribution
		ADFSourceLocationConfigDialog.BundleInfo info = ADFSourceLocationConfigDialog
				.getADFSrcBundleInfo(new File(path));
		if (info == null) {
			// it is not adf source distribution folder
			// treat it as an expanded source folder on the file system
			updateWithExpandedSourceFodler(version,path);
			return;
		}

		// JRF version per modules folder
		HashMap<String, String> jrfVersionMap = new HashMap<String, String>();

		// source zip file name -> absolute path
		File sourceDir = new File(path);
		// Filled recursively, so a zip anywhere under the folder can match; with equal file names
		// in two folders the one listed later wins.
		HashMap<String, String> sourcePathMap = new HashMap<String, String>();
		buildSourcePathMap(sourceDir, sourcePathMap);
		LibraryModuleRegistry regsitry = LibraryModulesSvc.getRegistry();
		LibraryModule[] modules = regsitry.list();
		for (LibraryModule m : modules) {
			String name = m.getName();
			// Library modules whose name lacks the substring "adf" are never changed.
			if (!name.contains("adf")) {
				continue;
			}

			try {

				File libLocation = m.getLocation();
				// /wls_home/oracle_common/modules/oracle.adf.library/JDeveloper-12.1.2-v10349.0-FusionMod-WLS-CORE.jar

				File oracleCommonModuleFolder = libLocation.getParentFile();
				// oracleCommonModuleFolder
				// =/wls_home/oracle_common/modules/oracle.adf.library/

				if (!oracleCommonModuleFolder.getName().equals("modules")) {
					// A jar one folder below "modules", as in the path above, climbs one more
					// level so the version is read from the modules folder itself.
					oracleCommonModuleFolder = oracleCommonModuleFolder
							.getParentFile();
				}

				// check the JRF version number
				String jrfImplVersion = null;
				// Caches the version per modules folder so modules sharing one install read it
				// only once per call.
				if (jrfVersionMap.containsKey(oracleCommonModuleFolder
						.getAbsolutePath())) {
					jrfImplVersion = jrfVersionMap
							.get(oracleCommonModuleFolder.getAbsolutePath());
				} else {
					jrfImplVersion = JRFRuntimeUtil
							.getJRFRuntimeImplVersionFrom(oracleCommonModuleFolder);
					if (jrfImplVersion.endsWith(".0")) {
						jrfImplVersion = jrfImplVersion.substring(0,
								jrfImplVersion.length() - 2);
					}
					jrfVersionMap.put(oracleCommonModuleFolder
							.getAbsolutePath(), jrfImplVersion);
				}

				// we can only provide help to the same version
				if (!version.startsWith(jrfImplVersion)) {
					continue;
				}

				// source locations of this library, keyed by the relative
				// path of each jar file
				Map<String, File> sourceLocationMap = new HashMap<String, File>(
						m.getSourceLocations());
				// for each jar file in the classpath, setup the source location

				boolean changed = false;
				for (ClasspathEntry e : m.getClasspathEntries()) {
					File jarFile = e.getLocation();

					if (jarFile.isDirectory()) {
						continue;
					}
					String p = jarFile.getName();
					String relativePath = e.getRelativePath();
					File sourceLocation = e.getSourceLocaton();
					// An empty string stands for no current source, so any found zip counts as a
					// change.
					String oldSourcePath = sourceLocation == null ? ""
							: sourceLocation.getAbsolutePath();

					// /bea11/oracle_common/modules/oracle.jrf/jrf.jar
					String jarName = p.substring(0, p.indexOf(".jar"));
					String sourcePath = null;
					sourcePath = sourcePathMap.get(jarName + ".zip");
					// A candidate equal to the current source does not stop the search; the next
					// name pattern may still replace it.
					if (sourcePath != null
							&& !oldSourcePath.equals(sourcePath)) {
						sourceLocationMap.put(relativePath, new File(
								sourcePath));
						changed = true;
						continue;
					}

					sourcePath = sourcePathMap.get(jarName + "_src.zip");
					if (sourcePath != null
							&& !oldSourcePath.equals(sourcePath)) {
						sourceLocationMap.put(relativePath, new File(
								sourcePath));
						changed = true;
						continue;
					}
					sourcePath = sourcePathMap.get(jarName + "src.zip");
					if (sourcePath != null
							&& !oldSourcePath.equals(sourcePath)) {
						sourceLocationMap.put(relativePath, new File(
								sourcePath));
						changed = true;
						continue;
					}

					sourcePath = sourcePathMap.get(jarName + "-src.zip");
					if (sourcePath != null
							&& !oldSourcePath.equals(sourcePath)) {
						sourceLocationMap.put(relativePath, new File(
								sourcePath));
						changed = true;
						continue;
					}
				}

				// The registry is touched only when at least one jar got a new source location.
				if (changed) {
					// register a library module with the new source locations
					setAdfLibSourcePath(m, sourceLocationMap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Runs the same module filtering and version check as the zip case, but gives every jar file
	 * of a matching module the whole folder as its source location.
	 */
	private void updateWithExpandedSourceFodler(String version, String sourceFolderPath) {
		// JRF version per modules folder
		HashMap<String, String> jrfVersionMap = new HashMap<String, String>();

		LibraryModuleRegistry regsitry = LibraryModulesSvc.getRegistry();
		LibraryModule[] modules = regsitry.list();
		for (LibraryModule m : modules) {
			String name = m.getName();
			if (!name.contains("adf")) {
				continue;
			}

			try {

				File libLocation = m.getLocation();
				// /wls_home/oracle_common/modules/oracle.adf.library/JDeveloper-12.1.2-v10349.0-FusionMod-WLS-CORE.jar

				File oracleCommonModuleFolder = libLocation.getParentFile();
				// oracleCommonModuleFolder
				// =/wls_home/oracle_common/modules/oracle.adf.library/

				if (!oracleCommonModuleFolder.getName().equals("modules")) {
					oracleCommonModuleFolder = oracleCommonModuleFolder
							.getParentFile();
				}

				// check the JRF version number
				String jrfImplVersion = null;
				if (jrfVersionMap.containsKey(oracleCommonModuleFolder
						.getAbsolutePath())) {
					jrfImplVersion = jrfVersionMap
							.get(oracleCommonModuleFolder.getAbsolutePath());
				} else {
					jrfImplVersion = JRFRuntimeUtil
							.getJRFRuntimeImplVersionFrom(oracleCommonModuleFolder);
					if (jrfImplVersion.endsWith(".0")) {
						jrfImplVersion = jrfImplVersion.substring(0,
								jrfImplVersion.length() - 2);
					}
					jrfVersionMap.put(oracleCommonModuleFolder
							.getAbsolutePath(), jrfImplVersion);
				}

				// we can only provide help to the same version
				if (!version.startsWith(jrfImplVersion)) {
					continue;
				}

				// source locations of this library, keyed by the relative
				// path of each jar file
				Map<String, File> sourceLocationMap = new HashMap<String, File>(
						m.getSourceLocations());
				// for each jar file in the classpath, setup the source location

				boolean changed = false;
				for (ClasspathEntry e : m.getClasspathEntries()) {
					File jarFile = e.getLocation();

					if (jarFile.isDirectory()) {
						continue;
					}

					String relativePath = e.getRelativePath();
					File sourceLocation = e.getSourceLocaton();
					String oldSourcePath = sourceLocation == null ? ""
							: sourceLocation.getAbsolutePath();

					// every jar file gets the expanded source folder
					String sourcePath = sourceFolderPath;
					if (sourcePath != null
							&& !oldSourcePath.equals(sourcePath)) {
						sourceLocationMap.put(relativePath, new File(
								sourcePath));
						changed = true;
					}					
				}

				if (changed) {
					// register a library module with the new source locations
					setAdfLibSourcePath(m, sourceLocationMap);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}	

	/**
	 * Builds a replacement module that copies location, name, both versions and javadoc locations
	 * from the old one, with only the source map new, then swaps it into the registry.
	 */
	private void setAdfLibSourcePath(LibraryModule oldLibMoudle,
			Map<String, File> sourceLocations) {

		try {
			LibraryModuleRegistry registry = LibraryModulesSvc.getRegistry();

			LibraryModule libmodule = new LibraryModule(
					oldLibMoudle.getLocation(), oldLibMoudle.getName(),
					oldLibMoudle.getSpecificationVersion(),
					oldLibMoudle.getImplementationVersion(), sourceLocations,
					oldLibMoudle.getJavadocLocations(),
					LibraryModulesSvc.getTempDir());

			registry.swap(oldLibMoudle, libmodule);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects zip files under dir at any depth, keyed by bare file name, so names must be unique
	 * for a match to be predictable.
	 */
	private void buildSourcePathMap(File dir,
			HashMap<String, String> sourcePathMap) {
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				buildSourcePathMap(f, sourcePathMap);
			} else if (f.getName().endsWith(".zip")) {
				sourcePathMap.put(f.getName(), f.getAbsolutePath());
			}
		}
	}

	private final static class TableLabelProvider implements
			ITableLabelProvider {
		/**
		 * Column 0 shows the version and column 1 the absolute path; any other index gets an empty
		 * string.
		 */
		public String getColumnText(Object element, int column) {
			ADFSourceLocation sourceLocation = (ADFSourceLocation) element;
			switch (column) {
			case 0:
				return sourceLocation.getVersion();
			case 1:
				return sourceLocation.getLocation().getAbsolutePath();
			default:
				return "";
			}
		}

		public Image getColumnImage(Object element, int column) {
			return null;
		}

		public boolean isLabelProperty(Object obj, String s) {
			return false;
		}

		public void addListener(ILabelProviderListener listener) {
		}

		public void removeListener(ILabelProviderListener listener) {
		}

		public void dispose() {
		}
	}

	private final class TableContentProvider implements
			IStructuredContentProvider {
		/**
		 * Expects the HashMap given to setInput; rows follow its key iteration order and get a
		 * fresh ADFSourceLocation on each call.
		 */
		public Object[] getElements(Object element) {
			HashMap<String, String> sourceLoc = (HashMap<String, String>) element;

			ADFSourceLocation[] ret = new ADFSourceLocation[sourceLoc.size()];
			int n = 0;
			for (String v : sourceLoc.keySet()) {
				String loc = sourceLoc.get(v);
				ret[n] = new ADFSourceLocation(v, new File(loc));
				n++;
			}

			return ret;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldObject,
				Object newObject) {
		}
	}

	/**
	 * NLS fills each public static field from the message bundle named after the page class, using
	 * the field name as key.
	 */
	private static final class Resources extends NLS {
		public static String otnLinkText;
		public static String locationColumnLabel;
		public static String versionColumnLabel;
		static {
			NLS.initializeMessages(AdfSourceLocationPreferencePage.class
					.getName(), Resources.class);
		}
	}
}
