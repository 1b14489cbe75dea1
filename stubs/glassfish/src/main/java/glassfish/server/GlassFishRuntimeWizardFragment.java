/* Stand-in for the GlassFish server adapter's runtime page: name and installation folder. */
package glassfish.server;

import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.server.core.IRuntimeWorkingCopy;
import org.eclipse.wst.server.core.TaskModel;
import org.eclipse.wst.server.ui.wizard.IWizardHandle;
import org.eclipse.wst.server.ui.wizard.WizardFragment;

/** The GlassFish runtime's page: its name and the installation's glassfish folder, which must hold a domain. */
public class GlassFishRuntimeWizardFragment extends WizardFragment {
	private IWizardHandle handle;
	private Text name;
	private Text location;

	public boolean hasComposite() { return true; }

	private IRuntimeWorkingCopy runtime() { return (IRuntimeWorkingCopy) getTaskModel().getObject(TaskModel.TASK_RUNTIME); }

	public Composite createComposite(Composite parent, IWizardHandle h) {
		handle = h;
		h.setTitle("GlassFish Runtime");
		h.setDescription("Name the runtime and give the GlassFish installation folder (the one that holds domains).");
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayoutData(new GridData(GridData.FILL_BOTH));
		c.setLayout(new GridLayout(3, false));
		new Label(c, SWT.NONE).setText("&Name:");
		name = new Text(c, SWT.BORDER);
		name.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
		new Label(c, SWT.NONE).setText("GlassFish &location:");
		location = new Text(c, SWT.BORDER);
		location.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
		Button browse = new Button(c, SWT.PUSH);
		browse.setText("B&rowse...");
		browse.addListener(SWT.Selection, e -> {
			String d = new DirectoryDialog(c.getShell()).open();
			if (d != null) {
				location.setText(d);
			}
		});
		name.addListener(SWT.Modify, e -> validate());
		location.addListener(SWT.Modify, e -> validate());
		return c;
	}

	public void enter() {
		IRuntimeWorkingCopy r = runtime();
		if (r != null && name != null) {
			name.setText(r.getName() == null ? "" : r.getName());
			location.setText(r.getLocation() == null ? "" : r.getLocation().toOSString());
		}
		validate();
	}

	private void validate() {
		String message = null;
		IRuntimeWorkingCopy r = runtime();
		if (r != null && name != null) {
			r.setName(name.getText().trim());
			r.setLocation(location.getText().trim().isEmpty() ? null : new Path(location.getText().trim()));
			if (name.getText().trim().isEmpty()) {
				message = "Enter a name for the runtime.";
			} else if (GlassFishServer.domains(r).length == 0) {
				message = "The GlassFish location must be a folder whose domains folder holds a domain (config/domain.xml).";
			}
		}
		setComplete(r != null && message == null);
		if (handle != null) {
			handle.setMessage(message, message == null ? IMessageProvider.NONE : IMessageProvider.ERROR);
			handle.update();
		}
	}
}
