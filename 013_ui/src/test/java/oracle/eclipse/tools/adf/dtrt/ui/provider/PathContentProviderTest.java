/*
 * Checks the location picker's PathContentProvider against a JUnit temporary folder holding one
 * file and one subfolder. The same folder passed twice to getElements must give one element. That
 * element's children, mapped back through toPath, must be exactly the file and the subfolder, and
 * the file's element must report no children and count as a file.
 */
package oracle.eclipse.tools.adf.dtrt.ui.provider;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The location picker's tree shows a folder once and computes its children from the file system
 * when it is expanded; files have none.
 */
class PathContentProviderTest
{
    /**
     * JUnit injects a fresh folder for each test and deletes it afterwards.
     */
    @TempDir
    Path dir;

    @Test
    void folderChildrenAreReadWhenExpanded() throws Exception
    {
        Path file = Files.createFile(dir.resolve("a.xml"));
        Files.createDirectory(dir.resolve("sub"));
        PathContentProvider provider = new PathContentProvider();

        // The duplicate entry checks that equal paths are listed once.
        Object[] elements = provider.getElements(Arrays.asList(dir, dir));

        assertEquals(1, elements.length);
        assertEquals(dir, PathContentProvider.toPath(elements[0]));
        Object[] children = provider.getChildren(elements[0]);
        assertTrue(PathContentProvider.isDirectory(elements[0]));
        // Compared as a set because the order of a directory listing is not fixed.
        Set<Path> paths = new HashSet<Path>();
        for (Object child : children)
        {
            paths.add(PathContentProvider.toPath(child));
        }
        assertEquals(new HashSet<Path>(Arrays.asList(file, dir.resolve("sub"))), paths);
        for (Object child : children)
        {
            // Only the file's element is checked further; the empty subfolder is not expanded.
            if (PathContentProvider.toPath(child).equals(file))
            {
                assertEquals(0, provider.getChildren(child).length);
                assertTrue(PathContentProvider.isFile(child));
                assertFalse(provider.hasChildren(child));
            }
        }
    }
}
