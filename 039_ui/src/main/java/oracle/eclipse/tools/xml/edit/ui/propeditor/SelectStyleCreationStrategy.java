/*
 * Opens a CSS style dialog for one attribute of the DOM element behind a tag-attribute observable,
 * and writes changes back when the user confirms. openDialog resolves the element from the model's
 * observed object and builds a style declaration and property context for the attribute. After OK,
 * it applies only the modified properties.
 */
package oracle.eclipse.tools.xml.edit.ui.propeditor;

import oracle.eclipse.tools.common.ui.CommonImages;
import oracle.eclipse.tools.xml.edit.ui.viewer.TagAttributeObservbleValue;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeAdapterEStoreEObjectImpl;
import oracle.eclipse.tools.xml.model.emfbinding.dom.NodeEStoreDOMAdapter;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.pagedesigner.properties.celleditors.CSSStyleDeclarationFactory;
import org.eclipse.jst.pagedesigner.ui.dialogs.StyleDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclaration;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;

public class SelectStyleCreationStrategy extends AbstractDialogCreationStrategy
{
  private final TagAttributeObservbleValue _userModel;
  private IDOMElement _element;
  
  public SelectStyleCreationStrategy( final TagAttributeObservbleValue userModel )
  {
    super();

    this._userModel = userModel;
  }

  public ToolItem createToolItem(ToolBar parent, WidgetAdapter widgetAdapter)
  {
    return createToolItem( parent, widgetAdapter, LABEL_PROVIDER );
  }

  public Image getToolItemImage()
  {
    return CommonImages.createImage(CommonImages.DESC_BUTTON_BROWSE);
  }

  public void openDialog(final Control parent, final IObservableValue modelObservable)
  {
    final Shell shell = parent.getShell();
    PreferenceManager pm = new PreferenceManager();

    // The cast assumes the observed object is a NodeAdapterEStoreEObjectImpl. The element field is
    // refreshed on every call.
    _element = (IDOMElement) NodeEStoreDOMAdapter.INSTANCE.getBoundObject( (NodeAdapterEStoreEObjectImpl) _userModel.getObserved() );
    
    String tagAttr = _userModel.getAttribute().getName();
    ICSSStyleDeclaration styleDecl = CSSStyleDeclarationFactory.getInstance().getStyleDeclaration(_element, tagAttr);
    CSSPropertyContext context = new CSSPropertyContext(styleDecl);
    StyleDialog dialog = null;
    // The dialog gets a new, empty PreferenceManager on each call.
    dialog = new StyleDialog( shell, pm, _element, context );

    dialog.open();
    // Nothing is written unless the user pressed OK and the context recorded a modification, so
    // cancelling leaves the attribute untouched.
    if (dialog.getReturnCode() == Window.OK)
    {
      if(context.isModified())
      {
        // The declaration is fetched again after the dialog closes. When none is returned, the
        // attribute is set to an empty string and the lookup is repeated, so that applyModified
        // receives a declaration to write into.
        styleDecl = CSSStyleDeclarationFactory.getInstance().getStyleDeclaration(_element, tagAttr);
        if( styleDecl == null )
        {
          _element.setAttribute( tagAttr, "" );
          styleDecl = CSSStyleDeclarationFactory.getInstance().getStyleDeclaration(_element, tagAttr);
        }
        context.applyModified(styleDecl);
      }
    }
  }
}
