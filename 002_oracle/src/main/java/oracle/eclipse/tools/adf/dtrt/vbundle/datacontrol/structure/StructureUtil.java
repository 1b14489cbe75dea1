/*
 * Static helpers over the data-control structure model. They map structure objects back to the
 * binding definitions they wrap (NamedDefinition, StructureDefinition, BeanStructure), build and
 * initialize child wrappers from definition containers, and search children, parents and
 * referenced structures by StructureObjectType or id. getStructureObject moves a structure object
 * from another manager's StructureProvider into a given manager's provider by matching its URI in
 * an equivalent structure. The list-of-values helpers convert between a dot-separated view
 * instance name (DataControl.accessor...) and the accessor children it names: resolveLOV follows
 * the name downward, and computeViewInstanceName/findPath search upward from the data control
 * roots. The only shared state is the descriptor cache, created by the first getDescriptor call
 * that has a label.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adf.model.utils.StandardOperationDef;
import oracle.adfdt.model.datacontrols.AdapterLazyStructure;
import oracle.adfdt.model.datacontrols.AdapterStructureDefinition;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.binding.meta.AccessorDefinition;
import oracle.binding.meta.AttributeDefinition;
import oracle.binding.meta.DataControlDefinition;
import oracle.binding.meta.Definition;
import oracle.binding.meta.DefinitionContainer;
import oracle.binding.meta.NamedDefinition;
import oracle.binding.meta.OperationDefinition;
import oracle.binding.meta.StructureDefinition;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructure;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.IStructuredTypeChild.StructuredTypeChildKind;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableJavaElement;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableResource;
import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.BasicDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTBundleIcon;
import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.dtrt.util.DTRTObjectUtil;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.util.LRUMap;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.jdev1.BeanDataControlProvider;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.IDTRTManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;

public final class StructureUtil {
    public static final String PROP_LABEL_KEY = "DTRT_StructureObject_Label";

    /**
     * Cache of descriptors keyed by the three-element list (label, tool tip, image key). It stays
     * null until getDescriptor first runs with a non-null label.
     */
    private static Map<List<String>, BaseDescriptor> descriptorCache;

    /**
     * Holds only static members, so it is never instantiated.
     */
    private StructureUtil() {
        super();
    }

    /**
     * Openable for a structure object's declaration file. Its type label comes from the file's
     * content type when one is recognized, and otherwise falls back to the generic declaration
     * label.
     */
    private static class DeclarationOpenableResource extends OpenableResource {
        public DeclarationOpenableResource(final IFile resource) {
            super(resource);
            // Called after super() so the label can be set on the fully built resource. Example: a
            // file with no DTRT content type and a non-Java name gets null here and so gets
            // Messages.declarationOpenable.
            final String typeLabel = StructureUtil.computeTypeLabelForDeclarationFile(resource);
            this.setTypeLabel((typeLabel != null) ? typeLabel : Messages.declarationOpenable);
        }
    }

    /**
     * Fixed descriptor shared by callers. It is built directly and never goes through
     * descriptorCache.
     */
    static final BasicDescriptor ADF_STRUCTURE_DESCRIPTOR = new BasicDescriptor(Messages.adfStructure,
            Messages.adfStructureToolTipText, DTRTBundleIcon.STRUCTURE);

    /**
     * Returns null when label is null, without touching the cache. Otherwise the same descriptor
     * instance is returned for equal (label, toolTip, image key) triples, because Arrays.asList
     * lists compare element by element and may hold nulls. Example: ("Name", null, null) twice
     * yields one shared BasicDescriptor. Image data is compared only through its key, so two
     * IImageData objects with the same key share the descriptor built with the first one.
     */
    static BaseDescriptor getDescriptor(final String label, final String toolTip, final ImageManager.IImageData imageData) {
        BaseDescriptor result = null;

        if (label != null) {
            if (descriptorCache == null) {
                descriptorCache = new LRUMap(20, 2000, 50);
            }

            final List<String> key = Arrays.asList(label, toolTip,
                    ((imageData != null) ? imageData.getKey() : null));
            result = descriptorCache.get(key);

            if (result == null) {
                result = new BasicDescriptor(label, toolTip, imageData);
                descriptorCache.put(key, result);
            }
        }

        return result;
    }

    /**
     * Only structures implemented as StructureDefinitionStructure know their provider. Any other
     * structure, or none, gives null.
     */
    public static StructureProvider getStructureProvider(final IStructureObject structureObject) {
        final IStructure structure = DTRTObjectUtil.getStructure(structureObject);
        return (structure instanceof StructureDefinitionStructure) ? ((StructureDefinitionStructure) structure)
                .getStructureProvider() : null;
    }

    /**
     * Only accessor children can be collections, so attributes, operations and structures always
     * answer false.
     */
    public static boolean isCollection(final IStructureChild structureChild) {
        if ((structureChild instanceof AccessorDefinitionStructureChild)
                && ((AccessorDefinitionStructureChild) structureChild).isCollection()) {
            return true;
        }

        return false;
    }

    /**
     * Unwraps the definition a NamedDefinitionStructureObject decorates. Any other kind of object
     * gives null.
     */
    public static NamedDefinition toNamedDefinition(final IStructureObject structureObject) {
        return (structureObject instanceof NamedDefinitionStructureObject) ? (NamedDefinition) ((NamedDefinitionStructureObject) structureObject)
                .getDecoratedObject() : null;
    }

    /**
     * Keeps the direct children whose StructureObjectType appears in the given types, preserving
     * child order. The result is never null: it is a fresh empty list when the object is null, no
     * types are given, there are no children, or nothing matches.
     */
    public static List<IStructureChild> findChildren(final IStructureObject structureObject,
            final StructureObjectType... structureObjectTypes) {
        if ((structureObject != null) && (structureObjectTypes != null) && (structureObjectTypes.length > 0)) {
            final List<? extends IStructureChild> children = structureObject.getChildren();

            if (!children.isEmpty()) {
                final List<IStructureChild> list = new ArrayList<IStructureChild>(children.size());
                StructureObjectType structureObjectType;
                for (final IStructureChild child : children) {
                    structureObjectType = StructureObjectType.getStructureObjectType(child);

                    if (DTRTUtil.indexOf(structureObjectTypes, structureObjectType) >= 0) {
                        list.add(child);
                    }
                }

                if (!list.isEmpty()) {
                    return list;
                }
            }
        }

        // A new list is built on each call, so callers may modify the result.
        return new ArrayList<IStructureChild>(0);
    }

    /**
     * The child itself is never tested; the search starts at its parent and climbs until a
     * parent's type is in the array. An empty array walks to the root and returns null.
     */
    public static IStructureObject findFirstParent(final IStructureChild structureChild,
            final StructureObjectType... structureObjectTypesToFind) {
        if ((structureChild != null) && (structureObjectTypesToFind != null)) {
            IStructureObject parent = structureChild.getParent();
            StructureObjectType structureObjectType;

            while (parent != null) {
                structureObjectType = StructureObjectType.getStructureObjectType(parent);

                // Parents for which getStructureObjectType returns null are skipped rather than
                // matched.
                if (structureObjectType != null && DTRTUtil.indexOf(structureObjectTypesToFind, structureObjectType) >= 0) {
                    return parent;
                }

                parent = parent.getParent();
            }
        }

        return null;
    }

    /**
     * Checks direct children only, in child order, and compares the enum by identity. Deeper
     * descendants are never visited.
     */
    public static IStructureChild findFirstChild(final IStructureObject structureObject,
            final StructureObjectType structureObjectTypeToFind) {
        if ((structureObject != null) && (structureObjectTypeToFind != null)) {
            final Iterator<? extends IStructureChild> iterator = structureObject.getChildren().iterator();

            IStructureChild child;
            StructureObjectType structureObjectType;

            while (iterator.hasNext()) {
                child = iterator.next();
                structureObjectType = StructureObjectType.getStructureObjectType(child);

                if (structureObjectType == structureObjectTypeToFind) {
                    return child;
                }
            }
        }

        return null;
    }

    /**
     * Reaches the bean structure through the decorated definition, so only structures wrapping a
     * StructureDefinition can have one.
     */
    public static BeanStructure getBeanStructure(final IStructure structure) {
        final NamedDefinition namedDefinition = StructureUtil.toNamedDefinition(structure);
        return (namedDefinition instanceof StructureDefinition) ? StructureUtil
                .getBeanStructure((StructureDefinition) namedDefinition) : null;
    }

    /**
     * Only the two adapter definition classes carry a bean structure; any other
     * StructureDefinition, or null, gives null.
     */
    static BeanStructure getBeanStructure(final StructureDefinition structureDefinition) {
        return (structureDefinition instanceof AdapterStructureDefinition) ? ((AdapterStructureDefinition) structureDefinition)
                .getBeanStructure()
                : (structureDefinition instanceof AdapterLazyStructure) ? ((AdapterLazyStructure) structureDefinition)
                        .getBeanStructure()
                        : null;
    }

    /**
     * Prefers the bean class name. Definitions without a bean structure fall back to their full
     * name, and a null definition gives null.
     */
    static String getSourceName(final StructureDefinition structureDefinition) {
        if (structureDefinition != null) {
            final BeanStructure beanStructure = StructureUtil.getBeanStructure(structureDefinition);
            return (beanStructure != null) ? beanStructure.getBeanClass() : structureDefinition.getFullName();
        }

        return null;
    }

    /**
     * The collection flag picks the accessor's collection structure; otherwise its element
     * structure is returned. A failure is logged and turned into null, so callers never see the
     * exception.
     */
    static StructureDefinition getStructureDefinition(final AccessorDefinition accessorDefinition,
            final boolean collection) {
        if (accessorDefinition != null) {
            try {
                return collection ? accessorDefinition.getCollectionStructure() : accessorDefinition.getStructure();
            }
            catch (final Exception exception) {
                DTRTvBundle.log(exception);
            }
        }

        return null;
    }

    /**
     * Appends the provider's structure for the definition only when there is one. The returned
     * structure may be null even when all arguments are set.
     */
    static IStructure addStructureDefinition(final List<IStructure> referencedStructures,
            final StructureProvider provider, final StructureDefinition definition) {
        if ((provider != null) && (referencedStructures != null) && (definition != null)) {
            final IStructure structure = provider.getStructure(definition);

            if (structure != null) {
                referencedStructures.add(structure);
            }

            return structure;
        }

        return null;
    }

    /**
     * Appends one initialized child per AttributeDefinition entry, in container order; other
     * entries are ignored. Null arguments or an empty container add nothing.
     */
    static void addAttributeDefinitions(final IStructureObject parent, final List<IStructureChild> children,
            final DefinitionContainer definitionContainer, final StructuredTypeChildKind defaultKind) {
        if ((parent != null) && (children != null) && (definitionContainer != null) && !definitionContainer.isEmpty()) {
            Object object;
            for (final Iterator<?> iterator = definitionContainer.iterator(); iterator.hasNext();) {
                object = iterator.next();

                if (object instanceof AttributeDefinition) {
                    children.add(StructureUtil.createAttributeDefinitionStructureChild(parent, (AttributeDefinition) object,
                            defaultKind));
                }
            }
        }
    }

    /**
     * Unlike the add* methods, which skip null input, this throws. Definitions that are also
     * AccessorDefinition get the accessor wrapper, so isCollection works for them. Every child is
     * initialized before it is returned.
     */
    static AttributeDefinitionStructureChild createAttributeDefinitionStructureChild(final IStructureObject parent,
            final AttributeDefinition definition, final StructuredTypeChildKind defaultKind) {
        if ((parent != null) && (definition != null) && (defaultKind != null)) {
            final AttributeDefinitionStructureChild child = (definition instanceof AccessorDefinition) ? new AccessorDefinitionStructureChild(
                    parent, (AccessorDefinition) definition, defaultKind) : new AttributeDefinitionStructureChild(
                    parent, definition, defaultKind);
            child.initialize();
            return child;
        }

        throw new IllegalArgumentException("No argument can be null");
    }

    /**
     * Wraps every NamedDefinition entry, whatever its subtype. Each child is initialized before it
     * is added to the list.
     */
    static void addBasicNamedDefinitions(final IStructureObject parent, final List<IStructureChild> children,
            final DefinitionContainer definitionContainer, final StructuredTypeChildKind defaultKind) {
        if ((parent != null) && (children != null) && (definitionContainer != null) && !definitionContainer.isEmpty()) {
            Object object;
            BasicNamedDefinitionStructureChild child;
            for (final Iterator<?> iterator = definitionContainer.iterator(); iterator.hasNext();) {
                object = iterator.next();

                if (object instanceof NamedDefinition) {
                    child = new BasicNamedDefinitionStructureChild(parent, (NamedDefinition) object, defaultKind);
                    child.initialize();
                    children.add(child);
                }
            }
        }
    }

    /**
     * Standard operations are always recorded as IMPLICIT, whatever defaultKind says. Entries that
     * are not operations are skipped.
     */
    static void addOperationDefinitions(final IStructureObject parent, final List<IStructureChild> children,
            final DefinitionContainer definitionContainer, final StructuredTypeChildKind defaultKind) {
        if ((parent != null) && (children != null) && (definitionContainer != null) && !definitionContainer.isEmpty()) {
            Object object;
            OperationDefinitionStructureChild child;
            for (final Iterator<?> iterator = definitionContainer.iterator(); iterator.hasNext();) {
                object = iterator.next();
                // Reset on each pass so a skipped entry cannot re-add the previous child.
                child = null;

                // Tested before the general OperationDefinition branch. If the order were
                // reversed, standard operations would take defaultKind instead of IMPLICIT.
                if (object instanceof StandardOperationDef) {
                    child = new OperationDefinitionStructureChild(parent, (OperationDefinition) object,
                            StructuredTypeChildKind.IMPLICIT);
                }
                else if (object instanceof OperationDefinition) {
                    child = new OperationDefinitionStructureChild(parent, (OperationDefinition) object, defaultKind);
                }

                if (child != null) {
                    child.initialize();
                    children.add(child);
                }
            }
        }
    }

    /**
     * Depth-first, pre-order search. Each child is compared with NamedDefinitionKey.shallowEquals
     * before its own children are searched, and the first match in that order wins.
     */
    static IStructureChild findCorrespondingStructureChild(final List<? extends IStructureChild> structureChilds,
            final NamedDefinition namedDefinition) {
        for (final IStructureChild structureChild : structureChilds) {
            if (structureChild instanceof NamedDefinitionStructureObject) {
                if (NamedDefinitionKey.shallowEquals(namedDefinition,
                        (NamedDefinition) ((NamedDefinitionStructureObject) structureChild).getDecoratedObject())) {
                    return structureChild;
                }
            }

            // Recurses into the children of every non-null child, including those that do not wrap
            // a definition.
            if (structureChild != null) {
                final IStructureChild correspondingStructureChild = StructureUtil.findCorrespondingStructureChild(
                        structureChild.getChildren(), namedDefinition);

                if (correspondingStructureChild != null) {
                    return correspondingStructureChild;
                }
            }
        }

        return null;
    }

    /**
     * Climbs the definition parents and stops at the first accessor (its element structure, not
     * its collection structure), data control (its root structure) or structure (itself). A null
     * or non-named parent ends the climb with null. namedDefinition must not be null.
     */
    static StructureDefinition findParentStructureDefinition(final NamedDefinition namedDefinition) {
        Definition definition = namedDefinition.getDefinitionParent();

        while (definition instanceof NamedDefinition) {
            if (definition instanceof AccessorDefinition) {
                return ((AccessorDefinition) definition).getStructure();
            }
            if (definition instanceof DataControlDefinition) {
                return ((DataControlDefinition) definition).getStructure();
            }
            if (definition instanceof StructureDefinition) {
                return (StructureDefinition) definition;
            }

            definition = ((NamedDefinition) definition).getDefinitionParent();
        }

        return null;
    }

    /**
     * Only objects that wrap a named definition have a declaration file; any other object gives
     * null.
     */
    public static IFile getDeclarationFile(final IStructureObject structureObject) {
        return (structureObject instanceof NamedDefinitionStructureObject) ? ((NamedDefinitionStructureObject) structureObject)
                .getDeclarationFile() : null;
    }

    static oracle.eclipse.tools.adf.dtrt.util.IOpenable createDeclarationOpenable(final IFile declarationFile) {
        return new DeclarationOpenableResource(declarationFile);
    }

    /**
     * A recognized DTRT content type's label wins. Otherwise a name JavaCore treats as Java-like
     * gets the Java file label. Anything else, or a null file, gives null, which the caller
     * replaces with the generic label.
     */
    private static String computeTypeLabelForDeclarationFile(final IFile declarationFile) {
        if (declarationFile != null) {
            final DTRTContentType contentType = DTRTContentType.getDTRTContentType(declarationFile);

            if (contentType != null) {
                return contentType.getDescriptor().getLabel();
            }

            if (JavaCore.isJavaLikeFileName(declarationFile.getName())) {
                return Messages.javaFileOpenable;
            }
        }

        return null;
    }

    /**
     * Java elements always carry the fixed Java type label, unlike declaration files, whose label
     * depends on the file.
     */
    static oracle.eclipse.tools.adf.dtrt.util.IOpenable createJavaOpenable(final IJavaElement javaElement) {
        final OpenableJavaElement openable = new OpenableJavaElement(javaElement, false);
        openable.setTypeLabel(Messages.javaOpenable);
        return openable;
    }

    /**
     * Applies only to collection accessors. It returns the source-type label of the "element"
     * child found in the first referenced structure that has one, and null otherwise.
     */
    static String getCollectionElementSourceType(final IStructureChild structureChild) {
        if (StructureUtil.isCollection(structureChild)) {
            IStructureChild child;

            for (final IStructure structure : structureChild.getReferencedStructures()) {
                child = (IStructureChild) DTRTObjectUtil.find(structure.getChildren(), "element");

                if (child != null) {
                    return DTRTUtil.getLabel(child.getSourceTypeDescriptor());
                }
            }
        }

        return null;
    }

    /**
     * Compares providers by identity, so an object is known only when it came from this manager's
     * own StructureProvider.
     */
    public static boolean isKnown(final IDTRTManager manager, final IStructureObject structureObject) {
        if ((manager != null) && (manager.getStructureProvider() == StructureUtil.getStructureProvider(structureObject))) {
            return true;
        }

        return false;
    }

    /**
     * Returns the object unchanged when it already belongs to the manager. Otherwise it finds or
     * builds the equivalent structure in the manager's provider and looks up the object there by
     * its URI. The result is null when the manager or object is disposed, the URI is not a
     * structure-object URI, or no equivalent is found.
     */
    public static <T extends IStructureObject> T getStructureObject(final IDTRTManager manager,
            final T externalStructureObject) {
        if ((manager != null) && !manager.isDisposed() && DTRTObjectUtil.isNotDisposed(externalStructureObject)) {
            if (StructureUtil.isKnown(manager, externalStructureObject)) {
                return externalStructureObject;
            }

            final URI structureObjectURI = externalStructureObject.getURI();

            if (BaseStructureObject.isStructureObjectURI(structureObjectURI)) {
                final IStructure externalStructure = DTRTObjectUtil.getStructure(externalStructureObject);

                if (externalStructure != null) {
                    final NamedDefinition externalNamedDefinition = StructureUtil.toNamedDefinition(externalStructure);

                    if (externalNamedDefinition instanceof StructureDefinition) {
                        final StructureDefinition externalStructureDefinition = (StructureDefinition) externalNamedDefinition;
                        final StructureProvider structureProvider = manager.getStructureProvider();
                        // The cached structure is tried first, so a new structure is built only on
                        // a cache miss.
                        IStructure structure = structureProvider.getCachedStructure(externalStructureDefinition);

                        if (structure == null) {
                            // Bean-backed structures are rebuilt from the manager's own bean
                            // structure of the same full name, wrapped lazily. Other structures
                            // are reloaded from the Java type they adapt to.
                            final BeanStructure externalBeanStructure = StructureUtil.getBeanStructure(externalStructure);

                            if (externalBeanStructure != null) {
                                final BeanStructure beanStructure = manager.getBeanStructure(externalBeanStructure
                                        .getFullName(), false);

                                if (beanStructure != null) {
                                    final StructureDefinition structureDefinition = new AdapterLazyStructure(
                                            beanStructure.getDesigntimeContext(), null, beanStructure);
                                    structure = structureProvider.getStructure(structureDefinition);
                                }
                            }
                            else {
                                final IType type = DTRTUtil.getAdapter(externalStructure, IType.class);

                                if (type != null) {
                                    try {
                                        final StructureDefinition structureDefinition = BeanDataControlProvider
                                                .loadStructureDef(manager, type);
                                        structure = structureProvider.getStructure(structureDefinition);
                                    }
                                    catch (final Exception exception) {
                                        // A load failure is only logged; structure stays null and
                                        // the method ends with null.
                                        DTRTvBundle.log(exception);
                                    }
                                }
                            }
                        }

                        if (structure != null) {
                            final IObject object = DTRTObjectUtil.find(Collections.singleton(structure),
                                    structureObjectURI);

                            // The object found must be of the same kind as the input, structure
                            // for structure and child for child. Example: an external child whose
                            // URI leads to a structure yields null. This is the only check behind
                            // the unchecked cast to T.
                            if (externalStructureObject instanceof IStructure ? (object instanceof IStructure)
                                    : object instanceof IStructureChild) {
                                return (T) object;
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * A LOV resolved in a data control: the accessor its view instance names and the attribute of
     * that accessor's structure the values are taken from (null when the LOV names none).
     */
    public static final class ResolvedLOV {
        private final IStructureChild viewInstance;
        /**
         * Null for the candidate sources that computeResolvedLOVs lists and when the accessor's
         * chain ends without a structure.
         */
        private final IStructureChild listAttribute;

        /**
         * Package-private, so results are built only by the resolving methods here.
         */
        ResolvedLOV(final IStructureChild viewInstance, final IStructureChild listAttribute) {
            this.viewInstance = viewInstance;
            this.listAttribute = listAttribute;
        }

        public IStructureChild getViewInstance() {
            return viewInstance;
        }

        public IStructureChild getListAttribute() {
            return listAttribute;
        }
    }

    /**
     * Adds an openable for each customization file of an object.
     */
    static void handleCustomizationFiles(final Set<oracle.eclipse.tools.adf.dtrt.util.IOpenable> openables, final Set<IFile> customizationFiles) {
        for (final IFile file : customizationFiles) {
            final OpenableResource openable = new OpenableResource(file);
            // Every customization file gets the same customization label, whatever its content
            // type.
            openable.setTypeLabel(Messages.customizationOpenable);
            openables.add(openable);
        }
    }

    /**
     * @return the customization of the object if it has one, else <code>null</code>
     */
    public static StructureObjectCustomization getCustomization(final IStructureObject structureObject) {
        // Never creates a customization; the two-argument form is called with create set to false.
        return getCustomization(structureObject, false);
    }

    /**
     * @param create whether a customization is made for an object that can have one but has none
     */
    public static StructureObjectCustomization getCustomization(final IStructureObject structureObject,
            final boolean create) {
        // Only attribute children, accessor children included, carry customizations. Structures,
        // operations and other objects give null even when create is true.
        if (!(structureObject instanceof AttributeDefinitionStructureChild)) {
            return null;
        }
        final AttributeDefinitionStructureChild child = (AttributeDefinitionStructureChild) structureObject;
        StructureObjectCustomization customization = child.getCustomization();
        if (customization == null && create) {
            // The new customization is stored on the child, so later calls return the same
            // instance without creating another.
            customization = StructureObjectCustomization.getCustomization(child, true);
            child.doSetCustomization(customization);
        }
        return customization;
    }

    /**
     * Resolves the view instance of a LOV, named <code>DataControl.accessor[.accessor...]</code>,
     * in the data controls of the object's application.
     */
    public static List<ResolvedLOV> resolveLOV(final IStructureObject structureObject,
            final StructureObjectCustomization.LOV lov) {
        // Always returns a new list. It is empty when the object has no provider, the LOV is null,
        // or the LOV has no view instance name. Each data control whose id matches the first
        // segment can add one result.
        final List<ResolvedLOV> resolved = new ArrayList<ResolvedLOV>();
        final StructureProvider provider = getStructureProvider(structureObject);
        final String viewInstanceName = lov != null ? lov.getViewInstanceName() : null;
        if (provider == null || viewInstanceName == null) {
            return resolved;
        }
        // Example: "DeptDC.departments.employees" becomes [DeptDC, departments, employees]. The
        // first segment selects the data control, and each later segment selects an accessor child
        // by id.
        final String[] path = viewInstanceName.split("\\."); //$NON-NLS-1$
        for (final oracle.adfdt.model.objects.DataControl dataControl : provider.getManager().getDataControls()) {
            final DataControlDefinition definition = dataControl.getDataControlDefinition();
            // A name with no dot has no accessor segment, so it never resolves.
            if (path.length < 2 || !path[0].equals(dataControl.getId()) || definition == null
                    || definition.getStructure() == null) {
                continue;
            }
            // Follows the path from the data control's root structure. After each accessor it
            // moves into that accessor's first referenced structure only.
            IStructureObject current = provider.getStructure(definition.getStructure());
            IStructureChild accessor = null;
            for (int i = 1; i < path.length && current != null; i++) {
                accessor = findChild(current, path[i]);
                final List<? extends IStructure> referenced = accessor != null ? accessor.getReferencedStructures()
                        : Collections.<IStructure> emptyList();
                current = referenced.isEmpty() ? null : referenced.get(0);
                // A chain that breaks before the last segment clears accessor, so a partial path
                // is not reported. When only the last accessor lacks a structure, the accessor is
                // kept and its list attribute stays null.
                if (current == null && i < path.length - 1) {
                    accessor = null;
                }
            }
            if (accessor != null) {
                // The list attribute is looked up among the children of the structure the final
                // accessor refers to.
                resolved.add(new ResolvedLOV(accessor, current != null && lov.getListAttributeName() != null
                        ? findChild(current, lov.getListAttributeName()) : null));
            }
        }
        return resolved;
    }

    /** The view instance name of a LOV listing from the accessor (resolveLOV's input): the data control and the accessors down to it, dot separated; null when no data control reaches it. */
    public static String computeViewInstanceName(final IStructureObject structureObject, final IStructureChild accessor) {
        final StructureProvider provider = getStructureProvider(structureObject);
        if (provider != null) {
            // The first data control, in the manager's order, whose tree reaches the accessor
            // decides the name. Example: an accessor employees under departments in DeptDC gives
            // "DeptDC.departments.employees".
            for (final oracle.adfdt.model.objects.DataControl dataControl : provider.getManager().getDataControls()) {
                DataControlDefinition definition = dataControl.getDataControlDefinition();
                if (definition != null && definition.getStructure() != null) {
                    // Each data control gets a fresh visited list, so structures seen under one
                    // data control are searched again under the next.
                    String path = findPath(provider.getStructure(definition.getStructure()), accessor, dataControl.getId(),
                        new ArrayList<IStructure>());
                    if (path != null) {
                        return path;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Depth-first search over accessor children, building the path by appending '.' and each id.
     * The seen list stops structures that refer back to themselves from looping. A structure is
     * searched only on its first visit, so the path returned is the first one found in that order.
     */
    private static String findPath(IStructure structure, IStructureChild accessor, String path, List<IStructure> seen) {
        if (structure == null || seen.contains(structure)) {
            return null;
        }
        seen.add(structure);
        for (IStructureChild child : findChildren(structure, StructureObjectType.ACCESSOR)) {
            // Matches by equals on the child, so the accessor must be a child in this provider's
            // tree, not one from another provider.
            if (child.equals(accessor)) {
                return path + '.' + child.getId();
            }
            for (IStructure referenced : child.getReferencedStructures()) {
                String found = findPath(referenced, accessor, path + '.' + child.getId(), seen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first direct child with the given id. id must not be null.
     */
    private static IStructureChild findChild(final IStructureObject parent, final String id) {
        for (final IStructureChild child : parent.getChildren()) {
            if (id.equals(child.getId())) {
                return child;
            }
        }
        return null;
    }

    /**
     * @return the resolutions of the LOV of the structure child; for a child without one, the
     *         sources a new LOV can list from: the accessors of the loaded structures
     */
    public static List<ResolvedLOV> computeResolvedLOVs(final IStructureChild structureChild) {
        // When the child has an LOV, its resolutions are returned even if empty; there is no
        // fallback to the candidate list.
        final StructureObjectCustomization customization = getCustomization(structureChild);
        if (customization != null && customization.getLOV() != null) {
            return resolveLOV(structureChild, customization.getLOV());
        }
        final List<ResolvedLOV> sources = new ArrayList<ResolvedLOV>();
        final StructureProvider provider = getStructureProvider(structureChild);
        // Without an LOV, every accessor directly under each structure the provider holds becomes
        // a candidate with no list attribute. With no provider, the list is empty.
        for (final IStructure structure : provider != null ? provider.getStructures() : Collections.<IStructure> emptyList()) {
            for (final IStructureChild accessor : findChildren(structure, StructureObjectType.ACCESSOR)) {
                sources.add(new ResolvedLOV(accessor, null));
            }
        }
        return sources;
    }

    /**
     * @return the LOV of the data control child's structure object when it resolves, else none
     */
    public static List<StructureObjectCustomization.LOV> computeResolvableLOVs(final IDataControlChild dataControlChild) {
        final IStructureObject structureObject = dataControlChild.getStructureObject();
        // Only structure children can carry a customization; a structure itself yields an empty
        // list.
        final StructureObjectCustomization customization = structureObject instanceof IStructureChild ? getCustomization(structureObject)
                : null;
        final StructureObjectCustomization.LOV lov = customization != null ? customization.getLOV() : null;
        // The LOV counts as resolvable when at least one data control resolves it. The full
        // resolution runs on each call.
        return lov != null && !resolveLOV(structureObject, lov).isEmpty() ? Collections.singletonList(lov) : Collections
                .<StructureObjectCustomization.LOV> emptyList();
    }

    /**
     * Looks for the structure of a class among the structures the given one refers to through its
     * children, level by level, down to the given depth.
     */
    public static IStructure findReferencedStructure(final IStructure structure, final String className, final int depth) {
        // Breadth-first over reference levels. depth 1 checks only the structures referenced by
        // the given structure's children, and depth 0 or less returns null. The given structure is
        // never compared itself. Example: with A referring to B and B to C, depth 2 finds C on the
        // second level. className must not be null.
        List<IStructure> level = Collections.singletonList(structure);
        final List<IStructure> seen = new ArrayList<IStructure>();
        for (int d = 0; d < depth && !level.isEmpty(); d++) {
            final List<IStructure> next = new ArrayList<IStructure>();
            for (final IStructure s : level) {
                for (final IStructureChild child : s.getChildren()) {
                    for (final IStructure referenced : child.getReferencedStructures()) {
                        if (className.equals(referenced.getQualifiedName())) {
                            return referenced;
                        }
                        // The seen list keeps each structure from being queued twice, which stops
                        // cycles and shared references from being expanded again.
                        if (!seen.contains(referenced)) {
                            seen.add(referenced);
                            next.add(referenced);
                        }
                    }
                }
            }
            level = next;
        }
        return null;
    }

    /**
     * @return the descendants of the data control object, down to the given depth, whose structure
     *         object stands for the named definition
     */
    public static List<IDataControlChild> findAllChildren(final IDataControlObject dataControlObject,
            final NamedDefinition namedDefinition, final int depth) {
        // Matches by identity (==) on the definition, not by equals. depth 1 checks only the
        // direct children, and each recursive call lowers depth by one. Each matching child is
        // added before the matches among its own descendants.
        final List<IDataControlChild> found = new ArrayList<IDataControlChild>();
        if (dataControlObject != null && depth > 0) {
            for (final IDataControlChild child : dataControlObject.getChildren()) {
                if (child.getStructureObject() != null && toNamedDefinition(child.getStructureObject()) == namedDefinition) {
                    found.add(child);
                }
                found.addAll(findAllChildren(child, namedDefinition, depth - 1));
            }
        }
        return found;
    }
}
