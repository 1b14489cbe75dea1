/*
 * Builds a wizard whose pages come from the page provider that the options mapper creates. The
 * pages are added in the provider's order, and the provider's image becomes the default page
 * image. On finish, the mapper is told to update its options.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import oracle.eclipse.tools.adf.dtrt.vcommon.DTRTvCommonBundle;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;

public class BindWizard extends Wizard
  {
    private final IOptionsMapper optionsMapper;
    private ComponentOptionsPageProvider pageProvider;

    public BindWizard(final IOptionsMapper optionsMapper) 
      {
        this.optionsMapper = optionsMapper;
        pageProvider = optionsMapper.createPageProvider();
        if (pageProvider == null)
          {
            String message =  "Program Error: Page provider is null";
            IllegalStateException ise = new IllegalStateException(message);
            DTRTvCommonBundle.log(ise);
          }
        refreshImage();
        // Asks the wizard container to show a progress monitor area for this wizard.
        setNeedsProgressMonitor(true);        
      }

    @Override
    public void addPages() 
      {
        // The order of the provider's list sets the wizard's page sequence.
        for (WizardPage page : pageProvider.getPages())
          {
            addPage(page);
          }
      }
    
    private final void refreshImage()
      {
        setDefaultPageImageDescriptor(pageProvider.getImageDescriptor());
      }

    @Override
    public boolean performFinish() 
      {
        // Returning true lets the wizard close once the mapper has applied the options.
        optionsMapper.updateOptions();
        return true;
      }
  }
