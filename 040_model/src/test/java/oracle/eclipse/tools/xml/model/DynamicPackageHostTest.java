/*
 * Checks tag classes that are generated on demand from tag library metadata and bound to DOM
 * elements. BoxModelSource, contributed through Contributions, answers metadata queries for URI
 * with a box entity whose attributes carry type, default, valid-value, required and tlei traits.
 * BoxPackage is a dynamic package whose factory makes EStore-backed objects and whose generator
 * builds BoxType from that metadata. The tests generate the class through the registry or
 * directly, using a file in the dynpkg project as the metadata context. They then check the
 * generated features, the read and write path to the element, and the tlei subtype, dependency
 * type and chooser factory of href.
 */
package oracle.eclipse.tools.xml.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.xml.model.dynpkg.AbstractDynamicEPackage;
import oracle.eclipse.tools.xml.model.dynpkg.EClassGenerator;
import oracle.eclipse.tools.xml.model.emfbinding.DefaultXMLDocumentProvider;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeEStoreFactory;
import oracle.eclipse.tools.xml.model.metadata.TleiAccess;
import oracle.eclipse.tools.xml.model.metadata.tlei.DependencyType;
import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiFactory;
import oracle.eclipse.tools.xml.model.metadata.tlei.TleiMetadataValuesType;
import oracle.eclipse.tools.xml.model.service.IXMLMetadataContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xml.type.SimpleAnyType;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.jst.jsf.common.metadata.Entity;
import org.eclipse.jst.jsf.common.metadata.MetadataFactory;
import org.eclipse.jst.jsf.common.metadata.Model;
import org.eclipse.jst.jsf.common.metadata.Trait;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataDomainContext;
import org.eclipse.jst.jsf.common.metadata.internal.IMetaDataModelManager;
import org.eclipse.jst.jsf.common.metadata.query.internal.MetaDataQueryContextFactory;
import org.eclipse.jst.jsf.metadataprocessors.IMetaDataEnabledFeature;
import org.eclipse.jst.jsf.metadataprocessors.ITypeDescriptor;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * Tag classes built on demand from tag library metadata (the test contributes the
 * metadata of a "box" tag), bound to page elements through EStores, and the tlei subtypes read
 * from the metadata.
 */
class DynamicPackageHostTest
{
    /**
     * Must run before any metadata lookup, because the box metadata only exists after the
     * contribution.
     */
    @BeforeAll
    static void contribute() throws Exception
    {
        Contributions.add();
    }

    /**
     * Serves as the metadata model id, the package namespace and the namespace of the test
     * elements, and SemanticModelHostTest reuses it.
     */
    static final String URI = "urn:test:dyn";

    /**
     * Serves the box metadata for any domain and project, but only for model id URI; any other
     * model id yields null.
     */
    public static final class BoxModelSource implements IMetaDataModelManager.ModelSource
    {
        private static Trait trait(final String id, final EObject value)
        {
            final Trait trait = MetadataFactory.eINSTANCE.createTrait();
            trait.setId(id);
            trait.setValue(value);
            return trait;
        }

        /**
         * Text traits are stored as a SimpleAnyType whose raw value is the string, for example
         * default-value "true".
         */
        private static Trait trait(final String id, final String value)
        {
            final SimpleAnyType text = XMLTypeFactory.eINSTANCE.createSimpleAnyType();
            text.setRawValue(value);
            return trait(id, text);
        }

        private static Entity entity(final String id, final Trait... traits)
        {
            final Entity entity = MetadataFactory.eINSTANCE.createEntity();
            entity.setId(id);
            for (final Trait t : traits)
            {
                entity.getTraits().add(t);
            }
            return entity;
        }

        /**
         * Builds a fresh model on each call. The first test relies on its traits: shown's boolean
         * type and default "true" give an EBooleanObject feature defaulting to "true", required on
         * href gives lower bound 1, and mode's valid values "inline,block" give an enum union
         * type.
         */
        public Model getModel(final String domainId, final String modelId, final IProject project)
        {
            if (!URI.equals(modelId))
            {
                return null;
            }
            final Model model = MetadataFactory.eINSTANCE.createModel();
            model.setId(URI);
            final Entity box = entity("box");
            // The tlei subtype "uri" is what the second and third tests expect to come back as the
            // URI subtype and its chooser for href.
            final TleiMetadataValuesType tlei = TleiFactory.eINSTANCE.createTleiMetadataValuesType();
            tlei.setSubtype("uri");
            box.getChildEntities().add(entity("label", trait("attribute-value-runtime-type", EClassGenerator.STRING_TYPE)));
            box.getChildEntities().add(entity("shown", trait("attribute-value-runtime-type", EClassGenerator.BOOLEAN_TYPE),
                trait("default-value", "true")));
            // mode is declared only through its valid values and has no runtime-type trait.
            box.getChildEntities().add(entity("mode", trait("valid-values", "inline,block")));
            box.getChildEntities().add(entity("href", trait("attribute-value-runtime-type", EClassGenerator.STRING_TYPE),
                trait("required", "true"), trait("tlei", tlei)));
            model.getChildEntities().add(box);
            return model;
        }
    }

    /**
     * A dynamic package for URI whose factory makes a NodeAdapterEStoreEObjectImpl for each class.
     * That is the object kind the tests expect to read and write page elements.
     */
    static final class BoxPackage extends AbstractDynamicEPackage
    {
        /**
         * One generator per package instance; getEClassGenerator hands back this same one on every
         * call.
         */
        private final EClassGenerator generator = new EClassGenerator();

        BoxPackage()
        {
            super("box(dynamic)", URI, "b");
            setEFactoryInstance(new EFactoryImpl()
            {
                @Override
                protected EObject basicCreate(final EClass eClass)
                {
                    return new NodeAdapterEStoreEObjectImpl(eClass);
                }
            });
        }

        @Override
        public EClassGenerator getEClassGenerator()
        {
            return generator;
        }
    }

    /**
     * Creates the dynpkg project and its page.xml on first use and reuses them afterwards, so all
     * tests share one file. open is called each time because an existing project may be closed.
     */
    private static IFile page() throws CoreException
    {
        final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("dynpkg");
        if (!project.exists())
        {
            project.create(null);
        }
        project.open(null);
        final IFile file = project.getFile("page.xml");
        if (!file.exists())
        {
            file.create(new ByteArrayInputStream("<page/>".getBytes()), true, null);
        }
        return file;
    }

    @Test
    void pageElementGetsATagObjectBuiltFromTheMetadataAndBoundToIt() throws CoreException
    {
        final IFile file = page();
        // Registers BoxPackage globally under URI for the lookup below; the finally block removes
        // it again so later tests start without it.
        EPackage.Registry.INSTANCE.put(URI, new BoxPackage());
        try
        {
            final Element element = new DefaultXMLDocumentProvider(null).getXMLDocument(new ByteArrayInputStream(
                "<b:box xmlns:b=\"urn:test:dyn\" label=\"Hello\" mode=\"block\"/>".getBytes(StandardCharsets.UTF_8)))
                .getDocumentElement();
            // This namespace context simply reports each node's own namespace URI, which is
            // urn:test:dyn for the box element.
            final NodeEStoreFactory factory = new NodeEStoreFactory(node -> node.getNamespaceURI(), file);
            final EObject box = factory.getEObject(element);

            final EClass boxClass = box.eClass();
            assertEquals("BoxType", boxClass.getName());
            // The class name is BoxType, while its XML name keeps the tag name box with the
            // _._type suffix.
            assertEquals("box_._type", ExtendedMetaData.INSTANCE.getName(boxClass));
            final EAttribute shown = (EAttribute) boxClass.getEStructuralFeature("shown");
            assertSame(EcorePackage.Literals.EBOOLEAN_OBJECT, shown.getEType());
            assertEquals("true", shown.getDefaultValueLiteral());
            assertEquals(1, boxClass.getEStructuralFeature("href").getLowerBound());
            assertEquals("BoxType_Mode_EnumUnionType", boxClass.getEStructuralFeature("mode").getEType().getName());
            assertNotNull(boxClass.getEPackage().getEClassifier("BoxType_Mode_EnumType"));

            // label="Hello" is read from the element, and eSet writes "Bye" back to its attribute.
            assertEquals("Hello", box.eGet(boxClass.getEStructuralFeature("label")));
            box.eSet(boxClass.getEStructuralFeature("label"), "Bye");
            assertEquals("Bye", element.getAttribute("label"));
            // Asking again for the same element returns the identical object, not a new one.
            assertSame(box, factory.getEObject(element));
        }
        finally
        {
            EPackage.Registry.INSTANCE.remove(URI);
        }
    }

    @Test
    void tleiSubtypeOfADynamicTagAttributeComesFromTheMetadata() throws CoreException
    {
        final IFile file = page();
        // Here the class is generated directly, without a registry entry, with the page file as
        // context.
        final BoxPackage pkg = new BoxPackage();
        final EClass boxClass = pkg.generateEClass("box", file);
        final IMetaDataDomainContext domain = MetaDataQueryContextFactory.getInstance().createTaglibDomainModelContext(file);
        // Only the domain context matters for the tlei lookups; the type descriptor and feature
        // queries answer null or an empty list.
        final IXMLMetadataContext context = new IXMLMetadataContext()
        {
            public IMetaDataDomainContext getMetaDataDomainContext()
            {
                return domain;
            }

            public ITypeDescriptor getTypeDescriptor(final Attr attr)
            {
                return null;
            }

            public ITypeDescriptor getTypeDescriptor(final String uri, final String name, final String attrName)
            {
                return null;
            }

            public List<IMetaDataEnabledFeature> getMetaDataFeature(final Class<?> klazz, final String uri,
                final String name, final String attrName, final int featureID)
            {
                return List.of();
            }

            public List<IMetaDataEnabledFeature> getMetaDataFeature(final Class<?> klazz, final String uri,
                final String name, final String attrName, final int featureID, final IStructuredModel model)
            {
                return List.of();
            }
        };
        // href carries the tlei trait with subtype "uri", which is expected to map to the URI
        // subtype and a file-reference dependency; label has no tlei trait, so its subtype is
        // null.
        assertEquals(SubTypes.URI_SUBTYPE, TleiAccess.INSTANCE.getSubtype(context, boxClass.getEStructuralFeature("href")));
        assertEquals(DependencyType.FILE_REFERENCE, TleiAccess.INSTANCE.getDependencyType(context, boxClass.getEStructuralFeature("href")));
        assertEquals(null, TleiAccess.INSTANCE.getSubtype(context, boxClass.getEStructuralFeature("label")));
    }

    @Test
    void chooserOfATagAttributeFollowsItsTleiSubtype() throws Exception
    {
        final IFile file = page();
        final EClass boxClass = new BoxPackage().generateEClass("box", file);
        // A model got for read must be released, so the finally block calls releaseFromRead once
        // for this one get.
        final IStructuredModel model = StructuredModelManager.getModelManager().getModelForRead(file);
        try
        {
            // Adapts only to the structured document of the read model; any other requested type
            // gets null.
            final IDocument document = new IDocument()
            {
                public <T> T getAdapter(final Class<T> adapter)
                {
                    return adapter.isInstance(model.getStructuredDocument()) ? adapter.cast(model.getStructuredDocument()) : null;
                }

                public IFile getFile()
                {
                    return file;
                }

                public Project getProject()
                {
                    return null;
                }

                public String getDocumentType()
                {
                    return null;
                }
            };
            // href's uri subtype is expected to select the
            // UriRelativeDialogCreationStrategyFactory class name; label, with no tlei trait, gets
            // null.
            assertEquals("oracle.eclipse.tools.xml.edit.ui.provider.UriRelativeDialogCreationStrategyFactory",
                TleiAccess.INSTANCE.getDCSFactory(document, boxClass.getEStructuralFeature("href")));
            assertEquals(null, TleiAccess.INSTANCE.getDCSFactory(document, boxClass.getEStructuralFeature("label")));
        }
        finally
        {
            model.releaseFromRead();
        }
    }
}
