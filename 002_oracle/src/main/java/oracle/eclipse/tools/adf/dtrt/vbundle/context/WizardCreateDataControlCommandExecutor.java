/*
 * Lets the data-control creation executor act as a wizard command executor; the creation logic
 * comes from the superclass built with the given context, and it contributes no wizard pages.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.command.ICreateDataControlCommand;
import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.ui.command.IWizardCommandExecutor;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.CreateDataControlCommandExecutor;

import org.eclipse.jface.wizard.IWizardPage;

class WizardCreateDataControlCommandExecutor extends
    CreateDataControlCommandExecutor implements
    IWizardCommandExecutor<ICreateDataControlCommand> {

  public WizardCreateDataControlCommandExecutor(IDataControlContext context) {
    super(context);
  }

  /**
   * The shared empty list is immutable, so a caller that tries to add pages to it gets an
   * exception.
   */
  public List<? extends IWizardPage> createWizardPages() {
    return Collections.emptyList();
  }
}
