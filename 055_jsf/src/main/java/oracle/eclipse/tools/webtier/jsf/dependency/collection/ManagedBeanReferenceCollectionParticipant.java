/*
 * collect branches on the resource. A .java file goes to collectAnnotatedBeans. A JSP or Facelet
 * file first has its collection under COLLECTOR_ID reset, then gets bean references: JSP pages
 * take them from the variable reference iterator, and other pages from the EL expressions in every
 * attribute of the parsed DOM. Any other resource is ignored. addBeanReference turns each
 * reference to a faces external variable into a managed bean reference, resolved through a locator
 * for the project's beans. Every artifact and reference is tagged with COLLECTOR_ID, the same key
 * that resetCollection is given.
 */
package oracle.eclipse.tools.webtier.jsf.dependency.collection;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.application.common.services.variables.VariableReferenceCollectionHelper;
import oracle.eclipse.tools.application.common.services.variables.VariableReferenceIterator;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.AbstractSimpleCollectionParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.webtier.jsf.Activator;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.FacesConfigBeanArtifactLocator;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanArtifactRef;
import oracle.eclipse.tools.webtier.jsf.variable.FacesExternalVariable;
import oracle.eclipse.tools.webtier.jsp.collection.JSPTagCollector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.ISourceRange;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.jsf.core.jsfappconfig.internal.JSFAppConfigManagerFactory;
import org.eclipse.jst.jsf.facesconfig.emf.ManagedBeanType;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Collects the references of JSP and Facelet pages to the managed beans their expressions name
 * (#{customer.name} refers to the bean customer), so a renamed bean is renamed in the pages too;
 * on Facelet (XHTML) pages, whose attributes' expressions it reads itself, also their type and
 * property references, which the JSP collector collects on JSP pages. The managed beans of annotated classes are collected from their
 * Java sources.
 */
@SuppressWarnings("restriction")
public class ManagedBeanReferenceCollectionParticipant extends AbstractSimpleCollectionParticipant {
    /**
     * The key under which this participant adds its results and resets them.
     */
    private static final String COLLECTOR_ID = "JSFManagedBeanReferenceCollectionParticipant"; //$NON-NLS-1$

    /**
     * Accepts the JSP and Facelet content types; it is built in the static block from the sets of
     * the two collectors.
     */
    private static final ICollectionFilter FILTER;

    /**
     * Matches only JSP page and fragment sources; a page that FILTER accepts but this filter does
     * not is read as a Facelet.
     */
    private static final ICollectionFilter JSP = new ContentTypeCollectionFilter(Arrays.asList("org.eclipse.jst.jsp.core.jspsource", //$NON-NLS-1$
        "org.eclipse.jst.jsp.core.jspfragmentsource")); //$NON-NLS-1$

    static {
        final Set<String> types = new HashSet<String>(JSPTagCollector.JSP_CONTENT_TYPES);
        types.addAll(FaceletTagCollector.FACELET_CONTENT_TYPES);
        FILTER = new ContentTypeCollectionFilter(types);
    }

    public void collect(final IResourceCollectionContext resourceContext, final IProgressMonitor monitor) {
        final IResource res = resourceContext.getResource();
        // Java sources are checked before FILTER, which does not accept them; the method returns
        // once their beans are collected.
        if (res != null && res.getType() == IResource.FILE && "java".equals(res.getFileExtension())) { //$NON-NLS-1$
            collectAnnotatedBeans((IFile) res);
            return;
        }
        if (res == null || res.getType() != IResource.FILE || !FILTER.match(resourceContext)) {
            return;
        }
        final IFile file = (IFile) res;
        final IArtifact artifact = getContext().ensureResourceArtifact(file);
        // Runs before either branch, so both kinds of page start from a reset collection for this
        // collector.
        getContext().resetCollection(artifact, COLLECTOR_ID);
        if (JSP.match(resourceContext)) {
            // JSP pages: the references their discovery found (the JSP collector collects their types)
            for (VariableReferenceIterator iter = VariablesController.getInstance().referenceIterator(file, false); iter.hasNext()
                && (monitor == null || !monitor.isCanceled());) {
                addBeanReference(file, artifact, iter.next());
            }
            return;
        }
        // Facelet (XHTML) pages: the expressions of their attributes, with their type and property references
        IStructuredModel model = null;
        try {
            model = StructuredModelManager.getModelManager().getModelForRead(file);
            // getElementsByTagName("*") lists every element in document order. A model without a
            // DOM gives null, so the loop does not run.
            final NodeList elements = model instanceof IDOMModel ? ((IDOMModel) model).getDocument().getElementsByTagName("*") : null; //$NON-NLS-1$
            for (int i = 0; elements != null && i < elements.getLength(); i++) {
                final NamedNodeMap attrs = elements.item(i).getAttributes();
                for (int j = 0; j < attrs.getLength(); j++) {
                    final IDOMAttr attr = (IDOMAttr) attrs.item(j);
                    // Only values containing #{ or ${ are parsed. The helper receives the page
                    // artifact, the context and the collector id, and returns the value references
                    // it found. A plain value gives null, which the loop below treats as an empty
                    // list.
                    final List<ValueReference> refs = attr.getValue().contains("#{") || attr.getValue().contains("${") //$NON-NLS-1$ //$NON-NLS-2$
                        ? VariableReferenceCollectionHelper.collectTypeReferenceFromElExpression(artifact, file, getContext(), COLLECTOR_ID, attr, attr.getValue()) : null;
                    for (ValueReference ref : refs == null ? Collections.<ValueReference> emptyList() : refs) {
                        addBeanReference(file, artifact, ref);
                    }
                }
            }
        } catch (IOException | CoreException e) {
            // A model read failure is logged under the file path and ends this page; the finally
            // block still releases the model.
            Activator.getDefault().getLog().error(file.getFullPath().toString(), e);
        } finally {
            if (model != null) {
                model.releaseFromRead();
            }
        }
    }

    private void addBeanReference(final IFile file, final IArtifact artifact, final ValueReference ref) {
        // Only a reference whose variable is a FacesExternalVariable and that has a location
        // becomes a bean reference. For example, in #{customer.name}, if customer resolves to such
        // a variable, a reference to the bean customer is added at that range with the field name
        // from getFieldName.
        if (ref.getVariable() instanceof FacesExternalVariable && ref.getLocation() != null) {
            final String bean = ref.getVariable().getName();
            // The reference holds a locator built from the project, ManagedBeanArtifact.TYPE and
            // the bean name, not the bean artifact itself.
            getContext().addReferencedArtifact(artifact, new ManagedBeanArtifactRef(new FacesConfigBeanArtifactLocator(file.getProject(),
                ManagedBeanArtifact.TYPE, bean), artifact, bean, ref.getFieldName(), new ResourceLocation(file, ref.getLocation()), COLLECTOR_ID),
                false, (byte) 0);
        }
    }

    /**
     * The managed beans of the application configuration whose classes the Java source holds with
     * their @ManagedBean annotation, as artifacts of the source (listed with the faces
     * configuration's beans).
     */
    private void collectAnnotatedBeans(final IFile file) {
        // The Java file's own artifact is reset under COLLECTOR_ID before its beans are added
        // again.
        final IArtifact artifact = getContext().ensureResourceArtifact(file);
        getContext().resetCollection(artifact, COLLECTOR_ID);
        final IJavaProject javaProject = JavaCore.create(file.getProject());
        // Every bean of the project's application configuration is checked against this file, so
        // the cost grows with the number of beans for each Java file collected.
        for (ManagedBeanType bean : JSFAppConfigManagerFactory.getJSFAppConfigManagerInstance(file.getProject()).getManagedBeans()) {
            try {
                // A bean without a class gives no type; otherwise the configured class name is
                // resolved through the Java project.
                final IType type = bean.getManagedBeanClass() == null ? null : javaProject.findType(bean.getManagedBeanClass().getTextContent());
                // Kept only when the type lives in this very file and carries the annotation under
                // either its simple or its qualified name; getAnnotation returns a handle, so
                // exists() is what performs the check.
                if (type != null && file.equals(type.getResource())
                    && (type.getAnnotation("ManagedBean").exists() || type.getAnnotation("javax.faces.bean.ManagedBean").exists())) { //$NON-NLS-1$ //$NON-NLS-2$
                    // The type's name range locates the artifact and its whole source range bounds
                    // it, the same name and element pair the faces configuration collector uses.
                    final ISourceRange name = type.getNameRange();
                    final ISourceRange whole = type.getSourceRange();
                    getContext().addArtifact(new ManagedBeanArtifact(bean.getManagedBeanName().getTextContent(),
                        new ResourceLocation(file, new Range(name.getOffset(), name.getLength())),
                        new ResourceLocation(file, new Range(whole.getOffset(), whole.getLength())), artifact, COLLECTOR_ID), COLLECTOR_ID);
                }
            } catch (JavaModelException e) {
                // a class that cannot be read gives no bean
            }
        }
    }
}
