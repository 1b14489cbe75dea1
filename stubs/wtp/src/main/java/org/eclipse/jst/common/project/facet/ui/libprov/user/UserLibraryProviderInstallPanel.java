/* Stand-in for the Web Tools Platform library provider UI: a plain stand-in that lets the callers run. */
package org.eclipse.jst.common.project.facet.ui.libprov.user;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jst.common.project.facet.core.libprov.user.UserLibraryProviderInstallOperationConfig;
import org.eclipse.jst.common.project.facet.ui.libprov.LibraryProviderOperationPanel;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/** Lists the user libraries with check boxes; the checked ones are the config's library names. Manage libraries... opens the user library preferences. */
public class UserLibraryProviderInstallPanel extends LibraryProviderOperationPanel {
	public Control createControl(Composite parent) {
		Composite c = new Composite(parent, SWT.NONE);
		c.setLayout(new GridLayout());
		final Table t = new Table(c, SWT.CHECK | SWT.BORDER);
		t.setLayoutData(new GridData(GridData.FILL_BOTH));
		final UserLibraryProviderInstallOperationConfig cfg = (UserLibraryProviderInstallOperationConfig) getOperationConfig();
		Runnable fill = () -> {
			t.removeAll();
			for (String n : JavaCore.getUserLibraryNames()) {
				TableItem i = new TableItem(t, SWT.NONE);
				i.setText(n);
				i.setChecked(cfg != null && cfg.getLibraryNames().contains(n));
			}
		};
		fill.run();
		// libraries made or changed elsewhere (on another page, in Manage libraries...) show at once, and the checked ones are validated again
		org.eclipse.core.runtime.preferences.IEclipsePreferences prefs = org.eclipse.core.runtime.preferences.InstanceScope.INSTANCE.getNode(JavaCore.PLUGIN_ID);
		org.eclipse.core.runtime.preferences.IEclipsePreferences.IPreferenceChangeListener changed = e -> {
			if (e.getKey().startsWith(JavaCore.PLUGIN_ID + ".userLibrary.")) {
				c.getDisplay().asyncExec(() -> {
					if (!t.isDisposed()) {
						fill.run();
						if (cfg != null) {
							cfg.setLibraryNames(cfg.getLibraryNames());
						}
					}
				});
			}
		};
		prefs.addPreferenceChangeListener(changed);
		c.addListener(SWT.Dispose, e -> prefs.removePreferenceChangeListener(changed));
		Button manage = new Button(c, SWT.PUSH);
		manage.setText("Manage libraries...");
		manage.addListener(SWT.Selection, e -> {
			org.eclipse.ui.dialogs.PreferencesUtil.createPreferenceDialogOn(c.getShell(),
					"org.eclipse.jdt.ui.preferences.UserLibraryPreferencePage", null, null).open();
		});
		t.addListener(SWT.Selection, e -> {
			if (cfg != null && e.detail == SWT.CHECK) {
				List<String> names = new ArrayList<>();
				for (TableItem i : t.getItems()) {
					if (i.getChecked()) {
						names.add(i.getText());
					}
				}
				cfg.setLibraryNames(names);
			}
		});
		return c;
	}
}
