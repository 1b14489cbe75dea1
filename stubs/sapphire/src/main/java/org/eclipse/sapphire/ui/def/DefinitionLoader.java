/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.def;

import org.eclipse.sapphire.ui.forms.DialogDef;
import org.eclipse.sapphire.ui.forms.FormDef;
import org.eclipse.sapphire.ui.forms.WizardDef;

/**
 * Names a user interface definition: a class's definition file and an id within it. The plain
 * stand-in keeps the names; the parts render their element's properties themselves.
 */
public final class DefinitionLoader
{
    private final Class<?> context;
    private final String sdef;

    private DefinitionLoader( final Class<?> context, final String sdef )
    {
        this.context = context;
        this.sdef = sdef;
    }

    public static DefinitionLoader context( final Class<?> context )
    {
        return new DefinitionLoader( context, context.getSimpleName() );
    }

    public static DefinitionLoader sdef( final Class<?> cls )
    {
        return new DefinitionLoader( cls, cls.getSimpleName() );
    }

    public DefinitionLoader sdef( final String name )
    {
        return new DefinitionLoader( this.context, name );
    }

    public Reference<FormDef> form()
    {
        return form( null );
    }

    public Reference<FormDef> form( final String id )
    {
        return new Reference<FormDef>( new FormDef( this.sdef, id ) );
    }

    public Reference<DialogDef> dialog()
    {
        return dialog( null );
    }

    public Reference<DialogDef> dialog( final String id )
    {
        return new Reference<DialogDef>( new DialogDef( this.sdef, id ) );
    }

    public Reference<WizardDef> wizard()
    {
        return wizard( null );
    }

    public Reference<WizardDef> wizard( final String id )
    {
        return new Reference<WizardDef>( new WizardDef( this.sdef, id ) );
    }

    public Reference<EditorPageDef> page()
    {
        return page( null );
    }

    public Reference<EditorPageDef> page( final String id )
    {
        return new Reference<EditorPageDef>( new EditorPageDef( this.sdef, id ) );
    }

    public static final class Reference<T>
    {
        private final T definition;

        Reference( final T definition )
        {
            this.definition = definition;
        }

        public T resolve()
        {
            return this.definition;
        }

        public void dispose()
        {
        }
    }
}
