/*
 * Serves quick-start page layouts rather than model objects. Every IContext lookup it overrides
 * reports nothing: nothing is known, no file, no declarations, no translator, no validator and no
 * find result. Its real work is handing out three layout providers, for one-, two- and
 * three-column layouts, each built from a resource path through this class's class loader. The
 * providers are created on the first request and kept in one list that every later call shares.
 * Dispose releases and clears them, so a request made after dispose builds a fresh set.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.common.ui.quickstart.layout.impl.QuickStartLayoutProvider;
import oracle.eclipse.tools.adf.dtrt.context.typed.IQuickPageLayoutContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.IFileMarker;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IContextValidator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.OEPEContextImpl;

import org.eclipse.core.resources.IFile;

/**
 * QuickPageLayoutContext.java
 *
 * IQuickPageLayoutContext implementation.
 */
public class QuickPageLayoutContext 
   extends OEPEContextImpl
   implements IQuickPageLayoutContext
{
   ///////////////////////////////////////////////////////////////////////////

   private static final String LAYOUT_ONE_COLUMN = "/oracle/eclipse/tools/adf/dtrt/vbundle/quick/layout/resources/layout/one-column-layouts.xml";

   /**
    * Resource paths are resolved through the class loader, so they are absolute within the
    * bundle's classpath.
    */
   private static final String LAYOUT_TWO_COLUMN = "/oracle/eclipse/tools/adf/dtrt/vbundle/quick/layout/resources/layout/two-column-layouts.xml";

   private static final String LAYOUT_THREE_COLUMN = "/oracle/eclipse/tools/adf/dtrt/vbundle/quick/layout/resources/layout/three-column-layouts.xml";

   ///////////////////////////////////////////////////////////////////////////

   private List<ILayoutProvider> providers;

   ///////////////////////////////////////////////////////////////////////////

   public QuickPageLayoutContext()
   {
      super();
      // The list starts empty; getLayoutProviders fills it on first use.
      providers = new ArrayList<ILayoutProvider>();
   } // QuickPageLayoutContext.QuickPageLayoutContext()

   ///////////////////////////////////////////////////////////////////////////
   // IContext methods

   @Override
   public boolean isKnown(IObject object) 
      throws IllegalStateException
   {
      // No object belongs to this context, so every object query reports nothing.
      return false;
   } // QuickPageLayoutContext.isKnown(...)

   @Override
   public IFile getAccessibleFile(IObject object) 
      throws IllegalArgumentException, IllegalStateException
   {
      return null;
   } // QuickPageLayoutContext.getAccessibleFile(...)

   public List<? extends IFileMarker> getAccessibleDeclarations(IObject object) 
   throws IllegalArgumentException, IllegalStateException
   {
      return Collections.emptyList();
   } // QuickPageLayoutContext.getAccessibleDeclarations(...)

   /**
    * The context has no object model, so it returns no translator and no validator.
    */
   public IObjectTranslator getTranslator()
   {
      return null;
   }	// QuickPageLayoutContext.getTranslator

   public IContextValidator getValidator()
   {
      return null;
   } // QuickPageLayoutContext.getValidator

   protected IObject doFind(URI objectURI) 
      throws Exception
   {
      return null;
   } // QuickPageLayoutContext.doFind(...)

   ///////////////////////////////////////////////////////////////////////////
   // IQuickPageLayoutContext methods

   public List<ILayoutProvider> getLayoutProviders()
   {
      ClassLoader classLoader = QuickPageLayoutContext.class.getClassLoader();
      // An empty list triggers creation of the three providers in column order. The list itself is
      // returned, not a copy, so callers share the cached providers.
      if ( providers.size() == 0 )
      {
         providers.add(new QuickStartLayoutProvider(classLoader, LAYOUT_ONE_COLUMN));
         providers.add(new QuickStartLayoutProvider(classLoader, LAYOUT_TWO_COLUMN));
         providers.add(new QuickStartLayoutProvider(classLoader, LAYOUT_THREE_COLUMN));
      }
      return providers;
   } // QuickPageLayoutContext.getLayoutProviders(...)

   public boolean supportFacelets() 
   {
      return true;
   } // QuickPageLayoutContext.supportFacelets(...)

   ///////////////////////////////////////////////////////////////////////////

   protected void disposeProviders()
   {
      // Each provider is disposed before the list is cleared, which lets a later
      // getLayoutProviders call repopulate it.
      for (ILayoutProvider provider : providers) 
      {
         provider.dispose();
      }
      providers.clear();
   } // QuickPageLayoutContext.disposeProviders(...)
    
   @Override
   protected void doDispose()
   {
      disposeProviders();
   } // QuickPageLayoutContext.doDispose(...)
   
   ///////////////////////////////////////////////////////////////////////////
}	// QuickPageLayoutContext
