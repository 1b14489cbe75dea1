/*
 * Singleton content-type filter that matches only the "oepe.xliff11" content type. The static
 * block fills the set before sINSTANCE is built, because static initializers run in the order they
 * are written.
 */
package oracle.eclipse.tools.adf.view.variables.amx;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;

public class XliffContentTypeCollectionFilter extends ContentTypeCollectionFilter {
   
   final static Set<String> CONTENT_TYPES = new LinkedHashSet<String> (1, 1f);
   static 
   {
        CONTENT_TYPES.add ("oepe.xliff11");
   }
   
   private final static XliffContentTypeCollectionFilter sINSTANCE = new XliffContentTypeCollectionFilter (); 

   private XliffContentTypeCollectionFilter () {
      super (CONTENT_TYPES);
   }
   
   public final static XliffContentTypeCollectionFilter getInstance ()
   {
       return sINSTANCE;
   }
}
