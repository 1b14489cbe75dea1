package oracle.eclipse.tools.webtier.jstl.locale;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.application.common.services.collection.AbstractLocalizationDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.documentservices.LocalizationRangeStore;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.webtier.jstl.TraceOptions;
import oracle.eclipse.tools.webtier.jstl.tagsupport.TLDConstants;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Node;

/**
 * Discovers the resource bundles declared by JSTL fmt tags.
 */
public final class JstlFmtLocalizationDiscoveryParticipant 
  extends AbstractLocalizationDiscoveryParticipant {
  private static final String ID = JstlFmtLocalizationDiscoveryParticipant.class.getName();
  /**
   * All format taglib URIs, the 1.0 runtime one included, are accepted, so tags from any fmt
   * namespace version are treated alike.
   */
  private static final List<String> FORMAT_URIS;
  private static final boolean DEBUG = TraceOptions.JSTL_LOCALIZATION_DISCOVERY;

  static {
    List<String> uris = new ArrayList<String>();
    uris.add(TLDConstants.TAGLIB.FORMAT.getUri());
    uris.add(TLDConstants.TAGLIB.FORMAT_v10.getUri());
    uris.add(TLDConstants.TAGLIB.FORMAT_v10_RT.getUri());
    FORMAT_URIS = Collections.unmodifiableList(uris);
  }
  
  public JstlFmtLocalizationDiscoveryParticipant() {
    this (new LocalizationInjectableDependencies("jstl", DEBUG));
  }
  
  public JstlFmtLocalizationDiscoveryParticipant(LocalizationInjectableDependencies dependencies) {
    super(ID, dependencies);
  }

  @Override
  protected LocalizationVisitor createVisitor() {
    return new Visitor(getDependencies());
  }

  @Override
  protected LocalizationVisitor doDiscover(IVisitableDOMModel model) {
    // Each discovery run takes the next counter value so its begin and end trace lines can be
    // paired.
    Integer localCounter = counter++;
    
    if (getDependencies().isDebugEnabled()) {
      System.out.printf("JSTL Localization: begin discovery (%d)%n", localCounter);
    }
    
    LocalizationVisitor visitor =  super.doDiscover(model);
    
    if (getDependencies().isDebugEnabled()) {
      System.out.printf("JSTL Localization: end discovery (%d)%n", localCounter);
    }
    
    return visitor;
  }

  private static class Visitor 
    extends LocalizationVisitor {

    public Visitor(LocalizationInjectableDependencies dependencies) {
      super(dependencies);
    }

    /**
     * Returning false stops the walk into this element's children; every other path returns true.
     */
    public boolean visit(IDOMElement element) {
      LocalizationRangeStore<String> bundles = getDependencies().getBundles();

      if (isFormatTag(element, "message")) {//NON-NLS-1$
        //inner resource bundles are not allowed if the bundle attribute is there
        if (getDependencies().getDomUtil().getAttributeValue(element,
                                                             "bundle") == null) {
          // With no bundle attribute, inner resource bundles are still allowed, so children are
          // visited and nothing is recorded.
          return true;
        }
        // The message's own bundle attribute is a runtime value, so the range is stored with the
        // store's override value instead of a base name.
        addBundleRange(_rangeFactory.createRange(element), 
                                                 _rangeFactory.createRangeForAttributeValue((IDOMAttr)element.getAttributeNode("bundle")),
                                                 bundles.getOverrideValue());
        return false; //inner resource bundles are not allowed if the bundle attribute is there
     
      } else if (isFormatTag(element, "bundle")) {//NON-NLS-1$
        // A bundle tag scopes its base name to its own element range; a missing or blank basename
        // records nothing.
        String value = 
          getDependencies().getDomUtil().getAttributeValue(element, "basename");
        if (value != null) {
          value = value.trim();
          if (value.length() > 0) {
            addBundleRange(_rangeFactory.createRange(element), 
                                                     _rangeFactory.createRangeForAttributeValue((IDOMAttr)element.getAttributeNode("basename")),
                                                     value);
          }
        }
        
      } else if (isFormatTag(element, "setBundle")) {//NON-NLS-1$
        String bundleValue = 
          getDependencies().getDomUtil().getAttributeValue(element, "basename");
        
        /*  Without a var attribute the bundle is in scope from this tag
         *  to the end of the document.
        */
  
        String varValue = getDependencies().getDomUtil().getAttributeValue(element, "var");
        if (bundleValue != null) {
          bundleValue = bundleValue.trim();
          if (bundleValue.length() > 0 && varValue == null) {
            // With no var, the bundle is in scope from this tag to the end of the document.
            addBundleRange(_rangeFactory.createRangeToEndOfDoc(element), 
                                                     _rangeFactory.createRangeForAttributeValue((IDOMAttr)element.getAttributeNode("basename")),
                                                     bundleValue);
          } else if (bundleValue.length() > 0 && varValue != null) {
            //We've got bundle AND variable attribute set.
            //the bundle is a variable, not set until runtime. Make a 0,0 range so that we still
            //show it but that it's not ever in scope.
            addBundleRange(new Range (0, 0),
                           _rangeFactory.createRangeForAttributeValue((IDOMAttr)element.getAttributeNode("basename")),
                           bundleValue);
          }        }
      }
      return true;
    }
    
    private boolean isFormatTag(Node node, String name) {
      return getDependencies().getDomUtil().isNode(getDependencies().getDocument(), 
                                                   node, 
                                                   JstlFmtLocalizationDiscoveryParticipant.FORMAT_URIS, 
                                                   name);
    }
      
  }

}
