package oracle.eclipse.tools.adf.view.internal.validation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.view.configuration.validator.AbstractAdfValidationDelegate;
import oracle.eclipse.tools.application.common.services.document.validator.CompositeValidate;
import oracle.eclipse.tools.application.common.services.document.validator.Validate;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogue;
import oracle.eclipse.tools.common.services.catalogue.problem.ProblemCatalogueIndex;
import oracle.eclipse.tools.common.services.confvalidation.AbstractProblemFactory;
import oracle.eclipse.tools.common.services.confvalidation.ValidationContext;
import oracle.eclipse.tools.xml.model.emfbinding.dom.StructuredModelXMLDocumentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.jsf.common.internal.JSPUtil;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;

/**
 * Validation delegate for {@link ADFValidator}
 */
public class JSPPageADFValidationDelegate extends AbstractAdfValidationDelegate
{
   private static final List<Validate>         VALIDATORS;
   // namespace for JSP pages using ADF classes in the rich namespace
   private static final String namespace = "http://xmlns.oracle.com/adf/faces/rich"; //$NON-NLS-1$
   
   // tag names used in validation
   private static final String ADF_REGION_TAG = "region";

   static
   {
      // The empty list is overwritten on the next line; VALIDATORS always holds what
      // createValidates returns.
      List<Validate> validates = Collections.emptyList();
      // The catalogue must contain VALIDATION_ID_INVALID_REGION_TAG before createValidates runs,
      // since the validate looks it up by that id.
      validates = createValidates(createProblemCatalogue());
      VALIDATORS = Collections.unmodifiableList(validates);
   }

   /**
    * Create a collection of validates
    * 
    * @param catalogue
    * 
    * @return the list of validates
    */
   protected static List<Validate> createValidates(ProblemCatalogue catalogue)
   {
      List<Validate> validates = new ArrayList<Validate>();
      validates.add(new ValidateInvalidHTMLTag(getIndex(catalogue, JSPPageADFProblemFactory.VALIDATION_ID_INVALID_REGION_TAG),
            namespace, ADF_REGION_TAG));
      return validates;
   }

   /**
    * Returns a problem catalogue
    * 
    * @return a catalogue
    */
   protected static ProblemCatalogue createProblemCatalogue()
   {
      AbstractProblemFactory factory = new JSPPageADFProblemFactory();
      final Collection< ? extends ProblemCatalogueIndex> problems = factory.createProblems();
      ProblemCatalogue catalogue = new ProblemCatalogue();
      for (ProblemCatalogueIndex index : problems)
      {
         catalogue.addIndex(index);
      }
      return catalogue;
   }

   /**
    * Lookup uses the same source id the problem factory registers under; a mismatched id returns
    * whatever getIndex gives for a missing entry.
    */
   private static ProblemCatalogueIndex getIndex(ProblemCatalogue catalogue, String id)
   {
      return catalogue.getIndex(JSPPageADFProblemFactory.VALIDATION_SRC_ID_ADF_JSP_PAGE_NOT_XML, id);
   }

   /**
    * @see AbstractAdfValidationDelegate#AbstractAdfValidationDelegate()
    */
   public JSPPageADFValidationDelegate()
   {
      // All default-constructed delegates share the static VALIDATORS list.
      super(new CompositeValidate(VALIDATORS));
   }

   /**
    * @see AbstractAdfValidationDelegate#AbstractAdfValidationDelegate(CompositeValidate,
    *      AbstractVirtualComponentQuery, StructuredModelXMLDocumentProvider)
    */
   public JSPPageADFValidationDelegate(CompositeValidate compositeValidate,
         AbstractVirtualComponentQuery mockVirtualComponentQuery,
         StructuredModelXMLDocumentProvider provider)
   {
      super(compositeValidate, mockVirtualComponentQuery, provider);
   }

   /**
    * Returns true if this delegate is enabled for the given context. This delegate is enabled if the ADF framework is
    * installed and the resource is a JSP file.
    */
   public boolean isEnabled(ValidationContext context)
   {
      IResource resource = context.getResource();
      // The check runs only on files in projects with the oracle.adf.web facet at version 11.1.1
      // or higher; the cast below relies on the FILE type test.
      if (resource.getType() == IResource.FILE && context.isMinimumFacetInstalled("oracle.adf.web", "11.1.1"))
      { //$NON-NLS-1$ //$NON-NLS-2$
         IFile file = (IFile) resource;
         return JSPUtil.isJSPSource(file);
      }
      return false;
   }
}
