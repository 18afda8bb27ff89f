/*
 * Checks toolKitXML for reading and for writing. On the reading side, malformed text is refused
 * and XPath queries select nodes. On the writing side, a document built by chained calls is
 * serialised, saved into a folder that does not yet exist, and read back.
 */
package it.zalderix.multimedia.vocal.toolkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class toolKitXMLTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void readsNodesByXPathFromText() {
		toolKitXML xml = new toolKitXML();
		assertFalse(xml.openXml("<a><b"));
		assertTrue(xml.openXml("<r><i k=\"1\">x</i><i k=\"2\">y</i></r>"));
		assertEquals(2, xml.readNode("//i").getSizeNodeList());
		// The index picks the second match, counting from 0, and getFirstChildNodeValue then reads
		// from that node.
		assertEquals("2", xml.readNode("//i", 1).getAttributeValue("k"));
		assertEquals("y", xml.getFirstChildNodeValue());
		assertEquals("x", xml.readNode("//i/text()").getNodeValue());
		assertEquals("i", xml.getNodeName());
	}

	@Test
	public void buildsEditsSavesAndReopens() {
		toolKitXML xml = new toolKitXML();
		assertTrue(xml.initDocumentXml());
		xml.appendRootNode("root").addAttributeRootNode("v", "1").appendNode("item").addAttributeNode("id", "a").addValueNode("old");
		xml.setValueNode("new");
		// The XML declaration is removed so that only the elements are compared.
		assertEquals("<root v=\"1\"><item id=\"a\">new</item></root>", xml.getXmlDocumentString().replaceAll("<\\?xml[^>]*\\?>", ""));
		// The "sub" folder does not exist yet, so saveXML has to create it for the reopen to
		// succeed.
		File file = new File(tmp.getRoot(), "sub/doc.xml");
		xml.saveXML(file.getPath());
		toolKitXML back = new toolKitXML();
		assertTrue(back.openXmlFile(file.getPath()));
		assertEquals("new", back.readNode("/root/item[@id='a']/text()").getNodeValue());
	}
}
