/*
 * Shows a Sapphire-defined dialog that lists the JAX-RS methods of a model element and records the
 * path of the method the user picks. The constructor resolves the methodDialog definition and
 * initializes a DialogPart on the element. createDialogArea renders that part, the button
 * overrides paint it in the part's background color, and a validation listener keeps OK disabled
 * while there are errors. okPressed finds the editor for the methods list, reads its selection and
 * stores the path that getPathUrl returns.
 */
package oracle.eclipse.tools.jaxrs.ui.launcher;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsMethod;
import oracle.eclipse.tools.jaxrs.launcher.model.IJaxrsModel;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.ui.DelayedTasksExecutor;
import org.eclipse.sapphire.ui.ISapphirePart;
import org.eclipse.sapphire.ui.ListSelectionService;
import org.eclipse.sapphire.ui.PartValidationEvent;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphirePart;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.DialogDef;
import org.eclipse.sapphire.ui.forms.DialogPart;
import org.eclipse.sapphire.ui.forms.FormPart;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;
import org.eclipse.sapphire.ui.forms.swt.GridLayoutUtil;
import org.eclipse.sapphire.util.IdentityHashSet;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * dialog used to display jaxrs sub path methods under a specific jaxrs resource path.
 */

public class MethodDialog extends Dialog
{

    /**
     * Handle on the dialog definition; it is disposed and set to null together with the part when
     * the shell is disposed.
     */
    private DefinitionLoader.Reference<DialogDef> definition;
    private Element element;
    private DialogPart part;
    private Button okButton;
    /**
     * Set only by okPressed, from the first selected method; it stays null if the dialog is
     * cancelled.
     */
    private String pathUrl;

    public MethodDialog( final Shell shell, final Element element )
    {
        super( shell );
        
        this.definition = DefinitionLoader.context( MethodDialog.class ).sdef( "JaxrsResource" ).dialog( "methodDialog" );

        // A null element is rejected with IllegalArgumentException before any part is built.
        if( element == null )
        {
            throw new IllegalArgumentException();
        }
        
        if( this.definition == null )
        {
            throw new IllegalArgumentException();
        }

        this.element = element;
        this.part = new DialogPart();
        // init and then initialize must both run before rendering; the part gets no parent and an
        // empty parameter map.
        this.part.init( null, this.element, this.definition.resolve(), Collections.<String,String>emptyMap() );
        this.part.initialize();
    }
    
    public final Element element()
    {
        return this.element;
    }
    
    public final DialogDef definition()
    {
        return this.definition.resolve();
    }

    @Override
    protected Control createDialogArea( final Composite parent )
    {
        final Shell shell = getShell();

        // Once the shell is disposed, the part and definition are released and element() returns
        // null.
        shell.addDisposeListener
        (
            new DisposeListener()
            {
                public void widgetDisposed( final DisposeEvent event )
                {
                    MethodDialog.this.element = null;
                    MethodDialog.this.part.dispose();
                    MethodDialog.this.part = null;
                    MethodDialog.this.definition.dispose();
                    MethodDialog.this.definition = null;
                }
            }
        );

        shell.setText( this.part.getLabel() );

        final Composite composite = (Composite) super.createDialogArea( parent );
        // The dialog area, the contents, the button bar and each button all get the part's
        // background color, so that color fills the whole shell.
        composite.setBackground( this.part.getSwtResourceCache().color( this.part.getBackgroundColor() ) );

        final Composite innerComposite = new Composite( composite, SWT.NONE );
        innerComposite.setLayout( GridLayoutUtil.glayout( 2, 0, 0 ) );
        innerComposite.setLayoutData(GridLayoutUtil.gdfill());
        
        final Presentation presentation = this.part.createPresentation( null, innerComposite );
        presentation.render();
        
        // If the definition names an initial focus property, the editor for that property gets
        // focus after rendering.
        final String initialFocusProperty = this.part.definition().getInitialFocus().content();
        
        if( initialFocusProperty != null )
        {
            this.part.setFocus( initialFocusProperty );
        }
        
        return composite;
    }
    
    @Override
    protected Control createContents( Composite parent )
    {
        final Composite composite = (Composite) super.createContents( parent );
        composite.setBackground( this.part.getSwtResourceCache().color( this.part.getBackgroundColor() ) );
        
        return composite;
    }
    
    @Override
    protected Control createButtonBar( Composite parent )
    {
        final Composite composite = (Composite) super.createButtonBar( parent );
        composite.setBackground( this.part.getSwtResourceCache().color( this.part.getBackgroundColor() ) );
        
        // The OK button exists only after the base button bar is built, and both the validation
        // listener and the first enablement call below need it.
        this.okButton = getButton( IDialogConstants.OK_ID );
        
        this.part.attach( new FilteredListener<PartValidationEvent>()
        {
            @Override
            protected void handleTypedEvent( final PartValidationEvent event )
            {
                updateOkButtonEnablement();
            }
        });
        
        updateOkButtonEnablement();
        
        return composite;
    }

    @Override
    protected Button createButton( final Composite parent,
                                   final int buttonId,
                                   final String buttonName,
                                   final boolean defaultButton )
    {
        final Button button = super.createButton( parent, buttonId, buttonName, defaultButton );
        button.setBackground( this.part.getSwtResourceCache().color( this.part.getBackgroundColor() ) );
        
        return button;
    }

    protected boolean isResizable()
    {
        return true;
    }
    
    @Override
	protected void okPressed() {
		// Pending delayed Sapphire tasks run first, so the editors have applied their updates
		// before the selection is read.
		DelayedTasksExecutor.sweep();
		// The editor bound to this element's methods property is found in the part tree, and its
		// list selection service provides the chosen rows.
		final PropertyEditorPart propPart = findPropertyEditor(this.part,
				this.element, IJaxrsModel.PROP_METHODS);
		final ListSelectionService selectionService = propPart
				.service(ListSelectionService.class);
		final List<Element> list = selectionService.selection();
		// Uses the first selected method only; an empty selection leaves the dialog
		// open, since OK enablement follows validation, not the selection.
		if (list.isEmpty()) {
			return;
		}
		// With methods A and B both selected, only A's path is kept.
		IJaxrsMethod element = (IJaxrsMethod) list.get(0);
		this.pathUrl = element.getPath().text();
		super.okPressed();
	}
    
    private void updateOkButtonEnablement()
    {
        if( ! this.okButton.isDisposed() )
        {
            // OK stays enabled for every severity except ERROR, and setEnabled is called only when
            // the state actually changes.
            final boolean expected = this.part.validation().severity() != Status.Severity.ERROR;
            final boolean actual = this.okButton.isEnabled();
            
            if( expected != actual )
            {
                this.okButton.setEnabled( expected );
            }
        }
    }
    
    private PropertyEditorPart findPropertyEditor( final ISapphirePart part,
                                                   final Element element,
                                                   final PropertyDef property )
    {
    	return findPropertyEditor( part, element, property, new IdentityHashSet<ISapphirePart>() );
    }
    
    /**
     * Searches the part itself, then its form children, then its parent. The identity set marks
     * visited parts so that climbing to a parent does not search the same subtree again, and the
     * search ends at a part with no parent.
     */
    private PropertyEditorPart findPropertyEditor( final ISapphirePart part,
            									   final Element element,
            									   final PropertyDef property,
            									   final Set<ISapphirePart> searchedParts )
    {
    	if( searchedParts.contains( part ) )
        {
            return null;
        }

        if( part instanceof PropertyEditorPart)
        {
            final PropertyEditorPart propertyEditorPart = (PropertyEditorPart) part;
            
            // Element and property are compared by identity, so only an editor bound to this exact
            // element and property matches.
            if( propertyEditorPart.getLocalModelElement() == element && propertyEditorPart.property().definition() == property )
            {
                return propertyEditorPart;
            }
        }
        
        // The part is marked before its children are searched, so a child climbing back to its
        // parent stops here.
        searchedParts.add( part );
        
        if( part instanceof FormPart )
        {
            final FormPart partContainerPart = (FormPart) part;
            
            for( final SapphirePart child : partContainerPart.children().all() )
            {
            	final PropertyEditorPart propertyEditorPart = findPropertyEditor( child, element, property, searchedParts );
                
                if( propertyEditorPart != null )
                {
                    return propertyEditorPart;
                }
            }
        }
        
        // When no descendant matches, the search moves up one level; parts already visited return
        // null at once.
        final ISapphirePart parent = part.parent();
        
        if( parent != null)
        {
        	return findPropertyEditor( parent, element, property, searchedParts );
        }
        
        return null;
    }

	public String getPathUrl() {
		return this.pathUrl;
	}

}
