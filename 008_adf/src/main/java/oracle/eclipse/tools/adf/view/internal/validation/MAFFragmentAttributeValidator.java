/*
 * Reports duplicate attribute names inside fragment elements of AMX fragment files. validate skips
 * other resources, syncs pending project events, opens the structured model for read and passes
 * the whole document span to performValidation. performValidation walks the document regions in
 * order and calls validateFragmentTag for each start tag whose local name is fragment. That method
 * groups the attribute-name elements under the fragment by their text, and
 * validateMatchedAttributeNames turns every extra occurrence into a high-severity message through
 * addMessage. Messages collect in the ValidationResult's reporter, which validate returns; it
 * returns null when the file is skipped or reading the model fails.
 */
package oracle.eclipse.tools.adf.view.internal.validation;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.adf.view.util.AMXPageUtil;
import oracle.eclipse.tools.common.services.Activator;
import oracle.eclipse.tools.common.services.resources.internal.SequentialEventManager;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.Region;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.project.facet.core.util.internal.ProgressMonitorUtil;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.internal.operations.LocalizedMessage;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Validator for fragment in mobile fragment file
 * 
 */
public class MAFFragmentAttributeValidator extends AbstractValidator implements IValidator {

  /**
   * Names the check looks for: fragment is compared with a start tag's local name, and the other
   * two are looked up beneath each fragment element.
   */
  private static final String ELEMENT_FRAGMENT = "fragment"; //$NON-NLS-1$
  private static final String ELEMENT_ATTRIBUTE = "attribute"; //$NON-NLS-1$
  private static final String ELEMENT_ATTRIBUTE_NAME = "attribute-name"; //$NON-NLS-1$

  /**
   * Validates the file.
   * 
   * @param resource
   *          to validate
   * @param kind
   *          of build
   * @param state
   *          build state
   * @param monitor
   *          progress monitor
   * @return validation result containing problem markers, or null if the file was not validated
   */
  @SuppressWarnings("nls")
  public ValidationResult validate(
    IResource resource, 
    int kind, 
    ValidationState state, 
    IProgressMonitor monitor)
  {
    // Only files are validated; null, folders and projects give null, meaning no result.
    if (resource == null || resource.getType() != IResource.FILE)
      return null;
    
    final IFile f = (IFile) resource;
    
    // Files that AMXPageUtil does not report as AMX fragments fall through to the final return of
    // null.
    if (AMXPageUtil.isAMXFragment(f))
    {

      Activator services = Activator.getDefault();
      if (services == null)
        return null;
      
      SequentialEventManager manager = services.getSequentialEventManager();
      if (manager == null)
        return null;
      
      /* sync all project data */
      int event = manager.getCurrentEvent();
      // The sync gets the captured event number and a one-unit sub-monitor, and it runs before the
      // model is opened.
      manager.executeCommands(ProgressMonitorUtil.submon(monitor, 1), event);
      
      final IModelManager modelManager = StructuredModelManager.getModelManager();
      if (modelManager != null)
      {
        IStructuredModel sModel = null;
        
        try
        {
          // A model obtained here is released in the finally block on every exit path.
          sModel = modelManager.getModelForRead(f);
          
          if (sModel == null)
            return null;
          
          // Determine dimensions of the document
          IStructuredDocument sDoc = sModel.getStructuredDocument();
          final int documentLength = sDoc.getLength();
          
          // Create a Region that spans the complete document
          Region region = new Region(0, documentLength);
          
          ValidationResult result = new ValidationResult();
          final IReporter reporter = result.getReporter(monitor);
          
          // performValidation writes into reporter, which belongs to result, so returning result
          // hands its messages to the framework.
          performValidation(f, reporter, sModel, region);

          return result;
        }
        catch (CoreException ce)
        {
          // The exception is logged and control reaches the final return of null, so no partial
          // result is reported.
          LoggingService.logException(Activator.getDefault(), ce);
        }
        catch (IOException ioe)
        {
          LoggingService.logException(Activator.getDefault(), ioe);
        }
        finally
        {
          if (sModel != null)
            sModel.releaseFromRead();
        }
      }
    }
    
    return null;
  }


  
  /**
   * Starts at the region holding region's offset and follows the getNext chain. The scan stops at
   * the end of the document, when the reporter is cancelled, or once a region starts past offset +
   * length. Only start tags named fragment, with or without a prefix, are passed on.
   */
  private void performValidation(IFile f, IReporter reporter, IStructuredModel sModel, Region region)
  {
    IStructuredDocument sDoc = sModel.getStructuredDocument();

    for (IStructuredDocumentRegion nextRegion = sDoc.getRegionAtCharacterOffset(region.getOffset()); 
         nextRegion != null 
         && !reporter.isCancelled() 
         && nextRegion.getStartOffset() <= region.getOffset() + region.getLength(); 
         nextRegion = nextRegion.getNext())
    {
      if (nextRegion.getType() == DOMRegionContext.XML_TAG_NAME) 
      {
        String tagName = getStartTagName(nextRegion);
        // For example, af:fragment has its colon at index 2 and becomes fragment; the empty name
        // from getStartTagName has no colon and never matches.
        int idx = tagName.indexOf(':');    // Remove namespace prefix, if
                                          // present
        if (idx > -1) 
        {
          tagName = tagName.substring(idx+1);
        }
        if (ELEMENT_FRAGMENT.equals(tagName))
        {
          validateFragmentTag(reporter, f, sModel, nextRegion);
        }
      }
    }
  }


  
  /**
   * Adds validation message and marker to the report
   * 
   * @param reporter
   * @param offSet
   * @param length
   * @param f
   * @param message
   */
  private void addMessage(IReporter reporter, int offSet, int length, IFile f, String message)
  {
    // The model is opened for read again for each message so the offset can be mapped to a line,
    // and it is released in finally. If the model manager or the model is unavailable, the message
    // is dropped without a report.
    IModelManager modelManager = StructuredModelManager.getModelManager();
    if (modelManager != null) 
    {
      IStructuredModel sModel = null;
      try 
      {
        sModel = modelManager.getModelForRead(f);
        if (sModel != null) 
        {
          IStructuredDocument sDoc = sModel.getStructuredDocument();
          IMessage missingReferenceMessage = new LocalizedMessage(IMessage.HIGH_SEVERITY, message, f);

          // Offset and length are applied only when below Integer.MAX_VALUE; otherwise the message
          // keeps its default values.
          if (offSet < Integer.MAX_VALUE)
            missingReferenceMessage.setOffset(offSet);
          if (length < Integer.MAX_VALUE)
            missingReferenceMessage.setLength(length);
          if (sDoc != null) 
          {
            int lineNumber = sDoc.getLineOfOffset(missingReferenceMessage.getOffset());
            missingReferenceMessage.setLineNo(lineNumber + 1);
          }
          
          // add marker to report
          reporter.addMessage(this, missingReferenceMessage);
        }
      }
      catch (CoreException ce)
      {
        LoggingService.logException(Activator.getDefault(), ce);
      }
      catch (IOException ioe)
      {
        LoggingService.logException(Activator.getDefault(), ioe);
      }
      finally
      {
        if (sModel != null)
          sModel.releaseFromRead();
      }
    }
  }
  
  /**
   * Returns the name text only when there are more than two regions, the first is the tag open and
   * the second is the tag name; any other shape gives the empty string.
   */
  private String getStartTagName(IStructuredDocumentRegion sdr)
  {
    String name = ""; //$NON-NLS-1$
    ITextRegionList textRegionList = sdr.getRegions();
    if (textRegionList.size() > 2) 
    {
      ITextRegion textRegion = textRegionList.get(0);
      if (textRegion.getType() == DOMRegionContext.XML_TAG_OPEN) 
      {
        textRegion = textRegionList.get(1);
        if (textRegion.getType() == DOMRegionContext.XML_TAG_NAME) 
        {
          name = sdr.getText(textRegion);
        }
      }
    }
    return name;
  }


  private void validateFragmentTag(IReporter reporter, IFile f, IStructuredModel sModel,
      IStructuredDocumentRegion nextRegion)
  {
    // Maps the tag region's start offset to its DOM node; if that is not an element, this fragment
    // is not checked.
    IndexedRegion indexedRegion = sModel.getIndexedRegion(nextRegion.getStartOffset());
    if(!(indexedRegion instanceof IDOMElement))
      return;
    
    IDOMElement fragmentElement = (IDOMElement) indexedRegion;
    
    //key of this map attribute name
    //value is a List of matching IDOMElements
    Map<String,List<IDOMElement>> matchedAttributesNames = new LinkedHashMap<String,List<IDOMElement>>();
    
    // Each attribute element found below the fragment contributes only its first attribute-name
    // descendant, and names whose text is null are skipped. The LinkedHashMap keeps names in
    // first-seen order, so messages follow document order.
    NodeList fragmentChilren = fragmentElement.getElementsByTagNameNS(null, ELEMENT_ATTRIBUTE);

    for (int i = 0; i < fragmentChilren.getLength(); i++)
    {
      Node childNode = fragmentChilren.item(i);
      if(childNode instanceof IDOMElement)
      {
        NodeList attributeNameNodes = ((IDOMElement) childNode).getElementsByTagNameNS(null, ELEMENT_ATTRIBUTE_NAME);
        if(attributeNameNodes.getLength() > 0)
        {
          Node attributeNameNode = attributeNameNodes.item(0);
          if(attributeNameNode instanceof IDOMElement)
          {
            IDOMElement attributeNameElement = (IDOMElement) attributeNameNode;
            String name = attributeNameElement.getTextContent();
            if (name != null)
            {
              // A repeated name is appended to the existing list, so a list's size is how often
              // that name occurs.
              if (matchedAttributesNames.containsKey(name))
                matchedAttributesNames.get(name).add(attributeNameElement);
              else
              {
                List<IDOMElement> toAdd = new ArrayList<IDOMElement>();
                toAdd.add(attributeNameElement);
                matchedAttributesNames.put(name, toAdd);
              }
            }
          }
        }
      }
    }
    
    validateMatchedAttributeNames(reporter, f, sModel, matchedAttributesNames);
  }


  /**
   * The element at index 0 of each list counts as the first use, and every later one gets a
   * message. For example, three attribute-name elements with text color give two messages, on the
   * second and third.
   */
  private void validateMatchedAttributeNames(IReporter reporter, IFile f, IStructuredModel sModel,
      Map<String, List<IDOMElement>> matchedAttributesNames)
  { 
    for (String attributeName : matchedAttributesNames.keySet())
    {
      List<IDOMElement> matchedAttributeNames = matchedAttributesNames.get(attributeName);
      for (int i=1; i< matchedAttributeNames.size(); i++)
      {
        IDOMElement matchedAttributeName = matchedAttributeNames.get(i);

        // +1 because of <
        int startOffset = matchedAttributeName.getFirstStructuredDocumentRegion().getStartOffset();
        // The highlight length defaults to the length of attribute-name and is replaced by the
        // node name's length when that is known.
        int length = ELEMENT_ATTRIBUTE_NAME.length();

        if (matchedAttributeName.getNodeName() != null)
          length = matchedAttributeName.getNodeName().length();

        // The duplicated name is bound into the localized text from Messages.
        addMessage(reporter, startOffset + 1,
            length, f, NLS.bind(
                    (Messages.MAFFragmentAttributeValidator_error_duplicateAttributeName),
                    attributeName));
      }
    }
  }

  /**
   * Nothing is kept between runs, so cleanup does nothing; the IValidator validate below is also
   * empty, so this class checks files only through the ValidationResult-returning method.
   */
  @Override
  public void cleanup(IReporter reporter)
  {
  }

  @Override
  public void validate(IValidationContext helper, IReporter reporter)
  {
  }

}
