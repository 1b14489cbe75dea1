/*
 * Finds tag edit contributions from the tagEditContributor extension point, groups them by
 * namespace URI and offers them as metadata source model providers. TagEditDescriptorReader reads
 * the registry once and caches a map from each URI to a sorted descriptor list that every caller
 * shares. Each TagEditDescriptor loads its .tagedit file through TagEditLoader from the
 * contributing plug-in on first use. locateMetaDataModelProviders wraps the descriptors of one URI
 * in MDLocators, which attach a TagEditResourceLocator to the loaded tag edit. getModel runs
 * TagEditMDTranslator over these and merges the resulting entities into one model.
 */
package oracle.eclipse.tools.xml.edit.ui.tagedit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.application.common.services.metadata.IVersion;
import oracle.eclipse.tools.application.common.services.metadata.internal.AbstractMetaDataLocator2;
import oracle.eclipse.tools.application.common.services.metadata.internal.AbstractMetaDataSourceModelProvider2;
import oracle.eclipse.tools.application.common.services.metadata.internal.IMetaDataSourceModelProvider2;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.PluginUtil;
import oracle.eclipse.tools.xml.edit.ui.Activator;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelManager;

public class TagEditMetaDataLocator extends AbstractMetaDataLocator2 implements IMetaDataModelManager.ModelSource
{
    /**
     * Model locator for TagEdit models.
     * 
     */
    /* package */static class MDLocator extends AbstractMetaDataSourceModelProvider2
    {
        private final TagEditDescriptor _ted;
        private final String _uri;

        /**
         * Calling getTagEdit here loads the descriptor's file if it is not cached yet. The cached
         * TagEditType is shared, so each new MDLocator replaces the resource locator set by the
         * previous one.
         */
        private MDLocator(final TagEditDescriptor ted, final String uri)
        {
            this._ted = ted;
            this._uri = uri;

            final ResourceLocator resLocator = new TagEditResourceLocator(this);

            final TagEditType tagEdit = ted.getTagEdit();
            if (tagEdit != null)
            {
                tagEdit.setResourceLocator(resLocator);
            }
        }

        @Override
        public TagEditDescriptor getSourceModel()
        {
            return this._ted;
        }

        public Object getAdapter(final Class adapter)
        {
            // for the translator to get resource bundles and messages
            if (ResourceLocator.class.equals(adapter))
            {
                // Each call builds a new locator with its own, separately cached properties
                // bundle.
                return new TagEditResourceLocator(this);
            }

            return null;
        }

        public String getModelIdentifier()
        {
            // The namespace URI the descriptor was found under, which the translator uses as the
            // model id.
            return this._uri;
        }
    }

    /**
     * Descriptor for TagEdits specified using this system.
     */
    static class TagEditDescriptor
    {
        private final String _tagName;
        private final String _version;
        /**
         * Package-visible so TagEditResourceLocator can find the contributing bundle; it holds the
         * extension contributor's name.
         */
        final String _bundleName;
        private final Object _resource;
        /**
         * Null until a load succeeds; a failed load leaves it null, so the next getTagEdit call
         * tries again and logs again.
         */
        private TagEditType _tagEdit;

        /**
         * @param tagName
         * @param version
         * @param bundleName
         * @param resource
         */
        public TagEditDescriptor(final String tagName, final String version,
                final String bundleName, final String resource)
        {
            this._tagName = tagName;
            this._version = version;
            this._bundleName = bundleName;
            this._resource = resource;
        }

        /**
         * @return Returns the name of the tag for which this TagEdit applies.
         */
        public String getTagName()
        {
            return this._tagName;
        }

        /**
         * @return Returns the version of the TagEdit
         */
        public String getVersion()
        {
            return this._version;
        }

        /**
         * @return Returns the cached or freshly loaded TagEditType.
         */
        public TagEditType getTagEdit()
        {
            if (_tagEdit != null)
            {
                return this._tagEdit;
            }

            // fill the model by loading
            final URI uri = getFile();
            TagEditLoader loader = null;
            try
            {
                loader = new TagEditLoader(uri);
                this._tagEdit = loader.getTagEdit();
            }
            catch (IOException ioe)
            {
                LoggingService.logException(Activator.getDefault(), ioe, "Problem loading " + uri);
            }

            return this._tagEdit;
        }

        private URI getFile()
        {
            // The file is resolved inside the contributing plug-in, without encoding the path:
            // bundle a.b with resource x/y.tagedit gives platform:/plugin/a.b/x/y.tagedit.
            return URI.createPlatformPluginURI(this._bundleName + "/" + this._resource, false);
        }

    }

    /**
     * Parser for TagEdit extension points.
     * 
     */
    /* package */static class TagEditDescriptorReader
    {
        /**
         * Null until the first getAllHandlers call and never rebuilt afterwards, so contributions
         * added later are not seen. The synchronized getter's class lock guards the reads and the
         * one-time build.
         */
        private static Map<String, List<TagEditDescriptor>> _handlers = null;

        /**
         * Retrieves all TagEdit descriptors keyed on uri
         * 
         * @return map<string,TagEdit> read from the extension point
         */
        public static synchronized Map<String, List<TagEditDescriptor>> getAllHandlers()
        {
            if (_handlers == null)
            {
                _handlers = readAllHandlers();
            }

            // Only the map is wrapped; its lists are the cached ones shared with every caller.
            return Collections.unmodifiableMap(_handlers);
        }

        /**
         * Each top-level element gives a namespace URI, and each of its children adds one
         * descriptor under it. Descriptors from several contributors with the same URI share one
         * list, sorted once read and not changed afterwards.
         */
        private static Map<String, List<TagEditDescriptor>> readAllHandlers()
        {
            final Map<String, List<TagEditDescriptor>> result = new HashMap<String, List<TagEditDescriptor>>();
            
            final Collection<IExtension> extensions = PluginUtil
                    .findExtensions("oracle.eclipse.tools.xml.edit.ui",
                            "tagEditContributor"); //$NON-NLS-1$

            for (final IExtension ext : extensions)
            {
                for (final IConfigurationElement e : ext
                        .getConfigurationElements())
                {
                    // A missing uri attribute gives null, which HashMap accepts as a key like any
                    // other.
                    String uri = e
                            .getAttribute("uri"); //$NON-NLS-1$
                    for (IConfigurationElement child : e.getChildren())
                    {
                        String tagName = child.getAttribute("tagName"); //$NON-NLS-1$
                        String version = child.getAttribute("version"); //$NON-NLS-1$
                        String relativeFileName = child
                                .getAttribute("relativeFileName"); //$NON-NLS-1$

                        TagEditDescriptor ted = new TagEditDescriptor(
                                tagName,
                                version,
                                ext.getContributor().getName(),
                                relativeFileName);

                        List<TagEditDescriptor> descriptors = result.get(uri);
                        if (descriptors == null)
                        {
                            descriptors = new ArrayList<TagEditDescriptor>();
                            result.put(uri, descriptors);
                        }
                        descriptors.add(ted);
                    }
                }
            }
            // Each list is sorted once, after all extensions are read, so descriptors from
            // different contributors interleave by tag name and version.
            for (final List<TagEditDescriptor> descriptors : result.values())
            {
                Collections.sort(descriptors, new TagEditDescriptorComparator());
            }
            return result;
        }

    }

    /**
     * Default ctor.
     */
    public TagEditMetaDataLocator()
    {
        super();
    }

    /**
     * Descriptors are not project-specific, so there is nothing to record.
     */
    @Override
    public void setProjectContext(final IProject project)
    {
    // do nothing
    }

    /**
     * Retrieve version.
     * 
     * @param versionString
     * @return IVersion
     */
    private static IVersion getVersion(final String versionString)
    {
        // Returns null when the activator is not available or the string is rejected; the
        // comparator then treats the version as missing.
        IVersion v = null;
        try
        {
            // be defensive: the activator may not be available yet
            final Activator activator = Activator.getDefault();
            if (activator != null)
            {
                v = activator.getVersionFactory().getVersion(versionString);
            }
        }
        catch (IllegalArgumentException iae)
        {
            LoggingService.logException("oracle.eclipse.tools.xml.edit.ui", iae);
        }
        return v;
    }

    @Override
    public List<IMetaDataSourceModelProvider2> locateMetaDataModelProviders(
            final String uri)
    {
        Map<String, List<TagEditDescriptor>> allHandlers = TagEditDescriptorReader
                .getAllHandlers();
        List<TagEditDescriptor> tagLib = allHandlers.get(uri);
        if (tagLib != null)
        {
            // already sorted; map to locators
            final List<IMetaDataSourceModelProvider2> providers = new ArrayList<IMetaDataSourceModelProvider2>();
            for (final TagEditDescriptor ted : tagLib)
            {
                // New locators are built on every call, and each one resets the shared tag edit's
                // resource locator.
                providers.add(new MDLocator(ted, uri));
            }
            return Collections.unmodifiableList(providers);

        }
        // An unknown URI yields an empty list, for which getModel returns null.
        return Collections.emptyList();
    }

    /**
     * The tag edits of a tag library as a metadata model: each located tag edit translated into
     * its tag entity with the tag edit trait; null when the library has none.
     */
    public Model getModel(final String domainId, final String modelId, final IProject project)
    {
        final TagEditMDTranslator translator = new TagEditMDTranslator();
        Model model = null;
        for (final IMetaDataSourceModelProvider2 provider : locateMetaDataModelProviders(modelId))
        {
            // Descriptors whose file failed to load are skipped here.
            if (translator.canTranslate(provider))
            {
                final Model tags = translator.translate(provider);
                if (model == null)
                {
                    model = tags;
                }
                else
                {
                    // Later models contribute only their entities to the first model. The entities
                    // are taken from a copy of the list, so the iteration runs over a snapshot of
                    // them.
                    model.getChildEntities().addAll(new ArrayList<Entity>(tags.getChildEntities()));
                }
            }
        }
        return model;
    }

    @Override
    public void startLocating()
    {
        // read all handles to ensure good state
        TagEditDescriptorReader.getAllHandlers();
    }

    @Override
    public void stopLocating()
    {
    // do nothing
    }

    private static class TagEditDescriptorComparator implements
            Comparator<TagEditDescriptor>
    {

        /**
         * Orders by tag name, then by version. Two descriptors with the same tag name compare
         * through IVersion.compareTo, and an unversioned or unparsable one comes before any
         * versioned one. Two with the same name and neither version usable compare as 0, and since
         * Collections.sort is stable they keep their registry order.
         */
        public int compare(final TagEditDescriptor ted0,
                final TagEditDescriptor ted1)
        {
            int compare = ted0.getTagName().compareTo(ted1.getTagName());
            if (compare != 0)
                return compare;

            IVersion v0 = getVersion(ted0.getVersion());
            IVersion v1 = getVersion(ted1.getVersion());

            if (v0 == null)
            {
                if (v1 == null)
                    return 0;
                return -1;
            }
            if (v1 == null)
            {
                return 1;
            }
            return v0.compareTo(v1);
        }

    }
}
