/* Stand-in for the Web Tools Platform server UI: a plain stand-in that lets the callers run. */
package org.eclipse.wst.server.ui.internal.editor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.ui.editor.IServerEditorPartInput;
import org.eclipse.wst.server.ui.editor.ServerEditorSection;

/**
 * The server editor: one overview page holding the sections registered at
 * org.eclipse.wst.server.ui.editorPageSections for the server's type, in their order, in the left or
 * right column their insertion id names. Saving it saves the server working copy.
 */
public class ServerEditor extends EditorPart {
	public static final String ID = "org.eclipse.wst.server.ui.editor";
	public static final String SECTIONS_EP = "org.eclipse.wst.server.ui.editorPageSections";

	private IServerWorkingCopy server;
	private boolean dirty;
	private final List<ServerEditorSection> sections = new ArrayList<>();
	private FormToolkit toolkit;
	private ScrolledForm form;

	public void setServer(IServerWorkingCopy server) { this.server = server; }
	public IServerWorkingCopy getServer() { return server; }

	public void setDirty(boolean d) {
		dirty = d;
		firePropertyChange(PROP_DIRTY);
	}

	public void doSave(IProgressMonitor monitor) {
		if (server != null) {
			try {
				server.save(true, monitor);
				setDirty(false);
			} catch (CoreException e) {
				Platform.getLog(ServerEditor.class).log(e.getStatus());
			}
		}
	}

	public void doSaveAs() {
	}

	/** The sections get an input of their own, whose command manager marks this editor dirty. */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		setSite(site);
		if (input instanceof IServerEditorPartInput) {
			IServerEditorPartInput in = (IServerEditorPartInput) input;
			server = in.getServer();
			input = new ServerEditorPartInput(new ServerResourceCommandManager(this), server, in.isServerReadOnly());
			setPartName(server.getName());
		}
		setInput(input);
	}

	public boolean isDirty() { return dirty; }
	public boolean isSaveAsAllowed() { return false; }

	public void createPartControl(Composite parent) {
		toolkit = new FormToolkit(parent.getDisplay());
		form = toolkit.createScrolledForm(parent);
		form.setText(server == null ? "" : server.getName() + " - Overview");
		form.getBody().setLayout(new GridLayout(2, true));
		Composite left = column(form.getBody());
		Composite right = column(form.getBody());
		List<IConfigurationElement> l = new ArrayList<>();
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(SECTIONS_EP)) {
			String ids = e.getAttribute("typeIds");
			if (server != null && server.getServerType() != null && ids != null
					&& (ids.equals("*") || Arrays.asList(ids.split("\\s*,\\s*")).contains(server.getServerType().getId()))) {
				l.add(e);
			}
		}
		l.sort(Comparator.comparingInt(e -> Integer.parseInt(e.getAttribute("order") == null ? "0" : e.getAttribute("order"))));
		for (IConfigurationElement e : l) {
			try {
				ServerEditorSection s = (ServerEditorSection) e.createExecutableExtension("class");
				s.init(getEditorSite(), getEditorInput());
				s.createSection(String.valueOf(e.getAttribute("insertionId")).endsWith("right") ? right : left);
				sections.add(s);
			} catch (CoreException | RuntimeException x) {
				Platform.getLog(ServerEditor.class).error("Server editor section " + e.getAttribute("id"), x);
			}
		}
		form.reflow(true);
		// what a section shows later (a list it fills from a job) gets its room: the form is laid out again when a column needs another size
		form.getDisplay().timerExec(500, new Runnable() {
			private List<Point> sizes = sizes();

			public void run() {
				if (!form.isDisposed()) {
					List<Point> now = sizes();
					if (!now.equals(sizes)) {
						sizes = now;
						form.reflow(true);
					}
					form.getDisplay().timerExec(500, this);
				}
			}
		});
	}

	private List<Point> sizes() {
		List<Point> sizes = new ArrayList<>();
		for (org.eclipse.swt.widgets.Control c : form.getBody().getChildren()) {
			sizes.add(c.computeSize(SWT.DEFAULT, SWT.DEFAULT, true));
		}
		return sizes;
	}

	/** A column that takes half the form's width, whatever its sections would like. */
	private Composite column(Composite body) {
		Composite c = toolkit.createComposite(body);
		c.setLayout(new GridLayout());
		GridData d = new GridData(SWT.FILL, SWT.TOP, true, false);
		d.widthHint = 100;
		c.setLayoutData(d);
		return c;
	}

	public void dispose() {
		for (ServerEditorSection s : sections) {
			s.dispose();
		}
		if (toolkit != null) {
			toolkit.dispose();
		}
		super.dispose();
	}

	public void setFocus() {
		if (form != null) {
			form.setFocus();
		}
	}
}
