/*
 * Converts between the context's IObject facades and the underlying ADF model objects, as a
 * stateless singleton that ObjectLocatorContext uses before querying its managers and after
 * getting their results. toADFObject unwraps application facades itself and passes every other
 * object to EMFObjectTranslator. fromADFObject builds a facade only for three pairs of ADF class
 * and requested interface, and returns null for any other pair. The widget overloads only delegate
 * to InternalWidgetFactory.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.context;

import java.util.List;

import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.view.common.binding.standalone.Widget;
import oracle.eclipse.tools.adf.dtrt.context.typed.IViewPageContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.binding.IApplication;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.EMFObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.ApplicationImpl;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.IInternalWidget;
import oracle.eclipse.tools.adf.dtrt.vbundle.object.InternalWidgetFactory;
import oracle.eclipse.tools.adf.dtrt.vcommon.context.IObjectTranslator;
import oracle.eclipse.tools.adf.dtrt.vcommon.options.BindOperationType;

import org.w3c.dom.Node;

/**
 * Internal use only.<br>
 * OEPE version of the ADF object translator.
 * 
 */
final class ObjectTranslator
	implements IObjectTranslator {

	/**
	 * Singleton instance
	 */
	public static final ObjectTranslator INSTANCE = new ObjectTranslator();

	/**
	 * Creates the translator.
	 */
	private ObjectTranslator() {
		super();
	}

	/**
	 * @see IObjectTranslator#toADFObject(IObject)
	 */
	public Object toADFObject(IObject object) {
		// Application facades are created here rather than by EMFObjectTranslator, so they must
		// also be unwrapped here, before the generic path is tried.
		if(object instanceof ApplicationImpl) {
			return ((ApplicationImpl)object).getDecoratedObject();
		}

		return EMFObjectTranslator.INSTANCE.getADFObject(object);
	}

	/**
	 * @see IObjectTranslator#fromADFObject(Object, Class)
	 */
	public <O extends IObject> O fromADFObject(Object adfObject,
											   Class<O> objectType) {

		// Object to return
		Object object = null;

		// Both the ADF object's class and the requested interface must match. For example, an
		// Application requested as IPageDefinition matches no branch, so object stays null and
		// null is returned instead of a cast failure.
		if((adfObject instanceof Application) &&
		   (objectType == IApplication.class)) {
			// Each call makes a new wrapper, so translating the same Application twice yields two
			// distinct facade instances.
			object = new ApplicationImpl((Application)adfObject);
		} else if((adfObject instanceof PageDefinition) &&
				  (objectType == IPageDefinition.class)) {
			object = EMFObjectTranslator.INSTANCE.createPageDefinition((PageDefinition)adfObject);
		} else if((adfObject instanceof DataControl) &&
				  (objectType == IDataControl.class)) {
			object = EMFObjectTranslator.INSTANCE.createDataControl((DataControl)adfObject);
		}

		// Cast to the requested type before returning
		return (object != null)?objectType.cast(object):null;
	}

	/**
	 * @see IObjectTranslator#fromADFObject(Widget, IDataControlObject, IViewPageContext.IBindPosition)
	 */
	public List<? extends IInternalWidget> fromADFObject(Widget<?> widget,
													     IDataControlObject createdDataControl,
													     IViewPageContext.IBindPosition position) {
		return InternalWidgetFactory.createWidgets(widget,
												   createdDataControl,
												   position);
	}

	/**
	 * @see IObjectTranslator#fromADFObject(Widget, IDataControlObject, BindOperationType, Node)
	 */
	public IInternalWidget fromADFObject(Widget<?> widget,
										 IDataControlObject createdDataControl,
										 BindOperationType bindType,
										 Node createdNode) {
		// Same delegation as the list variant above, but for a single widget, passing the bind
		// type and created node through unchanged.
		return InternalWidgetFactory.createWidget(widget, createdDataControl, bindType, createdNode);
	}

}
