package oracle.eclipse.tools.weblogic.ui.server.remote;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import oracle.eclipse.tools.weblogic.ui.server.internal.ServerDeploymentEditorSection;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.ScrollBar;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;

/**
 * Table of the server's modules with an editable deploy plan per module, backed by the
 * "module_deploy_options" attribute of the server working copy.
 */
public class ModuleDeployOptionEditor extends Composite {

	public static final String NAME = "name";
	public static final String DEPLOYPLAN = "deployplan";
	public static final String[] PROPS = { NAME, DEPLOYPLAN };
	public static final String[] COL_TEXT = { "Name", "Deploy Plan" };
	private TableViewer tv = null;
	private ModuleDeployOptionCellModifier cellModifier = null;
	private ServerDeploymentEditorSection serverEditorSection;

	public ModuleDeployOptionEditor(Composite parent, int style) {
		super(parent, style);
		setLayout(new FillLayout());
		createContents(this);
	}

	/**
	 * One map per module row: NAME plus any parsed option keys such as DEPLOYPLAN.
	 */
	private List<HashMap<String, String>> moduleDeployOptions = new ArrayList<HashMap<String, String>>();
	private ServerWorkingCopy swc;

	protected Control createContents(final Composite parent) {

		final Composite comp = new Group(parent, SWT.NONE);
		((Group) comp).setText("Module Deployment Options");
		comp.setLayout(new GridLayout(1, false));

		// Create the Table Viewer
		tv = new TableViewer(comp, SWT.BORDER | SWT.FULL_SELECTION);
		tv.setContentProvider(new ModuleDeployOptionContentProvider());
		tv.setLabelProvider(new ModuleDeployOptionLabelProvider());
		tv.setInput(moduleDeployOptions);
		tv.setColumnProperties(PROPS);
		final Table table = tv.getTable();
		table.setLayoutData(new GridData(GridData.FILL_BOTH));

		TableColumn col1 = new TableColumn(table, SWT.CENTER);
		col1.setWidth(100);
		col1.setText(COL_TEXT[0]);
		final TableColumn col2 = new TableColumn(table, 1);
		col2.setText(COL_TEXT[1]);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);

		// Create a Default Editor
		CellEditor editors[] = new CellEditor[2];
		// A null editor leaves the name column without an editor; canModify also refuses NAME.
		editors[0] = null;
		editors[1] = new DeployplanCellEditor(table);
		col2.setWidth(300);

		final Table tableRef = table;
		final Composite groupRef = comp;

		comp.addControlListener(new ControlAdapter() {
			public void controlResized(final ControlEvent e) {
				Rectangle area = groupRef.getClientArea();
				Point size = tableRef.computeSize(SWT.DEFAULT, SWT.DEFAULT);
				ScrollBar vBar = tableRef.getVerticalBar();
				// The width left for the columns excludes the table trim and a 2 pixel margin, and
				// also the vertical scroll bar when the rows overflow.
				int width = area.width - tableRef.computeTrim(0, 0, 0, 0).width
						- 2;
				if (size.y > area.height + tableRef.getHeaderHeight()) {
					Point vBarSize = vBar.getSize();
					width -= vBarSize.x;
				}
				Point oldSize = tableRef.getSize();
				// Shrinking the columns before the table, and growing the table before the
				// columns, avoids a transient horizontal scroll bar.
				if (oldSize.x > area.width) {
					// table is getting smaller so make the columns
					// smaller first and then resize the table to
					// match the client area width
					col1.setWidth(width / 3 - 1);
					col2.setWidth(width - col1.getWidth());
					tableRef.setSize(area.width, area.height);
				} else {
					// table is getting bigger so make the table
					// bigger first and then make the columns wider
					// to match the client area width
					tableRef.setSize(area.width, area.height);
					col1.setWidth(width / 3 - 1);
					col2.setWidth(width - col1.getWidth());
				}
			}
		});

		// Set the cell editors
		cellModifier = new ModuleDeployOptionCellModifier();
		tv.setCellModifier(cellModifier);
		tv.setCellEditors(editors);

		return comp;
	}

	/**
	 * Must be called before refresh, because getModuleDeployOptions dereferences the working copy.
	 */
	public void setInput(ServerWorkingCopy server) {
		this.swc = server;
		refresh();
	}

	public void refresh() {
		List<HashMap<String, String>> options = getModuleDeployOptions();
		setTableViewerInput(options);
	}

	private void setTableViewerInput(List<HashMap<String, String>> input) {
		// Update the tableviewer
		this.moduleDeployOptions = input;
		this.tv.setInput(moduleDeployOptions);
		this.tv.refresh();
	}

	private List<HashMap<String, String>> getModuleDeployOptions() {

		List<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();

		// Get the modules from the ServerWorkingCopy
		Server server = (Server) swc.getOriginal();
		// Modules come from the saved original server, so every module gets a row even if it has
		// no stored options.
		IModule[] rootModules = server.getModules();

		// The ServerWorkingCopy knows the module deployment options.
		// These are the serialized HashMap entries.
		List<String> moduleOptions = swc.getAttribute(
				"module_deploy_options",
				new ArrayList<String>());

		for (IModule m : rootModules) {

			String moduleName = m.getName();
			String optionsStr = findOption(moduleOptions, moduleName);
			if (optionsStr != null) {
				HashMap<String, String> options = new HashMap<String, String>();
				options.put(NAME, m.getName());

				// Parse the "key=value," pairs into the map
				String[] kvp = optionsStr.split(",");
				for (String s : kvp) {
					String[] kv = s.split("=");
					if (kv.length == 2) {
						options.put(kv[0], kv[1]);
					}
				}
				ret.add(options);
			} else {
				HashMap<String, String> options = new HashMap<String, String>();
				options.put(NAME, m.getName());
				ret.add(options);
			}
		}

		return ret;

	}

	private String findOption(List<String> moduleOptions, String moduleName) {
		for (String s : moduleOptions) {
			// The match needs the trailing comma, so "name=app" does not match "name=app2,"; it
			// also matches "name=" text inside another key's value.
			if (s.indexOf("name=" + moduleName + ",") >= 0) {
				return s;
			}
		}

		return null;
	}

	public void setEditorSection(
			ServerDeploymentEditorSection serverEditorSection) {
		this.serverEditorSection = serverEditorSection;
	}

	public class ModuleDeployOptionCellModifier implements ICellModifier {
		public boolean canModify(Object element, String property) {
			if (property.equals(NAME))
				return false;
			return true;
		}

		public Object getValue(Object element, String property) {

			HashMap<String, String> map = (HashMap<String, String>) element;
			return map.get(property);
		}

		/**
		 * The element is the TableItem, not the row map, so the map is reached through getData.
		 */
		public void modify(Object element, String property, Object value) {

			// Stop if the value is null
			if (value == null) {
				return;
			}

			// A non-empty value must name an existing file.
			String planName = value.toString();
			// An empty value is let through to clear the plan; a non-empty one must name an
			// existing file or the edit is ignored.
			if (planName.length() != 0) {
				File f = new File(value.toString());
				if (!f.exists() || !f.isFile()) {
					return;
				}
			}

			// Hold the stored value here.
			TableItem elementHolder = (TableItem) element;
			HashMap<String, String> map = (HashMap<String, String>) elementHolder
					.getData();
			Object oldVal = map.get(property);

			// Do nothing if the value has not changed.
			if (oldVal != null && (oldVal.equals(value))) {
				return;
			}

			// otherwise, set the new value into the HashMap and update
			map.put(property, value.toString());
			updateServerAttributes(map);
			tv.refresh();
		}

		private void updateServerAttributes(HashMap<String, String> map) {

			// Build up the String for the Map
			String moduleName = map.get(NAME);
			// The string is built in HashMap iteration order, but every key ends with a comma, so
			// findOption can still match on "name=<module>,".
			StringBuffer buf = new StringBuffer();
			Iterator<String> it = map.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				buf.append(key);
				buf.append("=");
				buf.append(map.get(key));
				buf.append(",");
			}

			// Get all of the module options
			List<String> moduleOptions = swc.getAttribute(
					"module_deploy_options",
					new ArrayList<String>());
			boolean foundModule = false;
			// Look for the module name and replace
			for (int i = 0; i < moduleOptions.size(); i++) {
				String s = moduleOptions.get(i);
				if (s.indexOf("name=" + moduleName + ",") >= 0) {
					// Every matching entry is replaced, not only the first, so duplicate entries
					// for a module are all overwritten.
					moduleOptions.set(i, buf.toString());
					foundModule = true;
				}
			}

			// Add the non-matching module to the list.
			if (!foundModule)
				moduleOptions.add(buf.toString());

			// Set this list with the server working copy
			SetModuleDeployOptionsCommand command = 
					new SetModuleDeployOptionsCommand(swc,
					moduleOptions);

			// Runs through the editor section so the change can be undone, then saves the server
			// and republishes its modules.
			serverEditorSection.execute(command);
			serverEditorSection.saveAndRepublishModules();
		}
	}
}
