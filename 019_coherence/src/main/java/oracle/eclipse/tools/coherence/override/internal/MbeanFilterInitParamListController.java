/*
 * Lets a list of init-param model elements be driven by ListItem objects found under
 * management-config/mbean-filter/init-params. wrap builds a fresh MbeanFilterInitParam around each
 * ListItem, and unwrap takes the held item back out. The three paths name the parent, the list
 * element and each entry. swap reorders two entries by trading their ListItems and then writing
 * back each element's own values.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.IManagementConfig;
import oracle.eclipse.tools.coherence.override.IMbeanFilterInitParam;

public class MbeanFilterInitParamListController extends ListItemListController<IMbeanFilterInitParam>
{
    /**
     * Full path from the document root to the container of the entries.
     */
    private static final String PARENT_PATH = "management-config/mbean-filter/init-params"; //$NON-NLS-1$
    private static final String ELEMENT_PATH = "init-params"; //$NON-NLS-1$
    /**
     * Element name of a single entry inside the container.
     */
    private static final String PATH = "init-param"; //$NON-NLS-1$

    @Override
    protected ListItem unwrap( final IMbeanFilterInitParam obj )
    {
        // Only elements built by wrap can be passed here. Any other IMbeanFilterInitParam
        // implementation fails this cast with a ClassCastException.
        return ( (MbeanFilterInitParam) obj ).getListItem();
    }

    @Override
    protected IMbeanFilterInitParam wrap( final ListItem obj )
    {
        // Each call creates a new element, so wrapping the same ListItem twice gives two distinct
        // elements.
        return new MbeanFilterInitParam( getList(), IManagementConfig.PROP_MBEAN_FILTER, obj );
    }

    @Override
    protected String getParentPath()
    {
        return MbeanFilterInitParamListController.PARENT_PATH;
    }

    @Override
    protected String getElementPath()
    {
        return MbeanFilterInitParamListController.ELEMENT_PATH;
    }

    @Override
    protected String getPath()
    {
        return MbeanFilterInitParamListController.PATH;
    }

    /**
     * The snapshot must come first. Once the items are traded, each getter would read the other
     * entry's XML. getText(false) takes the stored text without any default, so a default value is
     * not written back as if it had been set explicitly.
     */
    @Override
    public void swap( final IMbeanFilterInitParam a, final IMbeanFilterInitParam b )
    {
        // backup the contents of each item

        final String paramNameA = a.getParamName().getText( false );
        final String paramTypeA = a.getParamType().getText( false );
        final String paramValueA = a.getParamValue().getText( false );
        final String descriptionA = a.getDescription().getText( false );

        final String paramNameB = b.getParamName().getText( false );
        final String paramTypeB = b.getParamType().getText( false );
        final String paramValueB = b.getParamValue().getText( false );
        final String descriptionB = b.getDescription().getText( false );

        // update list with switched objects

        final MbeanFilterInitParam aParam = (MbeanFilterInitParam) a;
        final MbeanFilterInitParam bParam = (MbeanFilterInitParam) b;

        // After this trade, a points at b's former entry and b points at a's former entry.
        final ListItem saveItem = aParam.getListItem();
        aParam.setListItem( bParam.getListItem() );
        bParam.setListItem( saveItem );

        // restore the contents of each item

        a.setParamName( paramNameA );
        a.setParamType( paramTypeA );
        a.setParamValue( paramValueA );
        a.setDescription( descriptionA );

        b.setParamName( paramNameB );
        b.setParamType( paramTypeB );
        b.setParamValue( paramValueB );
        b.setDescription( descriptionB );
    }
}
