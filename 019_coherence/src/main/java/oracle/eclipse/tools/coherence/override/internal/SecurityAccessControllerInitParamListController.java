/*
 * Presents the init-param ListItems under security-config/access-controller/init-params as model
 * elements. wrap builds a SecurityAccessControllerInitParam around each item with the list as
 * parent, and unwrap returns its item. The three paths tell the base controller where the list
 * lives. swap exchanges two entries' stored contents by trading their backing items and rewriting
 * the captured texts.
 */
package oracle.eclipse.tools.coherence.override.internal;

import oracle.eclipse.tools.coherence.override.ISecurityAccessControllerInitParam;
import oracle.eclipse.tools.coherence.override.ISecurityConfig;

/**
 * Manages a list of access-controller init params.
 */
public class SecurityAccessControllerInitParamListController extends
        ListItemListController<ISecurityAccessControllerInitParam> {
    
    private static final String PARENT_PATH = "security-config/access-controller/init-params";
    private static final String ELEMENT_PATH = "access-controller/init-params";
    private static final String PATH = "init-param";

    @Override
    protected ListItem unwrap( ISecurityAccessControllerInitParam obj ) {
        // Only objects created by wrap can be unwrapped; any other
        // ISecurityAccessControllerInitParam fails the cast.
        return ((SecurityAccessControllerInitParam)obj).getListItem();
    }

    @Override
    protected ISecurityAccessControllerInitParam wrap( ListItem obj ) {
        return new SecurityAccessControllerInitParam( getList(), ISecurityConfig.PROP_ACCESS_CONTROLLER_INIT_PARAMS, obj );
    }

    @Override
    protected String getParentPath() {
        return PARENT_PATH;
    }

    @Override
    protected String getElementPath() {
        return ELEMENT_PATH;
    }

    @Override
    protected String getPath() {
        return PATH;
    }
    
    /**
     * Swap two items.
     */
    @Override
    public void swap( ISecurityAccessControllerInitParam a, ISecurityAccessControllerInitParam b ) {
        // All ten texts are captured before the items are traded, because the setters below
        // refresh from the traded item.
        String paramNameA = a.getParamName().getText( false );
        String paramTypeA = a.getParamType().getText( false );
        String paramValueA = a.getParamValue().getText( false );
        String descriptionA = a.getDescription().getText( false );
        String paramLabelA = a.getParamLabel().getText( false );
        String paramNameB = b.getParamName().getText( false );
        String paramTypeB = b.getParamType().getText(false); 
        String paramValueB = b.getParamValue().getText(false);
        String descriptionB = b.getDescription().getText(false);
        String paramLabelB = b.getParamLabel().getText( false );
        
        SecurityAccessControllerInitParam aParam = (SecurityAccessControllerInitParam)a;
        SecurityAccessControllerInitParam bParam = (SecurityAccessControllerInitParam)b;

        // After the trade a is backed by b's old item and b by a's.
        ListItem saveItem = aParam.getListItem();
        aParam.setListItem( bParam.getListItem() );
        bParam.setListItem( saveItem );

        // Each setter refreshes against the new item and writes only on a difference, so a's old
        // texts land in b's former item and vice versa; both XML entries end up exchanged while
        // each element keeps its values.
        a.setParamName( paramNameA );
        a.setParamType( paramTypeA );
        a.setParamValue( paramValueA );
        a.setDescription( descriptionA );
        a.setParamLabel( paramLabelA );
        
        b.setParamName( paramNameB );
        b.setParamType( paramTypeB );
        b.setParamValue( paramValueB );
        b.setDescription( descriptionB );
        b.setParamLabel( paramLabelB );
    }    
}
