package oracle.eclipse.tools.xml.model.emfbinding.dom;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.xml.model.emfbinding.BoundEObject;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.XMLLoad;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.SAXXMLHandler;
import org.eclipse.emf.ecore.xmi.impl.XMLHelperImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLLoadImpl;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This is the base Resource type ensuring
 * <ul>
 * <li>EObjects are unloaded after the resource is unloaded; {@link BoundEObject}s
 * are unbound and their adapters cleared.</li></ul>
 * <p/>
 * Subclasses must:
 * <ul>
 * <li>override {@link #doLoad(InputSource, Map)} and {@link #doLoad(InputStream, Map)}</li>
 * <li>invoke the appropriate {@code parent_doLoad()} methods for the overriden signature when
 * inside the overriden load method above.</li></ul>
 * Subclasses MUST be coordinated with the NodeReader and any typed iterator classes being used.
 */
// Could improve the performance of the load code as shown in the SchemaSAXHandler code that removed 
// the calls (since it is a single node tree being loaded.)
public abstract class AbstractLoadFromDOMResource extends XMLResourceImpl
{
    protected Document _backingDocument;

    /**
     * Special traverse for XMLLoadImpl needed to call
     * {@code setCurNode()} on the helper and set up
     * the {@code MySAXXMLHandler} used during load processing.
     */
    protected static class MyXMLLoad extends XMLLoadImpl
    {

        /**
         * Constructor
         */
        public MyXMLLoad()
        {
            // The helper is built here, before makeDefaultHandler runs, so the handler registered
            // later is always attached to this same MyXMLHelper instance.
            super(new MyXMLHelper());
        }

        /**
         * Base implementation; calls {@code MyXMLHelper.setCurNode()}
         *
         * @param node
         * @param attrs
         * @param handler
         * @param lexicalHandler
         */
        @Override
        protected void traverse(Node node, AttributesProxy attrs, DefaultHandler handler, LexicalHandler lexicalHandler)
                throws SAXException
        {
            // The current node must be recorded before super.traverse fires SAX events, so helper
            // code running inside those events sees the node that produced them.
            getHelper().setCurNode(node);
            super.traverse(node, attrs, handler, lexicalHandler);
        }

        /**
         * Base implementation; delegates to super.
         *
         * @param element
         * @param attrs
         * @param handler
         * @param lexicalHandler
         */
        @Override
        protected void traverseElement(Element element, AttributesProxy attrs, DefaultHandler handler,
                LexicalHandler lexicalHandler) throws SAXException
        {
            super.traverseElement(element, attrs, handler, lexicalHandler);
        }

        /**
         * Returns the MySAXXMLHandler instance for this subclass and registers it
         * with the helper.
         */
        protected DefaultHandler makeDefaultHandler()
        {
            // The handler must be registered with the helper before any object is created, because
            // MyXMLHelper.createObject reads it and would fail with a NullPointerException
            // otherwise.
            MySAXXMLHandler handler = new MySAXXMLHandler(resource, helper, options);
            getHelper().setXMLHandler(handler);
            return handler;
        }

        /**
         * Casted {@code helper} field value.
         * @return  {@code helper} cast to MyXMLHelper
         */
        private MyXMLHelper getHelper()
        {
            // The cast holds because the constructor always passes a MyXMLHelper to super.
            return (MyXMLHelper)helper;
        }
    }

    public Document getBackingDocument()
    {
        return _backingDocument;
    }

    @Override
    public abstract void doLoad(InputSource inputSource, Map<?, ?> options) throws IOException;
    
    /**
     * The Resource load code entry point for implementation.
     * The subclass should override {@link #doLoad(InputSource, Map) } and invoke this
     * method so that the correct super method of XMLResourceImpl is called.
     * 
     * @param inputSource
     * @param options
     * @throws IOException
     */
    protected final void parent_doLoad(InputSource inputSource, Map<?, ?> options) throws IOException
    {
        super.doLoad(inputSource, options);
    }

    @Override
    public abstract void doLoad(InputStream inputStream, Map<?, ?> options) throws IOException;
    
    /**
     * The Resource load code entry point for implementation.
     * The subclass should override {@link #doLoad(InputStream, Map) } and invoke this
     * method so that the correct super method of XMLResourceImpl is called.
     * 
     * @param inputStream
     * @param options
     * @throws IOException
     */
    protected final void parent_doLoad(InputStream inputStream, Map<?, ?> options) throws IOException
    {
        super.doLoad(inputStream, options);
    }

    @Override
    protected void doUnload()
    {
        // Keep a copy of the contents so they can be unbound after super clears them.
        List<EObject> copyContents = new ArrayList<EObject>(getContents());
        // The contents are copied first because super.doUnload empties getContents(); unbinding
        // then walks the copied roots, which still hold their own children.
        super.doUnload();
        for (EObject eObj : copyContents)
        {
            visitAndUnbind(eObj);
        }
        // Dropping the document lets it be collected; getBackingDocument returns null after an
        // unload.
        _backingDocument = null;
    }

    /**
     * Children are unbound before their parent, so a BoundEObject is unbound only after all
     * objects below it.
     */
    private void visitAndUnbind(EObject eObj)
    {
        for (EObject child : eObj.eContents())
        {
            visitAndUnbind(child);
        }
        if (eObj instanceof BoundEObject)
        {
            ((BoundEObject)eObj).unbind();
            // Adapters are cleared here for BoundEObjects because unloaded() leaves them in place
            // for these objects.
            eObj.eAdapters().clear();
        }
    }

    /**
     * Sets the proxy URI; adapters are cleared only if the object is not a {@code BoundEObject}.
     * 
     * @param internalEObject
     */
    @Override
    protected void unloaded(InternalEObject internalEObject)
    {
        // The proxy URI is this resource's URI plus the object's fragment, so a later resolve can
        // find the object again once the resource is reloaded.
        internalEObject.eSetProxyURI(uri.appendFragment(getURIFragment(internalEObject)));
        // BoundEObject adapters are kept here and cleared later in visitAndUnbind, after unbind()
        // has run.
        if (!(internalEObject instanceof BoundEObject))
        {
            internalEObject.eAdapters().clear();
        }
    }

    /**
     * Simply specializes the XMLLoadImpl to use an instance of
     * MySAXXMLHandler.
     */
    @Override
    protected XMLLoad createXMLLoad()
    {
        return new MyXMLLoad();
    }

    /**
     * Special helper that provides access to the
     * currently processed/interpreted XML DOM Node.
     */
    protected static class MyXMLHelper extends XMLHelperImpl
    {
        private Node _curNode;
        private MySAXXMLHandler _handler;

        /**
         * Invoked during MySAXXMLHandler setup.
         * @param handler
         */
        public void setXMLHandler(MySAXXMLHandler handler)
        {
            _handler = handler;
        }

        /**
         * Getter for the current DOM node.
         * @return  the current DOM node being processed.
         */
        public Node getCurNode()
        {
            return _curNode;
        }

        /**
         * Setter invoked by MyXMLLoad for the CUR node being worked on.
         *
         * @param node  node CUR node being worked on.
         */
        public void setCurNode(Node node)
        {
            _curNode = node;
        }

        @Override
        public EObject createObject(EFactory factory, EClassifier type)
        {
            EObject eobj = super.createObject(factory, type);
            if (eobj instanceof BoundEObject)
            {
                // A BoundEObject may only be created while the handler's object stack is empty,
                // that is, only as the top object of the load; any nested one aborts the load with
                // an AssertionError.
                if (!_handler.isTop())
                {
                    throw new AssertionError();
                }
            }
            return eobj;
        }

        /**
         * Disallow non-document roots from doing real work.
         *
         * @param object
         * @param feature
         * @param value
         * @param position
         */
        @Override
        public void setValue(EObject object, EStructuralFeature feature, Object value, int position)
        {
            // Features are set only on document-root objects; calls on every other object are
            // dropped, so those objects get no values through the load.
            if (ExtendedMetaData.INSTANCE.isDocumentRoot(object.eClass()))
            {
                super.setValue(object, feature, value, position);
            }
        }
    }

    /**
     * Specialized SAXXMLHandler whose state is queried by MyXMLHelper
     * during object creation.
     */
    protected static class MySAXXMLHandler extends SAXXMLHandler
    {
        /**
         * Constructor
         *
         * @param xmiResource
         * @param helper
         * @param options
         */
        public MySAXXMLHandler(XMLResource xmiResource, XMLHelper helper, Map<?, ?> options)
        {
            super(xmiResource, helper, options);
        }

        /**
         * @return true if no objects are currently on the object stack
         */
        private boolean isTop()
        {
            // objects is the SAXXMLHandler stack of objects being built; it is empty only before
            // the first object is pushed.
            return objects.isEmpty();
        }
    }

    /**
     * Replacement for throw xe in location where XMLException should
     * have been thrown but due to XMLLoadImpl not throwing or allow overriding
     * has to be worked around.
     *
     * @param message
     * @param wrapThis
     * @throws IOException
     */
    protected final void throwWrappingIOException(String message, Exception wrapThis) throws IOException
    {
        IOException throwMe = new IOException(message);
        // The original exception is kept as the cause so that callers catching IOException can
        // still reach it.
        throwMe.initCause(wrapThis);
        throw throwMe;
    }

    /**
     * Constructor
     * @param uri passthrough to super
     */
    protected AbstractLoadFromDOMResource(URI uri)
    {
        super(uri);
    }
}
