/*
 * Decorator around an EMF EObject bound to a context, deriving its URI and id from EMF and
 * treating detachment from a resource as deletion. computeURI makes its URI unique among siblings
 * by appending a counter. Children come from a content helper created lazily through
 * createContentHelper; subclasses can build one with doCreateContentHelper, whose callbacks
 * delegate to getContentFeature, getChildType and toChild.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.object;

import java.net.URI;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.emf.EObjectDecoratorContentHelper;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreUtil;

public abstract class EMFBaseObject<T extends EObject>
extends BaseObjectDecorator<T>
implements EObjectDecoratorContentHelper.IEObjectDecoratorContentHelperProvider {

	private IOEPEContext context;

	private EObjectDecoratorContentHelper contentHelper;

	protected EMFBaseObject(final IOEPEContext context,
			final T decoratedObject) {
		super(decoratedObject);
		this.context = DTRTUtil.requireNotDisposed(context);
	}

	@Override
	protected void doDispose() {
		if (this.contentHelper != null) {
			this.contentHelper.dispose();
			this.contentHelper = null;
		}
		// The context is cleared on dispose, so getContext returns null afterwards.
		this.context = null;
		super.doDispose();
	}

	public IOEPEContext getContext() {
		assert this.context == null || !this.context.isDisposed() :
			this;
		return this.context;
	}

	@Override
	protected final URI computeURI() {
		final EObject eObject = (EObject)getDecoratedObject();
		org.eclipse.emf.common.util.URI emfURI = EcoreUtil.getURI(eObject);
		final List<? extends IObject> sibilings = getSiblings();
		if (sibilings != null && sibilings.size() > 1) {
			final Set<String> uriStrings = new HashSet<String>();
			for (final IObject sibiling : sibilings) {
				if (sibiling != this && sibiling instanceof BaseObject) {
					final URI uri = ((BaseObject)sibiling).getRawURI();
					if (uri != null) {
						uriStrings.add(uri.toString());
					}
				}
			}
			if (!uriStrings.isEmpty()) {
				final String uriString = emfURI.toString();
				int counter = 0;
				String aux = uriString;
				while (!uriStrings.add(aux)) {
					aux = uriString + (++counter);
				}
				if (counter > 0) {
					return URI.create(aux);
				}
			}
		}
		return URI.create(emfURI.toString());
	}

	@Override
	protected final String getURIPrefix() {
		return getURI().getScheme();
	}

	@Override
	public final String getId() {
		final EObject eObject = (EObject)getDecoratedObject();
		if (eObject != null) {
			final String id = EcoreUtil.getID((EObject)getDecoratedObject());
			// The EMF ID attribute is preferred; when it is empty, EcoreUtil.getIdentification is
			// used instead.
			return DTRTUtil.isEmpty(id) ? EcoreUtil.getIdentification((EObject)getDecoratedObject()) : id;
		}
		else {
			return null;
		}

	}

	@Override
	public boolean isDeleted() {
		// The result is false only when the base class reports not deleted and the decorator is
		// either disposed or its EObject is still in a resource. The disposed check comes first,
		// so eResource is not called on a disposed decorator.
		if (!super.isDeleted() && (isDisposed() || ((EObject)getDecoratedObject()).eResource() != null)) {
			return false;
		}
		else {
			return true;
		}
	}

	@Override
	public final EObjectDecoratorContentHelper getContentHelper() {
		final EObjectDecoratorContentHelper helper;
		// The helper is created once and never after disposal. If createContentHelper returns
		// null, as by default, it is asked again on the next call.
		if (this.contentHelper == null && !isDisposed()) {
			this.contentHelper = (helper = createContentHelper());
		}
		else {
			helper = this.contentHelper;
		}
		return helper;
	}


	protected EObjectDecoratorContentHelper createContentHelper() {
		return null;
	}

	/**
	 * The helper's callbacks delegate to this decorator's hooks. Children are mapped back to
	 * EObjects with BaseObjectDecorator.toDecoratedObject.
	 */
	protected final EObjectDecoratorContentHelper doCreateContentHelper() {
		return new EObjectDecoratorContentHelper() {
			public EObject getEObject() {
				return (EObject)EMFBaseObject.this.getDecoratedObject();
			}
			public EStructuralFeature getContentFeature() {
				return EMFBaseObject.this.getContentFeature();
			}
			@Override
			public Class<?> getChildType() {
				return EMFBaseObject.this.getChildType();
			}
			protected Object toChild(final Object eChild) {
				return EMFBaseObject.this.toChild(eChild);
			}
			protected Object toEChild(final Object child) {
				return BaseObjectDecorator.toDecoratedObject(child);
			}
		};
	}

	// can return null - the provider will then return null if it is asked
	// for a content feature
	protected EStructuralFeature getContentFeature() {
		// do nothing by default
		return null;
	}

	protected Class<?> getChildType() {
		// do nothing by default
		return null;
	}

	protected Object toChild(final Object eChild) {
		// do nothing by default
		return null;
	}

	/**
	 * Without a content helper the object reports an empty child list.
	 */
	public List<?> getChildren() {
		final EObjectDecoratorContentHelper provider = getContentHelper();
		return provider != null ? provider.getChildren() : Collections.emptyList();
	}

	public boolean mayHaveRepeatedDescendants() {
		return false;
	}

}
