/*
 * A wizard page where the user picks a data access mode and whether named criteria are supported.
 * Each choice is written into the shared CreationInfo as soon as it changes, and getSummaries
 * reports the choices as text lines. createControl builds the widgets, then initializeControls
 * fills the combo and attaches the listeners. updateNamedCriteriaButton runs again after every
 * access-mode change, so the named-criteria checkbox follows both the CreationInfo's settable flag
 * and the selected mode. The metadata checkbox is created but kept hidden.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.ui.provider.ISummaryProvider;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;

import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

class OptionsPage extends BaseWizardPage implements ISummaryProvider {
    private Combo accessModeCombo;

    private Button namedCriteriaButton;

    private Button generateMetadataButton;

    private StyledText accessModeDescription;

    private StyledText namedCriteriaDesc;

    @Override
    public void dispose() {
        // Clears the widget references before the superclass disposes the page, so getSummaries
        // and the listeners must not run after this point.
        accessModeCombo = null;
        accessModeDescription = null;
        namedCriteriaButton = null;
        namedCriteriaDesc = null;
        generateMetadataButton = null;

        super.dispose();
    }

    public OptionsPage(final CreationInfo creationInfo) {
        super(creationInfo, OptionsPage.class.getSimpleName(), Messages.OptionsPage_title, null);

        this.setDescription(Messages.OptionsPage_description);
    }

    public void createControl(final Composite parent) {
        // Reports the composite's current client area as its size, ignoring the width and height
        // hints and the preferred sizes of its children.
        Composite composite = new Composite(parent, SWT.NONE) {
            @Override
            public Point computeSize(final int wHint, final int hHint, final boolean changed) {
                return new Point(this.getClientArea().width, this.getClientArea().height);
            }
        };
        GridLayoutFactory.fillDefaults().numColumns(1).margins(5, 5).applyTo(composite);
        DTRTUIUtil.applyGrabAllGridData(composite);

        Composite accessModeComposite = new Composite(composite, SWT.NONE);
        DTRTUIUtil.applyGrabHorizontallyGridData(accessModeComposite);
        GridLayoutFactory.fillDefaults().numColumns(2).applyTo(accessModeComposite);

        Label accessModeLabel = new Label(accessModeComposite, SWT.NONE);
        accessModeLabel.setText(Messages.OptionsPage_accessMode);
        accessModeLabel.setLayoutData(new GridData(SWT.DEFAULT, SWT.CENTER, false, false));

        accessModeCombo = new Combo(accessModeComposite, SWT.READ_ONLY | SWT.DROP_DOWN);
        accessModeCombo.setLayoutData(new GridData(SWT.DEFAULT, SWT.DEFAULT, false, false));

        accessModeDescription = new StyledText(composite, SWT.MULTI | SWT.WRAP);
        GridData gd1 = DTRTUIUtil.applyGrabHorizontallyGridData(accessModeDescription);
        gd1.horizontalIndent = 20;
        // Reserves three lines of text, taken as three times the font height that DTRTUIUtil
        // reports; for a 15-pixel font that is 45 pixels.
        gd1.heightHint = 3 * DTRTUIUtil.getFontHeight(accessModeDescription);
        // Gives the description the surrounding composite's background so it reads like label text
        // rather than an input box.
        accessModeDescription.setBackground(composite.getBackground());

        namedCriteriaButton = new Button(composite, SWT.CHECK);
        namedCriteriaButton.setText(Messages.OptionsPage_namedCriteria);

        namedCriteriaDesc = new StyledText(composite, SWT.MULTI | SWT.WRAP);
        namedCriteriaDesc.setBackground(composite.getBackground());
        GridData gd2 = DTRTUIUtil.applyGrabHorizontallyGridData(namedCriteriaDesc);
        gd2.horizontalIndent = 20;
        // The named-criteria description gets two lines, using the same font-height rule as the
        // access-mode description.
        gd2.heightHint = 2 * DTRTUIUtil.getFontHeight(namedCriteriaDesc);

        generateMetadataButton = new Button(composite, SWT.CHECK);
        generateMetadataButton.setText(Messages.OptionsPage_metadata);
        generateMetadataButton.setToolTipText(Messages.OptionsPage_metadata_tooltip);
        // The metadata option is never shown, but under GridLayout it still takes its row, and its
        // listener stays attached.
        generateMetadataButton.setVisible(false);

        // initialize
        initializeControls();
        // The page is complete at once because every option already has a default.
        this.setPageComplete(true);

        this.setControl(composite);
    }

    private void initializeControls() {
        // Starts checked when named criteria can be set; a programmatic setSelection raises no
        // selection event, so CreationInfo is not written here.
        namedCriteriaButton.setSelection(this.getCreationInfo().isNamedCritriaSettable());

        // initialize access mode combo before adding the listeners
        initializeAccessModeCombo();

        namedCriteriaButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                OptionsPage.this.getCreationInfo().setQueryMethodSupported(namedCriteriaButton.getSelection());
            }
        });
        generateMetadataButton.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                OptionsPage.this.getCreationInfo().setGenerateMetadata(generateMetadataButton.getSelection());
            }
        });

        // Applies the checkbox rules for the default scrollable selection (index 1).
        updateNamedCriteriaButton();
    }

    private void initializeAccessModeCombo() {
        accessModeCombo.add(Messages.OptionsPage_noPaging);
        accessModeCombo.add(Messages.OptionsPage_scrollable);
        accessModeCombo.add(Messages.OptionsPage_rangePaging);

        accessModeCombo.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(final SelectionEvent e) {
                // Maps the combo index to the short access-mode code stored in CreationInfo (0 →
                // -1, 1 → 1, 2 → 4) and shows the matching description. Any other index changes
                // nothing, but the checkbox rules below still run.
                switch (accessModeCombo.getSelectionIndex()) {
                case 0:
                    OptionsPage.this.getCreationInfo().setAccessMode((short) -1);
                    accessModeDescription.setText(""); //$NON-NLS-1$
                    break;
                case 1:
                    OptionsPage.this.getCreationInfo().setAccessMode((short) 1);
                    accessModeDescription.setText(Messages.OptionsPage_scrollableDesc);
                    break;
                case 2:
                    OptionsPage.this.getCreationInfo().setAccessMode((short) 4);
                    accessModeDescription.setText(Messages.OptionsPage_rangePagingDesc);
                    break;
                default:
                }

                updateNamedCriteriaButton();
            }
        });

        // default selections
        accessModeCombo.select(1);
        // select raises no selection event, so the description for the default scrollable entry is
        // set by hand here.
        accessModeDescription.setText(Messages.OptionsPage_scrollableDesc);
    }

    private void updateNamedCriteriaButton() {
        // When named criteria cannot be set, the box is unchecked and disabled whatever the mode,
        // and CreationInfo is left as it is.
        if (!getCreationInfo().isNamedCritriaSettable()) {
            namedCriteriaButton.setSelection(false);
            namedCriteriaButton.setEnabled(false);
            namedCriteriaDesc.setText(Messages.OptionsPage_namedCriteriaNotAvailable);
        } else if (accessModeCombo.getSelectionIndex() == 0) {
            // With no paging (index 0) the checkbox is cleared, and because setSelection fires no
            // event the query-method flag is cleared in CreationInfo directly.
            namedCriteriaButton.setSelection(false);
            getCreationInfo().setQueryMethodSupported(false);
            namedCriteriaButton.setEnabled(false);
            namedCriteriaDesc.setText(Messages.OptionsPage_namedCriteriaNeedsPaging);
        } else {
            // In a paging mode the box is enabled again but keeps whatever checked state it had.
            namedCriteriaButton.setEnabled(true);
            namedCriteriaDesc.setText(Messages.OptionsPage_namedCriteriaAvailable);
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.eclipse.tools.adf.dtrt.ui.provider.ISummaryProvider#getSummaries()
     */
    public List<String> getSummaries() {
        // The first entry is an empty separator line. The access mode comes from the combo's
        // visible text, the named-criteria line binds the CreationInfo boolean and prints as true
        // or false, and the metadata line is added only when that flag is set.
        List<String> summaries = new ArrayList<String>();

        summaries.add(""); //$NON-NLS-1$
        summaries.add(Messages.OptionsPage_options_summary);
        summaries.add(NLS.bind(Messages.OptionsPage_accessMode_summary, accessModeCombo.getText()));
        summaries.add(NLS.bind(Messages.OptionsPage_namedCriteria_summary, getCreationInfo().isQueryMethodSupported()));
        if (getCreationInfo().isGenerateMetadata()) {
            summaries.add(Messages.OptionsPage_metadata_summary);
        }

        return summaries;
    }
}
