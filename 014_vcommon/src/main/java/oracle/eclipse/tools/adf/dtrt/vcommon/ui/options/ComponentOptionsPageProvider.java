package oracle.eclipse.tools.adf.dtrt.vcommon.ui.options;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsMapper;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardPage;

/**
 * Collects the wizard pages for a component's options. init is called from the constructor, before
 * subclass field initializers run, so init must not rely on subclass fields.
 */
public abstract class ComponentOptionsPageProvider
  {
    private final List<WizardPage> _pages = new ArrayList<WizardPage>();
    
    /**
     * Class constructor
     * Invokes init with the given options mapper.
     */
    public ComponentOptionsPageProvider(final IOptionsMapper optionsMapper)
      {
        init(optionsMapper);
      }
    
    /**
     * Initialization must be done in subclasses.
     * Do this for any upstream initialization logic that must occur before
     * pages are created.
     */
    protected  abstract void init(final IOptionsMapper optionsMapper);
    
    /**
     * Add a wizard page
     * Utility method for use in pages creation factory
     * @param page to add
     */
    protected void addPage(final WizardPage page)
      {
        _pages.add(page);
      }
    
    /**
     * Returns the series of pages added for the component's options.
     * @return List<WizardPage>
     */
    public List<WizardPage> getPages()
      {
        // The live list is returned, so callers share and can change the page list.
        return _pages;
      }

    public abstract ImageDescriptor getImageDescriptor();
    
  }
