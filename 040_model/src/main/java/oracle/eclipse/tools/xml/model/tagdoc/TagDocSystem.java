package oracle.eclipse.tools.xml.model.tagdoc;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.model.Activator;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.help.IContext;

/**
 * Provides a way to access documentation associated with XML tags.
 */
public final class TagDocSystem {
    private static final String EXTENSION_POINT_ID = "tagDocProviders";
    private static final String EL_PROVIDER = "provider";
    private static final String ATTR_CLASS = "class";

    private static List<TagDocProvider> contextHelpProviders;

    /**
     * Returns help context for the specified XML tag.
     *
     * @param namespace Namespace of XML tag.
     * @param name Tag's local name.
     * @param version Tag doc version.
     *
     * @return Help context if available, null otherwise.
     */
    public static IContext getTagContextHelp(String namespace, String name, String version) {
        return getTagContextHelp(new TagInfo(namespace, name, version));
    }

    /**
     * @see #getTagContextHelp(String, String, String)
     *
     * @param taginfo Tag information.
     */
    public static IContext getTagContextHelp(TagInfo taginfo) {
        TagDoc tagdoc = getTagDoc(taginfo);

        if (tagdoc != null) {
            return new TagContextHelp(tagdoc);
        }

        return null;
    }

    /**
     * Returns documentation for the specified XML tag.
     *
     * @param namespace Namespace of XML tag.
     * @param name Tag's local name.
     * @param version Tag doc version.
     *
     * @return Tag doc if available, null otherwise.
     */
    public static TagDoc getTagDoc(String namespace, String name, String version) {
        return getTagDoc(new TagInfo(namespace, name, version));
    }

    /**
     * @see #getTagDoc(String, String, String)
     *
     * @param taginfo Tag information.
     */
    public static TagDoc getTagDoc(TagInfo taginfo) {
        // Providers are loaded lazily on first lookup; after that the list never changes.
        initialize();

        // The first provider returning a non-null doc wins, so the order in which extensions are
        // read decides precedence.
        for (TagDocProvider provider : contextHelpProviders) {
            try {
                TagDoc tagdoc = provider.getTagDoc(taginfo);
                if (tagdoc == null) {
                    continue;
                }
                return tagdoc;
            } catch (Exception e) {
                Activator.log(e);
            }
        }

        return null;
    }

    /**
     * Synchronized so concurrent first calls build the list only once; the null check makes later
     * calls return at once.
     */
    private static synchronized void initialize() {
        if (contextHelpProviders == null) {
            // The list is assigned before it is filled, so even with no contributions
            // initialization runs only once.
            contextHelpProviders = new ArrayList<TagDocProvider>();

            for (IConfigurationElement element : PluginUtil.getTopLevelElements(PluginUtil.findExtensions("oracle.eclipse.tools.xml.model",
                EXTENSION_POINT_ID))) {
                String pluginId = element.getContributor().getName();

                // Elements with any other name are ignored.
                if (element.getName().equals(EL_PROVIDER)) {
                    try {
                        String clname = PluginUtil.findRequiredAttribute(element, ATTR_CLASS);

                        TagDocProvider provider = PluginUtil.instantiate(pluginId, clname, TagDocProvider.class);

                        // Providers that cannot be instantiated are left out.
                        if (provider != null) {
                            contextHelpProviders.add(provider);
                        }
                    } catch (PluginUtil.InvalidExtensionException e) {
                        Activator.log(e);
                    }
                }
            }
        }
    }
}
