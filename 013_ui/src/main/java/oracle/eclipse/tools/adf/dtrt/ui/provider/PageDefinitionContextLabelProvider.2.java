package oracle.eclipse.tools.adf.dtrt.ui.provider;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.dtrt.context.typed.IPageDefinitionContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.ui.internal.DTRTUIBundle;
import oracle.eclipse.tools.adf.dtrt.ui.util.DecoratedImageManager;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.swt.graphics.Image;

public class PageDefinitionContextLabelProvider extends ObjectLabelProvider
{
  /**
   * Extensions contributed here must supply a "class" attribute implementing
   * IPageDefinitionDecorationProvider; any other object is dropped.
   */
  private static final String EXTENSION_POINT_ID = "oracle.eclipse.tools.adf.dtrt.ui.pageDefinitionDecorationProviders";
  
  private IPageDefinitionContext context;
  /**
   * Loaded on first use and cached; null until then and again after dispose.
   */
  private List<IPageDefinitionDecorationProvider> decorationProviders;

  public PageDefinitionContextLabelProvider(IPageDefinitionContext context)
  {
    super();
    this.context = context;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.BaseLabelProvider#dispose()
   */
  @Override
  public void dispose()
  {
    // Providers created earlier keep the context they were given when they were created.
    context = null;
    
    if (decorationProviders != null)
    {
      decorationProviders.clear();
      decorationProviders = null;
    }
    
    super.dispose();
  }
  
  public IPageDefinitionContext getContext()
  {
    return this.context;
  }

  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.LabelProvider#getImage(java.lang.Object)
   */
  public Image getImage(Object element)
  {
    // Category nodes get the base image plus, at most, one validation overlay summarizing all
    // objects of their type.
    Image image = super.getImage(element);
    
    if (element instanceof PageDefinitionContextContentProvider.Category)
    {
      PageDefinitionContextContentProvider.Category category = (PageDefinitionContextContentProvider.Category) element;
      
      if (getValidationMap() != null)
      {
        // OK is the floor, so categories with no matching statuses stay undecorated.
        int severity = IStatus.OK;
        
        // Takes the highest severity among validated objects that are instances of the category
        // type.
        for (IObject object : getValidationMap().keySet())
        {
          if (category.getType().isInstance(object))
          {
            IStatus status = (IStatus) getValidationMap().get(object);
            
            if (status != null)
              severity = Math.max(severity, status.getSeverity());
          }
        }
        
        // INFO and OK leave the image plain; ERROR gets the error overlay and every other severity
        // at or above WARNING gets the warning overlay.
        if (severity >= IStatus.WARNING)
        {
          image = getDecoratedImageManager().decorate(image, severity == IStatus.ERROR ? getValidationErrorHandle() : getValidationWarningHandle());
        }
      }
    }
    
    return image;
  }
  
  private List<IPageDefinitionDecorationProvider> getDecoratorProviders()
  {
    // An empty list is cached too, so a missing extension point or failed extensions are not
    // retried.
    if (decorationProviders == null)
    {
      decorationProviders = new ArrayList<IPageDefinitionDecorationProvider>();
      
      IExtensionRegistry registry = Platform.getExtensionRegistry();
      IExtensionPoint extensionPoint = registry.getExtensionPoint(EXTENSION_POINT_ID);
      
      if (extensionPoint != null)
      {
        for (IConfigurationElement configurationElement : extensionPoint.getConfigurationElements())
        {
          IPageDefinitionDecorationProvider decorationProvider = null;
          
          Object object = null;
          
          try 
          {
            // A failing extension is logged and skipped so the remaining providers still load.
            object = configurationElement.createExecutableExtension("class");
          } 
          catch (CoreException e)
          {
            DTRTUIBundle.log("Unable to create executable extension from " + configurationElement, e);
          }
          
          if (object instanceof IPageDefinitionDecorationProvider)
          {
            decorationProvider = (IPageDefinitionDecorationProvider) object;
            // Providers receive the context at creation, so they must be created while the context
            // is set.
            decorationProvider.setContext(context);
            
            this.decorationProviders.add(decorationProvider);
          }
        }
      }
    }
    
    return decorationProviders;
  }
  
  protected List<DecoratedImageManager.DecorationHandle> computeDecorationHandles(IObject object)
  {
    // Provider handles are appended after the base handles, so the list returned by super must
    // accept additions.
    List<DecoratedImageManager.DecorationHandle> decorationHandles = super.computeDecorationHandles(object);

    List<IPageDefinitionDecorationProvider> decorationProviders = getDecoratorProviders();
    
    for (IPageDefinitionDecorationProvider decorationProvider : decorationProviders)
    {
      if (decorationProvider != null)
      {
        List<DecoratedImageManager.DecorationHandle> debugDecorationHandles = decorationProvider.computeDebugDecorationHandles(object);
        
        if (debugDecorationHandles.size() > 0)
          decorationHandles.addAll(debugDecorationHandles);
      }
    }
    
    return decorationHandles;
  }
}
