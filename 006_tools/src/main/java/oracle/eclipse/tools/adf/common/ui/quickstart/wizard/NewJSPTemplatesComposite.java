/*
 * Lets the user pick a JFace text template for one of four kinds of new file, and shows the chosen
 * template's pattern. The templates come from one lazily built, process-wide
 * ContributionTemplateStore that has four context types, one per kind. updateTemplates switches
 * the table to one kind and reselects the template remembered for it. The preview follows the
 * table selection, and the check box enables the table. getTemplateString gives the result, and
 * saveLastSavedPreferences writes the check box state and the chosen name to the plug-in
 * preferences for the next use.
 */
package oracle.eclipse.tools.adf.common.ui.quickstart.wizard;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.common.ui.Activator;
import oracle.eclipse.tools.adf.common.ui.quickstart.Messages;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.text.templates.Template;
import org.eclipse.jface.text.templates.persistence.TemplateStore;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.editors.text.templates.ContributionContextTypeRegistry;
import org.eclipse.ui.editors.text.templates.ContributionTemplateStore;

/**
 * Lists the page templates for the kind of file being created (JSP or Facelets, page or
 * fragment) with a preview, and gives the text of the chosen one. The templates are those
 * contributed to org.eclipse.ui.editors.templates for the context type of that kind; the last
 * choice is remembered per kind.
 */
public class NewJSPTemplatesComposite extends Composite
{
    /**
     * Shared by the four context type ids and the key of the template store.
     */
    private static final String CONTEXT_PREFIX = Activator.PLUGIN_ID + '.';

    private static final String USE_TEMPLATE_KEY = "useTemplate"; //$NON-NLS-1$

    /**
     * Followed by a context type id, so each kind of file keeps its own last choice.
     */
    private static final String LAST_TEMPLATE_KEY = "lastTemplate."; //$NON-NLS-1$

    /**
     * Shared by every instance. It is created once, under the lock in getStore.
     */
    private static TemplateStore store;

    private boolean useFragments;

    private boolean isFacelet;

    private final Button useTemplateButton;

    private final TableViewer viewer;

    private final Text preview;

    /**
     * The kind flags are stored by the final updateTemplates call, not directly here.
     */
    public NewJSPTemplatesComposite(final Composite parent, final int style, final boolean useFragments,
        final boolean isFacelet)
    {
        super(parent, style);
        setLayout(new GridLayout(1, false));
        useTemplateButton = new Button(this, SWT.CHECK);
        useTemplateButton.setText(Messages.NewJSPTemplatesWizardPage_btn_use_template);
        // Restores the check box from the plug-in preferences. A boolean with no stored value
        // reads false unless a default was registered.
        useTemplateButton.setSelection(getPreferences().getBoolean(USE_TEMPLATE_KEY));
        new Label(this, SWT.NONE).setText(Messages.NewJSPTemplatesWizardPage_label_templates);

        final Table table = new Table(this, SWT.BORDER | SWT.SINGLE | SWT.FULL_SELECTION);
        table.setHeaderVisible(true);
        table.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        new TableColumn(table, SWT.NONE).setText(Messages.NewJSPTemplatesWizardPage_column_name);
        new TableColumn(table, SWT.NONE).setText(Messages.NewJSPTemplatesWizardPage_column_desc);
        table.getColumn(0).setWidth(150);
        table.getColumn(1).setWidth(250);
        viewer = new TableViewer(table);
        viewer.setContentProvider(ArrayContentProvider.getInstance());
        viewer.setLabelProvider(new TemplateLabelProvider());

        new Label(this, SWT.NONE).setText(Messages.NewJSPTemplatesWizardPage_label_preview);
        preview = new Text(this, SWT.BORDER | SWT.MULTI | SWT.READ_ONLY | SWT.V_SCROLL | SWT.H_SCROLL);
        preview.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
        // Registered before updateTemplates runs, so the initial selection made there already
        // fills the preview. An empty selection clears the preview.
        viewer.addSelectionChangedListener(event -> {
            final Template template = getSelectedTemplate();
            preview.setText(template == null ? "" : template.getPattern()); //$NON-NLS-1$
        });
        // Only the table follows the check box. The preview stays enabled.
        useTemplateButton.addListener(SWT.Selection, event -> table.setEnabled(useTemplateButton.getSelection()));
        updateTemplates(useFragments, isFacelet);
    }

    /**
     * The context type of the templates for a kind of file.
     */
    public static String getContextTypeId(final boolean useFragments, final boolean isFacelet)
    {
        // For example, a fragment that is not a Facelet gives the prefix followed by
        // "jspFragment". The four combinations give the four context types registered in getStore.
        return CONTEXT_PREFIX + (isFacelet ? "facelets" : "jsp") + (useFragments ? "Fragment" : "Page"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    }

    private static synchronized TemplateStore getStore()
    {
        if (store == null)
        {
            final ContributionContextTypeRegistry registry = new ContributionContextTypeRegistry();
            // Registers all four kinds, so one store serves every instance whatever kind it shows.
            for (final boolean fragment : new boolean[] { false, true })
            {
                for (final boolean facelet : new boolean[] { false, true })
                {
                    registry.addContextType(getContextTypeId(fragment, facelet));
                }
            }
            // Requires the plug-in to be running, because the store is bound to its preference
            // store under the prefix plus "templates".
            store = new ContributionTemplateStore(registry, Activator.getDefault().getPreferenceStore(),
                CONTEXT_PREFIX + "templates"); //$NON-NLS-1$
            try
            {
                store.load();
            }
            catch (IOException e)
            {
                // A load failure is only logged. The store is still cached, so later calls reuse
                // it and do not load again.
                Activator.log(e);
            }
        }
        return store;
    }

    private static IPreferenceStore getPreferences()
    {
        return Activator.getDefault().getPreferenceStore();
    }

    /**
     * Shows the templates of another kind of file, selecting the one last chosen for it.
     */
    public void updateTemplates(final boolean useFragment, final boolean facelet)
    {
        this.useFragments = useFragment;
        this.isFacelet = facelet;
        final Template[] templates = getStore().getTemplates(getContextTypeId(useFragment, facelet));
        viewer.setInput(templates);
        // Reapplies the check box state to the table after new input.
        viewer.getTable().setEnabled(useTemplateButton.getSelection());
        final String last = getPreferences().getString(LAST_TEMPLATE_KEY + getContextTypeId(useFragment, facelet));
        final List<Template> selection = new ArrayList<Template>();
        for (final Template template : templates)
        {
            // The isEmpty test keeps only the first template whose name equals the saved one, so
            // duplicate names select one row.
            if (template.getName().equals(last) && selection.isEmpty())
            {
                selection.add(template);
            }
        }
        // With no saved match, the first template is chosen. With no templates, the selection
        // stays empty and the preview is cleared.
        if (selection.isEmpty() && templates.length > 0)
        {
            selection.add(templates[0]);
        }
        viewer.setSelection(new StructuredSelection(selection));
    }

    private Template getSelectedTemplate()
    {
        // Null when nothing is selected.
        return (Template) ((IStructuredSelection) viewer.getSelection()).getFirstElement();
    }

    /**
     * @return the text of the chosen template, or null when no template is to be used
     */
    public String getTemplateString()
    {
        final Template template = getSelectedTemplate();
        // Null when the check box is off or no row is selected.
        return useTemplateButton.getSelection() && template != null ? template.getPattern() : null;
    }

    /**
     * Remembers whether a template is used and which one, for the next file of this kind.
     */
    public void saveLastSavedPreferences()
    {
        getPreferences().setValue(USE_TEMPLATE_KEY, useTemplateButton.getSelection());
        final Template template = getSelectedTemplate();
        // The check box state is always written, but the template name only when a row is
        // selected, so an empty table keeps the earlier choice for this kind.
        if (template != null)
        {
            getPreferences().setValue(LAST_TEMPLATE_KEY + getContextTypeId(useFragments, isFacelet), template.getName());
        }
    }

    private static final class TemplateLabelProvider extends LabelProvider implements ITableLabelProvider
    {
        public Image getColumnImage(final Object element, final int columnIndex)
        {
            return null;
        }

        public String getColumnText(final Object element, final int columnIndex)
        {
            final Template template = (Template) element;
            // Column 0 shows the name, and every other column shows the description.
            return columnIndex == 0 ? template.getName() : template.getDescription();
        }
    }
}
