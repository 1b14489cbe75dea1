/*
 * Shows a value reference as read-only text next to a browse button, inside a two-column grid. The
 * text is bound to the observable passed to the constructor, so it always displays that
 * observable's current value. The browse button opens a ChooseBeanBeanPropertyDialog built from
 * the advisor a subclass returns from getAdvisor. Subclasses also supply the button's tooltip, and
 * dispose releases the binding before the widgets.
 */
package oracle.eclipse.tools.webtier.ui.bindedit;

import oracle.eclipse.tools.common.services.document.IDocument;
import oracle.eclipse.tools.common.ui.CommonImages;

import org.eclipse.core.databinding.Binding;
import org.eclipse.core.databinding.DataBindingContext;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.layout.GridDataFactory;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;

public abstract class AbstractValueReferenceEditor extends Composite
{
    private Text _beanOrBeanProperty;
    private ToolBar _chooseBeanOrBeanPropertyToolBar;
    private ToolItem _chooseBeanOrBeanPropertyToolItem;
    private Binding _textEditorBinding;

    public AbstractValueReferenceEditor( Composite parent,
                                         IObservableValue valueReferenceObservable,
                                         IDocument document )
    {
        super( parent, SWT.NONE );

        GridLayoutFactory.swtDefaults().margins( 1, 1 ).spacing( 0, 0 ).numColumns( 2 ).applyTo( this );
        GridDataFactory.fillDefaults().grab( true, false );

        // init runs inside this superclass constructor, so the subclass's getChooseBeanTooltip
        // runs here and cannot rely on fields the subclass constructor assigns.
        init( parent, valueReferenceObservable, document, parent.getShell() );
    }

    private void init( Composite parent,
                       IObservableValue valueReferenceObservable,
                       IDocument document,
                       Shell shell )
    {
        _beanOrBeanProperty = new Text( this, SWT.BORDER );
        // The user cannot type a value; it changes only through the observable, for example from
        // the dialog.
        _beanOrBeanProperty.setEditable( false );
        GridDataFactory.fillDefaults().grab( true, false ).applyTo( _beanOrBeanProperty );

        // tool bar
        _chooseBeanOrBeanPropertyToolBar = new ToolBar( this, SWT.FLAT );
        _chooseBeanOrBeanPropertyToolItem = new ToolItem( _chooseBeanOrBeanPropertyToolBar, SWT.PUSH );
        _chooseBeanOrBeanPropertyToolItem.setImage( CommonImages.createImage( CommonImages.DESC_BUTTON_BROWSE ) );
        _chooseBeanOrBeanPropertyToolItem.setToolTipText( getChooseBeanTooltip() );

        GridDataFactory.fillDefaults().applyTo( _chooseBeanOrBeanPropertyToolBar );

        // This has to come after the controls are built, because it attaches a listener to the
        // tool item and binds the text widget.
        bindControls( valueReferenceObservable, document, shell );
    }

    protected abstract String getChooseBeanTooltip();

    private void bindControls( final IObservableValue valueReferenceObservable,
                               final IDocument document,
                               final Shell shell )
    {
        // handler for browse tool bar
        _chooseBeanOrBeanPropertyToolItem.addSelectionListener( new SelectionListener()
        {
            @Override
            public void widgetSelected( SelectionEvent e )
            {
                // Each click asks the subclass for a new advisor and builds a new dialog.
                ChooseBeanBeanPropertyDialogCreationAdvisor advisor =
                    getAdvisor( valueReferenceObservable, document );

                ChooseBeanBeanPropertyDialog dialog = new ChooseBeanBeanPropertyDialog( shell, advisor );
                // The dialog's result is not read here. getAdvisor received the observable, so any
                // new value reaches the text through the binding below.
                dialog.open();
            }

            @Override
            public void widgetDefaultSelected( SelectionEvent e )
            {
                // do nothing
            }
        } );

        // data binding
        _textEditorBinding =
            getDataBindingContext().bindValue( SWTObservables.observeText( _beanOrBeanProperty ),
                                               valueReferenceObservable );

    }

    protected abstract ChooseBeanBeanPropertyDialogCreationAdvisor getAdvisor( IObservableValue valueReferenceObservable,
                                                                               IDocument document );

    /**
     * This returns a new context on every call. It is called only once, from bindControls.
     */
    private DataBindingContext getDataBindingContext()
    {
        return new DataBindingContext();
    }

    @Override
    public void dispose()
    {
        // Disposing the binding first stops it from listening to the observable after the text
        // widget is gone. The binding is always set during construction, so it is not null here.
        _textEditorBinding.dispose();
        super.dispose();
    }

    public Text getTextEditor()
    {
        return _beanOrBeanProperty;
    }
}
