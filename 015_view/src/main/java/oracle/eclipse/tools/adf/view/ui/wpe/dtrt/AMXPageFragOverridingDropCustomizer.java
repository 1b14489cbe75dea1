/*
 * Turns an AMX page fragment file dropped onto a page into an amx:fragment tag. doCustomization
 * runs first. It checks that the dropped file exists and parses its attribute declarations with
 * readAttributes. When there are any, it lets the user fill them in the configuration dialog, then
 * stores the src path from computeSource. getCustomizationAdapter then builds the tag data from
 * the two fields that step leaves behind, source and attributes, so both stay null until
 * doCustomization has run.
 */
package oracle.eclipse.tools.adf.view.ui.wpe.dtrt;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.dtrt.vcommon.mobile.IFragmentAttribute;
import oracle.eclipse.tools.adf.dtrt.vcommon.ui.mobile.AMXFragmentConfigDialog;
import oracle.eclipse.tools.adf.view.ui.internal.Activator;
import oracle.eclipse.tools.adf.view.ui.wpe.FileTagDropSourceData;
import oracle.eclipse.tools.webtier.ui.tagdrop.ItemOverridingDropCustomizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.jsf.core.internal.tld.TagIdentifierFactory;
import org.eclipse.jst.pagedesigner.dom.IDOMPosition;
import org.eclipse.jst.pagedesigner.itemcreation.ITagDropOverrider;
import org.eclipse.jst.pagedesigner.itemcreation.customizer.CustomizationDataImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Drop customizer for an AMX page fragment file dropped on an AMX page: it creates an
 * <code>amx:fragment</code> tag whose <code>src</code> points to the fragment, with one
 * <code>amx:attribute</code> child per fragment attribute given a value. When the fragment
 * declares attributes, the user fills them in the fragment configuration dialog first; cancelling
 * the dialog cancels the drop.
 */
public class AMXPageFragOverridingDropCustomizer extends ItemOverridingDropCustomizer
{
    /**
     * Used for both tag identifiers and as the URI override, paired with the default prefix amx in
     * the overrider.
     */
    private static final String AMX_URI = "http://xmlns.oracle.com/adf/mf/amx"; //$NON-NLS-1$

    private final FileTagDropSourceData dropSourceData;
    /**
     * Written as the src attribute; set only when doCustomization reaches its end with an OK
     * status.
     */
    private String source;
    /**
     * readAttributes leaves every value null, so a value read later by getCustomizationAdapter can
     * only come from setValue.
     */
    private List<IFragmentAttribute> attributes;

    public AMXPageFragOverridingDropCustomizer(FileTagDropSourceData dropSourceData)
    {
        this.dropSourceData = dropSourceData;
    }

    /**
     * A fragment attribute read from the fragment definition.
     */
    public static final class FragmentAttribute implements IFragmentAttribute
    {
        private final String name;
        private final String description;
        private final String type;
        private final boolean required;
        private final String defaultValue;
        /**
         * The one mutable field; a null or empty value keeps the attribute out of the dropped tag.
         */
        private String value;

        public FragmentAttribute(String name, String description, String type, boolean required, String defaultValue)
        {
            this.name = name;
            this.description = description;
            this.type = type;
            this.required = required;
            this.defaultValue = defaultValue;
        }

        @Override
        public String getName()
        {
            return name;
        }

        @Override
        public String getDescription()
        {
            return description;
        }

        @Override
        public String getType()
        {
            return type;
        }

        @Override
        public boolean isRequired()
        {
            return required;
        }

        @Override
        public String getDefaultValue()
        {
            return defaultValue;
        }

        @Override
        public String getValue()
        {
            return value;
        }

        @Override
        public void setValue(String value)
        {
            this.value = value;
        }
    }

    /**
     * Reads the attributes a fragment definition declares (the <code>attribute</code> elements of
     * its <code>fragment</code> element, with <code>attribute-name</code>,
     * <code>attribute-type</code>, <code>default-value</code>, <code>required</code> and
     * <code>description</code> children). Namespaces are not checked.
     */
    public static List<IFragmentAttribute> readAttributes(InputStream contents) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness makes getLocalName return the unprefixed name that the wildcard
        // lookup and localName compare against.
        factory.setNamespaceAware(true);
        factory.setExpandEntityReferences(false);
        // Entities are not expanded and any DOCTYPE makes parse throw, which doCustomization
        // reports as an unreadable fragment.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
        DocumentBuilder builder = factory.newDocumentBuilder();
        Document document = builder.parse(contents);
        List<IFragmentAttribute> result = new ArrayList<IFragmentAttribute>();
        // The wildcard namespace matches fragment elements at any depth and in any namespace, so
        // several fragment elements all contribute attributes, in document order.
        NodeList fragments = document.getElementsByTagNameNS("*", "fragment"); //$NON-NLS-1$ //$NON-NLS-2$
        for (int i = 0; i < fragments.getLength(); i++)
        {
            // Only direct children are scanned, so attribute elements nested deeper are ignored.
            for (Node child = fragments.item(i).getFirstChild(); child != null; child = child.getNextSibling())
            {
                if (child instanceof Element && "attribute".equals(localName(child))) //$NON-NLS-1$
                {
                    Element attribute = (Element) child;
                    String name = childText(attribute, "attribute-name"); //$NON-NLS-1$
                    // A missing name, or one that is blank after trimming, drops the whole
                    // attribute.
                    if (name == null || name.isEmpty())
                    {
                        continue;
                    }
                    // A missing type becomes String. required is true only for the text true in
                    // any case, so TRUE gives true while yes or a missing element gives false.
                    String type = childText(attribute, "attribute-type"); //$NON-NLS-1$
                    String required = childText(attribute, "required"); //$NON-NLS-1$
                    result.add(new FragmentAttribute(name, childText(attribute, "description"), //$NON-NLS-1$
                        type != null ? type : "String", //$NON-NLS-1$
                        "true".equalsIgnoreCase(required), childText(attribute, "default-value"))); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }
        return result;
    }

    private static String localName(Node node)
    {
        // Without namespace support a node has no local name, and the node name is used instead,
        // including any prefix.
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    /**
     * Returns the trimmed text of the first direct child element with that local name, or null
     * when there is none; an empty element gives an empty string, not null.
     */
    private static String childText(Element parent, String name)
    {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling())
        {
            if (child instanceof Element && name.equals(localName(child)))
            {
                return child.getTextContent().trim();
            }
        }
        return null;
    }

    /**
     * The path of the fragment relative to the folder of the page, with forward slashes.
     */
    public static String computeSource(IFile page, IFile fragment)
    {
        // Within one project the path is relative to the page's folder: page /P/web/a.amx with
        // fragment /P/web/frag/f.amx gives frag/f.amx, and fragment /P/other/f.amx gives
        // ../other/f.amx. A null page or a fragment in another project gets the full workspace
        // path.
        if (page != null && page.getProject().equals(fragment.getProject()))
        {
            IPath relative = fragment.getFullPath().makeRelativeTo(page.getParent().getFullPath());
            return relative.toPortableString();
        }
        return fragment.getFullPath().toPortableString();
    }

    @Override
    protected IStatus doCustomization(IFile file, IDOMPosition position)
    {
        IFile fragment = dropSourceData.getFile();
        // A drop source with no file, or with a deleted file, fails before any parse.
        if (fragment == null || !fragment.exists())
        {
            return new Status(IStatus.ERROR, Activator.PLUGIN_ID, "The fragment file does not exist."); //$NON-NLS-1$
        }
        // The stream is closed either way; any failure from getContents or parsing becomes an
        // error status that carries the cause.
        try (InputStream contents = fragment.getContents())
        {
            attributes = readAttributes(contents);
        }
        catch (Exception e)
        {
            return new Status(IStatus.ERROR, Activator.PLUGIN_ID, "The fragment file cannot be read.", e); //$NON-NLS-1$
        }
        // With no declared attributes the dialog is skipped and the drop goes straight to
        // computing src.
        if (!attributes.isEmpty())
        {
            Display display = Display.getCurrent();
            // Off the UI thread Display.getCurrent is null and the dialog gets a null parent
            // shell.
            Shell shell = display != null ? display.getActiveShell() : null;
            // Any result other than OK cancels the whole drop, and source is not computed.
            if (new AMXFragmentConfigDialog(shell, attributes).open() != Window.OK)
            {
                return Status.CANCEL_STATUS;
            }
        }
        // file is the page being dropped onto, so src is relative to that page's folder.
        source = computeSource(file, fragment);
        return Status.OK_STATUS;
    }

    @Override
    protected CustomizationAdapter getCustomizationAdapter()
    {
        TagIdentifier fragmentTag = TagIdentifierFactory.createJSPTagWrapper(AMX_URI, "fragment"); //$NON-NLS-1$
        CustomizationDataImpl data = new CustomizationDataImpl(fragmentTag);
        data.getAttributeData().addAttribute("src", source); //$NON-NLS-1$
        // attributes is null only if doCustomization never parsed the fragment; the tag then
        // carries src alone.
        if (attributes != null)
        {
            TagIdentifier attributeTag = TagIdentifierFactory.createJSPTagWrapper(AMX_URI, "attribute"); //$NON-NLS-1$
            for (IFragmentAttribute attribute : attributes)
            {
                String value = attribute.getValue();
                // Only non-empty values become children. With title=Hello and footer left empty, a
                // single amx:attribute with name title and value Hello is added.
                if (value != null && !value.isEmpty())
                {
                    CustomizationDataImpl child = new CustomizationDataImpl(attributeTag);
                    child.getAttributeData().addAttribute("name", attribute.getName()); //$NON-NLS-1$
                    child.getAttributeData().addAttribute("value", value); //$NON-NLS-1$
                    data.getChildrenData().addChild(child);
                }
            }
        }
        // The overrider forces tag name fragment, AMX_URI and prefix amx, matching the identifiers
        // built above.
        return new CustomizationAdapter(data, new ITagDropOverrider()
        {
            @Override
            public String getTagNameOverride()
            {
                return "fragment"; //$NON-NLS-1$
            }

            @Override
            public String getUriOverride()
            {
                return AMX_URI;
            }

            @Override
            public String getDefaultPrefixOverride()
            {
                return "amx"; //$NON-NLS-1$
            }
        });
    }
}
