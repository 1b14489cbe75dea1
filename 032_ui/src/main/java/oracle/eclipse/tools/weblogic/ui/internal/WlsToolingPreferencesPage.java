/*
 * Preference page with a single checkbox for the add.dependencies.default setting, which is stored
 * at instance scope under the WebLogic UI plug-in's node and defaults to true. createContents puts
 * a general-preferences heading label above the field editor area that the superclass builds.
 * createFieldEditors then fills that area, and doGetPreferenceStore supplies the store the
 * checkbox reads and writes.
 */
package oracle.eclipse.tools.weblogic.ui.internal;

import oracle.eclipse.tools.common.util.ResourceLoader;

import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * Preference for allowing users to set preference related to Weblogic tooling
 */
public final class WlsToolingPreferencesPage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

    private static final ResourceLoader _resourceLoader = new ResourceLoader(WlsToolingPreferencesPage.class);

    public WlsToolingPreferencesPage() {
        // FLAT places the field editors directly in the page without grouping them.
        super(FieldEditorPreferencePage.FLAT);
    }

    @Override
    protected Control createContents(final Composite aParent) {
        final Composite composite = new Composite(aParent, SWT.NONE);
        final GridLayout layout = new GridLayout();
        layout.numColumns = 1;
        // Zero margins keep the heading and the field editors aligned with the page edge.
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        composite.setLayout(layout);
        composite.setFont(aParent.getFont());

        final Label label = new Label(composite, SWT.LEFT | SWT.HORIZONTAL);
        label.setText(_resourceLoader.resource("general-preferences")); //$NON-NLS-1$
        label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // The superclass builds the field editor area inside this composite, below the heading
        // label.
        super.createContents(composite);
        return composite;
    }

    @Override
    protected void createFieldEditors() {
        final Composite fieldEditorParent = getFieldEditorParent();
        final BooleanFieldEditor autoTopLink = new BooleanFieldEditor(
                "add.dependencies.default", //$NON-NLS-1$
                _resourceLoader.resource("add-dependencies-default"), //$NON-NLS-1$
                BooleanFieldEditor.DEFAULT, fieldEditorParent
                );

        addField(autoTopLink);
    }

    @Override
    protected IPreferenceStore doGetPreferenceStore() {
        // The default is set on this same store because a default applies only to the store it is
        // set on; it is the value the checkbox shows until one is saved.
        final IPreferenceStore store = new ScopedPreferenceStore(
                new InstanceScope(), "oracle.eclipse.tools.weblogic.ui" //$NON-NLS-1$
                );

        store.setDefault(
                "add.dependencies.default", true //$NON-NLS-1$
                );

        return store;
    }

    /**
     * Nothing to initialize, since the store comes from doGetPreferenceStore.
     */
    public void init(final IWorkbench aWorkbench) {
    }

}
