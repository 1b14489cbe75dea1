/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.ui.wizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** Asks for the name, class, scope and description of a new managed bean. */
public class NewManagedBeanWizard extends Wizard {
    private final IProject project;
    private String name = ""; //$NON-NLS-1$
    private String beanClass = ""; //$NON-NLS-1$
    private String scope = "request"; //$NON-NLS-1$
    private String description = ""; //$NON-NLS-1$

    /** @param project the web project */
    public NewManagedBeanWizard(IProject project) {
        this.project = project;
        setWindowTitle("New Managed Bean"); //$NON-NLS-1$
    }

    /** @return the project */
    public IProject getProject() {
        return project;
    }

    @Override
    public void addPages() {
        addPage(new WizardPage("bean") { //$NON-NLS-1$
            public void createControl(Composite parent) {
                Composite c = new Composite(parent, SWT.NONE);
                c.setLayout(new GridLayout(2, false));
                final Text n = field(c, "Name:"); //$NON-NLS-1$
                final Text k = field(c, "Class:"); //$NON-NLS-1$
                new Label(c, SWT.NONE).setText("Scope:"); //$NON-NLS-1$
                final Combo s = new Combo(c, SWT.READ_ONLY);
                s.setItems(new String[] { "request", "session", "application", "none" }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                s.select(0);
                final Text d = field(c, "Description:"); //$NON-NLS-1$
                org.eclipse.swt.widgets.Listener l = e -> {
                    name = n.getText().trim();
                    beanClass = k.getText().trim();
                    scope = s.getText();
                    description = d.getText();
                    setPageComplete(name.length() > 0 && beanClass.length() > 0);
                };
                n.addListener(SWT.Modify, l);
                k.addListener(SWT.Modify, l);
                s.addListener(SWT.Selection, l);
                d.addListener(SWT.Modify, l);
                setPageComplete(false);
                setControl(c);
            }

            private Text field(Composite c, String label) {
                new Label(c, SWT.NONE).setText(label);
                Text t = new Text(c, SWT.BORDER);
                t.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                return t;
            }
        });
    }

    @Override
    public boolean performFinish() {
        return name.length() > 0 && beanClass.length() > 0;
    }

    /** @return the bean name */
    public String getManagedBeanName() {
        return name;
    }

    /** @return the bean class */
    public String getManagedBeanClass() {
        return beanClass;
    }

    /** @return the scope */
    public String getManagedBeanScope() {
        return scope;
    }

    /** @return the description */
    public String getManagedBeanDescription() {
        return description;
    }
}
