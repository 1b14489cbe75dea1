package oracle.eclipse.tools.xml.edit.ui.propeditor.dialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.TreePath;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility method to deal with the methods relative to the ADF ID attribute.
 * 
 */
public class IdPathUtil
{
    private static final String DVT_URI = "http://xmlns.oracle.com/dss/adf/faces";
    private static final String FACES_URI = "http://xmlns.oracle.com/adf/faces/rich";
    private static final Set<String> DVT_TAGS = new HashSet<String>();
    private static final Set<String> FACES_TAGS;
    static 
    {
        DVT_TAGS.add("areaGraph");
        DVT_TAGS.add("areaDataLayer");
        DVT_TAGS.add("areaLayer");
        DVT_TAGS.add("barGraph");
        DVT_TAGS.add("bubbleGraph");
        DVT_TAGS.add("comboGraph");
        DVT_TAGS.add("customAreaLayer");
        DVT_TAGS.add("dataCell");
        DVT_TAGS.add("diagramLinks");
        DVT_TAGS.add("diagramNodes");
        DVT_TAGS.add("dualYBarGraph");
        DVT_TAGS.add("dualYComboGraph");
        DVT_TAGS.add("dualYLineGraph");
        DVT_TAGS.add("funnelGraph");
        DVT_TAGS.add("gauge");
        DVT_TAGS.add("graph");
        DVT_TAGS.add("headerCell");
        DVT_TAGS.add("hierarchyViewer");
        DVT_TAGS.add("horizontalBarGraph");
        DVT_TAGS.add("horizontalStackedBarGraph");
        DVT_TAGS.add("lineGraph");
        DVT_TAGS.add("map");
        DVT_TAGS.add("meshNodes");
        DVT_TAGS.add("paletteLinkDefs");
        DVT_TAGS.add("paletteSection");
        DVT_TAGS.add("paretoGraph");
        DVT_TAGS.add("pieGraph");
        DVT_TAGS.add("pivotFilterBar");
        DVT_TAGS.add("pivotTable");
        DVT_TAGS.add("pointDataLayer");
        DVT_TAGS.add("projectGantt");
        DVT_TAGS.add("radarGraph");
        DVT_TAGS.add("resourceUtilizationGantt");
        DVT_TAGS.add("scatterGraph");
        DVT_TAGS.add("schedulingGantt");
        DVT_TAGS.add("searchResults");
        DVT_TAGS.add("stackedBarGraph");
        DVT_TAGS.add("stockCandleGraph");
        DVT_TAGS.add("stockGraph");
        DVT_TAGS.add("sunburst");
        DVT_TAGS.add("thematicMap");
        DVT_TAGS.add("timeline");
        DVT_TAGS.add("timelineSeries");
        DVT_TAGS.add("treemap");
        
        FACES_TAGS = new HashSet<String>();

        FACES_TAGS.add("breadCrumbs");
        FACES_TAGS.add("calendar");
        FACES_TAGS.add("carousel");
        FACES_TAGS.add("declarativeComponent");
        FACES_TAGS.add("iterator");
        FACES_TAGS.add("listView");
        FACES_TAGS.add("navigationPane");
        FACES_TAGS.add("pageTemplate");
        FACES_TAGS.add("panelCollection");
        FACES_TAGS.add("query");
        FACES_TAGS.add("quickQuery");
        FACES_TAGS.add("region");
        FACES_TAGS.add("subform");
        FACES_TAGS.add("table");
        FACES_TAGS.add("train");
        FACES_TAGS.add("trainButtonBar");
        FACES_TAGS.add("tree");
        FACES_TAGS.add("treeTable");

    }
    private static final String ID_ATTR_NAME = "id";

    private IdPathUtil()
    {
        // Prevent instantiation.
        throw new AssertionError("Should never be instantiated!");
    }

    /**
     * Determine whether the {@link IDOMElement}, which is provided, is an ID container or not.
     * 
     * @param element the element to inspect against.
     * @return whether the element is an ID container or not.
     */
    public static boolean isContainer(IDOMElement element)
    {
        // Faces tags are checked first and DVT tags only if that fails. An element is a container
        // only if its document declares the matching namespace and its local name is listed.
        return isContainer(element, FACES_URI, FACES_TAGS) ? true : isContainer(element, DVT_URI, DVT_TAGS);
    }
    
    private static boolean isContainer(IDOMElement element, String uri, Set<String> tags)
    {
        if (hasUri(uri, element))
        {
            String tagName = element.getLocalName();
            return tags.contains(tagName);
        }
        return false;
    }

    /**
     * This only inspects attribute values on the document element, for example xmlns declarations,
     * not the element's own namespace. Any root attribute whose value equals uri makes every
     * element in the document match.
     */
    private static boolean hasUri(String uri, IDOMElement element)
    {
        Document ownerDoc = element.getOwnerDocument();
        if (ownerDoc != null)
        {
            Element docElement = ownerDoc.getDocumentElement();
            if (docElement != null)
            {
                NamedNodeMap attributes = docElement.getAttributes();
                if (attributes != null)
                {
                    for (int i = 0; i < attributes.getLength(); i++)
                    {
                        Node attribute = attributes.item(i);
                        if (attribute instanceof IDOMAttr)
                        {
                            IDOMAttr domAttribute = (IDOMAttr) attribute;
                            if (uri.equals(domAttribute.getValue()))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
    
    /**
     * Determine whether the {@link IDOMElement} that is passed as parameter has an id attribute defined or not.
     * 
     * @param element element to inspect against.
     * @return {@code true} if the element has an id attribute defined, {@code false} otherwise.
     */
    public static boolean hasIdAttribute(IDOMElement element)
    {
        return element.hasAttribute(ID_ATTR_NAME);
    }
    
    /**
     * Returns the id attribute of the {@link IDOMElement} that is passed as parameter.
     * 
     * @param element element to inspect against.
     * @return id attribute value of the element, or {@code null} otherwise.
     */
    public static String getIdAttribute(IDOMElement element)
    {
        if(hasIdAttribute(element))
        {
            String idValue = element.getAttribute(ID_ATTR_NAME);
            // The id is trimmed, so a whitespace-only id comes back as an empty string, not null.
            return idValue == null ? null : idValue.trim();
        }
        return null;
    }
    
    /**
     * Calculate the relative path from {@code from} to @{code to}, where:
     * <ul>
     * <li>the last element of {@code to} must be an element with an ADF ID
     * </ul>
     * The target path uses the chain of ancestor container ADF ID's, using ":" as a
     * separator and prefixing with enough levels of ":" where needed to reach
     * the first possible common ancestor.
     * 
     * @param from tree path to the element where we want to calculate the relative path from.
     * @param to tree path to the element where we want to calculate the relative path to.
     * @return computed relative path or {@code null} if it was no possible to do it.
     */
    public static String calculateRelativePath(TreePath from, TreePath to)
    {
        Object lastSegment = to.getLastSegment();
        if(!(lastSegment instanceof IDOMElement))
        {
            return null;
        }

        String toLocalId = IdPathUtil.getIdAttribute((IDOMElement) to.getLastSegment());
        if (toLocalId == null || "".equals(toLocalId))
        {
            // not a complete relative path.
            return null;
        }
        
        // Both lists are copied so the comparison loop works on plain mutable lists rather than
        // the unmodifiable views. The parent path of to is used, so the target's own id is left
        // out here and appended at the very end.
        List<String> fromAncestorPath = new ArrayList<String>(IdPathUtil.getAncestorPathFrom(from));
        List<String> toAncestorPath = new ArrayList<String>(IdPathUtil.getAncestorPathFrom(to.getParentPath()));
        int common = 0;
        for (int i = 0; i < fromAncestorPath.size() && i < toAncestorPath.size(); i++)
        {
            String fromS = fromAncestorPath.get(i);
            String toS = toAncestorPath.get(i);
            // A null id on both sides counts as a match, so unnamed containers still extend the
            // common prefix. A mismatch, or a null on only one side, ends it.
            if ((toS != null || fromS != null) && (fromS == null || !fromS.equals(toS)))
            {
                break;
            }
            common++;
        }
        StringBuilder builder = new StringBuilder();
        // Example: from = [a, b], to = [a, c] with target id x gives common 1. That yields "::"
        // (one extra plus one per remaining level of from), then "c", then ":x", so the result is
        // "::c:x".
        if (fromAncestorPath.size() - common > 0)
        {
            // Add one more ':' after the common part to indicate we should
            // start from the common node
            builder.append(':');
            for (int j = common; j < fromAncestorPath.size(); j++)
            {
                builder.append(':');
            }
        }
        boolean foundAny = false;
        // Every container of to below the common part must carry an id. A missing one means no
        // path can be built and the method returns null.
        if (toAncestorPath.size() - common > 0)
        {
            for (int j = common; j < toAncestorPath.size(); j++)
            {
                String toS = toAncestorPath.get(j);
                if (toS == null || "".equals(toS))
                {
                    // we need to have IDs for all the parent hierarchy in the
                    // browsed element that are not in the common part!
                    return null;
                }
                if (foundAny)
                {
                    builder.append(':');
                }
                else
                {
                    foundAny = true;
                }
                builder.append(toS);
            }
        }
        // No separator is added when only colons precede the id, so [a] to [a] with id x gives
        // just "x".
        if (foundAny)
        {
            // if path is now 'something' we want a final ':'.
            builder.append(':');
        }
        // finally, do not forget to add the id of the element
        builder.append(toLocalId);

        return builder.toString();
    }
    
    /**
     * Only container elements along the path contribute, ordered from root to leaf. Their ids may
     * be null. Every segment is cast to IDOMElement, so a path holding any other type throws
     * ClassCastException.
     */
    public static List<String> getAncestorPathFrom(TreePath id)
    {
        List<String> list = new ArrayList<String>();
        for (int i = id.getSegmentCount() - 1; i >= 0; i--)
        {
            IDOMElement ancestor = (IDOMElement) id.getSegment(i);
            if (isContainer(ancestor))
            {
                String ancestorId = getIdAttribute(ancestor);
                // intentionally adding null elements, meaning no id.
                list.add(0, ancestorId);
            }
        }
        return Collections.unmodifiableList(list);

    }
    
    /**
     * Depth-first search for element below parent. It returns the path from parent down to
     * element, or null if element is not in that subtree. Equality uses equals rather than
     * identity.
     */
    public static TreePath findPath(IDOMElement parent, IDOMElement element)
    {
        if (parent.equals(element))
        {
            return new TreePath(new Object[] {element});
        }
        
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            if (child instanceof IDOMElement)
            {
                TreePath path = findPath((IDOMElement) child, element);
                if (path != null)
                {
                    return concatenateParentToPath(parent, path);
                }
            }
        }
        return null;
    }

    private static TreePath concatenateParentToPath(IDOMElement parent, TreePath path)
    {
        Object[] segments = new Object[path.getSegmentCount() + 1];
        segments[0] = parent;
        for (int i = 0; i < path.getSegmentCount(); i++)
        {
            segments[i + 1] = path.getSegment(i);
        }
        return new TreePath(segments);
    }
    
    /**
     * Only the last non-empty segment of idPath is used, and the search is by that local id alone.
     * The first match in document order wins, even if its container chain differs from the path.
     */
    public static TreePath findPath(IDOMElement root, String idPath)
    {
        String id = getId(idPath);
        if (id != null)
        {
            return findPathFromId(root, id);
        }
        return null;
    }

    private static TreePath findPathFromId(IDOMElement parent, String id)
    {
        if (id.equals(getIdAttribute(parent)))
        {
            return new TreePath(new Object[] {parent});
        }
        // Otherwise, try to locate from children.
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++)
        {
            Node child = children.item(i);
            if (child instanceof IDOMElement)
            {
                // Recursion goes through the public findPath, which re-splits the bare id. An id
                // with no ':' resolves to itself, so the search stays consistent.
                TreePath path = findPath((IDOMElement) child, id);
                if (path != null)
                {
                    return concatenateParentToPath(parent, path);
                }
            }
        }
        return null;
    }
    
    /**
     * Example: "a:b:c" gives "c" and "a:b:" gives "b". A string made only of colons, or an empty
     * one, gives null.
     */
    private static String getId(String startsWithPath)
    {
        String[] components = startsWithPath.split(":");
        // walking back from the last because last should be
        // either empty (if trailing ':') or the local id part!
        for (int i = components.length - 1; i >= 0; i--)
        {
            String id = components[i];
            if (id != null && !"".equals(id))
            {
                return id;
            }
        }
        return null;
    }
}
