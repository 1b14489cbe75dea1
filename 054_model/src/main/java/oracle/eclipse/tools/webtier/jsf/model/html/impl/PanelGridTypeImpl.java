package oracle.eclipse.tools.webtier.jsf.model.html.impl;

import oracle.eclipse.tools.webtier.jsf.model.facestagbase.impl.AbstractJSFComponentTagImpl;
import oracle.eclipse.tools.webtier.jsf.model.html.HtmlPackage;
import oracle.eclipse.tools.webtier.jsf.model.html.PanelGridType;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>PanelGridType</b></em>'. Values live in the node store
 * of the tag, read and written through the features of the package.
 *
 * @generated
 */
public class PanelGridTypeImpl extends AbstractJSFComponentTagImpl implements PanelGridType {
    /**
     * @generated
     */
    protected PanelGridTypeImpl() {
        super();
    }

    /**
     * @generated
     */
    @Override
    protected EClass eStaticClass() {
        return HtmlPackage.Literals.PANEL_GRID_TYPE;
    }

    public String getOnkeyup() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYUP, true);
    }

    public void setOnkeyup(String newOnkeyup) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYUP, newOnkeyup);
    }

    public String getOnkeypress() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYPRESS, true);
    }

    public void setOnkeypress(String newOnkeypress) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYPRESS, newOnkeypress);
    }

    public String getOnmouseup() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEUP, true);
    }

    public void setOnmouseup(String newOnmouseup) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEUP, newOnmouseup);
    }

    public String getOnmouseout() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOUT, true);
    }

    public void setOnmouseout(String newOnmouseout) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOUT, newOnmouseout);
    }

    public String getOnmousemove() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEMOVE, true);
    }

    public void setOnmousemove(String newOnmousemove) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEMOVE, newOnmousemove);
    }

    public String getOnkeydown() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYDOWN, true);
    }

    public void setOnkeydown(String newOnkeydown) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONKEYDOWN, newOnkeydown);
    }

    public String getOnmouseover() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOVER, true);
    }

    public void setOnmouseover(String newOnmouseover) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEOVER, newOnmouseover);
    }

    public String getOnmousedown() {
        return (String)eGet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEDOWN, true);
    }

    public void setOnmousedown(String newOnmousedown) {
        eSet(HtmlPackage.Literals.CLIENT_GESTURE_LISTENER__ONMOUSEDOWN, newOnmousedown);
    }

    public String getStyleClass() {
        return (String)eGet(HtmlPackage.Literals.CSS_STYLED_TAG__STYLE_CLASS, true);
    }

    public void setStyleClass(String newStyleClass) {
        eSet(HtmlPackage.Literals.CSS_STYLED_TAG__STYLE_CLASS, newStyleClass);
    }

    public String getStyle() {
        return (String)eGet(HtmlPackage.Literals.CSS_STYLED_TAG__STYLE, true);
    }

    public void setStyle(String newStyle) {
        eSet(HtmlPackage.Literals.CSS_STYLED_TAG__STYLE, newStyle);
    }

    public String getLang() {
        return (String)eGet(HtmlPackage.Literals.LANGUAGE__LANG, true);
    }

    public void setLang(String newLang) {
        eSet(HtmlPackage.Literals.LANGUAGE__LANG, newLang);
    }

    public String getDir() {
        return (String)eGet(HtmlPackage.Literals.LANGUAGE__DIR, true);
    }

    public void setDir(String newDir) {
        eSet(HtmlPackage.Literals.LANGUAGE__DIR, newDir);
    }

    public String getOndblclick() {
        return (String)eGet(HtmlPackage.Literals.CLICKABLE__ONDBLCLICK, true);
    }

    public void setOndblclick(String newOndblclick) {
        eSet(HtmlPackage.Literals.CLICKABLE__ONDBLCLICK, newOndblclick);
    }

    public String getOnclick() {
        return (String)eGet(HtmlPackage.Literals.CLICKABLE__ONCLICK, true);
    }

    public void setOnclick(String newOnclick) {
        eSet(HtmlPackage.Literals.CLICKABLE__ONCLICK, newOnclick);
    }

    public String getBgcolor() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__BGCOLOR, true);
    }

    public void setBgcolor(String newBgcolor) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__BGCOLOR, newBgcolor);
    }

    public String getBodyrows() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__BODYROWS, true);
    }

    public void setBodyrows(String newBodyrows) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__BODYROWS, newBodyrows);
    }

    public String getBorder() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__BORDER, true);
    }

    public void setBorder(String newBorder) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__BORDER, newBorder);
    }

    public String getCaptionClass() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__CAPTION_CLASS, true);
    }

    public void setCaptionClass(String newCaptionClass) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__CAPTION_CLASS, newCaptionClass);
    }

    public String getCaptionStyle() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__CAPTION_STYLE, true);
    }

    public void setCaptionStyle(String newCaptionStyle) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__CAPTION_STYLE, newCaptionStyle);
    }

    public String getCellpadding() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__CELLPADDING, true);
    }

    public void setCellpadding(String newCellpadding) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__CELLPADDING, newCellpadding);
    }

    public String getCellspacing() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__CELLSPACING, true);
    }

    public void setCellspacing(String newCellspacing) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__CELLSPACING, newCellspacing);
    }

    public String getColumnClasses() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__COLUMN_CLASSES, true);
    }

    public void setColumnClasses(String newColumnClasses) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__COLUMN_CLASSES, newColumnClasses);
    }

    public String getFooterClass() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__FOOTER_CLASS, true);
    }

    public void setFooterClass(String newFooterClass) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__FOOTER_CLASS, newFooterClass);
    }

    public String getFrame() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__FRAME, true);
    }

    public void setFrame(String newFrame) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__FRAME, newFrame);
    }

    public String getHeaderClass() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__HEADER_CLASS, true);
    }

    public void setHeaderClass(String newHeaderClass) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__HEADER_CLASS, newHeaderClass);
    }

    public String getRowClasses() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__ROW_CLASSES, true);
    }

    public void setRowClasses(String newRowClasses) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__ROW_CLASSES, newRowClasses);
    }

    public String getRules() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__RULES, true);
    }

    public void setRules(String newRules) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__RULES, newRules);
    }

    public String getSummary() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__SUMMARY, true);
    }

    public void setSummary(String newSummary) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__SUMMARY, newSummary);
    }

    public String getTitle() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__TITLE, true);
    }

    public void setTitle(String newTitle) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__TITLE, newTitle);
    }

    public String getWidth() {
        return (String)eGet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__WIDTH, true);
    }

    public void setWidth(String newWidth) {
        eSet(HtmlPackage.Literals.ABSTRACT_GRID_TAG__WIDTH, newWidth);
    }

    public String getColumns() {
        return (String)eGet(HtmlPackage.Literals.PANEL_GRID_TYPE__COLUMNS, true);
    }

    public void setColumns(String newColumns) {
        eSet(HtmlPackage.Literals.PANEL_GRID_TYPE__COLUMNS, newColumns);
    }
} // PanelGridTypeImpl
