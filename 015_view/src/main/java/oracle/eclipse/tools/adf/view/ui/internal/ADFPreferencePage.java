/*
 * Shows one checkbox for automatic id generation, backed by a boolean key in the preference store
 * that init installs. The box starts from TagIDUtils.isAutoGenerateIds(). Restore Defaults resets
 * only the box to the store's default. Apply and OK both write the box state to the store before
 * the superclass handler runs.
 */
package oracle.eclipse.tools.adf.view.ui.internal;

import oracle.eclipse.tools.webtier.ui.utils.TagIDUtils;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * The main preference page for ADF.
 * 
 */
public class ADFPreferencePage extends PreferencePage
  implements IWorkbenchPreferencePage
{

  private Button btnAutoId;

  @Override
  protected Control createContents(Composite parent)
  {
    Composite comp = new Composite(parent, SWT.NONE);
    comp.setLayout(new GridLayout(1, false));

    btnAutoId = new Button(comp, SWT.CHECK);
    btnAutoId.setLayoutData(new GridData(SWT.LEFT, SWT.CENTER, true, false, 1, 1));
    btnAutoId.setText(Messages.ADFPreferencePageAutoID);
    // The initial state comes from TagIDUtils, while Restore Defaults and saving use the store set
    // in init, so the box starts from TagIDUtils rather than from the store key directly.
    btnAutoId.setSelection(TagIDUtils.isAutoGenerateIds());

    return comp;
  }

  @Override
  protected void performDefaults()
  {
    // Only the widget changes here; the stored value is written later, when Apply or OK calls
    // saveAutoIdState.
    btnAutoId.setSelection(getPreferenceStore().getDefaultBoolean("oracle.eclipse.tools.adf.view.auto_generate_ids"));
    super.performDefaults();
  }

  @Override
  public void init(IWorkbench workbench)
  {
    // Uses the web-tier UI plug-in's store, so the auto-id key is read and written there rather
    // than in this plug-in's own store.
    setPreferenceStore(oracle.eclipse.tools.webtier.ui.internal.Activator.getDefault()
                                                                         .getPreferenceStore());
  }

  public String getDescription()
  {
    return Messages.ADFPreferencePageDescription;
  }

  @Override
  protected void performApply()
  {
    saveAutoIdState();
    super.performApply();
  }

  @Override
  public boolean performOk()
  {
    saveAutoIdState();
    return super.performOk();
  }

  protected void saveAutoIdState()
  {
    getPreferenceStore().setValue("oracle.eclipse.tools.adf.view.auto_generate_ids", btnAutoId.getSelection());
  }

}
