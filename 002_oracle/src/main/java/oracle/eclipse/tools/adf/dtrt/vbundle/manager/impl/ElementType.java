/*
 * Describes the eight kinds of model element the element manager handles. Each kind is a constant
 * that pairs a fixed ordinal with its Java class and file extension. getElementType maps an object
 * to its constant through instanceof checks, and the ordinal drives the switches that create
 * elements and managed files, attach or detach the ElementData linking an element to its file, and
 * read or set full names. Loading runs checkLoadedContent to validate the root and then
 * initializeElement to fill the element and bind its data. New files go through
 * adjustCreatedContent and initializeCreatedElement. XML kinds carry a DOM Document and properties
 * elements carry BinaryContent.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.beans.PropertyVetoException;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.BaseElementObject;
import oracle.adfdt.model.objects.BeanStructure;
import oracle.adfdt.model.objects.Configuration;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.CtrlAttrs;
import oracle.adfdt.model.objects.DTFactory;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.WebApplication;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.IPDefViewObjectChild;
import oracle.eclipse.tools.adf.dtrt.vbundle.manager.persdef.PDefViewObject;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.IManagedFile;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.ManagedBinaryElementFile;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.ManagedBinaryElementFile.BinaryContent;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.PropertiesElement;
import oracle.eclipse.tools.adf.dtrt.vcommon.manager.UnexpectedRootElement;

import org.eclipse.core.resources.IFile;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The different element types supported by the Element Manager.
 */
@SuppressWarnings("boxing")
final class ElementType<E> {
    /**
     * Ordinals serve as case labels in every switch below, so each must be a distinct compile-time
     * constant that matches its instance; adding a kind means adding a case to each of those
     * switches.
     */
    public static final int REGISTRY_ORDINAL = 0;

    /**
     * Five of the eight kinds share the "xml" extension, so the extension alone cannot identify a
     * kind.
     */
    public static final ElementType<ADFmRegistry> REGISTRY =
            new ElementType<ADFmRegistry>(REGISTRY_ORDINAL, ADFmRegistry.class, "xml");

    public static final int CONFIGURATION_ORDINAL = 1;

    public static final ElementType<Configuration> CONFIGURATION =
            new ElementType<Configuration>(CONFIGURATION_ORDINAL, Configuration.class, "dcx");

    public static final int APPLICATION_ORDINAL = 2;

    public static final ElementType<Application> APPLICATION =
            new ElementType<Application>(APPLICATION_ORDINAL, Application.class, "cpx");

    public static final int BEAN_STRUCTURE_ORDINAL = 3;

    public static final ElementType<BeanStructure> BEAN_STRUCTURE =
            new ElementType<BeanStructure>(BEAN_STRUCTURE_ORDINAL, BeanStructure.class, "xml");

    public static final int PAGE_DEFINITION_ORDINAL = 4;

    public static final ElementType<PageDefinition> PAGE_DEFINITION =
            new ElementType<PageDefinition>(PAGE_DEFINITION_ORDINAL, PageDefinition.class, "xml");

    public static final int WEB_APPLICATION_ORDINAL = 5;

    public static final ElementType<WebApplication> WEB_APPLICATION =
            new ElementType<WebApplication>(WEB_APPLICATION_ORDINAL, WebApplication.class,
                    "xml");

    public static final int PDEF_VIEW_OBJECT_ORDINAL = 6;

    public static final ElementType<PDefViewObject> PDEF_VIEW_OBJECT =
            new ElementType<PDefViewObject>(PDEF_VIEW_OBJECT_ORDINAL, PDefViewObject.class,
                    "xml");

    public static final int PROPERTIES_ELEMENT_ORDINAL = 7;

    public static final ElementType<PropertiesElement> PROPERTIES_ELEMENT =
            new ElementType<PropertiesElement>(PROPERTIES_ELEMENT_ORDINAL,
                    PropertiesElement.class, "properties");

    /**
     * Get the element type for a given element.
     * 
     * @param element the element
     * @return the element type for the element or <code>null</code> if the element is not supported
     *         or <code>null</code>
     */
    public static <T> ElementType<T> getElementType(final T element) {
        // The checks run in this fixed order and the first match wins, so an object that is an
        // instance of several registered classes resolves to the earliest one in the chain. A null
        // argument, or an object matching none of the eight classes, yields null.
        final ElementType<?> elementType =
                element == null ? null : CONFIGURATION.getType().isInstance(element) ? CONFIGURATION
                        : PAGE_DEFINITION.getType().isInstance(
                                element) ? PAGE_DEFINITION
                                : APPLICATION.getType().isInstance(element) ? APPLICATION
                                        : REGISTRY.getType().isInstance(element) ? REGISTRY
                                                : BEAN_STRUCTURE.getType().isInstance(
                                                        element) ? BEAN_STRUCTURE
                                                        : WEB_APPLICATION.getType().isInstance(
                                                                element) ? WEB_APPLICATION
                                                                : PDEF_VIEW_OBJECT.getType().isInstance(
                                                                        element) ? PDEF_VIEW_OBJECT
                                                                        : PROPERTIES_ELEMENT.getType()
                                                                                .isInstance(
                                                                                        element) ? PROPERTIES_ELEMENT
                                                                                        : null;

        // The cast is not checked at runtime: T is only what the caller's argument type infers, so
        // an argument typed as Object gets back an ElementType<Object> even when it matched
        // CONFIGURATION.
        return (ElementType<T>) elementType;
    }

    /**
     * Selects the branch in every switch of this class; it is fixed per instance and ranges from 0
     * to 7.
     */
    private final int ordinal;

    /**
     * The element class.
     */
    private final Class<E> type;

    /**
     * The element file extension.
     */
    private final String fileExtension;

    /**
     * Create a new instance.
     * 
     * @param type the element type
     */
    private ElementType(final int ordinal, final Class<E> type, final String fileExtension) {
        // The constructor is private, so the eight constants are the only instances, which lets
        // setFullName compare types with == instead of equals.
        this.ordinal = ordinal;
        this.type = type;
        this.fileExtension = fileExtension;
    }

    /**
     * Get the element type.
     * 
     * @return the element type
     */
    public Class<E> getType() {
        return this.type;
    }

    /**
     * Get the element type's ordinal.
     * 
     * @return the element type's ordinal
     */
    public int ordinal() {
        return this.ordinal;
    }

    /**
     * Get the element file extension.
     * 
     * @return the element file extension
     */
    public String getFileExtension() {
        return this.fileExtension;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Only the class is printed, which is what the "Unsupported element type" messages embed.
        final StringBuilder builder = new StringBuilder();
        builder.append("ElementType [type=");
        builder.append(this.type);
        builder.append("]");
        return builder.toString();
    }

    @SuppressWarnings("unchecked")
    E createElement(final IFile file) {
        // Registry, web application, view object and properties elements receive the file in their
        // constructor, while the four ADF model objects are built without it and are tied to their
        // file later through setElementData.
        switch (this.ordinal) {
        case REGISTRY_ORDINAL:
            return (E) new ADFmRegistry(file);
        case CONFIGURATION_ORDINAL:
            return (E) new Configuration();
        case APPLICATION_ORDINAL:
            return (E) new Application();
        case BEAN_STRUCTURE_ORDINAL:
            return (E) new BeanStructure();
        case PAGE_DEFINITION_ORDINAL:
            return (E) new PageDefinition();
        case WEB_APPLICATION_ORDINAL:
            return (E) new WebApplication(file);
        case PDEF_VIEW_OBJECT_ORDINAL:
            return (E) new PDefViewObject(file);
        case PROPERTIES_ELEMENT_ORDINAL:
            return (E) new PropertiesElement(file);
        default:
            throw new IllegalStateException("Unsupported element type: " + this);
        }
    }

    IManagedFile<E, ?> createManagedFile(final IFile file) {
        // Every XML-backed kind shares ManagedElementFile and only properties elements use the
        // binary managed file; the raw casts are needed because neither class is typed on E.
        switch (this.ordinal) {
        case REGISTRY_ORDINAL:
        case CONFIGURATION_ORDINAL:
        case APPLICATION_ORDINAL:
        case BEAN_STRUCTURE_ORDINAL:
        case PAGE_DEFINITION_ORDINAL:
        case WEB_APPLICATION_ORDINAL:
        case PDEF_VIEW_OBJECT_ORDINAL:
            return (IManagedFile) new ManagedElementFile(file);
        case PROPERTIES_ELEMENT_ORDINAL:
            return (IManagedFile) new ManagedBinaryElementFile(file);
        default:
            throw new IllegalStateException("Unsupported element type: " + this);
        }
    }

    /**
     * Gives the DOM Document for ADF model objects or the stored content for properties elements,
     * null for a null argument, and throws for any other object.
     */
    static Object getContent(final Object element) {
        if (element instanceof BaseElementObject) {
            return ((BaseElementObject) element).getDocument();
        }

        if (element instanceof PropertiesElement) {
            return ((PropertiesElement) element).getContent();
        }

        if (element != null) {
            throw new IllegalArgumentException("Unsupported element : " + element);
        }

        return null;
    }

    /**
     * Null, a Document with no root element, or binary content of zero bytes count as empty; for
     * example, a Document just created, before adjustCreatedContent appends a root, is empty. Any
     * other content type throws.
     */
    static boolean isEmptyContent(final Object content) {
        if (content == null) {
            return true;
        }

        if (content instanceof Document) {
            if (((Document) content).getDocumentElement() == null) {
                return true;
            }

            return false;
        }

        if (content instanceof BinaryContent) {
            if (((BinaryContent) content).getBytes().length == 0) {
                return true;
            }

            return false;
        }

        throw new IllegalArgumentException("Unsupported content : " + content);
    }

    /**
     * The two checks are independent, and an object matching neither, including null, is ignored
     * here rather than rejected as in getContent.
     */
    static void clearContent(final Object element) {
        if (element instanceof BaseElementObject) {
            ((BaseElementObject) element).clearElement();
        }

        if (element instanceof PropertiesElement) {
            ((PropertiesElement) element).setContent(null);
        }
    }

    @SuppressWarnings("unchecked")
    static <E> void setElementData(final E element, final IManagedFile<E, ?> managedFile) {
        // If the element is already bound, the existing data must equal a fresh ElementData for
        // the same type and file, or this throws, so an element can never be rebound to a
        // different file; otherwise new data is built and stored.
        ElementData elementData = getElementData(element);

        if (elementData != null) {
            final ElementData aux =
                    new ElementData(getElementType(element), managedFile.getFile());

            if (!elementData.equals(aux)) {
                throw new IllegalStateException("Conficting element data: \n" + elementData + '\n'
                        + aux);
            }
        } else {
            elementData =
                    new ElementData(getElementType(element), managedFile.getFile());

            // The data goes into the node-object slot for the seven node-based kinds and into the
            // data field for properties elements; getElementData and clearElementData read the
            // same slots.
            switch (elementData.getType().ordinal()) {
            case REGISTRY_ORDINAL:
                ((ADFmRegistry) element).setNodeObjectAsObject(elementData);
                break;
            case CONFIGURATION_ORDINAL:
                ((Configuration) element).setNodeObjectAsObject(elementData);
                break;
            case APPLICATION_ORDINAL:
                ((Application) element).setNodeObjectAsObject(elementData);
                break;
            case BEAN_STRUCTURE_ORDINAL:
                ((BeanStructure) element).setNodeObjectAsObject(elementData);
                break;
            case PAGE_DEFINITION_ORDINAL:
                ((PageDefinition) element).setNodeObjectAsObject(elementData);
                break;
            case WEB_APPLICATION_ORDINAL:
                ((WebApplication) element).setNodeObjectAsObject(elementData);
                break;
            case PDEF_VIEW_OBJECT_ORDINAL:
                ((PDefViewObject) element).setNodeObjectAsObject(elementData);
                break;
            case PROPERTIES_ELEMENT_ORDINAL:
                ((PropertiesElement) element).setData(elementData);
                break;
            }
        }

        // Runs in both branches, so binding an already-bound element again replaces its
        // managed-file reference with the one given.
        elementData.setManagedFile(managedFile);

        // For XML elements the DOM Document URI is set from the data's URI, so the document
        // reports the location of its file.
        if (element instanceof BaseElementObject) {
            final Document document = ((BaseElementObject) element).getDocument();
            document.setDocumentURI(elementData.getURI().toString());
        }
    }

    /**
     * Undoes setElementData: it first detaches the managed file from the data and then empties the
     * slot. It acts only when the slot actually holds an ElementData, so another node object is
     * left in place, and null or unsupported elements are a no-op.
     */
    static void clearElementData(final Object element) {
        final ElementType<?> elementType = getElementType(element);

        if (elementType != null) {
            switch (elementType.ordinal()) {
            case REGISTRY_ORDINAL: {
                final ADFmRegistry elem = (ADFmRegistry) element;

                if (elem.getNodeObjectAsObject() instanceof ElementData) {
                    ((ElementData) elem.getNodeObjectAsObject()).setManagedFile(null);
                    elem.setNodeObjectAsObject(null);
                }

                break;
            }
            case CONFIGURATION_ORDINAL: {
                final Configuration elem = (Configuration) element;

                if (elem.getNodeObjectAsObject() instanceof ElementData) {
                    ((ElementData) elem.getNodeObjectAsObject()).setManagedFile(null);
                    elem.setNodeObjectAsObject(null);
                }

                break;
            }
            case APPLICATION_ORDINAL: {
                final Application elem = (Application) element;

                if (elem.getNodeObjectAsObject() instanceof ElementData) {
                    ((ElementData) elem.getNodeObjectAsObject()).setManagedFile(null);
                    elem.setNodeObjectAsObject(null);
                }

                break;
            }
            case BEAN_STRUCTURE_ORDINAL: {
                final BeanStructure elem = (BeanStructure) element;

                if (elem.getNodeObjectAsObject() instanceof ElementData) {
                    ((ElementData) elem.getNodeObjectAsObject()).setManagedFile(null);
                    elem.setNodeObjectAsObject(null);
                }

                break;
            }
            case PAGE_DEFINITION_ORDINAL: {
                final PageDefinition elem = (PageDefinition) element;

                if (elem.getNodeObjectAsObject() instanceof ElementData) {
                    ((ElementData) elem.getNodeObjectAsObject()).setManagedFile(null);
                    elem.setNodeObjectAsObject(null);
                }

                break;
            }
            case WEB_APPLICATION_ORDINAL: {
                final WebApplication elem = (WebApplication) element;

                if (elem.getNodeObjectAsObject() instanceof ElementData) {
                    ((ElementData) elem.getNodeObjectAsObject()).setManagedFile(null);
                    elem.setNodeObjectAsObject(null);
                }

                break;
            }
            case PDEF_VIEW_OBJECT_ORDINAL: {
                final PDefViewObject elem = (PDefViewObject) element;

                if (elem.getNodeObjectAsObject() instanceof ElementData) {
                    ((ElementData) elem.getNodeObjectAsObject()).setManagedFile(null);
                    elem.setNodeObjectAsObject(null);
                }

                break;
            }
            case PROPERTIES_ELEMENT_ORDINAL: {
                final PropertiesElement elem = (PropertiesElement) element;

                if (elem.getData() instanceof ElementData) {
                    ((ElementData) elem.getData()).setManagedFile(null);
                    elem.setData(null);
                }

                break;
            }
            }
        }
    }

    /**
     * Maps an object to the top-level element that owns it: a data control to its configuration
     * parent, a control binding to its binding container, and a view object child to its view
     * object. A supported element maps to itself and anything else to null.
     */
    static Object toElement(final Object object) {
        if (object instanceof DataControl) {
            return ((DataControl) object).getConfigurationParent();
        }

        if (object instanceof ControlBinding) {
            return ((ControlBinding) object).getBindingContainer();
        }

        if (object instanceof IPDefViewObjectChild) {
            return ((IPDefViewObjectChild) object).getViewObject();
        }

        // Any of the eight supported kinds is its own owner.
        if (((ElementType<?>) null != ElementType.getElementType(object))) {
            return object;
        }

        return null;
    }

    /**
     * Tries the object as an element first and, only if its kind is unsupported, resolves it once
     * through toElement and retries; a control binding therefore yields the data bound to its
     * binding container. The result is null for null, for objects that resolve to nothing, and for
     * elements not yet bound.
     */
    public static ElementData getElementData(Object element) {
        if (element != null) {
            ElementType<?> elementType = getElementType(element);

            if (elementType == null) {
                element = toElement(element);
                elementType = getElementType(element);
            }

            if (elementType != null) {
                switch (elementType.ordinal()) {
                case REGISTRY_ORDINAL:
                    return (ElementData) ((ADFmRegistry) element).getNodeObjectAsObject();
                case CONFIGURATION_ORDINAL:
                    return (ElementData) ((Configuration) element).getNodeObjectAsObject();
                case APPLICATION_ORDINAL:
                    return (ElementData) ((Application) element).getNodeObjectAsObject();
                case BEAN_STRUCTURE_ORDINAL:
                    return (ElementData) ((BeanStructure) element).getNodeObjectAsObject();
                case PAGE_DEFINITION_ORDINAL:
                    return (ElementData) ((PageDefinition) element).getNodeObjectAsObject();
                case WEB_APPLICATION_ORDINAL:
                    return (ElementData) ((WebApplication) element).getNodeObjectAsObject();
                case PDEF_VIEW_OBJECT_ORDINAL:
                    return (ElementData) ((PDefViewObject) element).getNodeObjectAsObject();
                case PROPERTIES_ELEMENT_ORDINAL:
                    return (ElementData) ((PropertiesElement) element).getData();
                }
            }
        }

        return null;
    }

    /**
     * Every kind except the web application returns true; the default branch is reachable only
     * with an ordinal outside 0 to 7, which the private constructor does not create.
     */
    public boolean isSourceFolderElement() {
        switch (this.ordinal()) {
        case REGISTRY_ORDINAL:
            return true;

        case WEB_APPLICATION_ORDINAL:
            return false;

        case CONFIGURATION_ORDINAL:
            return true;

        case APPLICATION_ORDINAL:
            return true;

        case BEAN_STRUCTURE_ORDINAL:
            return true;

        case PAGE_DEFINITION_ORDINAL:
            return true;

        case PDEF_VIEW_OBJECT_ORDINAL:
            return true;

        case PROPERTIES_ELEMENT_ORDINAL:
            return true;

        default:
            throw new IllegalArgumentException("Unsupported element : " + this.ordinal());
        }
    }

    /**
     * The element must already be bound, since the kind is read from its ElementData, so
     * setElementData has to run first. Registry and web application elements ignore the name, view
     * objects and properties elements take it whole, and the ADF model objects split it into
     * package and id.
     */
    static void setFullName(final Object element, final String fullName) {
        final ElementData elementData = ElementType.getElementData(element);

        if (elementData == null) {
            throw new IllegalArgumentException("Unsupported element : " + element);
        }

        if (elementData.getType() == REGISTRY || elementData.getType() == WEB_APPLICATION) {
            // Nothing to do for these types
        } else if (elementData.getType() == PDEF_VIEW_OBJECT) {
            ((PDefViewObject) element).setFullName(fullName);
        } else if (elementData.getType() == PROPERTIES_ELEMENT) {
            ((PropertiesElement) element).setFullName(fullName);
        } else if (element instanceof BaseElementObject) {
            // For example "a.b.Cfg" has its last dot at index 3, which lies between 0 and 5, so
            // the id becomes "Cfg" and the package "a.b".
            final int index = fullName.lastIndexOf('.');

            // A name with no dot (index -1), a leading dot only (index 0) or a trailing dot fails
            // this test, and the whole string becomes the id with the package left unchanged.
            if (index > 0 && index < fullName.length() - 1) {
                try {
                    ((BaseElementObject) element).setId(fullName.substring(index + 1));
                } catch (final PropertyVetoException e) {
                    // The veto is rethrown unchecked because this method declares no checked
                    // exceptions.
                    throw new RuntimeException(e);
                }

                final String pkg = fullName.substring(0, index);

                switch (elementData.getType().ordinal()) {
                case CONFIGURATION_ORDINAL:
                    ((Configuration) element).setPackageName(pkg);
                    break;
                case APPLICATION_ORDINAL:
                    ((Application) element).setPackageName(pkg);
                    break;
                case BEAN_STRUCTURE_ORDINAL:
                    ((BeanStructure) element).setPackageName(pkg);
                    break;
                case PAGE_DEFINITION_ORDINAL:
                    ((PageDefinition) element).setPackageName(pkg);
                    break;
                // Reached only by a BaseElementObject kind other than these four, since the
                // registry, web application and view object kinds were handled before.
                default:
                    throw new IllegalArgumentException("Unsupported element : " + element);
                }
            } else {
                try {
                    ((BaseElementObject) element).setId(fullName);
                } catch (final PropertyVetoException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Dispatches on the kind stored in the bound data and returns null for any element without
     * bound data, even if its kind is supported.
     */
    static String getFullName(final Object element) {
        final ElementData elementData = ElementType.getElementData(element);

        if (elementData != null) {
            switch (elementData.getType().ordinal()) {
            case REGISTRY_ORDINAL:
                return ((ADFmRegistry) element).getFullName();
            case CONFIGURATION_ORDINAL:
                return ((Configuration) element).getFullName();
            case APPLICATION_ORDINAL:
                return ((Application) element).getFullName();
            case BEAN_STRUCTURE_ORDINAL:
                return ((BeanStructure) element).getFullName();
            case PAGE_DEFINITION_ORDINAL:
                return ((PageDefinition) element).getFullName();
            case WEB_APPLICATION_ORDINAL:
                return ((WebApplication) element).getFullName();
            case PDEF_VIEW_OBJECT_ORDINAL:
                return ((PDefViewObject) element).getFullName();
            case PROPERTIES_ELEMENT_ORDINAL:
                return ((PropertiesElement) element).getFullName();
            }
        }

        return null;
    }

    /**
     * Content must match its element: a BaseElementObject with a Document is validated, a
     * properties element with binary content is accepted unchecked, and any other pairing throws.
     */
    static <E, C> void checkLoadedContent(final IFile file, final E element, final C content) {
        if (element instanceof BaseElementObject && content instanceof Document) {
            checkLoadedDocument(file, (BaseElementObject) element, (Document) content);
        } else if (element instanceof PropertiesElement
                && content instanceof BinaryContent) {
            // No-op
        } else {
            throw new IllegalArgumentException("Unsupported element and content: \n" + element + '\n'
                    + content);
        }
    }

    /**
     * First requires a root element with a local name; DOM gives a null local name for nodes built
     * without namespace support. Then the root's namespace and tag must equal those the element
     * expects.
     */
    private static void checkLoadedDocument(final IFile file,
            final BaseElementObject element,
            final Document document) throws UnexpectedRootElement,
        IllegalArgumentException {
        final Element xmlElement = document.getDocumentElement();

        if (xmlElement == null || xmlElement.getLocalName() == null) {
            throw new IllegalArgumentException(String.format("The document must have a valid root element (file: '%s')",
                file));
        }

        final String expectedNamespaceURI = element.getNameSpaceUrl();
        final String expectedTagName = element.getXMLElementTag();
        final String actualNamespaceURI = xmlElement.getNamespaceURI();
        final String actualTagName = xmlElement.getLocalName();

        // The && pair binds tighter than ||, so an exact namespace-and-tag match or the alternate
        // namespace check is enough to accept the root.
        if (DTRTUtil.equals(expectedNamespaceURI, actualNamespaceURI)
                && DTRTUtil.equals(expectedTagName, actualTagName)
                || checkAlternateNamespaceName(xmlElement, expectedNamespaceURI, expectedTagName)) {
            return;
        }

        // The error carries the workspace path together with both the expected and the actual
        // namespace and tag.
        throw new UnexpectedRootElement(file.getFullPath().toString(), expectedNamespaceURI,
                expectedTagName, actualNamespaceURI, actualTagName);
    }

    /**
     * Exactly one substitution is accepted, the newer JCP Java EE namespace where the Sun one is
     * expected, and even then the tag must still match.
     */
    private static boolean checkAlternateNamespaceName(final Element element,
            final String expectedNamespaceURI,
            final String expectedTagName) {
        // Accept the newer JCP Java EE namespace where the Sun one is expected.
        if (expectedNamespaceURI.equals("http://java.sun.com/xml/ns/javaee")
                && "http://xmlns.jcp.org/xml/ns/javaee".equals(element.getNamespaceURI())
                && DTRTUtil.equals(expectedTagName, element.getLocalName())) {
            return true;
        }

        return false;
    }

    /**
     * Gives a new empty Document a root element with the element's namespace and tag, so the
     * content is no longer empty and would pass checkLoadedDocument; properties content is left as
     * it is, and any other pairing throws.
     */
    static <E, C> void adjustCreatedContent(final E element, final C content) {
        if (element instanceof BaseElementObject && content instanceof Document) {
            final BaseElementObject baseElementObject = (BaseElementObject) element;
            final Document document = (Document) content;
            final Element documentElement =
                    document.createElementNS(baseElementObject.getNameSpaceUrl(),
                            baseElementObject.getXMLElementTag());

            // Every new root gets this fixed version attribute.
            documentElement.setAttribute("version", "12.01.02.0.0");
            document.appendChild(documentElement);
        } else if (element instanceof PropertiesElement
                && content instanceof BinaryContent) {
            // No-op
        } else {
            throw new IllegalArgumentException("Unsupported element and content: \n" + element + '\n'
                    + content);
        }
    }

    /**
     * Fills the element from its content, binds it to the managed file and returns the same
     * element. XML elements get the manager's design-time context before initializeFromElement
     * reads the root, and properties elements simply store the binary content.
     */
    static <E, C> E initializeElement(final ElementManager manager,
            final IManagedFile<E, C> managedFile,
            final E element,
            final C content) {
        if (element instanceof BaseElementObject && content instanceof Document) {
            final BaseElementObject baseElementObject = (BaseElementObject) element;

            baseElementObject.setDesigntimeContext(manager.getModelDesignTimeContext());
            baseElementObject.initializeFromElement(manager.getTransactionManager(),
                    ((Document) content).getDocumentElement());

            // An Application's design-time factories are each passed to
            // DTRTvUtil.registerDTFactory once the application has been initialized.
            if (element instanceof Application) {
                final DTFactory[] factories = ((Application) element).getDesigntimeFactories();

                for (int i = 0; i < factories.length; i++) {
                    DTRTvUtil.registerDTFactory(factories[i]);
                }
            }
        } else if (element instanceof PropertiesElement
                && content instanceof BinaryContent) {
            final PropertiesElement propertiesElement = (PropertiesElement) element;

            propertiesElement.setContent((BinaryContent) content);
        } else {
            throw new IllegalArgumentException("Unsupported element and content: \n" + element + '\n'
                    + content);
        }

        // Binding happens after the content is set, so the Document-URI step in setElementData
        // finds the initialized document.
        ElementType.setElementData(element, managedFile);

        // Dropping the file from the manager's pending-deletion set means a file that was queued
        // for deletion and is then loaded again is no longer deleted.
        manager.getFilesToBeDeleted().remove(managedFile.getFile());

        return element;
    }

    /**
     * The full name is set first and needs bound data, so this must follow setElementData. Then
     * defaults are applied by kind: an application gets client type "Generic" and is not a
     * project, a bean structure uses the full name as its bean class and is Java-based, and a page
     * definition gets one empty attribute binding.
     */
    static void initializeCreatedElement(final Object element, final String sFullName) {
        setFullName(element, sFullName);

        if (element instanceof Application) {
            final Application application = (Application) element;

            application.setClientType("Generic");
            application.setAsProject(false);
        } else if (element instanceof BeanStructure) {
            final BeanStructure beanStructure = (BeanStructure) element;

            beanStructure.setBeanClass(sFullName);
            beanStructure.setIsJavaBased(true);
        } else if (element instanceof PageDefinition) {
            final PageDefinition pageDefinition = (PageDefinition) element;

            try {
                // Any exception while adding the initial binding is dropped, leaving the page
                // definition without it.
                pageDefinition.addControlBinding(new CtrlAttrs(), null);
            } catch (final Exception e) {
                // Ignored
            }
        }
    }
}
