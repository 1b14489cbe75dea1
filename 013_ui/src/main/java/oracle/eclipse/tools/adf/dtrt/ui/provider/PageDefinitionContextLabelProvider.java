/*
 * Labels the tree of a page definition context. It adds two kinds of decoration to the inherited
 * object labels. A category's icon gets a warning or error overlay that summarizes the validation
 * statuses of the objects of its type. Each object's decoration handles are extended with debug
 * decorations from providers contributed through an extension point. Those providers are loaded
 * once, on first use, and are all given this provider's context.
 */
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

public class PageDefinitionContextLabelProvider 
  extends ObjectLabelProvider
{
  /**
   * Each contribution under this id names its implementation in the configuration element's class
   * attribute.
   */
  private static final String EXTENSION_POINT_ID = 
    "oracle.eclipse.tools.adf.dtrt.ui.pageDefinitionDecorationProviders";
  
  private IPageDefinitionContext context;
  
  /**
   * Built lazily by getDecoratorProviders and kept until dispose.
   */
  private List<IPageDefinitionDecorationProvider> decorationProviders;
  
  public PageDefinitionContextLabelProvider(IPageDefinitionContext context)
  {
    this.context = context;
  }
  
  public void dispose()
  {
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
    return context;
  }
  
  public Image getImage(Object element)
  {
    Image image = super.getImage(element);
    
    if (element instanceof PageDefinitionContextContentProvider.Category)
    {
      final PageDefinitionContextContentProvider.Category category = (PageDefinitionContextContentProvider.Category)element; 
      if (getValidationMap() != null)
      {
        // The icon shows the worst status among validated objects that are instances of the
        // category's type. For example, one INFO and one WARNING give WARNING, so the warning
        // overlay is used, while any ERROR selects the error overlay; OK or INFO alone leave the
        // image plain.
        int severity = IStatus.OK;
        for (IObject object : getValidationMap().keySet())
        {
          if (category.getType().isInstance(object))
          {
            final IStatus status = getValidationMap().get(object);
            if (status != null)
              severity = Math.max(severity, status.getSeverity());
          }
        }
        
        if (severity >= IStatus.WARNING)
        {
          image = getDecoratedImageManager().decorate(image,
                                                      ((severity == IStatus.ERROR) ? 
                                                         getValidationErrorHandle() :
                                                         getValidationWarningHandle())); 
        }
      }
    }
    
    return image;
  }
  
  private List<IPageDefinitionDecorationProvider> getDecoratorProviders()
  {
    // Loaded once and cached, including the empty list that results when the extension point is
    // absent.
    if (decorationProviders == null)
    {
      decorationProviders = new ArrayList<IPageDefinitionDecorationProvider>();
      
      final IExtensionRegistry extensionRegistry = Platform.getExtensionRegistry();
      final IExtensionPoint extensionPoint =
        extensionRegistry.getExtensionPoint(EXTENSION_POINT_ID);
        
      if (extensionPoint != null)
      {
        for (IConfigurationElement configurationElement : extensionPoint.getConfigurationElements())
        {
          Object extension = null;
          // A contribution that fails to instantiate is logged and skipped, and one whose class
          // does not implement the interface is ignored, so one bad contribution does not stop the
          // others from loading.
          try
          {
            extension = configurationElement.createExecutableExtension("class");
          }
          catch (CoreException exception)
          {
            DTRTUIBundle.log("Unable to create executable extension from " + 
                             configurationElement,
                             exception);
          }
          
          if (extension instanceof IPageDefinitionDecorationProvider)
          {
            final IPageDefinitionDecorationProvider provider = (IPageDefinitionDecorationProvider)extension;
            // Each provider receives the context held at the time of this first load.
            provider.setContext(context);
            decorationProviders.add(provider);
          }
        }
      }
    }
    
    return decorationProviders;
  }

  @Override
  protected List<DecoratedImageManager.DecorationHandle> computeDecorationHandles(IObject object)
  {
    // Debug decorations from every provider are appended, in the order the registry returns the
    // providers, to the list from the superclass, which must therefore be modifiable.
    List<DecoratedImageManager.DecorationHandle> decorationHandles = super.computeDecorationHandles(object);
    for (IPageDefinitionDecorationProvider decoratorProvider : getDecoratorProviders())
    {
      if (decoratorProvider != null)
      {
        List<DecoratedImageManager.DecorationHandle> debugDecorations = 
          decoratorProvider.computeDebugDecorationHandles(object);
          
        if (debugDecorations.size() > 0)
          decorationHandles.addAll(debugDecorations);
      }
    }
    
    return decorationHandles;
  }
}
