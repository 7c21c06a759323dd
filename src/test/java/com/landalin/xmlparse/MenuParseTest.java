/*
 * Tests MenuParse reading XML menu files from a folder tree into the MenuList registry. The
 * registry is static, so it is cleared before parsing. The test expects elements from the
 * subfolder's menu file to be registered under their parent element's tag name with a parentId,
 * the root under "#document", and nothing from the .txt file or from the file rooted at list.
 */
package com.landalin.xmlparse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.core.xml.StubObject;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuParseTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private void write(File file, String xml) throws Exception {
		// Creates the subfolders, such as Package/sub, that the parser must descend into.
		file.getParentFile().mkdirs();
		try (FileWriter out = new FileWriter(file)) {
			out.write(xml);
		}
	}

	@Test
	public void menuFilesInSubfoldersRegisterTheirElementsByParentTag() throws Exception {
		write(new File(folder.getRoot(), "Package/sub/menu.xml"), "<menus id='mobile_menu'>\n"
				+ "<menu id='m1' caption='One'><button id='b1'/></menu>\n<menu id='m2'/></menus>");
		write(new File(folder.getRoot(), "Package/other.xml"), "<list id='other'><entry id='e1'/></list>");
		// Had this .txt file been read, its x element would give "menus" a third entry.
		write(new File(folder.getRoot(), "Package/notes.txt"), "<menus id='mobile_menu'><x/></menus>");
		MenuList.clearRegistry();

		MenuParse.getMenu(folder.getRoot());

		List<Object> menus = MenuList.getMenuList("menus");
		assertEquals(2, menus.size());
		StubObject first = (StubObject) menus.get(0);
		assertEquals("m1", first.getObject("id", null));
		assertEquals("One", first.getObject("caption", null));
		// parentId holds the parent's tag name, not its id attribute.
		assertEquals("menus", first.getObject("parentId", null));
		assertEquals("m2", ((StubObject) menus.get(1)).getObject("id", null));
		assertEquals("b1", ((StubObject) MenuList.getMenuList("menu").get(0)).getObject("id", null));
		// The root element is filed under "#document", the DOM name of the document node that is
		// its parent.
		assertEquals("mobile_menu", ((StubObject) MenuList.getMenuList("#document").get(0)).getObject("id", null));
		assertNull(MenuList.getMenuList("list"));
	}
}
