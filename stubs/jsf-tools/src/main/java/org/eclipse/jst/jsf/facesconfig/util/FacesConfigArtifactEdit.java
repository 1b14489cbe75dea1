/* Stand-in for the JSF tools type of this name: only what the callers use. */
package org.eclipse.jst.jsf.facesconfig.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Shared edit access to a faces-config file of a web project. Edits of one file share one model;
 * the model is read from and written back to the file's XML, keeping what it does not model.
 */
@SuppressWarnings("unchecked")
public final class FacesConfigArtifactEdit {
    private static final String DEFAULT_URI = "WEB-INF/faces-config.xml"; //$NON-NLS-1$
    private static final Map<IFile, Shared> SHARED = new HashMap<IFile, Shared>();
    private final Shared shared;
    private boolean disposed;

    private FacesConfigArtifactEdit(Shared shared) {
        this.shared = shared;
    }

    /**
     * @param project a web project
     * @param uri the config file relative to the web content root, null for WEB-INF/faces-config.xml
     * @return an edit, or null if the file does not exist
     */
    public static FacesConfigArtifactEdit getFacesConfigArtifactEditForWrite(IProject project, String uri) {
        IContainer web = AbstractVirtualComponentQuery.getWebContentContainer(project);
        if (web == null) {
            return null;
        }
        String path = uri == null ? DEFAULT_URI : uri;
        IFile file = web.getFile(new org.eclipse.core.runtime.Path(path.startsWith("/") ? path.substring(1) : path)); //$NON-NLS-1$
        if (!file.exists()) {
            return null;
        }
        synchronized (SHARED) {
            Shared s = SHARED.get(file);
            if (s == null) {
                s = new Shared(file);
                SHARED.put(file, s);
            }
            s.refs++;
            return new FacesConfigArtifactEdit(s);
        }
    }

    /**
     * @param project a web project
     * @param uri the config file relative to the web content root, null for the default
     * @return an edit, or null
     */
    public static FacesConfigArtifactEdit getFacesConfigArtifactEditForRead(IProject project, String uri) {
        // Here a read edit is the same writable, shared edit that the write call gives, and it
        // counts toward the same references; in the JSF tools, this call opens the edit read-only
        // instead.
        return getFacesConfigArtifactEditForWrite(project, uri);
    }

    /** @return the root of the model, or null if the file could not be read */
    public FacesConfigType getFacesConfig() {
        Resource r = shared.resource();
        return r.getContents().isEmpty() ? null : (FacesConfigType) r.getContents().get(0);
    }

    /** @return the model's resource */
    public Resource getDeploymentDescriptorResource() {
        return shared.resource();
    }

    /** @return the file */
    public IFile getFile() {
        return shared.file;
    }

    /** @param monitor ignored */
    public void save(IProgressMonitor monitor) {
        try {
            shared.resource().save(null);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Releases this edit; the last release forgets the model. */
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        synchronized (SHARED) {
            if (--shared.refs == 0) {
                SHARED.remove(shared.file);
            }
        }
    }

    /** @return true once disposed */
    public boolean isDisposed() {
        return disposed;
    }

    /** One loaded file. */
    private static final class Shared {
        final IFile file;
        int refs;
        private FacesConfigResource resource;

        Shared(IFile file) {
            this.file = file;
        }

        synchronized Resource resource() {
            if (resource == null) {
                resource = new FacesConfigResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
                new ResourceSetImpl().getResources().add(resource);
                try {
                    resource.load(null);
                } catch (IOException e) {
                    // empty model
                }
            }
            return resource;
        }
    }

    /** Reads the model from the XML and writes changes back into the same XML document. */
    static final class FacesConfigResource extends ResourceImpl {
        private final Map<EObject, Element> elements = new IdentityHashMap<EObject, Element>();
        private Document document;

        FacesConfigResource(URI uri) {
            super(uri);
        }

        @Override
        protected void doLoad(InputStream in, Map<?, ?> options) throws IOException {
            try {
                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
                document = dbf.newDocumentBuilder().parse(in);
            } catch (Exception e) {
                throw new IOException(e);
            }
            FacesConfigPackage.Impl pkg = FacesConfigPackage.Impl.INSTANCE;
            EObject root = read(document.getDocumentElement(), pkg.classOf("FacesConfigType")); //$NON-NLS-1$
            getContents().add(root);
        }

        private EObject read(Element element, EClass eClass) {
            EObject obj = eClass.getEPackage().getEFactoryInstance().create(eClass);
            elements.put(obj, element);
            EStructuralFeature text = eClass.getEStructuralFeature("textContent"); //$NON-NLS-1$
            if (text != null) {
                obj.eSet(text, element.getTextContent().trim());
                return obj;
            }
            for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (!(n instanceof Element)) {
                    continue;
                }
                EReference ref = referenceFor(eClass, local(n));
                if (ref == null) {
                    continue;
                }
                EObject child = read((Element) n, ref.getEReferenceType());
                if (ref.isMany()) {
                    ((EList<EObject>) obj.eGet(ref)).add(child);
                } else {
                    obj.eSet(ref, child);
                }
            }
            return obj;
        }

        private static EReference referenceFor(EClass eClass, String xmlName) {
            for (EReference ref : eClass.getEReferences()) {
                if (xmlName.equals(FacesConfigPackage.Impl.INSTANCE.xmlNames.get(ref))) {
                    return ref;
                }
            }
            return null;
        }

        private static String local(Node n) {
            String name = n.getNodeName();
            return name.substring(name.indexOf(':') + 1);
        }

        @Override
        protected void doSave(OutputStream out, Map<?, ?> options) throws IOException {
            if (getContents().isEmpty()) {
                return;
            }
            try {
                if (document == null) {
                    document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                    document.appendChild(document.createElement("faces-config")); //$NON-NLS-1$
                    document.getDocumentElement().setAttribute("xmlns", "http://java.sun.com/xml/ns/javaee"); //$NON-NLS-1$ //$NON-NLS-2$
                    elements.put(getContents().get(0), document.getDocumentElement());
                }
                sync(getContents().get(0), document.getDocumentElement());
                document.setXmlStandalone(true);
                Transformer t = TransformerFactory.newInstance().newTransformer();
                t.setOutputProperty(OutputKeys.ENCODING, "UTF-8"); //$NON-NLS-1$
                t.transform(new DOMSource(document), new StreamResult(out));
            } catch (Exception e) {
                throw new IOException(e);
            }
        }

        /** Brings the element in line with the object: text, then each modelled child kind. */
        private void sync(EObject obj, Element element) {
            for (EAttribute a : obj.eClass().getEAttributes()) {
                Object v = obj.eGet(a);
                element.setTextContent(v == null ? "" : v.toString()); //$NON-NLS-1$
            }
            for (EReference ref : obj.eClass().getEReferences()) {
                String xmlName = FacesConfigPackage.Impl.INSTANCE.xmlNames.get(ref);
                List<EObject> children = new ArrayList<EObject>();
                if (ref.isMany()) {
                    children.addAll((EList<EObject>) obj.eGet(ref));
                } else if (obj.eGet(ref) != null) {
                    children.add((EObject) obj.eGet(ref));
                }
                List<Element> kept = new ArrayList<Element>();
                for (EObject child : children) {
                    kept.add(elementFor(child, element, xmlName));
                }
                Node last = null;
                for (Node n = element.getFirstChild(); n != null;) {
                    Node next = n.getNextSibling();
                    if (n instanceof Element && xmlName.equals(local(n))) {
                        if (kept.contains(n)) {
                            last = n;
                        } else {
                            element.removeChild(n);
                        }
                    }
                    n = next;
                }
                for (int i = 0; i < children.size(); i++) {
                    Element e = kept.get(i);
                    if (e.getParentNode() != element) {
                        element.insertBefore(e, last == null ? null : last.getNextSibling());
                        last = e;
                    }
                    sync(children.get(i), e);
                }
            }
        }

        private Element elementFor(EObject child, Element parent, String xmlName) {
            Element e = elements.get(child);
            if (e == null || e.getOwnerDocument() != document) {
                e = document.createElement(parent.getPrefix() == null ? xmlName : parent.getPrefix() + ":" + xmlName); //$NON-NLS-1$
                elements.put(child, e);
            }
            return e;
        }
    }
}
