/*
 * Caches the values that a NamedDefinitionStructureObject computes lazily, keeping one presence
 * bit per value in setFlag so that a stored null still counts as computed. Each setter stores its
 * value and sets its bit, and each is...Set method tests that bit, so the owner computes a value
 * only while its bit is clear. Getters assert that their bit is set, so each one must follow its
 * setter. dispose disposes the openables set and drops most of the other references.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.datacontrol.structure;

import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.util.BaseDescriptor;
import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;
import oracle.eclipse.tools.adf.dtrt.util.IDisposable;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.jdt.core.IJavaElement;

/**
 * Data holder for a {@link NamedDefinitionStructureObject}
 */
class NamedDefinitionStructureObjectData implements IDisposable {

    /**
     * Flag numbers are bit positions: each other flag becomes a mask through 1 << n, but this one
     * is used directly as mask 1, so the masks are 1 and then 4 through 2048, none overlapping.
     */
    private static int FLAG_StructureObjectType = 1;

    private static int FLAG_TypeDescriptor = 2;

    private static int FLAG_SourceTypeDescriptor = 3;

    private static int FLAG_JavaElement = 4;

    private static int FLAG_Openables = 5;

    private static int FLAG_Label = 6;

    private static int FLAG_ImageData = 7;

    private static int FLAG_CompareCategory = 8;

    private static int FLAG_DeclarationFile = 9;

    private static int FLAG_Id = 10;

    private static int FLAG_URLPrefix = 11;

    /**
     * Highest bit position in use, 11 (mask 2048); a subclass adding its own flags needs positions
     * above it to avoid sharing a bit.
     */
    protected static int LAST_FLAG = FLAG_URLPrefix;

    /**
     * Bit set of the values stored so far; it starts at 0, so nothing counts as computed.
     */
    protected int setFlag;

    private StructureObjectType structureObjectType;

    private BaseDescriptor typeDescriptor;

    private BaseDescriptor sourceTypeDescriptor;

    private IJavaElement javaElement;

    private IFile declarationFile;

    private Set<IOpenable> openables;

    private String id;

    private String urlPrefix;

    private String label;

    private ImageManager.IImageData imageData;

    private int compareCategory;

    @Override
    public void dispose() {
        if (openables != null) {
            // The cached openables are disposed through DTRTUtil before the reference is dropped.
            DTRTUtil.dispose(openables);
            openables = null;
        }
        structureObjectType = null;
        typeDescriptor = null;
        sourceTypeDescriptor = null;
        javaElement = null;

        label = null;
        imageData = null;
    }

    /**
     * True only when every bit of the mask is set; with setFlag 68 (label 64 plus type descriptor
     * 4), a check for 64 returns true and a check for 8 returns false.
     */
    protected final boolean isBitSet(int bit) {
        if ((setFlag & bit) == bit) {
            return true;
        }
        return false;
    }

    public final boolean isStructureObjectTypeSet() {
        return isBitSet(FLAG_StructureObjectType);
    }

    public final void setStructureObjectType(StructureObjectType structureObjectType) {
        this.structureObjectType = structureObjectType;
        // Mask 1 is or-ed in without shifting, matching isStructureObjectTypeSet.
        setFlag |= FLAG_StructureObjectType;
    }

    public final StructureObjectType getStructureObjectType() {
        // With assertions enabled, reading before the setter throws AssertionError; with
        // assertions off, the field's default comes back. Every getter below behaves the same way.
        assert isStructureObjectTypeSet();
        return structureObjectType;
    }

    public final boolean isTypeDescriptorSet() {
        return isBitSet(1 << FLAG_TypeDescriptor);
    }

    public final void setTypeDescriptor(BaseDescriptor typeDescriptor) {
        this.typeDescriptor = typeDescriptor;
        // Mask 1 << 2 = 4.
        setFlag |= 1 << FLAG_TypeDescriptor;
    }

    public final BaseDescriptor getTypeDescriptor() {
        assert isTypeDescriptorSet();
        return typeDescriptor;
    }

    public final boolean isSourceTypeDescriptorSet() {
        return isBitSet(1 << FLAG_SourceTypeDescriptor);
    }

    public final void setSourceTypeDescriptor(BaseDescriptor sourceTypeDescriptor) {
        this.sourceTypeDescriptor = sourceTypeDescriptor;
        setFlag |= 1 << FLAG_SourceTypeDescriptor;
    }

    public final BaseDescriptor getSourceTypeDescriptor() {
        assert isSourceTypeDescriptorSet();
        return sourceTypeDescriptor;
    }

    public final boolean isJavaElementSet() {
        return isBitSet(1 << FLAG_JavaElement);
    }

    public final void setJavaElement(IJavaElement javaElement) {
        this.javaElement = javaElement;
        // A null element is stored like any other value, so after a lookup returns null the owner
        // does not repeat it.
        setFlag |= 1 << FLAG_JavaElement;
    }

    public final IJavaElement getJavaElement() {
        assert isJavaElementSet();
        return javaElement;
    }

    public final boolean isOpenablesSet() {
        return isBitSet(1 << FLAG_Openables);
    }

    public final void setOpenables(Set<IOpenable> openables) {
        this.openables = openables;
        // This stored set is the one that getOpenables hands to adjustOpenables on every call, so
        // changes made there persist.
        setFlag |= 1 << FLAG_Openables;
    }

    public final Set<IOpenable> getOpenables() {
        assert isOpenablesSet();
        return openables;
    }

    public final boolean isLabelSet() {
        return isBitSet(1 << FLAG_Label);
    }

    public final void setLabel(String label) {
        this.label = label;
        setFlag |= 1 << FLAG_Label;
    }

    public final String getLabel() {
        assert isLabelSet();
        return label;
    }

    public final boolean isImageDataSet() {
        return isBitSet(1 << FLAG_ImageData);
    }

    public final void setImageData(ImageManager.IImageData imageData) {
        this.imageData = imageData;
        setFlag |= 1 << FLAG_ImageData;
    }

    public final ImageManager.IImageData getImageData() {
        assert isImageDataSet();
        return imageData;
    }

    public final boolean isCompareCategorySet() {
        return isBitSet(1 << FLAG_CompareCategory);
    }

    public final void setCompareCategory(int compareCategory) {
        this.compareCategory = compareCategory;
        // The value is a primitive, so only the flag tells a stored 0 apart from the field's
        // default 0.
        setFlag |= 1 << FLAG_CompareCategory;
    }

    public final int getCompareCategory() {
        assert isCompareCategorySet();
        return compareCategory;
    }

    public final boolean isDeclarationFileSet() {
        return isBitSet(1 << FLAG_DeclarationFile);
    }

    public final void setDeclarationFile(IFile declarationFile) {
        this.declarationFile = declarationFile;
        // Stored even when null, which lets getDeclarationFile stop searching once a lookup has
        // found no file.
        setFlag |= 1 << FLAG_DeclarationFile;
    }

    public final IFile getdeclarationFile() {
        assert isDeclarationFileSet();
        return declarationFile;
    }

    public final boolean isIdSet() {
        return isBitSet(1 << FLAG_Id);
    }

    public final void setId(String id) {
        this.id = id;
        setFlag |= 1 << FLAG_Id;
    }

    public final String getId() {
        assert isIdSet();
        return id;
    }

    public final boolean isURLPrefixSet() {
        return isBitSet(1 << FLAG_URLPrefix);
    }

    public final void setURLPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
        // Mask 1 << 11 = 2048, the highest bit in use.
        setFlag |= 1 << FLAG_URLPrefix;
    }

    public final String getURLPrefix() {
        assert isURLPrefixSet();
        return urlPrefix;
    }
}
