/*
 * Singleton collection filter that accepts resources of the two AMX content type ids (pages and
 * fragments), handed once to the ContentTypeCollectionFilter constructor.
 */
package oracle.eclipse.tools.adf.view.variables.amx;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;

/**
 * Matches the AMX pages and page fragments of mobile projects.
 */
public class AMXContentTypeCollectionFilter extends ContentTypeCollectionFilter {

   /**
    * Insertion-ordered; sized for exactly two ids with load factor 1, so it never resizes.
    */
   final static Set<String> CONTENT_TYPES = new LinkedHashSet<String> (2, 1f);
   static 
   {
        CONTENT_TYPES.add ("oracle.adf.mobile.amx"); //$NON-NLS-1$
        CONTENT_TYPES.add ("oracle.adf.mobile.amxf"); //$NON-NLS-1$
   }

   /**
    * Declared after the static block, so CONTENT_TYPES is already filled when this constructor
    * runs.
    */
   private final static AMXContentTypeCollectionFilter sINSTANCE = new AMXContentTypeCollectionFilter ();

   private AMXContentTypeCollectionFilter () {
      super (CONTENT_TYPES);
   }

   public final static AMXContentTypeCollectionFilter getInstance ()
   {
       return sINSTANCE;
   }
}
