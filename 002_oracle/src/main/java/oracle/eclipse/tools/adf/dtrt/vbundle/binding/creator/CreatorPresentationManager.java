/*
 * Builds a lookup of creator presentations from the DVT creator configuration XML, once, when the
 * first caller asks for the shared instance. init parses the document and keeps only graph
 * creators and gauge creators. Each of their presentation elements goes through
 * handlePresentationNode, which reads encoded properties and a tree of variations into a
 * CreatorPresentation. Text comes from attributes or, failing that, from the optional resource
 * bundle named on the root element. It is stored in _presentations under a component-type or gauge
 * id. Parse failures are logged, not thrown, so lookups simply return null for anything that
 * failed to load.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.binding.creator;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilder;

import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.ICreatorPresentation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.IPresentationVariation;
import oracle.eclipse.tools.adf.dtrt.vcommon.binding.creator.PresentationVariation;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GaugeType;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt.GraphType;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.xml.jaxp.JXDocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class represent the presentation information for the ADF Faces creator. There is one singleton instance of this
 * CreatorPresentationManager class.
 *
 *
 */
public class CreatorPresentationManager
{
  private CreatorPresentationManager()
  {
  }

  /**
   * Gets the single instance of this CreatorPresentationManager.
   *
   * @return the instance
   */
  public static synchronized CreatorPresentationManager getInstance()
  {
    // Because the method is synchronized, init finishes before any caller gets the instance, and
    // the XML is parsed only once per class loader.
    if (INSTANCE == null)
    {
      INSTANCE = new CreatorPresentationManager();
      INSTANCE.init();
    }
    return INSTANCE;
  }

  /**
   * Returns the ICreatorPresentation for a componentType.
   *
   * @param componentType the component type id
   *
   * @return the presentation info for that component or null if no info is found
   */
  public ICreatorPresentation getCreatorPresentation(String componentType)
  {
    // Gauge presentations are keyed by the mapped id from GAUGE_PRESENTATION_ID_MAP, not by
    // "gauge". A type with no loaded presentation yields null.
    return _presentations.get(componentType);
  }

  private void init()
  {
    InputStream is = null;
    try
    {
      is = DTRTvBundle.getResourceURL(DVT_CREATOR_CONFIGURATION_FILE_PATH).openStream();
      JXDocumentBuilderFactory factory = new JXDocumentBuilderFactory();
      factory.setIgnoreElementContentWhitespace(false);
      factory.setIgnoringComments(false);

      DocumentBuilder parser = factory.newDocumentBuilder();
      Document document = parser.parse(is);

      // Only the first creatorInfos element is read. If it has no resourceBundle attribute,
      // resourceBundle stays null, and later bundle lookups fall into the catch in
      // _getResourceFromBundle.
      NodeList nodeList = document.getElementsByTagNameNS(CREATOR_CONFIGURATION_NS, "creatorInfos");
      ResourceBundle resourceBundle = null;
      if (nodeList != null && nodeList.getLength() > 0)
      {
        Element creatorInfos = (Element) nodeList.item(0);
        String resourceClass = creatorInfos.getAttributeNS(null, "resourceBundle");
        if (resourceClass != null && !resourceClass.isEmpty())
        {
          // Uses the default locale and the bundle class's loader, so the bundle class must be
          // visible to that loader.
          resourceBundle = ResourceBundle.getBundle(resourceClass, Locale.getDefault(), DTRTvBundle.class
              .getClassLoader());
        }
      }

      NodeList creators = document.getElementsByTagNameNS(CREATOR_CONFIGURATION_NS, "creator");

      for (int i = 0; i < creators.getLength(); i++)
      {
        Element creatorElement = (Element) creators.item(i);
        String componentType = creatorElement.getAttribute("localName");

        // Any other creator is skipped, including a gauge creator whose bindingsTypes is not
        // exactly "gauge".
        if (GraphType.forType(componentType) != null || ("gauge".equals(componentType) && "gauge".equals(creatorElement.getAttribute("bindingsTypes"))))
        {
          for (Node child = creatorElement.getFirstChild(); child != null; child = child.getNextSibling())
          {
            if (Node.ELEMENT_NODE == child.getNodeType())
            {
              if ("presentation".equals(child.getLocalName()))
              {
                // The id is recomputed for each presentation child. Several presentations under
                // one creator share an id, so the last one processed replaces the earlier ones.
                handlePresentationNode(getPresentationId(componentType, creatorElement), resourceBundle, (Element) child);
              }
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      // An exception here stops the loop, but presentations already stored stay available.
      LoggingService.logException("oracle.eclipse.tools.adf.dtrt.v120102", e);
    }
    finally
    {
      if (is != null)
      {
        try
        {
          is.close();
        }
        catch (Exception e)
        {
          LoggingService.logException("oracle.eclipse.tools.adf.dtrt.v120102", e);
        }
      }
    }
  }

  /**
   * For gauges the creator name selects the id, e.g. "adf_faces_pr_gauge_led" gives
   * "gauge:primitive:" followed by GaugeType.LED. A gauge name not in the map gives a null id.
   */
  private String getPresentationId(String componentType, Element creatorElement)
  {
    String id = componentType;
    if ("gauge".equals(componentType))
    {
      String creatorName = creatorElement.getAttribute("name");
      id = GAUGE_PRESENTATION_ID_MAP.get(creatorName);
    }
    return id;
  }

  private void handlePresentationNode(String componentKind, ResourceBundle rb, Element presentationNode)
  {
    try
    {
      // The type attribute is only checked for presence; its value is not stored.
      String presType = presentationNode.getAttributeNS(null, "type");

      if (presType == null || presType.trim().isEmpty())
      {
        throw new IllegalStateException("presentation type empty");
      }

      Map<String, String> propertiesMap = new HashMap<String, String>();
      String properties = _getAttr(presentationNode, "properties", false);
      _addPropertiesToMap(rb, properties, propertiesMap);

      // Variation parsing can throw, for instance on a variation without a name. The whole
      // presentation is then dropped through the catch below.
      ICreatorPresentation cp = new CreatorPresentation(propertiesMap, gatherVariations(rb, presentationNode));

      _presentations.put(componentKind, cp);
    }
    catch (Exception e)
    {
      // Failures are confined to this one presentation node, so the caller's loop goes on with the
      // next one.
      String message = "Failed to process node: " + presentationNode.getLocalName();
      LoggingService.logException("oracle.eclipse.tools.adf.dtrt.v120102", e, message);
    }
  }

  /**
   * Only direct "variation" children of root are taken. Each one recurses into its own children,
   * so the returned list mirrors the XML nesting.
   */
  private List<IPresentationVariation> gatherVariations(ResourceBundle rb, Element root)
  {
    List<IPresentationVariation> variations = new ArrayList<IPresentationVariation>();
    // recursively collects nested "variation" elements
    for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling())
    {
      if (child.getNodeType() == Node.ELEMENT_NODE && "variation".equals(child.getLocalName()))
      {
        Element childElem = (Element) child;

        String name = _getAttr(childElem, "name", true);

        String desc = _getAttr(childElem, "description", false);

        if (desc == null)
        {
          // The bundle key for a description is the variation name itself. It is required, so a
          // missing key yields the placeholder text rather than null.
          desc = _getResourceFromBundle(rb, name, true);
        }

        desc = removeMarkup(desc);

        String helpText = _getAttr(childElem, "helpText", false);

        if (helpText == null)
        {
          // Help text is optional: a missing name + ".help" key leaves helpText null.
          helpText = _getResourceFromBundle(rb, name + ".help", false);
        }

        helpText = removeMarkup(helpText);

        Map<String, String> propertiesMap = new HashMap<String, String>();
        String properties = _getAttr(childElem, "properties", false);
        _addPropertiesToMap(rb, properties, propertiesMap);

        List<IPresentationVariation> childVars = gatherVariations(rb, childElem);

        String image = _getAttr(childElem, "image", false);

        variations.add(new PresentationVariation(name, desc, helpText, image, propertiesMap, childVars));
      }
    }

    return variations;
  }

  //Internal helper method for getting an attribute and trimming it; returns null if it is missing or empty and not required
  private String _getAttr(Element elem, String attrName, boolean required)
  {
    // Treats a missing attribute and an all-whitespace one alike. Both are errors when required
    // and null otherwise.
    final String a = elem.getAttributeNS(null, attrName);

    String attr;
    if (a == null)
    {
      if (required)
      {
        throw new IllegalArgumentException(attrName + " is required on " + elem.getLocalName());
      }
      else
      {
        return null;
      }
    }
    else
    {
      attr = a.trim();
      if (attr.isEmpty())
      {
        if (required)
        {
          throw new IllegalArgumentException(attrName + " is required on " + elem.getLocalName());
        }
        else
        {
          attr = null;
        }
      }
    }

    return attr;
  }

  private String _getResourceFromBundle(ResourceBundle bundle, String resource, boolean required)
  {
    try
    {
      // This also catches the NullPointerException thrown when no bundle was configured, and the
      // failure is handled like a missing key.
      return bundle.getString(resource);
    }
    catch (Exception e)
    {
      if (!required)
      {
        return null;
      }

      // A required key that cannot be found becomes visible placeholder text instead of null.
      return String.format("-- NO TRANSLATIONS FOUND FOR %s --", resource);
    }
  }

  /*
   * Helper method for adding properties to a map if properties is not null. Assumes properties is a space-delimited
   * string of property name-value pairs that are delimited by "=" with the property name on the left and the property
   * value on the right of the "=" sign. Splits each name-value pair up, puts them in a Map. If the property value
   * starts with "resource("and ends with ")" then it assumes it is a resource property and the code within the
   * parenthesis is the property key of the actual property value contained in the bundle.
   */
  private void _addPropertiesToMap(ResourceBundle rb, String properties, Map<String, String> propertyMap)
  {
    if (properties == null)
    {
      return;
    }
    properties = properties.trim();

    if (!properties.isEmpty())
    {
      // Pairs are separated by single spaces, so a value itself cannot contain a space.
      String[] split = properties.split(" ");
      for (int i = 0; i < split.length; i++)
      {
        _addEncodedPropertyStringToMap(rb, propertyMap, split[i]);
      }
    }
  }

  private void _addEncodedPropertyStringToMap(ResourceBundle rb, Map<String, String> map, String encodedString)
  {
    // Example: "a=b" stores a→b, "a=b=c" stores a→b and drops c, and a bare "flag" stores
    // flag→"true".
    String[] split = encodedString.split("=");
    if (split.length >= 2)
    {
      String value = split[1];
      if ((value.startsWith("resource(")) && (value.endsWith(")")))
      {
        // Index 9 is the length of "resource(", and the last character drops ")". For example,
        // "resource(key)" looks up "key" as a required bundle entry.
        value = _getResourceFromBundle(rb, value.substring(9, value.length() - 1), true);
      }
      map.put(split[0], value);
    }
    else
    {
      map.put(split[0], "true");
    }
  }

  private String removeMarkup(String html)
  {
    String result = html;
    if (html != null && !html.isEmpty())
    {
      // 14 is the length of "<html><center>", and 7 is the length of the assumed trailing
      // "</html>". Length over 21 guarantees at least one content character. Example:
      // "<html><center>A<br>B</html>" becomes "A<br>B", then "A B".
      if (html.indexOf("<html><center>") >= 0 && html.length() > 21)
      {
        result = html.substring(14, html.length() - 7);
        result = result.replace("<br>", " ");
      }
      else if (html.indexOf("<html>") >= 0 && html.length() > 13)
      {
        // Same idea with the 6-character "<html>" prefix; 6 + 7 = 13. The cuts assume the markup
        // sits at the very start and end, though the check uses indexOf.
        result = html.substring(6, html.length() - 7);
      }
    }
    return result;
  }

  private static final String CREATOR_CONFIGURATION_NS = "http://xmlns.oracle.com/adfdt/view/creatorConfiguration";
  private static final String DVT_CREATOR_CONFIGURATION_FILE_PATH = "metadata/dvt_creator_configuration.xml";
  /**
   * Maps creator names to presentation ids; the "pr" names get the "gauge:primitive:" prefix.
   */
  private static final Map<String, String> GAUGE_PRESENTATION_ID_MAP;
  static
  {
    Map<String, String> tempMap = new HashMap<String, String>();
    tempMap.put("adf_faces_gauge_dial", "gauge:" + GaugeType.DIAL);
    tempMap.put("adf_faces_gauge_status_meter", "gauge:" + GaugeType.STATUS_METER);
    tempMap.put("adf_faces_gauge_vertical_status_meter", "gauge:" + GaugeType.VERT_STATUS_METER);
    tempMap.put("adf_faces_gauge_led", "gauge:" + GaugeType.LED);
    tempMap.put("adf_faces_pr_gauge_dial", "gauge:primitive:" + GaugeType.DIAL);
    tempMap.put("adf_faces_pr_gauge_status_meter", "gauge:primitive:" + GaugeType.STATUS_METER);
    tempMap.put("adf_faces_pr_gauge_vertical_status_meter", "gauge:primitive:" + GaugeType.VERT_STATUS_METER);
    tempMap.put("adf_faces_pr_gauge_led", "gauge:primitive:" + GaugeType.LED);
    GAUGE_PRESENTATION_ID_MAP = Collections.unmodifiableMap(tempMap);
  }

  //the singleton instance
  private static volatile CreatorPresentationManager INSTANCE = null;

  /**
   * Filled only by init, and read afterwards by getCreatorPresentation.
   */
  private final Map<String, ICreatorPresentation> _presentations = new HashMap<String, ICreatorPresentation>();

}
