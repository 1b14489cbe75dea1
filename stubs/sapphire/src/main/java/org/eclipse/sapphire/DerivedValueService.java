/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire;

import org.eclipse.sapphire.services.DataService;

/** Computes the text of a derived value property; the text is kept until refresh() computes it again (a new text is a change of the property). */
public abstract class DerivedValueService extends DataService<String>
{
    private String data;
    private boolean computed;

    @Override
    public synchronized String data()
    {
        if( ! this.computed )
        {
            this.data = compute();
            this.computed = true;
        }
        return this.data;
    }

    @Override
    public void refresh()
    {
        final String before;
        synchronized( this )
        {
            before = this.data;
            this.data = compute();
            this.computed = true;
        }
        super.refresh();
        final Property property = context( Property.class );
        if( property != null && ! java.util.Objects.equals( before, this.data ) ) property.changed();
    }

    @Override
    protected void init()
    {
        initDerivedValueService();
    }

    protected void initDerivedValueService()
    {
    }

    public String value()
    {
        return data();
    }
}
