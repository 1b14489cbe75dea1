/*
 * Checks TagEditLoader and the tag-edit metamodel it relies on. It covers loading a good .tagedit
 * file into a detached TagEditType, rejecting a broken one, and the exit status of the
 * command-line run. Small metamodel behaviours are also tested: the document root's reflective
 * bind info feature, an item provider label, wrapper equality and enum literal lookup. Resource
 * paths are relative to the working directory, so the tests must run from the module folder.
 */
package oracle.eclipse.tools.xml.edit.ui.tagedit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;

import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.BindInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogInfoType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogOverrideOption;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DialogTypeKind;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DisplayNameType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.DocumentRoot;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldGroupType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.FieldType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.SourceKindType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TagEditType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditFactory;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TageditPackage;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.TargetKindType;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.impl.SingleFieldGroupTypeImpl;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider.DisplayNameTypeItemProvider;
import oracle.eclipse.tools.xml.edit.ui.metamodel.tagedit.provider.TageditItemProviderAdapterFactory;

import org.eclipse.emf.common.util.URI;
import org.junit.jupiter.api.Test;

/**
 * The .tagedit loader of the command-line check, on the tag-edit metamodel.
 */
class TagEditLoaderTest
{
    private static URI uri(final String name)
    {
        return URI.createFileURI(new File("src/test/resources/tagedit/" + name).getAbsolutePath());
    }

    @Test
    void loadsDialogFieldGroupsAndBindInfo() throws IOException
    {
        // The constructor does the loading and throws IOException on a bad file, as the
        // broken-file test shows; getTagEdit returns the element with no container.
        final TagEditType tagEdit = new TagEditLoader(uri("good/inputText.tagedit")).getTagEdit();
        assertEquals("oracle.eclipse.tools.xml.edit.ui.propeditor.PropertyEditor", tagEdit.getEditorClass());
        assertEquals("columns", tagEdit.getEditorParam().get(0).getName());
        assertNull(tagEdit.eContainer(), "detached from its document root");

        // The expected structure mirrors the resource file: one INSERT dialog with a 'common'
        // group of two fields, then a borderless second group.
        final DialogInfoType dialog = tagEdit.getDialogInfo().get(0);
        assertSame(DialogTypeKind.INSERT, dialog.getKind());
        final FieldGroupType common = dialog.getFieldGroup().get(0);
        assertEquals("common", common.getKey());
        assertEquals(2, common.getField().size());
        final FieldType value = common.getField().get(0);
        assertEquals("value", value.getDisplayName().getKey());
        assertSame(TargetKindType.ATTRIBUTE, value.getBindInfo().getTargetKind());
        assertSame(SourceKindType.VALREF, value.getBindInfo().getSourceKind());
        assertSame(DialogOverrideOption.DEFAULT, value.getBindInfo().getDialogOverrideOption());

        final FieldGroupType behavior = dialog.getFieldGroup().get(1);
        assertTrue(behavior.isBorderless());
        assertSame(DialogOverrideOption.SUPPRESS,
            behavior.getField().get(0).getStaticBindInfo().getDialogOverrideOption());
    }

    @Test
    void theRootTakesABindInfoThroughTheReflectiveSetter()
    {
        final DocumentRoot root = TageditFactory.eINSTANCE.createDocumentRoot();
        final BindInfoType bindInfo = TageditFactory.eINSTANCE.createBindInfoType();
        // eSet and eUnset through the feature literal must reach the same slot that getBindInfo
        // reads; after the unset the getter returns null.
        root.eSet(TageditPackage.Literals.DOCUMENT_ROOT__BIND_INFO, bindInfo);
        assertSame(bindInfo, root.getBindInfo());
        root.eUnset(TageditPackage.Literals.DOCUMENT_ROOT__BIND_INFO);
        assertNull(root.getBindInfo());
    }

    @Test
    void aDisplayNameWithoutAKeyIsLabelledByItsType()
    {
        final DisplayNameType name = TageditFactory.eINSTANCE.createDisplayNameType();
        // With no key set, the label falls back to the type name split into words.
        assertEquals("Display Name Type",
            new DisplayNameTypeItemProvider(new TageditItemProviderAdapterFactory()).getText(name));
    }

    @Test
    void aSingleFieldGroupWrapperEqualsItselfAndOtherWrappersOfItsGroup()
    {
        final FieldGroupType group = TageditFactory.eINSTANCE.createFieldGroupType();
        final SingleFieldGroupTypeImpl wrapper = new SingleFieldGroupTypeImpl(group);
        assertTrue(wrapper.equals(wrapper));
        assertTrue(wrapper.equals(new SingleFieldGroupTypeImpl(group)));
        final java.util.List<FieldGroupType> groups = new java.util.ArrayList<FieldGroupType>(java.util.List.of(wrapper));
        // List.remove uses equals, so removing with a fresh wrapper succeeds only if wrappers
        // compare equal by the group they wrap.
        assertTrue(groups.remove(new SingleFieldGroupTypeImpl(group)));
    }

    @Test
    void unknownElementFailsTheLoad()
    {
        assertThrows(IOException.class, () -> new TagEditLoader(uri("bad/broken.tagedit")));
    }

    @Test
    void theToolExitsNonZeroWhenAFileFailsToLoad() throws Exception
    {
        // Runs the loader's main in a separate JVM on the bad folder with this test's class path;
        // output is merged and drained so the child cannot block on a full pipe before waitFor
        // returns.
        final Process tool = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            TagEditLoader.class.getName(), "src/test/resources/tagedit/bad").redirectErrorStream(true).start();
        tool.getInputStream().readAllBytes();
        assertEquals(253, tool.waitFor());
    }

    @Test
    void enumLiteralsReadBackWhatTheyWrite()
    {
        // Each literal must round-trip through both lookups: by its string form and by its int
        // value.
        for (final SourceKindType kind : SourceKindType.VALUES)
        {
            assertSame(kind, SourceKindType.get(kind.toString()));
            assertSame(kind, SourceKindType.get(kind.getValue()));
        }
        // An unknown name or value gives null rather than an exception.
        assertNull(DialogOverrideOption.get("sometimes"));
        assertNull(TargetKindType.get(2));
    }
}
