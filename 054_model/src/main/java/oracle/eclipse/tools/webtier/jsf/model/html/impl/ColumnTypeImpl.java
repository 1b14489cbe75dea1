package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.AbstractJSFComponentTagImpl;
import oracle.eclipse.tools.webtier.jsf.model.html.ColumnType;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ColumnType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class ColumnTypeImpl extends AbstractJSFComponentTagImpl implements ColumnType {
    /**
     * @generated
     */
    protected ColumnTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.COLUMN_TYPE;
    }

    public String getFooterClass() {
        return (String)eGet(HtmlPackage.Literals.COLUMN_TYPE__FOOTER_CLASS, true);
    }

    public void setFooterClass(String newFooterClass) {
        eSet(HtmlPackage.Literals.COLUMN_TYPE__FOOTER_CLASS, newFooterClass);
    }

    public String getHeaderClass() {
        return (String)eGet(HtmlPackage.Literals.COLUMN_TYPE__HEADER_CLASS, true);
    }

    public void setHeaderClass(String newHeaderClass) {
        eSet(HtmlPackage.Literals.COLUMN_TYPE__HEADER_CLASS, newHeaderClass);
    }

    public String getRowHeader() {
        return (String)eGet(HtmlPackage.Literals.COLUMN_TYPE__ROW_HEADER, true);
    }

    public void setRowHeader(String newRowHeader) {
        eSet(HtmlPackage.Literals.COLUMN_TYPE__ROW_HEADER, newRowHeader);
    }
} // ColumnTypeImpl
